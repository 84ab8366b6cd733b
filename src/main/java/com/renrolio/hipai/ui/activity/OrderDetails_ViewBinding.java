/*
 * Connects the annotated fields of OrderDetails to views in a layout and sends back-button clicks
 * to OrderDetails.onClick. The constructor looks up each required view by id and casts it to the
 * field's type, storing the back-button view separately so its listener can be removed later.
 * unbind clears every bound field, detaches that listener and drops the target. After that, any
 * further unbind call throws. The call order is constructor first, then at most one unbind.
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

public class OrderDetails_ViewBinding<T extends OrderDetails> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  /**
   * Keeps the back-button view because unbind nulls target.actionbarLf before it removes the
   * listener.
   */
  private View view2131492978;

  @UiThread
  public OrderDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method bound to this id and is used in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // The debouncing listener ignores repeat clicks that come before it re-enables, so a double
    // tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Finds the view and casts it to TextView in a single step, failing if it is missing or of
    // another type.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.orderdetailsCode = Utils.findRequiredViewAsType(source, R.id.orderdetails_code, "field 'orderdetailsCode'", TextView.class);
    target.orderdetailsProduct = Utils.findRequiredViewAsType(source, R.id.orderdetails_product, "field 'orderdetailsProduct'", TextView.class);
    target.orderdetailsMoney = Utils.findRequiredViewAsType(source, R.id.orderdetails_money, "field 'orderdetailsMoney'", TextView.class);
    target.orderdetailsServicetime = Utils.findRequiredViewAsType(source, R.id.orderdetails_servicetime, "field 'orderdetailsServicetime'", TextView.class);
    target.orderdetailsUsername = Utils.findRequiredViewAsType(source, R.id.orderdetails_username, "field 'orderdetailsUsername'", TextView.class);
    target.orderdetailsUserphone = Utils.findRequiredViewAsType(source, R.id.orderdetails_userphone, "field 'orderdetailsUserphone'", TextView.class);
    target.orderdetailsOrderstate = Utils.findRequiredViewAsType(source, R.id.orderdetails_orderstate, "field 'orderdetailsOrderstate'", TextView.class);
    target.orderdetailsOrderremark = Utils.findRequiredViewAsType(source, R.id.orderdetails_orderremark, "field 'orderdetailsOrderremark'", TextView.class);
    target.orderdetailsUseraddress = Utils.findRequiredViewAsType(source, R.id.orderdetails_useraddress, "field 'orderdetailsUseraddress'", TextView.class);
    target.orderdetailsRemark = Utils.findRequiredViewAsType(source, R.id.orderdetails_remark, "field 'orderdetailsRemark'", TextView.class);
    target.orderdetailsSubsidmoney = Utils.findRequiredViewAsType(source, R.id.orderdetails_subsidmoney, "field 'orderdetailsSubsidmoney'", TextView.class);
    target.orderdetailsAllmoney = Utils.findRequiredViewAsType(source, R.id.orderdetails_allmoney, "field 'orderdetailsAllmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.orderdetailsCode = null;
    target.orderdetailsProduct = null;
    target.orderdetailsMoney = null;
    target.orderdetailsServicetime = null;
    target.orderdetailsUsername = null;
    target.orderdetailsUserphone = null;
    target.orderdetailsOrderstate = null;
    target.orderdetailsOrderremark = null;
    target.orderdetailsUseraddress = null;
    target.orderdetailsRemark = null;
    target.orderdetailsSubsidmoney = null;
    target.orderdetailsAllmoney = null;

    // Removing the listener stops the view from holding a reference to the finished activity
    // through the click callback.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;

    this.target = null;
  }
}
