/*
 * Connects AllOrder's layout fields to views in an inflated layout and routes list item clicks to
 * AllOrder.onItemClick; unbind undoes both. Each lookup uses a required-view helper, so a missing
 * id fails at bind time with a message naming the field.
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

public class AllOrder_ViewBinding<T extends AllOrder> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set below.
   */
  private View listView;

  @UiThread
  public AllOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allorder_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.allorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.allorder_loading, "field 'loading'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.allorder_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    target.loading = null;
    target.mRefreshLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
