/*
 * Connects the title bar and WebView fields of OtherServiceExplain to views in a layout and routes
 * back-button clicks to its onClick. The constructor finds each required view by id and keeps the
 * back-button view aside. unbind nulls the fields, detaches the listener and drops the target, and
 * a second call throws.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class OtherServiceExplain_ViewBinding<T extends OtherServiceExplain> implements Unbinder {
  protected T target;

  /**
   * Kept because unbind nulls target.actionbarLf before removing the listener.
   */
  private View view2131492978;

  @UiThread
  public OtherServiceExplain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // Repeat clicks before the listener re-enables are ignored, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.otherserviceexplain_wb, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.webView = null;

    // Detaching the listener stops the view from holding a reference to the closed activity.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;

    this.target = null;
  }
}
