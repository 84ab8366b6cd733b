/*
 * Fills eight view fields on an ExtractMoney target from the source layout. Four of these views
 * also forward debounced clicks to the target, and the other four are plain typed lookups. The
 * four clickable views are kept in private fields, so unbind() can detach their listeners after it
 * has nulled the target's fields. unbind() can be called only once.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * Binds ExtractMoney's views; the back row, unbind, take-all and commit go to onClick(View).
 */
public class ExtractMoney_ViewBinding<T extends ExtractMoney> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove this view's listener. The same holds for the three fields
   * below.
   */
  private View actionbarLfView;

  private View relievebankView;

  private View takeallView;

  private View extrantmoneyCommitView;

  /**
   * Runs on the main thread. A missing id or a view of the wrong class throws
   * IllegalStateException naming the field, and earlier assignments stay in place.
   */
  @UiThread
  public ExtractMoney_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Debounced: a tap on this or any other debounced view is ignored if it arrives before the
    // shared re-enable runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extrantmonet_relievebank, "field 'relievebank' and method 'onClick'");
    target.relievebank = Utils.castView(view, R.id.extrantmonet_relievebank, "field 'relievebank'", TextView.class);
    relievebankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bankno, balancetx and extrantmonetEd get no listener, so unbind() only nulls them.
    target.bankno = Utils.findRequiredViewAsType(source, R.id.extrantmoney_bankno, "field 'bankno'", TextView.class);
    target.balancetx = Utils.findRequiredViewAsType(source, R.id.extrantmonet_balacne, "field 'balancetx'", TextView.class);
    target.extrantmonetEd = Utils.findRequiredViewAsType(source, R.id.extrantmonet_ed, "field 'extrantmonetEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.extrantmonet_takeall, "field 'takeall' and method 'onClick'");
    target.takeall = Utils.castView(view, R.id.extrantmonet_takeall, "field 'takeall'", TextView.class);
    takeallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extrantmoney_commit, "field 'extrantmoneyCommit' and method 'onClick'");
    target.extrantmoneyCommit = Utils.castView(view, R.id.extrantmoney_commit, "field 'extrantmoneyCommit'", Button.class);
    extrantmoneyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target's fields, then detaches the four listeners (their anonymous classes capture
   * the target), and finally clears target. Any subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarTitle = null;
    target.actionbarLf = null;
    target.relievebank = null;
    target.bankno = null;
    target.balancetx = null;
    target.extrantmonetEd = null;
    target.takeall = null;
    target.extrantmoneyCommit = null;

    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    relievebankView.setOnClickListener(null);
    relievebankView = null;
    takeallView.setOnClickListener(null);
    takeallView = null;
    extrantmoneyCommitView.setOnClickListener(null);
    extrantmoneyCommitView = null;

    // Set last; after this, any further unbind() throws.
    this.target = null;
  }
}
