/*
 * Binds four view fields on a MailList target, and each gets a listener. Three forward debounced
 * clicks to the target's onClick(View), and the contact ListView forwards item taps to
 * onItemClick. The binding keeps its own references to these views, so unbind() can detach every
 * listener after nulling the target's fields. A second unbind() throws.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class MailList_ViewBinding<T extends MailList> implements Unbinder {
  protected T target;

  private View actionbarLfView;

  /**
   * Held so unbind() can clear the list's item listener through an AdapterView cast.
   */
  private View contactListView;

  private View contactBlayoutView;

  private View contactSendmessageView;

  /**
   * Main thread only. A missing id or a view of the wrong class throws IllegalStateException with
   * the field description.
   */
  @UiThread
  public MailList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_list, "field 'contactList' and method 'onItemClick'");
    target.contactList = Utils.castView(view, R.id.contact_list, "field 'contactList'", ListView.class);
    // Item taps are not debounced. The adapter view, row view, position and id pass through
    // unchanged.
    contactListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_blayout, "field 'contactBlayout' and method 'onClick'");
    target.contactBlayout = Utils.castView(view, R.id.contact_blayout, "field 'contactBlayout'", LinearLayout.class);
    contactBlayoutView = view;
    // Shares the global debounce with the other click listeners, so two quick taps across these
    // views produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_sendmessage, "field 'contactSendmessage' and method 'onClick'");
    target.contactSendmessage = Utils.castView(view, R.id.contact_sendmessage, "field 'contactSendmessage'", Button.class);
    contactSendmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields, removes the three click listeners and the item listener, then clears target.
   * Any subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.contactList = null;
    target.contactBlayout = null;
    target.contactSendmessage = null;

    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    ((AdapterView<?>) contactListView).setOnItemClickListener(null);
    // The item listener was cleared just above, through the same cast used when binding.
    contactListView = null;
    contactBlayoutView.setOnClickListener(null);
    contactBlayoutView = null;
    contactSendmessageView.setOnClickListener(null);
    contactSendmessageView = null;

    this.target = null;
  }
}
