/*
 * Finds Guide's text view and button in the source view, stores them in Guide's fields and sends
 * clicks on the button to Guide.onClick through a debouncing listener. unbind clears those fields
 * and the listener and works only once.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class Guide_ViewBinding<T extends Guide> implements Unbinder {
  protected T target;

  private View guideBtView;

  @UiThread
  public Guide_ViewBinding(final T target, View source) {
    this.target = target;

    target.guideTx = Utils.findRequiredViewAsType(source, R.id.guide_tx, "field 'guideTx'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide_bt, "field 'guideBt' and method 'onClick'");
    target.guideBt = Utils.castView(view, R.id.guide_bt, "field 'guideBt'", Button.class);
    guideBtView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTx = null;
    target.guideBt = null;

    guideBtView.setOnClickListener(null);
    guideBtView = null;

    this.target = null;
  }
}
