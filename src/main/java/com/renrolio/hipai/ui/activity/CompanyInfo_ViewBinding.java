/*
 * Binds a CompanyInfo screen to its layout with Butter Knife. The constructor resolves thirteen
 * required views into the target's fields and attaches debounced click listeners to seven of them.
 * Each listener forwards to target.onClick(View), so the target's single handler must branch on
 * the view id. The four EditText fields and the checkbox ImageView receive no listener. unbind()
 * nulls every field and listener once, and a second call throws.
 */
package com.renrolio.hipai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolio.hipai.R;

/**
 * Binds CompanyInfo's views and sends the region, sections, photo, agreement, submit and back clicks to its onClick.
 */
public class CompanyInfo_ViewBinding<T extends CompanyInfo> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value signals that the binding is
   * already unbound.
   */
  protected T target;

  /**
   * Each private view field mirrors one clickable target field, so unbind() can still reach it
   * after the target's fields are nulled.
   */
  private View releaseordersellerTypeView;

  private View releaseordersellerImgView;

  private View actionbarLfView;

  private View releaseordersellerCommitView;

  private View releaseordersellerXieyiView;

  private View releaseordersellerXieyilayoutView;

  private View releaseordersellerChoiceaddressView;

  @UiThread
  public CompanyInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and onClick when the id is
    // missing. castView throws when the view is not the expected class, here a TextView.
    view = Utils.findRequiredView(source, R.id.releaseorderseller_type, "field 'releaseordersellerType' and method 'onClick'");
    target.releaseordersellerType = Utils.castView(view, R.id.releaseorderseller_type, "field 'releaseordersellerType'", TextView.class);
    releaseordersellerTypeView = view;
    // Debouncing drops a click that comes before the next frame after another debounced click,
    // across all such listeners, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderseller_img, "field 'releaseordersellerImg' and method 'onClick'");
    target.releaseordersellerImg = Utils.castView(view, R.id.releaseorderseller_img, "field 'releaseordersellerImg'", ImageView.class);
    releaseordersellerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_lf, "field 'actionbarLf' and method 'onClick'");
    target.actionbarLf = Utils.castView(view, R.id.actionbar_lf, "field 'actionbarLf'", FrameLayout.class);
    actionbarLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // These three EditText lookups use ids that differ from their field names. The id, not the
    // field name, decides which view is bound.
    target.edEdenterprisename = Utils.findRequiredViewAsType(source, R.id.releaseorderseller_edenterprisename, "field 'edEdenterprisename'", EditText.class);
    target.edEdenterpriseaddress = Utils.findRequiredViewAsType(source, R.id.releaseorderseller_edenterpriseaddress, "field 'edEdenterpriseaddress'", EditText.class);
    target.releaseorderselletYaoqingma = Utils.findRequiredViewAsType(source, R.id.releaseorderseller_yaoqingma, "field 'releaseorderselletYaoqingma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.releaseorderseller_commit, "field 'releaseordersellerCommit' and method 'onClick'");
    target.releaseordersellerCommit = Utils.castView(view, R.id.releaseorderseller_commit, "field 'releaseordersellerCommit'", Button.class);
    releaseordersellerCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is an ImageView with no listener of its own. Clicks reach onClick instead
    // through the separately bound xieyi TextView and xieyilayout LinearLayout.
    target.releaseordersellerCheckbox = Utils.findRequiredViewAsType(source, R.id.releaseorderseller_checkbox, "field 'releaseordersellerCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.releaseorderseller_xieyi, "field 'releaseordersellerXieyi' and method 'onClick'");
    target.releaseordersellerXieyi = Utils.castView(view, R.id.releaseorderseller_xieyi, "field 'releaseordersellerXieyi'", TextView.class);
    releaseordersellerXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This LinearLayout and the TextView bound above both forward to the same onClick, so the
    // handler sees two distinct ids for them.
    view = Utils.findRequiredView(source, R.id.releaseorderseller_xieyilayout, "field 'releaseordersellerXieyilayout' and method 'onClick'");
    target.releaseordersellerXieyilayout = Utils.castView(view, R.id.releaseorderseller_xieyilayout, "field 'releaseordersellerXieyilayout'", LinearLayout.class);
    releaseordersellerXieyilayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseorderseller_choiceaddress, "field 'releaseordersellerChoiceaddress' and method 'onClick'");
    target.releaseordersellerChoiceaddress = Utils.castView(view, R.id.releaseorderseller_choiceaddress, "field 'releaseordersellerChoiceaddress'", TextView.class);
    releaseordersellerChoiceaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last; like the other EditTexts, it carries no listener.
    target.edName = Utils.findRequiredViewAsType(source, R.id.releaseorderseller_edname, "field 'edName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here rather than with a NullPointerException on the cleared private
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.releaseordersellerType = null;
    target.releaseordersellerImg = null;
    target.actionbarLf = null;
    target.actionbarTitle = null;
    target.edEdenterprisename = null;
    target.edEdenterpriseaddress = null;
    target.releaseorderselletYaoqingma = null;
    target.releaseordersellerCommit = null;
    target.releaseordersellerCheckbox = null;
    target.releaseordersellerXieyi = null;
    target.releaseordersellerXieyilayout = null;
    target.releaseordersellerChoiceaddress = null;
    target.edName = null;

    // Listeners are removed after the fields, through the private copies, releasing the target
    // that each anonymous listener captured.
    releaseordersellerTypeView.setOnClickListener(null);
    releaseordersellerTypeView = null;
    releaseordersellerImgView.setOnClickListener(null);
    releaseordersellerImgView = null;
    actionbarLfView.setOnClickListener(null);
    actionbarLfView = null;
    releaseordersellerCommitView.setOnClickListener(null);
    releaseordersellerCommitView = null;
    releaseordersellerXieyiView.setOnClickListener(null);
    releaseordersellerXieyiView = null;
    releaseordersellerXieyilayoutView.setOnClickListener(null);
    releaseordersellerXieyilayoutView = null;
    releaseordersellerChoiceaddressView.setOnClickListener(null);
    releaseordersellerChoiceaddressView = null;

    // Cleared at the end so the guard above rejects any later unbind().
    this.target = null;
  }
}
