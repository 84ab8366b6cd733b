/*
 * Binds fourteen view fields on a MainActivity target. Nine get debounced click listeners that
 * forward to the target's single onClick(View). The other five (the title, the message count, the
 * name text and two LinearLayouts) are plain lookups. Each view with a listener is also kept in a
 * private field, so unbind() can detach its listener after the target's fields have been nulled.
 * unbind() can run only once; afterwards the binding holds no views and no target.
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

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null only after unbind(); that is how a second call is detected.
   */
  protected T target;

  /**
   * Nine private view references, one for each click listener, read only by unbind().
   */
  private View ivMessageView;

  private View ivIconView;

  private View layerView;

  private View mainLeftviewHeadView;

  private View loginoutView;

  private View mainLeftviewMyorderView;

  private View mainLeftviewMywalletView;

  private View mainLeftviewUserinfoView;

  private View mainLeftviewAbouthipaiView;

  /**
   * Main thread only. Each id is required: a missing view, or one of the wrong class, throws
   * IllegalStateException with the field description. Fields assigned before the failure stay set.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    // ivMessage is cast to FrameLayout, while ivIcon below is an ImageView; castView checks these
    // classes at bind time.
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", FrameLayout.class);
    ivMessageView = view;
    // Debounced through a flag shared by all DebouncingOnClickListener instances. After one
    // accepted click, taps on any of these nine views are ignored until a posted runnable
    // re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and message-count texts take no listener and have no private copy.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivMessagenum = Utils.findRequiredViewAsType(source, R.id.iv_messagenum, "field 'ivMessagenum'", TextView.class);
    // The field layer is bound from the id main_info_img, so a search by the field's name will not
    // find this id.
    view = Utils.findRequiredView(source, R.id.main_info_img, "field 'layer' and method 'onClick'");
    target.layer = Utils.castView(view, R.id.main_info_img, "field 'layer'", ImageView.class);
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftview_head, "field 'mainLeftviewHead' and method 'onClick'");
    target.mainLeftviewHead = Utils.castView(view, R.id.main_leftview_head, "field 'mainLeftviewHead'", ImageView.class);
    mainLeftviewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // name has no listener; only its field is set.
    target.name = Utils.findRequiredViewAsType(source, R.id.main_leftview_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_leftview_loginout, "field 'loginout' and method 'onClick'");
    target.loginout = Utils.castView(view, R.id.main_leftview_loginout, "field 'loginout'", Button.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftview_myorder, "field 'mainLeftviewMyorder' and method 'onClick'");
    target.mainLeftviewMyorder = Utils.castView(view, R.id.main_leftview_myorder, "field 'mainLeftviewMyorder'", LinearLayout.class);
    mainLeftviewMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftview_mywallet, "field 'mainLeftviewMywallet' and method 'onClick'");
    target.mainLeftviewMywallet = Utils.castView(view, R.id.main_leftview_mywallet, "field 'mainLeftviewMywallet'", LinearLayout.class);
    mainLeftviewMywalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftview_userinfo, "field 'mainLeftviewUserinfo' and method 'onClick'");
    target.mainLeftviewUserinfo = Utils.castView(view, R.id.main_leftview_userinfo, "field 'mainLeftviewUserinfo'", LinearLayout.class);
    mainLeftviewUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftview_abouthipai, "field 'mainLeftviewAbouthipai' and method 'onClick'");
    target.mainLeftviewAbouthipai = Utils.castView(view, R.id.main_leftview_abouthipai, "field 'mainLeftviewAbouthipai'", LinearLayout.class);
    mainLeftviewAbouthipaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lflayout1 and lflayout2 are plain LinearLayout lookups with no listener.
    target.lflayout1 = Utils.findRequiredViewAsType(source, R.id.main_leftview1, "field 'lflayout1'", LinearLayout.class);
    target.lflayout2 = Utils.findRequiredViewAsType(source, R.id.main_leftview2, "field 'lflayout2'", LinearLayout.class);
  }

  /**
   * Nulls all fourteen target fields, then detaches the nine click listeners, whose anonymous
   * classes capture the target, and finally clears target. Any subclass that overrides this must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated call before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMessage = null;
    target.ivIcon = null;
    target.ivTitle = null;
    target.ivMessagenum = null;
    target.layer = null;
    target.mainLeftviewHead = null;
    target.name = null;
    target.loginout = null;
    target.mainLeftviewMyorder = null;
    target.mainLeftviewMywallet = null;
    target.mainLeftviewUserinfo = null;
    target.mainLeftviewAbouthipai = null;
    target.lflayout1 = null;
    target.lflayout2 = null;

    // The target's fields are already null, so listeners are removed through the private copies.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    layerView.setOnClickListener(null);
    layerView = null;
    mainLeftviewHeadView.setOnClickListener(null);
    mainLeftviewHeadView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    mainLeftviewMyorderView.setOnClickListener(null);
    mainLeftviewMyorderView = null;
    mainLeftviewMywalletView.setOnClickListener(null);
    mainLeftviewMywalletView = null;
    mainLeftviewUserinfoView.setOnClickListener(null);
    mainLeftviewUserinfoView = null;
    mainLeftviewAbouthipaiView.setOnClickListener(null);
    mainLeftviewAbouthipaiView = null;

    // Cleared last; any later unbind() throws at the check above.
    this.target = null;
  }
}
