/*
 * Ties AlreadyReserve's loading text, list and refresh layout to views in an inflated layout and
 * forwards list item clicks to AlreadyReserve.onItemClick; unbind reverses this. A missing id
 * fails at bind time with a message naming the field and method.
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

public class AlreadyReserve_ViewBinding<T extends AlreadyReserve> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the item click listener.
   */
  private View listView;

  @UiThread
  public AlreadyReserve_ViewBinding(final T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.myorder_loading, "field 'loading'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.myorder_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.myorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myorder_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.mNoScrollListView = null;
    target.mRefreshLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
