/*
 * Connects UpdateNickName's bound fields to views found under a source view and sends clicks on
 * actionbar_lf and actionbar_rg to the target's onClick. The constructor keeps the two clickable
 * views so unbind can later remove their listeners. unbind nulls every bound field and the target,
 * and a second call throws IllegalStateException.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class UpdateNickName_ViewBinding<T extends UpdateNickName> implements Unbinder {
  protected T target;

  /**
   * Holds the actionbar_lf view for clearing its listener in unbind.
   */
  private View view2131492978;

  /**
   * Holds the actionbar_rg view for clearing its listener in unbind.
   */
  private View view2131492981;

  @UiThread
  public UpdateNickName_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled.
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
    target.actionbarFinish = Utils.findRequiredViewAsType(source, R.id.actionbar_finish, "field 'actionbarFinish'", TextView.class);
    target.updatenicknameEd = Utils.findRequiredViewAsType(source, R.id.updatenickname_ed, "field 'updatenicknameEd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.actionbarRg = null;
    target.actionbarFinish = null;
    target.updatenicknameEd = null;

    // Removing the listeners first stops the views from holding the target after unbinding.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    this.target = null;
  }
}
