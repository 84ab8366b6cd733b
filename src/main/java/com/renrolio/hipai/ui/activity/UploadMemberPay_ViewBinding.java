/*
 * Connects an UploadMemberPay screen to its layout. The constructor looks up each required view
 * under the source root, casts it into the target's fields, and routes clicks on the back frame,
 * the three payment-option rows and the commit button to the target's single onClick. The five
 * clickable views are also kept in private fields so unbind can later detach their listeners.
 * Construction must come before unbind, and unbind can run only once, because it clears the target
 * reference that it checks on entry.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * The type parameter lets any subclass of UploadMemberPay be bound with the same field
 * assignments.
 */
public class UploadMemberPay_ViewBinding<T extends UploadMemberPay> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null here as proof that binding was
   * already released.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind can remove it;
   * the check-mark images and text views need no such field because nothing is attached to them.
   */
  private View view2131492978;

  private View view2131493243;

  private View view2131493245;

  private View view2131493247;

  private View view2131493249;

  @UiThread
  public UploadMemberPay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread has run again, so a double tap reaches onClick once; every listener forwards the
    // tapped view, and the target tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.uploadmemberpayWxCheckimg = Utils.findRequiredViewAsType(source, R.id.uploadmemberpay_wx_checkimg, "field 'uploadmemberpayWxCheckimg'", ImageView.class);
    target.uploadmemberpayZfbCheckimg = Utils.findRequiredViewAsType(source, R.id.uploadmemberpay_zfb_checkimg, "field 'uploadmemberpayZfbCheckimg'", ImageView.class);
    // The zfb row is bound before the wx row, and unbind releases them in this same order.
    view = Utils.findRequiredView(source, R.id.uploadmemberpay_zfb, "field 'uploadmemberpayZfb' and method 'onClick'");
    target.uploadmemberpayZfb = Utils.castView(view, R.id.uploadmemberpay_zfb, "field 'uploadmemberpayZfb'", LinearLayout.class);
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadmemberpay_wx, "field 'uploadmemberpayWx' and method 'onClick'");
    target.uploadmemberpayWx = Utils.castView(view, R.id.uploadmemberpay_wx, "field 'uploadmemberpayWx'", LinearLayout.class);
    view2131493243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadmemberpayJuanmaCheckimg = Utils.findRequiredViewAsType(source, R.id.uploadmemberpay_juanma_checkimg, "field 'uploadmemberpayJuanmaCheckimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uploadmemberpay_juanma, "field 'uploadmemberpayJuanma' and method 'onClick'");
    target.uploadmemberpayJuanma = Utils.castView(view, R.id.uploadmemberpay_juanma, "field 'uploadmemberpayJuanma'", LinearLayout.class);
    view2131493247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadmemberpay_commit, "field 'uploadmemberpayCommit' and method 'onClick'");
    target.uploadmemberpayCommit = Utils.castView(view, R.id.uploadmemberpay_commit, "field 'uploadmemberpayCommit'", Button.class);
    view2131493249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadmemberpayRemark = Utils.findRequiredViewAsType(source, R.id.uploadmemberpay_remark, "field 'uploadmemberpayRemark'", TextView.class);
    // The field name surplusmoney differs from its view id, and the description string uses the
    // field name.
    target.surplusmoney = Utils.findRequiredViewAsType(source, R.id.uploadmemberpay_surplus, "field 'surplusmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the views be collected even if the target outlives its
    // layout.
    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.uploadmemberpayWxCheckimg = null;
    target.uploadmemberpayZfbCheckimg = null;
    target.uploadmemberpayZfb = null;
    target.uploadmemberpayWx = null;
    target.uploadmemberpayJuanmaCheckimg = null;
    target.uploadmemberpayJuanma = null;
    target.uploadmemberpayCommit = null;
    target.uploadmemberpayRemark = null;
    target.surplusmoney = null;

    // Listeners are cleared too, because each anonymous listener holds the target and would
    // otherwise keep it reachable through its view.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493243.setOnClickListener(null);
    view2131493243 = null;
    view2131493247.setOnClickListener(null);
    view2131493247 = null;
    view2131493249.setOnClickListener(null);
    view2131493249 = null;

    // Cleared last, so a repeated unbind hits the check above before touching views that are
    // already null.
    this.target = null;
  }
}
