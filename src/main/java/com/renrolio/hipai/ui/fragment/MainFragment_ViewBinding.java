/*
 * Binds MainFragment's logo image and its three buttons to the fragment's fields, and sends every
 * click on them to the fragment's onClick(View) through debouncing listeners. The fragment's
 * fields stay null until this constructor runs against the inflated view. unbind() nulls them,
 * detaches the four listeners and marks the binding spent, so a second call throws.
 */
package com.renrolio.hipai.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * Generic in T so any subclass of MainFragment can be bound through its own fields.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Non-null until unbind(), which uses null to refuse a repeated call.
   */
  protected T target;

  /**
   * All four saved views exist only so unbind() can take their listeners off.
   */
  private View logoView;

  private View mainfragmentSingleorderView;

  private View mainfragmentBatchorderView;

  private View mainfragmentMakemoneyView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id mainfragment_logo feeds the field named logo; the description string is what appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.mainfragment_logo, "field 'logo' and method 'onClick'");
    target.logo = Utils.castView(view, R.id.mainfragment_logo, "field 'logo'", ImageView.class);
    logoView = view;
    // All four listeners forward to the same onClick, so the fragment must tell its views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_singleorder, "field 'mainfragmentSingleorder' and method 'onClick'");
    // The three mainfragment views must be Buttons in the layout, or castView fails here.
    target.mainfragmentSingleorder = Utils.castView(view, R.id.mainfragment_singleorder, "field 'mainfragmentSingleorder'", Button.class);
    mainfragmentSingleorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_batchorder, "field 'mainfragmentBatchorder' and method 'onClick'");
    target.mainfragmentBatchorder = Utils.castView(view, R.id.mainfragment_batchorder, "field 'mainfragmentBatchorder'", Button.class);
    mainfragmentBatchorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_makemoney, "field 'mainfragmentMakemoney' and method 'onClick'");
    target.mainfragmentMakemoney = Utils.castView(view, R.id.mainfragment_makemoney, "field 'mainfragmentMakemoney'", Button.class);
    mainfragmentMakemoneyView = view;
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
    // target is cleared only at the end, so a second unbind() stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first so the fragment keeps no stale views after unbinding.
    target.logo = null;
    target.mainfragmentSingleorder = null;
    target.mainfragmentBatchorder = null;
    target.mainfragmentMakemoney = null;

    // Listeners come off before the references are dropped, so no surviving view calls into the
    // fragment.
    logoView.setOnClickListener(null);
    logoView = null;
    mainfragmentSingleorderView.setOnClickListener(null);
    mainfragmentSingleorderView = null;
    mainfragmentBatchorderView.setOnClickListener(null);
    mainfragmentBatchorderView = null;
    mainfragmentMakemoneyView.setOnClickListener(null);
    mainfragmentMakemoneyView = null;

    // Marks the binding as spent for the check above.
    this.target = null;
  }
}
