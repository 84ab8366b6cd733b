/*
 * Sets Hongbao's list view, hint text and refresh layout from the source view by id when it is
 * constructed, and sets them back to null in unbind. findRequiredViewAsType throws if an id is
 * missing from the layout or its view has another type.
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

public class Hongbao_ViewBinding<T extends Hongbao> implements Unbinder {
  protected T target;

  @UiThread
  public Hongbao_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.hongbao_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.loadtext = Utils.findRequiredViewAsType(source, R.id.hongbao_loadtext, "field 'loadtext'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hongbao_refreshlayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    target.loadtext = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
