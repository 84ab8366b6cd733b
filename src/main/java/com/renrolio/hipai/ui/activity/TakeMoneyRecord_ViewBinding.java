/*
 * Finds the TakeMoneyRecord views by id, stores them in the activity's fields and routes clicks on
 * the actionbar_lf container to onClick. The constructor needs a view tree that already holds
 * every listed id. unbind reverses it and may run only once.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

public class TakeMoneyRecord_ViewBinding<T extends TakeMoneyRecord> implements Unbinder {
  protected T target;

  private View actionbarLfView;

  @UiThread
  public TakeMoneyRecord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.loadtxt = Utils.findRequiredViewAsType(source, R.id.takemoneyrecord_loadtext, "field 'loadtxt'", TextView.class);
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.takemoneyrecord_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.takemoneyrecord_refreshlayout, "field 'refreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.loadtxt = null;
    target.mNoScrollListView = null;
    target.refreshlayout = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;

    this.target = null;
  }
}
