/*
 * Connects FinishOrder to its layout. The constructor finds the placeholder text, the list and the
 * refresh layout by id, assigns them to the fragment's package-private fields, and forwards the
 * list's item clicks to onItemClick. unbind nulls those fields and removes the click listener, and
 * calling unbind a second time throws IllegalStateException.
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

public class FinishOrder_ViewBinding<T extends FinishOrder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind detaches the click listener from the same list view.
   */
  private View listView;

  @UiThread
  public FinishOrder_ViewBinding(final T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.finishorder_loading, "field 'loading'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the source; the message names the field
    // and the method bound to it.
    view = Utils.findRequiredView(source, R.id.finishorder_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.finishorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finishorder_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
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
