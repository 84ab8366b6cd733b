/*
 * Binds the Register screen. Three views (actionbarLf, registerSendmsg and registerNext) forward
 * clicks to the target's onClick(View) through debouncing listeners. The title and the phone, code
 * and two password EditTexts are plain fields for the target to read. The constructor needs the
 * inflated layout, since every lookup fails on a missing id or wrong class, and unbind() clears
 * everything once and throws if called again.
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
 * Binds Register's views and sends the back button, send-code and next clicks to its onClick.
 */
public class Register_ViewBinding<T extends Register> implements Unbinder {
  /**
   * Non-null until unbind(), which relies on that to detect a repeated call.
   */
  protected T target;

  /**
   * Saved only so unbind() can remove the listener after the target's field is nulled.
   */
  private View actionbarLfView;

  private View registerSendmsgView;

  private View registerNextView;

  @UiThread
  public Register_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Repeated quick taps are collapsed into one onClick, which keeps a double tap from acting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // The EditTexts get no listener, so the target reads their text itself when a click arrives.
    target.registerPhonenum = Utils.findRequiredViewAsType(source, R.id.register_phonenum, "field 'registerPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_sendmsg, "field 'registerSendmsg' and method 'onClick'");
    // Cast to TextView here, so the layout's register_sendmsg must be a TextView or a subclass of
    // it.
    target.registerSendmsg = Utils.castView(view, R.id.register_sendmsg, "field 'registerSendmsg'", TextView.class);
    registerSendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", Button.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, but like every plain field here it is set before the constructor returns, so the
    // target may read all of them once binding finishes.
    target.registerPwd2 = Utils.findRequiredViewAsType(source, R.id.register_pwd2, "field 'registerPwd2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since target is nulled only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.registerPhonenum = null;
    target.registerSendmsg = null;
    target.registerCode = null;
    target.registerPwd = null;
    target.registerNext = null;
    target.registerPwd2 = null;

    // Listeners are detached before the saved views are dropped, so no view keeps calling into the
    // unbound target.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    registerSendmsgView.setOnClickListener(null);
    registerSendmsgView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;

    // Makes the next unbind() fail the check above.
    this.target = null;
  }
}
