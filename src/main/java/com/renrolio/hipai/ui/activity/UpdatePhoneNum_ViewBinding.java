/*
 * Binds the views of an UpdatePhoneNum screen to its fields through ButterKnife, sends clicks on
 * three of them to the target's onClick, and undoes all of that in unbind. The constructor looks
 * up each view in the source hierarchy and casts it to the declared widget type. It keeps the
 * three clickable views in private fields so unbind can detach their listeners later. unbind may
 * run only once: it clears the target's fields, then the listeners, then the target reference
 * itself.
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

public class UpdatePhoneNum_ViewBinding<T extends UpdatePhoneNum> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose for their views.
   */
  private View view2131492978;

  private View view2131492981;

  private View view2131493229;

  @UiThread
  public UpdatePhoneNum_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids makes construction throw rather than leave a null field.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick, so a quick
    // double tap reaches the target's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_rg, "field 'actionbarRg' and method 'onClick'");
    target.actionbarRg = Utils.castView(view, R.id.actionbar_rg, "field 'actionbarRg'", FrameLayout.class);
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepwd_sendmsg, "field 'updatepwdSendmsg' and method 'onClick'");
    target.updatepwdSendmsg = Utils.castView(view, R.id.updatepwd_sendmsg, "field 'updatepwdSendmsg'", Button.class);
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updatepwdEdMsgcode = Utils.findRequiredViewAsType(source, R.id.updatepwd_ed_msgcode, "field 'updatepwdEdMsgcode'", EditText.class);
    target.newphone = Utils.findRequiredViewAsType(source, R.id.updatepwd_newphonenum, "field 'newphone'", EditText.class);
    // The field takes whatever EditText carries this id; the field name and the id name differ, so
    // a change to either must keep them paired here.
    target.newphone2 = Utils.findRequiredViewAsType(source, R.id.releaseorderbuyers_msgcode, "field 'newphone2'", EditText.class);
    target.actionbarFinish = Utils.findRequiredViewAsType(source, R.id.actionbar_finish, "field 'actionbarFinish'", TextView.class);
    target.oldphone = Utils.findRequiredViewAsType(source, R.id.releaseorderbuyers_orderphone, "field 'oldphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of this method, this check makes a second unbind
    // throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.actionbarRg = null;
    target.updatepwdSendmsg = null;
    target.updatepwdEdMsgcode = null;
    target.newphone = null;
    target.newphone2 = null;
    target.actionbarFinish = null;
    target.oldphone = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;

    this.target = null;
  }
}
