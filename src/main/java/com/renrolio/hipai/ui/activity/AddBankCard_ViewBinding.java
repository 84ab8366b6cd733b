/*
 * Wires an AddBankCard screen to its layout. The constructor looks up six required views under
 * source and stores each in the target's package-visible fields. Three of them get a debounced
 * click listener that forwards to target.onClick(View). unbind() reverses all of this in one pass,
 * nulling the target's fields and the listeners, and can run only once per binding.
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
 * Binds AddBankCard's views; the back row, bank type and commit go to onClick(View).
 */
public class AddBankCard_ViewBinding<T extends AddBankCard> implements Unbinder {
  /**
   * Held so unbind() can reach the fields it filled; it is null after unbind(), which marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the listener; the two view fields below serve the same
   * purpose.
   */
  private View actionbarLfView;

  private View addbankTypeView;

  private View addbankCommitView;

  @UiThread
  public AddBankCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent from source, so a layout without it fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The debouncing listener drops a click that arrives before the next frame after another
    // debounced click, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addbank_type, "field 'addbankType' and method 'onClick'");
    target.addbankType = Utils.castView(view, R.id.addbank_type, "field 'addbankType'", TextView.class);
    addbankTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields get no listener. findRequiredViewAsType both finds and casts, and throws if
    // the view is missing or is not an EditText.
    target.addbankNo = Utils.findRequiredViewAsType(source, R.id.addbank_no, "field 'addbankNo'", EditText.class);
    target.addbankUser = Utils.findRequiredViewAsType(source, R.id.addbank_user, "field 'addbankUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addbank_commit, "field 'addbankCommit' and method 'onClick'");
    target.addbankCommit = Utils.castView(view, R.id.addbank_commit, "field 'addbankCommit'", Button.class);
    addbankCommitView = view;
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
    // A second unbind() fails here instead of dereferencing the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.addbankType = null;
    target.addbankNo = null;
    target.addbankUser = null;
    target.addbankCommit = null;

    // Detaching each listener drops its anonymous class's captured reference to the target, so the
    // views no longer keep the target reachable.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    addbankTypeView.setOnClickListener(null);
    addbankTypeView = null;
    addbankCommitView.setOnClickListener(null);
    addbankCommitView = null;

    this.target = null;
  }
}
