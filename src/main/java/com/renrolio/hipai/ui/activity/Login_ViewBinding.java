/*
 * Of the seven view fields set on a Login target, three (the title and two edit texts) are plain
 * lookups and four get debounced click listeners. Each view with a listener is also kept
 * privately, so unbind() can detach it after the target's fields are nulled. unbind() works only
 * once.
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
 * Binds Login's views and sends the back button, login, register and forgot-password clicks to its onClick.
 */
public class Login_ViewBinding<T extends Login> implements Unbinder {
  protected T target;

  /**
   * Private copies used only by unbind(), one for each view with a listener.
   */
  private View actionbarLfView;

  private View loginRegisterView;

  private View loginForgetpwdView;

  private View loginBtView;

  /**
   * Runs on the main thread. A missing id or a view of the wrong class throws
   * IllegalStateException naming the field, and any fields bound earlier stay assigned.
   */
  @UiThread
  public Login_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Debounced: a second tap on any debounced view is ignored if it comes before the shared
    // re-enable runnable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // loginPhone and loginPwd get no listeners, so unbind() only nulls them.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpwd, "field 'loginForgetpwd' and method 'onClick'");
    target.loginForgetpwd = Utils.castView(view, R.id.login_forgetpwd, "field 'loginForgetpwd'", TextView.class);
    loginForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", Button.class);
    loginBtView = view;
    // The login button uses the same debounce, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target's fields, detaches the four listeners that capture the target, then clears
   * target. Any subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call arrives here with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.loginPhone = null;
    target.loginPwd = null;
    target.loginRegister = null;
    target.loginForgetpwd = null;
    target.loginBt = null;

    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    loginForgetpwdView.setOnClickListener(null);
    loginForgetpwdView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;

    // Cleared last, after every listener has been removed.
    this.target = null;
  }
}
