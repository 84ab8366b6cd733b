/*
 * Connects an UpdatePassword instance to its layout. The constructor finds each required view in
 * source, casts it into the matching field of target, and gives the three clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Those three views are also kept here
 * so unbind can detach their listeners. unbind clears every bound field and the target, so a
 * second call throws IllegalStateException; UpdatePassword calls it from onDestroy through the
 * Unbinder that ButterKnife.bind returned.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class UpdatePassword_ViewBinding<T extends UpdatePassword> implements Unbinder {
  protected T target;

  private View actionbarLfView;

  private View actionbarRgView;

  private View sendmsgView;

  /**
   * The quoted text in each lookup names the field and method, and it becomes part of the
   * exception message if an id is missing or has the wrong view type.
   */
  @UiThread
  public UpdatePassword_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // DebouncingOnClickListener ignores further clicks that come right after one it has passed on,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step, so no reference to them is kept
    // here.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_rg, "field 'actionbarRg' and method 'onClick'");
    target.actionbarRg = Utils.castView(view, R.id.actionbar_rg, "field 'actionbarRg'", FrameLayout.class);
    actionbarRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepwd_sendmsg, "field 'updatepwdSendmsg' and method 'onClick'");
    target.updatepwdSendmsg = Utils.castView(view, R.id.updatepwd_sendmsg, "field 'updatepwdSendmsg'", Button.class);
    sendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updatepasswordMsgcode = Utils.findRequiredViewAsType(source, R.id.updatepassword_msgcode, "field 'updatepasswordMsgcode'", EditText.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.updatepassword_newpwd, "field 'newpwd'", EditText.class);
    target.newpwd2 = Utils.findRequiredViewAsType(source, R.id.updatepassword_newpwd2, "field 'newpwd2'", EditText.class);
    target.actionbarFinish = Utils.findRequiredViewAsType(source, R.id.actionbar_finish, "field 'actionbarFinish'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.updatepassword_phone, "field 'phonenum'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.actionbarRg = null;
    target.updatepwdSendmsg = null;
    target.updatepasswordMsgcode = null;
    target.newpwd = null;
    target.newpwd2 = null;
    target.actionbarFinish = null;
    target.phonenum = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold the activity.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    actionbarRgView.setOnClickListener(null);
    actionbarRgView = null;
    sendmsgView.setOnClickListener(null);
    sendmsgView = null;

    this.target = null;
  }
}
