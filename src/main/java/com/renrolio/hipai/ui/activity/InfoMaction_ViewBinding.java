/*
 * Fills sixteen view fields on an InfoMaction target from the source layout. Nine of them are
 * wired through debounced listeners to the target's single onClick(View), which receives the
 * clicked view. The other seven (the title, the head image and five text views) are typed lookups
 * with no listener. Each clickable view is also stored privately, so unbind() can remove its
 * listener after the target's fields have been nulled. The binding is single-use: unbind() clears
 * the target, and a second call throws.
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
 * Binds InfoMaction's views and sends the back button, member, profile rows, exit and version clicks to its onClick.
 */
public class InfoMaction_ViewBinding<T extends InfoMaction> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null state is the only guard against a second
   * unbind().
   */
  protected T target;

  /**
   * One private reference for each of the nine views with a listener. unbind() uses these rather
   * than the target's fields, which it has already nulled by then.
   */
  private View actionbarLfView;

  private View uploadMemberView;

  private View infomacationNicknameView;

  private View infomacationPhoneView;

  private View infomacationPwdView;

  private View infomacationCompanyView;

  private View infomacationAddressView;

  private View infomacationExitView;

  private View versiontxView;

  /**
   * Must run on the main thread. Each lookup is required: a missing id, or a view whose class does
   * not match, throws IllegalStateException with the field description. Fields bound before the
   * failure stay set.
   */
  @UiThread
  public InfoMaction_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The debounced listener drops any tap, on any debounced view, that arrives before the posted
    // re-enable from the last accepted click has run. A fast double tap therefore calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head image gets no listener; its field is only assigned here and later nulled.
    target.head = Utils.findRequiredViewAsType(source, R.id.infomacation_head, "field 'head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.infomacation_uploadMember, "field 'uploadMember' and method 'onClick'");
    target.uploadMember = Utils.castView(view, R.id.infomacation_uploadMember, "field 'uploadMember'", TextView.class);
    uploadMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five text views are bound without listeners and have no private copies.
    target.nName = Utils.findRequiredViewAsType(source, R.id.infomacation_nicknametxt, "field 'nName'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.infomacation_ohonetxt, "field 'phonenum'", TextView.class);
    target.caddress = Utils.findRequiredViewAsType(source, R.id.infomacation_caddress, "field 'caddress'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.infomacation_name, "field 'name'", TextView.class);
    target.loginname = Utils.findRequiredViewAsType(source, R.id.infomacation_loginname, "field 'loginname'", TextView.class);
    // The five rows below are cast to LinearLayout. If the layout used another container class for
    // any of them, castView would throw at bind time.
    view = Utils.findRequiredView(source, R.id.infomacation_nickname, "field 'infomacationNickname' and method 'onClick'");
    target.infomacationNickname = Utils.castView(view, R.id.infomacation_nickname, "field 'infomacationNickname'", LinearLayout.class);
    infomacationNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_phone, "field 'infomacationPhone' and method 'onClick'");
    target.infomacationPhone = Utils.castView(view, R.id.infomacation_phone, "field 'infomacationPhone'", LinearLayout.class);
    infomacationPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_pwd, "field 'infomacationPwd' and method 'onClick'");
    target.infomacationPwd = Utils.castView(view, R.id.infomacation_pwd, "field 'infomacationPwd'", LinearLayout.class);
    infomacationPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_company, "field 'infomacationCompany' and method 'onClick'");
    target.infomacationCompany = Utils.castView(view, R.id.infomacation_company, "field 'infomacationCompany'", LinearLayout.class);
    infomacationCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_address, "field 'infomacationAddress' and method 'onClick'");
    target.infomacationAddress = Utils.castView(view, R.id.infomacation_address, "field 'infomacationAddress'", LinearLayout.class);
    infomacationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_exit, "field 'infomacationExit' and method 'onClick'");
    // The exit entry is cast to Button, while the version entry below is a TextView. Both send
    // clicks to the same onClick as the rows.
    target.infomacationExit = Utils.castView(view, R.id.infomacation_exit, "field 'infomacationExit'", Button.class);
    infomacationExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infomacation_version, "field 'versiontx' and method 'onClick'");
    target.versiontx = Utils.castView(view, R.id.infomacation_version, "field 'versiontx'", TextView.class);
    versiontxView = view;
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
    // A repeated call finds target already null and fails before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarTitle = null;
    target.actionbarLf = null;
    target.head = null;
    target.uploadMember = null;
    target.nName = null;
    target.phonenum = null;
    target.caddress = null;
    target.name = null;
    target.loginname = null;
    target.infomacationNickname = null;
    target.infomacationPhone = null;
    target.infomacationPwd = null;
    target.infomacationCompany = null;
    target.infomacationAddress = null;
    target.infomacationExit = null;
    target.versiontx = null;

    // Listeners are reached through the private copies, because the target's fields were nulled
    // just above.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    uploadMemberView.setOnClickListener(null);
    uploadMemberView = null;
    infomacationNicknameView.setOnClickListener(null);
    infomacationNicknameView = null;
    infomacationPhoneView.setOnClickListener(null);
    infomacationPhoneView = null;
    infomacationPwdView.setOnClickListener(null);
    infomacationPwdView = null;
    infomacationCompanyView.setOnClickListener(null);
    infomacationCompanyView = null;
    infomacationAddressView.setOnClickListener(null);
    infomacationAddressView = null;
    infomacationExitView.setOnClickListener(null);
    infomacationExitView = null;
    versiontxView.setOnClickListener(null);
    versiontxView = null;

    // Set last; any later unbind() throws at the check above.
    this.target = null;
  }
}
