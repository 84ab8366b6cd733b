/*
 * Fills ReleaseOrderFine's list, status text and refresh layout from the inflated view by the
 * relesaeorder_ ids, and empties them on unbind. Each lookup checks that the view has the field's
 * type. Once unbound, the binding refuses a second unbind.
 */
package com.renrolio.hipai.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

/**
 * Generic over T, so a subclass of ReleaseOrderFine can be bound the same way.
 */
public class ReleaseOrderFine_ViewBinding<T extends ReleaseOrderFine> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseOrderFine_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type; the quoted field name is
    // included in the error.
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.relesaeorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.loadtext = Utils.findRequiredViewAsType(source, R.id.relesaeorder_loadtext, "field 'loadtext'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.relesaeorder_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    target.loadtext = null;
    target.mRefreshLayout = null;

    // Dropping the target keeps the binding from holding the fragment after unbinding.
    this.target = null;
  }
}
