/*
 * Connects MyWallet's annotated view fields to views found under a source view, and sends clicks
 * on eight of them to MyWallet.onClick. The constructor looks up each id, checks its type and
 * assigns the target field; for the clickable views it also keeps the view in a private field so
 * unbind can detach its listener. unbind nulls every bound field, removes those listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

public class MyWallet_ViewBinding<T extends MyWallet> implements Unbinder {
  /**
   * Held from construction until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * The eight view fields hold only the clickable views, kept so unbind can remove their
   * listeners.
   */
  private View view2131492978;

  private View view2131492981;

  private View view2131493100;

  private View view2131493101;

  private View view2131493102;

  private View view2131493103;

  private View view2131493104;

  private View view2131493105;

  /**
   * findRequiredView throws if an id is missing from the source view, and the description string
   * names the field and method in that error.
   */
  @UiThread
  public MyWallet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    view2131492978 = view;
    // DebouncingOnClickListener ignores a further click until the main thread re-enables it after
    // the current one, so a fast double tap calls onClick only once.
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
    view = Utils.findRequiredView(source, R.id.mywallet_recharge, "field 'mywalletRecharge' and method 'onClick'");
    target.mywalletRecharge = Utils.castView(view, R.id.mywallet_recharge, "field 'mywalletRecharge'", Button.class);
    view2131493100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_takemoney, "field 'mywalletTakemoney' and method 'onClick'");
    target.mywalletTakemoney = Utils.castView(view, R.id.mywallet_takemoney, "field 'mywalletTakemoney'", Button.class);
    view2131493101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_prepaid, "field 'mywalletPrepaid' and method 'onClick'");
    target.mywalletPrepaid = Utils.castView(view, R.id.mywallet_prepaid, "field 'mywalletPrepaid'", TextView.class);
    view2131493102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_relesaeorder, "field 'mywalletRelesaeorder' and method 'onClick'");
    target.mywalletRelesaeorder = Utils.castView(view, R.id.mywallet_relesaeorder, "field 'mywalletRelesaeorder'", TextView.class);
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_hongbao, "field 'mywalletHongbao' and method 'onClick'");
    target.mywalletHongbao = Utils.castView(view, R.id.mywallet_hongbao, "field 'mywalletHongbao'", TextView.class);
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_recommend, "field 'mywalletRecommend' and method 'onClick'");
    target.mywalletRecommend = Utils.castView(view, R.id.mywallet_recommend, "field 'mywalletRecommend'", TextView.class);
    view2131493105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need only the typed lookup, so no private field is kept for
    // them.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.mywalletTriangle1 = Utils.findRequiredViewAsType(source, R.id.mywallet_triangle1, "field 'mywalletTriangle1'", ImageView.class);
    target.mywalletTriangle2 = Utils.findRequiredViewAsType(source, R.id.mywallet_triangle2, "field 'mywalletTriangle2'", ImageView.class);
    target.mywalletTriangle3 = Utils.findRequiredViewAsType(source, R.id.mywallet_triangle3, "field 'mywalletTriangle3'", ImageView.class);
    target.mywalletTriangle4 = Utils.findRequiredViewAsType(source, R.id.mywallet_triangle4, "field 'mywalletTriangle4'", ImageView.class);
    target.mywalletSurplusmoney = Utils.findRequiredViewAsType(source, R.id.mywallet_surplusmoney, "field 'mywalletSurplusmoney'", TextView.class);
    target.mywalletAllmoney = Utils.findRequiredViewAsType(source, R.id.mywallet_allmoney, "field 'mywalletAllmoney'", TextView.class);
    target.actionbarRecord = Utils.findRequiredViewAsType(source, R.id.actionbar_record, "field 'actionbarRecord'", TextView.class);
    target.mywalletHbbalance = Utils.findRequiredViewAsType(source, R.id.mywallet_hbbalance, "field 'mywalletHbbalance'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay bound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail loudly instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLf = null;
    target.actionbarRg = null;
    target.mywalletRecharge = null;
    target.mywalletTakemoney = null;
    target.mywalletPrepaid = null;
    target.mywalletRelesaeorder = null;
    target.mywalletHongbao = null;
    target.mywalletRecommend = null;
    target.actionbarTitle = null;
    target.mywalletTriangle1 = null;
    target.mywalletTriangle2 = null;
    target.mywalletTriangle3 = null;
    target.mywalletTriangle4 = null;
    target.mywalletSurplusmoney = null;
    target.mywalletAllmoney = null;
    target.actionbarRecord = null;
    target.mywalletHbbalance = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the target.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    view2131493100.setOnClickListener(null);
    view2131493100 = null;
    view2131493101.setOnClickListener(null);
    view2131493101 = null;
    view2131493102.setOnClickListener(null);
    view2131493102 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493105.setOnClickListener(null);
    view2131493105 = null;

    // Cleared last, so a later unbind call takes the IllegalStateException path.
    this.target = null;
  }
}
