/*
 * Binds VerficationCode's views. The back row and the send and commit Buttons forward clicks
 * through debouncing listeners, while the title and the verificationCode EditText are plain
 * fields. Every lookup fails at once on a missing id or wrong class. unbind() nulls the target's
 * fields, detaches the three listeners and marks itself spent, so a second call throws.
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

/**
 * Binds VerficationCode's views; the back row, send and commit go to onClick(View).
 */
public class VerficationCode_ViewBinding<T extends VerficationCode> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes.
   */
  protected T target;

  /**
   * Held only so unbind() can detach the listener after the target's field is nulled.
   */
  private View actionbarLfView;

  private View messagepwdSendmsgView;

  private View messagepwdCommitView;

  @UiThread
  public VerficationCode_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Quick repeat taps are collapsed, so a single press triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // No listener is attached; the target reads the entered code itself when send or commit is
    // clicked.
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.messagepwd_sendmsg, "field 'messagepwdSendmsg' and method 'onClick'");
    // Both messagepwd views must be Buttons in the layout, or castView fails.
    target.messagepwdSendmsg = Utils.castView(view, R.id.messagepwd_sendmsg, "field 'messagepwdSendmsg'", Button.class);
    messagepwdSendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messagepwd_commit, "field 'messagepwdCommit' and method 'onClick'");
    target.messagepwdCommit = Utils.castView(view, R.id.messagepwd_commit, "field 'messagepwdCommit'", Button.class);
    messagepwdCommitView = view;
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
    // Thrown on a repeated call, because target is cleared only on the last line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.verificationCode = null;
    target.messagepwdSendmsg = null;
    target.messagepwdCommit = null;

    // Removing the listeners stops views that outlive the binding from calling into the target.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    messagepwdSendmsgView.setOnClickListener(null);
    messagepwdSendmsgView = null;
    messagepwdCommitView.setOnClickListener(null);
    messagepwdCommitView = null;

    // Makes any later unbind() fail the check above.
    this.target = null;
  }
}
