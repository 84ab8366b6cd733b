/*
 * Binds the six TakeMoneySuccess views by id to the activity's fields and routes clicks on both
 * the back container and the commit button to the one onClick(View). Each clicked view is passed
 * in, so onClick tells them apart by id. The constructor needs every listed id in the view tree,
 * and unbind, which may run only once, clears the fields and both listeners.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class TakeMoneySuccess_ViewBinding<T extends TakeMoneySuccess> implements Unbinder {
  protected T target;

  private View actionbarLfView;

  private View takesuccessCommitView;

  @UiThread
  public TakeMoneySuccess_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back container is both a field and a click source, so it is looked up with
    // findRequiredView and then cast, and the view is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Clicks are debounced and forwarded with the clicked view, which onClick then switches on by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // The commit button is handled like the back container: cast to Button, kept, and given a
    // debounced listener that calls the same onClick.
    view = Utils.findRequiredView(source, R.id.takesuccess_commit, "field 'takesuccessCommit' and method 'onClick'");
    target.takesuccessCommit = Utils.castView(view, R.id.takesuccess_commit, "field 'takesuccessCommit'", Button.class);
    takesuccessCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.takesuccessImg = Utils.findRequiredViewAsType(source, R.id.takesuccess_img, "field 'takesuccessImg'", ImageView.class);
    target.takesuccessBanknum = Utils.findRequiredViewAsType(source, R.id.takesuccess_banknum, "field 'takesuccessBanknum'", TextView.class);
    target.takesuccessMoney = Utils.findRequiredViewAsType(source, R.id.takesuccess_money, "field 'takesuccessMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check stops a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.takesuccessCommit = null;
    target.takesuccessImg = null;
    target.takesuccessBanknum = null;
    target.takesuccessMoney = null;

    // Both listeners are removed and the kept views dropped, so neither view still points at the
    // activity.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    takesuccessCommitView.setOnClickListener(null);
    takesuccessCommitView = null;

    this.target = null;
  }
}
