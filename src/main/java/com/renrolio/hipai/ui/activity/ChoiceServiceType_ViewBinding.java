/*
 * Finds the views of a ChoiceServiceType screen in a source view, assigns them to the activity's
 * fields and wires the two action bar items to its onClick. The constructor looks each id up with
 * Utils.findRequiredView or findRequiredViewAsType, which throw if a view is missing or of another
 * type. The two clickable views are kept in fields so unbind can remove their listeners. unbind
 * nulls every field it set, then the target itself, so a second call throws IllegalStateException.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class ChoiceServiceType_ViewBinding<T extends ChoiceServiceType> implements Unbinder {
  /**
   * Activity whose fields are filled; becoming null marks the binding as cleared.
   */
  protected T target;

  /**
   * Left action bar view, held so unbind can clear its click listener.
   */
  private View view2131492978;

  /**
   * Right action bar view, held for the same reason.
   */
  private View view2131492981;

  @UiThread
  public ChoiceServiceType_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // A debounced listener, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_rg, "field 'actionbarRg' and method 'onClick'");
    target.actionbarRg = Utils.castView(view, R.id.actionbar_rg, "field 'actionbarRg'", FrameLayout.class);
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.actionbarOk = Utils.findRequiredViewAsType(source, R.id.actionbar_ok, "field 'actionbarOk'", TextView.class);
    target.servicetypeListview1 = Utils.findRequiredViewAsType(source, R.id.servicetype_listview1, "field 'servicetypeListview1'", ListView.class);
    target.servicetypeListview2 = Utils.findRequiredViewAsType(source, R.id.servicetype_listview2, "field 'servicetypeListview2'", ListView.class);
    target.choiceservicetypeScrollview = Utils.findRequiredViewAsType(source, R.id.choiceservicetype_scrollview, "field 'choiceservicetypeScrollview'", ScrollView.class);
    target.servicetypeLayout = Utils.findRequiredViewAsType(source, R.id.servicetype_layout, "field 'servicetypeLayout'", LinearLayout.class);
    target.servicetypeSeconderror = Utils.findRequiredViewAsType(source, R.id.servicetype_seconderror, "field 'servicetypeSeconderror'", TextView.class);
    target.servicetypeLoadingtext = Utils.findRequiredViewAsType(source, R.id.servicetype_loadingtext, "field 'servicetypeLoadingtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarRg = null;
    target.actionbarTitle = null;
    target.actionbarOk = null;
    target.servicetypeListview1 = null;
    target.servicetypeListview2 = null;
    target.choiceservicetypeScrollview = null;
    target.servicetypeLayout = null;
    target.servicetypeSeconderror = null;
    target.servicetypeLoadingtext = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the target.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;

    this.target = null;
  }
}
