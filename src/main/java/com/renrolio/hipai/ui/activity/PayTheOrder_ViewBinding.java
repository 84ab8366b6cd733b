/*
 * Wires PayTheOrder's views to the target. The back button, the three payment rows (payorderWx,
 * payorderZfb, payorderWallet) and the commit button all forward clicks to the target's
 * onClick(View) through debouncing listeners. The title and the three check images, one per row,
 * are bound as plain fields without listeners. Every lookup fails at once on a missing id or wrong
 * class, and unbind() reverses the binding exactly once.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * Generic in T so any subclass of PayTheOrder can be bound through its own fields.
 */
public class PayTheOrder_ViewBinding<T extends PayTheOrder> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses null here to refuse a second call.
   */
  protected T target;

  /**
   * The clickable views are held here so that unbind() can take their listeners off after the
   * target's fields are gone.
   */
  private View actionbarLfView;
  private View payorderWxView;
  private View payorderZfbView;
  private View payorderWalletView;
  private View payorderCommitView;

  @UiThread
  public PayTheOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    // Each click reaches the same onClick, so the target tells the back button, rows and commit
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payorder_wx, "field 'payorderWx' and method 'onClick'");
    // The rows are LinearLayouts, and castView rejects the view if the layout declares another
    // class for this id.
    target.payorderWx = Utils.castView(view, R.id.payorder_wx, "field 'payorderWx'", LinearLayout.class);
    payorderWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payorder_zfb, "field 'payorderZfb' and method 'onClick'");
    target.payorderZfb = Utils.castView(view, R.id.payorder_zfb, "field 'payorderZfb'", LinearLayout.class);
    payorderZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payorder_wallet, "field 'payorderWallet' and method 'onClick'");
    target.payorderWallet = Utils.castView(view, R.id.payorder_wallet, "field 'payorderWallet'", LinearLayout.class);
    payorderWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payorder_commit, "field 'payorderCommit' and method 'onClick'");
    // Commit is a Button, so it is cast to a different class from the rows it sits beside.
    target.payorderCommit = Utils.castView(view, R.id.payorder_commit, "field 'payorderCommit'", Button.class);
    payorderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the listeners, but the order has no effect: each lookup is independent and all
    // finish before the constructor returns.
    target.payorderWxCheckimg = Utils.findRequiredViewAsType(source, R.id.payorder_wx_checkimg, "field 'payorderWxCheckimg'", ImageView.class);
    target.payorderZfbCheckimg = Utils.findRequiredViewAsType(source, R.id.payorder_zfb_checkimg, "field 'payorderZfbCheckimg'", ImageView.class);
    target.payorderWalletCheckimg = Utils.findRequiredViewAsType(source, R.id.payorder_wallet_checkimg, "field 'payorderWalletCheckimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because target is cleared only on the last line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.payorderWx = null;
    target.payorderZfb = null;
    target.payorderWallet = null;
    target.payorderCommit = null;
    target.payorderWxCheckimg = null;
    target.payorderZfbCheckimg = null;
    target.payorderWalletCheckimg = null;

    // Detaching before nulling stops a still-attached view from calling onClick on a screen whose
    // fields are already null.
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    payorderWxView.setOnClickListener(null);
    payorderWxView = null;
    payorderZfbView.setOnClickListener(null);
    payorderZfbView = null;
    payorderWalletView.setOnClickListener(null);
    payorderWalletView = null;
    payorderCommitView.setOnClickListener(null);
    payorderCommitView = null;

    // Marks the binding as used up for the check above.
    this.target = null;
  }
}
