/*
 * Binds the fourteen TheOrder views by id to the activity's fields. It routes clicks on the back
 * container, the commit button and the cancel button to the one onClick(View), passing the clicked
 * view so onClick can switch on its id. The constructor needs every listed id in the view tree.
 * unbind may run only once; it sets all fields to null and removes the three listeners.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class TheOrder_ViewBinding<T extends TheOrder> implements Unbinder {
  protected T target;

  private View actionbarLfView;

  private View theorderCommitView;

  private View theorderCancelView;

  @UiThread
  public TheOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and onClick when the id is absent,
    // and castView checks the view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The debounced listener passes the clicked view on to onClick and drops a click that arrives
    // while another is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button is cast to Button, kept for unbind and wired to the same onClick.
    view = Utils.findRequiredView(source, R.id.theorder_commit, "field 'theorderCommit' and method 'onClick'");
    target.theorderCommit = Utils.castView(view, R.id.theorder_commit, "field 'theorderCommit'", Button.class);
    theorderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button follows the same steps as commit, so all three click sources share one
    // handler.
    view = Utils.findRequiredView(source, R.id.theorder_cancel, "field 'theorderCancel' and method 'onClick'");
    target.theorderCancel = Utils.castView(view, R.id.theorder_cancel, "field 'theorderCancel'", Button.class);
    theorderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are fields only, so findRequiredViewAsType finds and casts each one in a
    // single step and keeps no reference for unbind.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.theorderCode = Utils.findRequiredViewAsType(source, R.id.theorder_code, "field 'theorderCode'", TextView.class);
    target.theorderTime = Utils.findRequiredViewAsType(source, R.id.theorder_time, "field 'theorderTime'", TextView.class);
    target.theorderProducttitle = Utils.findRequiredViewAsType(source, R.id.theorder_producttitle, "field 'theorderProducttitle'", TextView.class);
    target.theorderPrice = Utils.findRequiredViewAsType(source, R.id.theorder_price, "field 'theorderPrice'", TextView.class);
    target.theorderServicetime = Utils.findRequiredViewAsType(source, R.id.theorder_servicetime, "field 'theorderServicetime'", TextView.class);
    target.theorderServiceaddress = Utils.findRequiredViewAsType(source, R.id.theorder_serviceaddress, "field 'theorderServiceaddress'", TextView.class);
    target.theorderUsername = Utils.findRequiredViewAsType(source, R.id.theorder_username, "field 'theorderUsername'", TextView.class);
    target.theorderUserphone = Utils.findRequiredViewAsType(source, R.id.theorder_userphone, "field 'theorderUserphone'", TextView.class);
    target.theorderMname = Utils.findRequiredViewAsType(source, R.id.theorder_mname, "field 'theorderMname'", TextView.class);
    target.theorderMphone = Utils.findRequiredViewAsType(source, R.id.theorder_mphone, "field 'theorderMphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.theorderCommit = null;
    target.theorderCancel = null;
    target.actionbarTitle = null;
    target.theorderCode = null;
    target.theorderTime = null;
    target.theorderProducttitle = null;
    target.theorderPrice = null;
    target.theorderServicetime = null;
    target.theorderServiceaddress = null;
    target.theorderUsername = null;
    target.theorderUserphone = null;
    target.theorderMname = null;
    target.theorderMphone = null;

    // Only the three click sources had listeners, so only those are cleared and their kept
    // references dropped.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    theorderCommitView.setOnClickListener(null);
    theorderCommitView = null;
    theorderCancelView.setOnClickListener(null);
    theorderCancelView = null;

    // Clearing target last marks the binding as used up, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
