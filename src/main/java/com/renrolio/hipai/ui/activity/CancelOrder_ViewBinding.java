/*
 * Connects a CancelOrder screen to its layout with Butter Knife. The constructor finds eight
 * required views, assigns them to the target's fields, and attaches a debounced listener to six of
 * them. Each listener forwards to target.onClick(View), so the four option buttons, the commit
 * button and the back row share one handler, which must tell them apart by view id. unbind()
 * clears fields and listeners together and can be called once.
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

public class CancelOrder_ViewBinding<T extends CancelOrder> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats a null here as a repeated call.
   */
  protected T target;

  /**
   * The six clickable views are kept privately so unbind() can remove their listeners even after
   * the target's fields are nulled.
   */
  private View actionbarLfView;
  private View cancelorderBt1View;
  private View cancelorderBt2View;
  private View cancelorderBt3View;
  private View cancelorderBt4View;
  private View cancelorderCommitView;

  @UiThread
  public CancelOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, and castView throws if the
    // view is not a FrameLayout. Layout mismatches therefore surface as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // The listener is debounced: after one debounced click, another that arrives before the next
    // frame is dropped, so a double tap on any bound view yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // The four option buttons are bound identically and differ only in id, so onClick receives the
    // pressed view itself.
    view = Utils.findRequiredView(source, R.id.cancelorder_bt1, "field 'cancelorderBt1' and method 'onClick'");
    target.cancelorderBt1 = Utils.castView(view, R.id.cancelorder_bt1, "field 'cancelorderBt1'", Button.class);
    cancelorderBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelorder_bt2, "field 'cancelorderBt2' and method 'onClick'");
    target.cancelorderBt2 = Utils.castView(view, R.id.cancelorder_bt2, "field 'cancelorderBt2'", Button.class);
    cancelorderBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelorder_bt3, "field 'cancelorderBt3' and method 'onClick'");
    target.cancelorderBt3 = Utils.castView(view, R.id.cancelorder_bt3, "field 'cancelorderBt3'", Button.class);
    cancelorderBt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelorder_bt4, "field 'cancelorderBt4' and method 'onClick'");
    target.cancelorderBt4 = Utils.castView(view, R.id.cancelorder_bt4, "field 'cancelorderBt4'", Button.class);
    cancelorderBt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field is bound without a listener.
    target.cancelorderRemark = Utils.findRequiredViewAsType(source, R.id.cancelorder_remark, "field 'cancelorderRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelorder_commit, "field 'cancelorderCommit' and method 'onClick'");
    target.cancelorderCommit = Utils.castView(view, R.id.cancelorder_commit, "field 'cancelorderCommit'", Button.class);
    cancelorderCommitView = view;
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
    // Guards against a second call, which would otherwise hit a NullPointerException on the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.cancelorderBt1 = null;
    target.cancelorderBt2 = null;
    target.cancelorderBt3 = null;
    target.cancelorderBt4 = null;
    target.cancelorderRemark = null;
    target.cancelorderCommit = null;

    // Removing each listener releases the reference its anonymous class holds to the target.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    cancelorderBt1View.setOnClickListener(null);
    cancelorderBt1View = null;
    cancelorderBt2View.setOnClickListener(null);
    cancelorderBt2View = null;
    cancelorderBt3View.setOnClickListener(null);
    cancelorderBt3View = null;
    cancelorderBt4View.setOnClickListener(null);
    cancelorderBt4View = null;
    cancelorderCommitView.setOnClickListener(null);
    cancelorderCommitView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
