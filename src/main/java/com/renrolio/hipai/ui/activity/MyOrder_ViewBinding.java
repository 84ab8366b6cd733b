/*
 * Wires the MyOrder screen's views into the target's fields and sends clicks on the two action-bar
 * sides and the five myorder text views to the target's single onClick(View), which must tell them
 * apart by view id. The constructor looks up every view in source and fails at once if one is
 * missing or has the wrong class. unbind() undoes all of this once, and a second call throws.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * The type parameter lets the same binding serve any subclass of MyOrder, because fields are
 * assigned through the generic target.
 */
public class MyOrder_ViewBinding<T extends MyOrder> implements Unbinder {
  /**
   * The bound screen. unbind() sets it to null, and that is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the listener, because the target's matching field is already
   * nulled by then.
   */
  private View actionbarLfView;

  private View actionbarRgView;

  private View myorderAllorderView;

  private View myorderAlreadorderView;

  private View myorderInserviceView;

  private View myorderFinishorderView;

  private View myorderCompensateView;

  @UiThread
  public MyOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description if source lacks the id, so
    // the layout must contain every id named in this constructor.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    // castView also checks the class, so changing actionbar_lf in the layout to something other
    // than a FrameLayout breaks binding here.
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The debouncing listener lets one click through and ignores rapid repeats. Every listener
    // here forwards the clicked view, so onClick must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the search image get no listener, so they are found and cast in one step and
    // need no saved View field.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_rg, "field 'actionbarRg' and method 'onClick'");
    target.actionbarRg = Utils.castView(view, R.id.actionbar_rg, "field 'actionbarRg'", FrameLayout.class);
    actionbarRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarSearchimg = Utils.findRequiredViewAsType(source, R.id.actionbar_searchimg, "field 'actionbarSearchimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myorder_allorder, "field 'myorderAllorder' and method 'onClick'");
    target.myorderAllorder = Utils.castView(view, R.id.myorder_allorder, "field 'myorderAllorder'", TextView.class);
    myorderAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder_alreadorder, "field 'myorderAlreadorder' and method 'onClick'");
    target.myorderAlreadorder = Utils.castView(view, R.id.myorder_alreadorder, "field 'myorderAlreadorder'", TextView.class);
    myorderAlreadorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder_inservice, "field 'myorderInservice' and method 'onClick'");
    target.myorderInservice = Utils.castView(view, R.id.myorder_inservice, "field 'myorderInservice'", TextView.class);
    myorderInserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder_finishorder, "field 'myorderFinishorder' and method 'onClick'");
    target.myorderFinishorder = Utils.castView(view, R.id.myorder_finishorder, "field 'myorderFinishorder'", TextView.class);
    myorderFinishorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the five clickable myorder views. A new clickable view needs the same three steps
    // plus a matching listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.myorder_compensate, "field 'myorderCompensate' and method 'onClick'");
    target.myorderCompensate = Utils.castView(view, R.id.myorder_compensate, "field 'myorderCompensate'", TextView.class);
    myorderCompensateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the very end, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first leaves the screen holding no stale views after unbinding.
    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.actionbarRg = null;
    target.actionbarSearchimg = null;
    target.myorderAllorder = null;
    target.myorderAlreadorder = null;
    target.myorderInservice = null;
    target.myorderFinishorder = null;
    target.myorderCompensate = null;

    // The listener is removed before the reference is dropped, so a view that outlives the binding
    // no longer calls into the target.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    actionbarRgView.setOnClickListener(null);
    actionbarRgView = null;
    myorderAllorderView.setOnClickListener(null);
    myorderAllorderView = null;
    myorderAlreadorderView.setOnClickListener(null);
    myorderAlreadorderView = null;
    myorderInserviceView.setOnClickListener(null);
    myorderInserviceView = null;
    myorderFinishorderView.setOnClickListener(null);
    myorderFinishorderView = null;
    myorderCompensateView.setOnClickListener(null);
    myorderCompensateView = null;

    // Marks the binding as spent for the check at the top.
    this.target = null;
  }
}
