/*
 * Binds InService's loading text, list view and refresh layout by id, and sends item clicks on the
 * list to InService.onItemClick. unbind sets the three fields to null and removes the click
 * listener. The list view is also kept in listviewView, so unbind can still reach it after the
 * target's fields are set to null.
 */
package com.renrolio.hipai.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

public class InService_ViewBinding<T extends InService> implements Unbinder {
  protected T target;

  private View listviewView;

  @UiThread
  public InService_ViewBinding(final T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.inservice_loading, "field 'loading'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. The description names both, so an
    // error for a missing id mentions each of them.
    view = Utils.findRequiredView(source, R.id.inservice_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.inservice_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
      ) {
        // Passes every argument through unchanged. target is final so that this anonymous listener
        // can capture it.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inservice_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.mNoScrollListView = null;
    target.mRefreshLayout = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;

    this.target = null;
  }
}
