/*
 * Connects a DistributeOrder target to its layout: the constructor finds each view by id in the
 * source view, stores it in the target's matching field, and attaches listeners. Six views send
 * debounced clicks to the target's one onClick(View), which gets the clicked view as its argument.
 * The grid sends item taps to onItemClick. The binding keeps its own reference to each view that
 * has a listener, so unbind() can still reach those views after it has nulled the target's fields.
 * unbind() can run only once.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;
import com.renrolio.hipai.widget.NoScrollGridView;

public class DistributeOrder_ViewBinding<T extends DistributeOrder> implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Private copies of the views that got listeners. unbind() nulls the target's fields first, so
   * it uses these to reach the views.
   */
  private View releaseorderbuyersDataView;
  private View releaseorderbuyersTimeView;
  private View actionbarLfView;
  private View releaseorderbuyersChoiceaddressView;
  private View releaseorderbuyersImgView;
  private View releaseorderbuyersCommitView;
  private View releaseorderbuyersGridviewView;

  /**
   * Must run on the main thread. Each lookup is required: a missing id or a view of the wrong
   * class throws IllegalStateException with the field description. Fields assigned before the
   * failing lookup stay set.
   */
  @UiThread
  public DistributeOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_gridview, "field 'mNoScrollGridView' and method 'onItemClick'");
    target.mNoScrollGridView = Utils.castView(view, R.id.releaseorderbuyers_gridview, "field 'mNoScrollGridView'", NoScrollGridView.class);
    // The grid is cast to AdapterView<?> to attach an item listener, so NoScrollGridView must be
    // an AdapterView subclass or this cast throws ClassCastException. Item taps are not debounced,
    // and the four arguments pass through unchanged.
    releaseorderbuyersGridviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_data, "field 'serviceDate' and method 'onClick'");
    target.serviceDate = Utils.castView(view, R.id.releaseorderbuyers_data, "field 'serviceDate'", TextView.class);
    releaseorderbuyersDataView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a posted runnable. A second tap on any debounced view before that runnable runs is
    // dropped, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_time, "field 'serviceTime' and method 'onClick'");
    target.serviceTime = Utils.castView(view, R.id.releaseorderbuyers_time, "field 'serviceTime'", TextView.class);
    releaseorderbuyersTimeView = view;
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
    // The title has no listener, so it has no private copy, and unbind() only nulls its field.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_choiceaddress, "field 'choiceservice' and method 'onClick'");
    target.choiceservice = Utils.castView(view, R.id.releaseorderbuyers_choiceaddress, "field 'choiceservice'", TextView.class);
    releaseorderbuyersChoiceaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_img, "field 'addimgPhoto' and method 'onClick'");
    target.addimgPhoto = Utils.castView(view, R.id.releaseorderbuyers_img, "field 'addimgPhoto'", TextView.class);
    releaseorderbuyersImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderbuyers_commit, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.releaseorderbuyers_commit, "field 'next'", Button.class);
    releaseorderbuyersCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three edit texts get no listeners, so unbind() only clears their fields.
    target.username = Utils.findRequiredViewAsType(source, R.id.releaseorder_edname, "field 'username'", EditText.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.releaseorder_edphone, "field 'userphone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.releaseorder_edenterprisename, "field 'address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind(), so a second call fails here before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollGridView = null;
    target.serviceDate = null;
    target.serviceTime = null;
    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.choiceservice = null;
    target.addimgPhoto = null;
    target.next = null;
    target.username = null;
    target.userphone = null;
    target.address = null;

    releaseorderbuyersDataView.setOnClickListener(null);
    releaseorderbuyersDataView = null;
    releaseorderbuyersTimeView.setOnClickListener(null);
    releaseorderbuyersTimeView = null;
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    releaseorderbuyersChoiceaddressView.setOnClickListener(null);
    releaseorderbuyersChoiceaddressView = null;
    releaseorderbuyersImgView.setOnClickListener(null);
    releaseorderbuyersImgView = null;
    releaseorderbuyersCommitView.setOnClickListener(null);
    releaseorderbuyersCommitView = null;
    ((AdapterView<?>) releaseorderbuyersGridviewView).setOnItemClickListener(null);
    // The grid's item listener is cleared through the same AdapterView cast used when binding.
    releaseorderbuyersGridviewView = null;

    // Cleared last, after all listeners are gone; from here on any unbind() throws at the check
    // above.
    this.target = null;
  }
}
