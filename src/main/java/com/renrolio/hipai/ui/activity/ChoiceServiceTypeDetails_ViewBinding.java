/*
 * Attaches a ChoiceServiceTypeDetails screen to its views through Butter Knife. The constructor
 * looks up nine required views and assigns them to the target's fields. Five of them (commit,
 * back, add service, add other service and add remark) get a debounced listener that calls
 * target.onClick(View). The two list views and the total price label are bound without listeners.
 * unbind() undoes all of this in one pass and rejects a second call.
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
import com.renrolio.hipai.utils.mylistview.ListViewCompat;
import com.renrolio.hipai.widget.NoScrollListView;

public class ChoiceServiceTypeDetails_ViewBinding<T extends ChoiceServiceTypeDetails> implements Unbinder {
  /**
   * The reference is kept between construction and unbind() and is null afterwards, which is how
   * unbind() spots a repeated call.
   */
  protected T target;

  /**
   * Private copies of the five clickable views, needed because unbind() nulls the target's fields
   * before removing the listeners.
   */
  private View servicedetailsCommitView;
  private View actionbarLfView;
  private View servicetypedetailsAddserviceView;
  private View servicetypedetailsAddotherserviceView;
  private View servicetypedetailsAddremarkView;

  @UiThread
  public ChoiceServiceTypeDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The commit button is looked up first. Every required lookup throws IllegalStateException
    // with the given description when the id is absent, so binding fails fast after a layout
    // change.
    view = Utils.findRequiredView(source, R.id.servicedetails_commit, "field 'servicedetailsCommit' and method 'onClick'");
    target.servicedetailsCommit = Utils.castView(view, R.id.servicedetails_commit, "field 'servicedetailsCommit'", Button.class);
    servicedetailsCommitView = view;
    // Clicks pass through a debouncing listener, which ignores a click that lands before the next
    // frame after another debounced click, so rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // The two lists are bound to distinct custom types. findRequiredViewAsType throws if the
    // inflated view is not of the stated class, so swapping widgets in the layout requires
    // changing these types to match.
    target.servicetypedetailsListview1 = Utils.findRequiredViewAsType(source, R.id.servicetypedetails_listview1, "field 'servicetypedetailsListview1'", NoScrollListView.class);
    target.servicetypedetailsListview2 = Utils.findRequiredViewAsType(source, R.id.servicetypedetails_listview2, "field 'servicetypedetailsListview2'", ListViewCompat.class);
    view = Utils.findRequiredView(source, R.id.servicetypedetails_addservice, "field 'servicetypedetailsAddservice' and method 'onClick'");
    target.servicetypedetailsAddservice = Utils.castView(view, R.id.servicetypedetails_addservice, "field 'servicetypedetailsAddservice'", TextView.class);
    servicetypedetailsAddserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicetypedetails_addotherservice, "field 'servicetypedetailsAddotherservice' and method 'onClick'");
    target.servicetypedetailsAddotherservice = Utils.castView(view, R.id.servicetypedetails_addotherservice, "field 'servicetypedetailsAddotherservice'", TextView.class);
    servicetypedetailsAddotherserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicetypedetails_addremark, "field 'servicetypedetailsAddremark' and method 'onClick'");
    target.servicetypedetailsAddremark = Utils.castView(view, R.id.servicetypedetails_addremark, "field 'servicetypedetailsAddremark'", TextView.class);
    servicetypedetailsAddremarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The total price label is display-only and gets no listener.
    target.servicetypedetailsAllprice = Utils.findRequiredViewAsType(source, R.id.servicetypedetails_allprice, "field 'servicetypedetailsAllprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.servicedetailsCommit = null;
    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.servicetypedetailsListview1 = null;
    target.servicetypedetailsListview2 = null;
    target.servicetypedetailsAddservice = null;
    target.servicetypedetailsAddotherservice = null;
    target.servicetypedetailsAddremark = null;
    target.servicetypedetailsAllprice = null;

    // Listeners are removed after the fields are nulled, through the private copies, so the
    // anonymous listeners stop holding the target.
    servicedetailsCommitView.setOnClickListener(null);
    servicedetailsCommitView = null;
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    servicetypedetailsAddserviceView.setOnClickListener(null);
    servicetypedetailsAddserviceView = null;
    servicetypedetailsAddotherserviceView.setOnClickListener(null);
    servicetypedetailsAddotherserviceView = null;
    servicetypedetailsAddremarkView.setOnClickListener(null);
    servicetypedetailsAddremarkView = null;

    // This last step marks the binding as used.
    this.target = null;
  }
}
