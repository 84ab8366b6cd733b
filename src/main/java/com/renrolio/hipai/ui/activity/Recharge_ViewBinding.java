/*
 * Wires the Recharge screen's views into its fields and routes clicks on the back button, both
 * channel rows and the commit button to Recharge.onClick. The constructor looks up each view and
 * fails if one is missing or has the wrong type. Views given a click listener are kept in their
 * own fields, so unbind can detach those listeners, null every bound field of the target and
 * release the target.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class Recharge_ViewBinding<T extends Recharge> implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View actionbarLfView;

  private View rechargeWxView;

  private View rechargeZfbView;

  private View rechargeCommitView;

  @UiThread
  public Recharge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call and need no extra reference.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_wx, "field 'rechargeWx' and method 'onClick'");
    target.rechargeWx = Utils.castView(view, R.id.recharge_wx, "field 'rechargeWx'", LinearLayout.class);
    rechargeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_zfb, "field 'rechargeZfb' and method 'onClick'");
    target.rechargeZfb = Utils.castView(view, R.id.recharge_zfb, "field 'rechargeZfb'", LinearLayout.class);
    rechargeZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_commit, "field 'rechargeCommit' and method 'onClick'");
    target.rechargeCommit = Utils.castView(view, R.id.recharge_commit, "field 'rechargeCommit'", Button.class);
    rechargeCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechargeEdnum = Utils.findRequiredViewAsType(source, R.id.recharge_ednum, "field 'rechargeEdnum'", EditText.class);
    target.rechargeWxCheckimg = Utils.findRequiredViewAsType(source, R.id.recharge_wx_checkimg, "field 'rechargeWxCheckimg'", ImageView.class);
    target.rechargeZfbCheckimg = Utils.findRequiredViewAsType(source, R.id.recharge_zfb_checkimg, "field 'rechargeZfbCheckimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.rechargeWx = null;
    target.rechargeZfb = null;
    target.rechargeCommit = null;
    target.rechargeEdnum = null;
    target.rechargeWxCheckimg = null;
    target.rechargeZfbCheckimg = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    rechargeWxView.setOnClickListener(null);
    rechargeWxView = null;
    rechargeZfbView.setOnClickListener(null);
    rechargeZfbView = null;
    rechargeCommitView.setOnClickListener(null);
    rechargeCommitView = null;

    this.target = null;
  }
}
