/*
 * Connects EditCoupon's annotated fields and its onClick method to the views inside a source
 * layout, and undoes those connections on unbind. The constructor looks up each view by id and
 * casts it to the field's type, failing if a view is missing. unbind clears the fields and the
 * click listeners, and it may run only once.
 */
package com.renrolio.hipai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class EditCoupon_ViewBinding<T extends EditCoupon> implements Unbinder {
  protected T target;

  /**
   * These view references are kept so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewClose;

  private View viewCommit;

  @UiThread
  public EditCoupon_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponPopupwindTitle = Utils.findRequiredViewAsType(source, R.id.coupon_popupwind_title, "field 'couponPopupwindTitle'", TextView.class);
    // The view is looked up as a plain View first because it serves both as a field and as a click
    // source. The text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.coupon_popupwind_close, "field 'couponPopupwindClose' and method 'onClick'");
    target.couponPopupwindClose = Utils.castView(view, R.id.coupon_popupwind_close, "field 'couponPopupwindClose'", TextView.class);
    viewClose = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a rapid
    // double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponPopupwindEd = Utils.findRequiredViewAsType(source, R.id.coupon_popupwind_ed, "field 'couponPopupwindEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.coupon_popupwind_commit, "field 'couponPopupwindCommit' and method 'onClick'");
    target.couponPopupwindCommit = Utils.castView(view, R.id.coupon_popupwind_commit, "field 'couponPopupwindCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponPopupwindType = Utils.findRequiredViewAsType(source, R.id.coupon_popupwind_type, "field 'couponPopupwindType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponPopupwindTitle = null;
    target.couponPopupwindClose = null;
    target.couponPopupwindEd = null;
    target.couponPopupwindCommit = null;
    target.couponPopupwindType = null;

    // Detaching the listeners stops later clicks from calling onClick on a target whose fields are
    // now null.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
