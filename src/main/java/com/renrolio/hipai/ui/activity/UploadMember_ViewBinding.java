/*
 * Binds an UploadMember screen to its layout: the back frame, the title text and the background
 * image go into the target's fields, and both the back frame and the goupload view forward clicks
 * to the target's onClick. unbind nulls those fields, removes both click listeners and then drops
 * the target, so a second call throws.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class UploadMember_ViewBinding<T extends UploadMember> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131492978;

  private View view2131493240;

  @UiThread
  public UploadMember_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.uploadmemberBg = Utils.findRequiredViewAsType(source, R.id.uploadmember_bg, "field 'uploadmemberBg'", ImageView.class);
    // This view is looked up only to attach a click listener; the target has no field for it, so
    // the description names just the method and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.uploadmember_goupload, "method 'onClick'");
    view2131493240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.uploadmemberBg = null;

    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131493240.setOnClickListener(null);
    view2131493240 = null;

    // Dropped last, so a second unbind fails at the null check above.
    this.target = null;
  }
}
