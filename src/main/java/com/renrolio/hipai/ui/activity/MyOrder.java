/*
 * Shows a user's orders under five tabs, each backed by its own fragment that is created once in
 * onCreate and swapped into a single container. The first time the window gains focus the first
 * tab is selected; after that, tab taps go through showTab, which restyles the five labels and
 * replaces the container's fragment. The search button opens SearchOrder for a result, and the
 * returned filter is stored in the shared MyApp.searchOrderBean before the matching tab is shown.
 * That bean is cleared in onDestroy. Fragments report row taps back through onArticleSelected,
 * which opens OrderDetails.
 */
package com.renrolio.hipai.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.SearchOrderBean;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.fragment.AllOrder;
import com.renrolio.hipai.ui.fragment.AlreadyReserve;
import com.renrolio.hipai.ui.fragment.BaseFragment;
import com.renrolio.hipai.ui.fragment.CompensateOrder;
import com.renrolio.hipai.ui.fragment.FinishOrder;
import com.renrolio.hipai.ui.fragment.InService;
import com.renrolio.hipai.utils.NoTitle;

public class MyOrder extends BaseActivity implements BaseFragment.OnHeadlineSelectedListener {
    /**
     * Support FragmentManager used for every tab transaction into the R.id.myorder_viewpager
     * container.
     */
    private FragmentManager fm;
    private Unbinder bind;
    /**
     * Set only after both commits below succeed, so if they throw it stays false and the next
     * focus gain tries again.
     */
    private boolean isloadView = false;//控制onWindowFocusChanged首次进入加载Fragment
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.actionbar_searchimg)
    ImageView actionbarSearchimg;
    @BindView(R.id.myorder_allorder)
    TextView myorderAllorder;
    @BindView(R.id.myorder_alreadorder)
    TextView myorderAlreadorder;
    @BindView(R.id.myorder_inservice)
    TextView myorderInservice;
    @BindView(R.id.myorder_finishorder)
    TextView myorderFinishorder;
    @BindView(R.id.myorder_compensate)
    TextView myorderCompensate;
    private AllOrder allOrder;//全部订单
    private AlreadyReserve alreadyReserve;//已预约
    private InService inService;//服务中
    private FinishOrder finishOrder;//已完成
    private CompensateOrder compensateOrder;//需补差价


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myorder);
        NoTitle.setStatusPadding(this, (ViewGroup) this.findViewById(R.id.myorder_llayout));
        // Binding needs the layout inflated first; the Unbinder is kept so onDestroy can release
        // the view references.
        bind = ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        // Must run before any showTab or onClick call, since both dereference the five fragment
        // fields.
        getFragment();
        actionbarLf.setVisibility(View.VISIBLE);
        actionbarTitle.setText(R.string.myorder_title);
        actionbarSearchimg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns every time the window comes back to the front, for example after
        // SearchOrder closes, so the flag keeps this from resetting the user to the first tab.
        if (hasFocus && !isloadView) {
            try {
                // showTab(1) already highlights the first label and commits allOrder; the next
                // line replaces the container with that same fragment again.
                showTab(1);
                fm.beginTransaction().replace(R.id.myorder_viewpager, allOrder).commit();
                isloadView = true;
            } catch (Exception e) {

            }
        }
    }

    /**
     * 初始化所有Fragment
     */
    private void getFragment() {
        // Each tab fragment is created once and reused for every switch, so isAdded() in onClick
        // always refers to the instance that showTab puts into the container.
        try {
            allOrder = new AllOrder();
            alreadyReserve = new AlreadyReserve();
            inService = new InService();
            finishOrder = new FinishOrder();
            compensateOrder = new CompensateOrder();
        } catch (Exception e) {

        }

    }

    /**
     * One handler serves the back button, the search button and the five tab labels.
     */
    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg, R.id.myorder_allorder, R.id.myorder_alreadorder, R.id.myorder_inservice, R.id.myorder_finishorder, R.id.myorder_compensate})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionbar_lf:
                    finish();
                    break;
                case R.id.actionbar_rg:
                    Intent intent = new Intent(this, SearchOrder.class);
                    // Request code 0 is not checked in onActivityResult. When SearchOrder returns
                    // no Intent, data is null, so getExtras throws and the catch there only logs.
                    startActivityForResult(intent, 0);
                    break;
             /*标题切换*/
                case R.id.myorder_allorder:
                    // Because showTab uses replace, only the shown tab's fragment is added, so
                    // tapping the tab that is already active does nothing and skips a redundant
                    // transaction.
                    if (!allOrder.isAdded()) {
                        showTab(1);
                    }
                    break;
                case R.id.myorder_alreadorder:
                    if (!alreadyReserve.isAdded()) {
                        showTab(2);
                    }
                    break;
                case R.id.myorder_inservice:
                    if (!inService.isAdded()) {
                        showTab(3);
                    }
                    break;
                case R.id.myorder_finishorder:
                    if (!finishOrder.isAdded()) {
                        showTab(4);
                    }
                    break;
                case R.id.myorder_compensate:
                    if (!compensateOrder.isAdded()) {
                        showTab(5);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onArticleSelected(Bundle bundle, Fragment fragment) {
        try {
            Intent intent;
            int position = bundle.getInt("position");
            // All five branches behave the same way; they are split by fragment type only, so one
            // tab's handling can be changed without touching the others.
            if (fragment instanceof AlreadyReserve) {//已预约状态下
                switch (position) {
                    case 0:
                        intent = new Intent(this, OrderDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;
                }
            } else if (fragment instanceof AllOrder) {
                switch (position) {
                    case 0:
                        intent = new Intent(this, OrderDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            } else if (fragment instanceof InService) {
                switch (position) {
                    case 0:
                        intent = new Intent(this, OrderDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            } else if (fragment instanceof FinishOrder) {
                switch (position) {
                    case 0:
                        intent = new Intent(this, OrderDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            } else if (fragment instanceof CompensateOrder) {
                switch (position) {
                    case 0:
                        intent = new Intent(this, OrderDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle bundle = data.getExtras();//获取搜索查询数据
            // The bean is replaced with a new object rather than edited in place, so no field from
            // an earlier search survives. Note the key mapping: "phone" becomes the mobile field,
            // and "startdata"/"stopdata" become the start and stop times.
            synchronized (this) {
                MyApp.searchOrderBean = new SearchOrderBean();
                MyApp.searchOrderBean.setState(bundle.getInt("position"));
                MyApp.searchOrderBean.setName(bundle.getString("name"));
                MyApp.searchOrderBean.setMobile(bundle.getString("phone"));
                MyApp.searchOrderBean.setStarttime(bundle.getString("startdata"));
                MyApp.searchOrderBean.setStoptime(bundle.getString("stopdata"));
            }
            // The returned position uses the same 1 to 5 tab numbering as showTab. A missing
            // key gives 0, which leaves every tab unselected and keeps the current fragment.
            showTab(bundle.getInt("position"));
        } catch (Exception e) {
            Log.i("oy", "搜索条件回传异常");
        }

    }

    /**
     * 根据回传进来的position加载相对应的Fragment
     *
     * @param position
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showTab(int position) {
        // Every label is first reset to black at 0.9 scale, then the selected one is set to
        // themecolor at 1.1. For example, showTab(3) leaves only the in-service label enlarged and
        // puts inService into the container.
        try {
            myorderAllorder.setTextColor(this.getResources().getColor(R.color.black));
            myorderAlreadorder.setTextColor(this.getResources().getColor(R.color.black));
            myorderInservice.setTextColor(this.getResources().getColor(R.color.black));
            myorderFinishorder.setTextColor(this.getResources().getColor(R.color.black));
            myorderCompensate.setTextColor(this.getResources().getColor(R.color.black));
            myorderAllorder.setScaleX(0.9f);
            myorderAllorder.setScaleY(0.9f);
            myorderAlreadorder.setScaleX(0.9f);
            myorderAlreadorder.setScaleY(0.9f);
            myorderInservice.setScaleX(0.9f);
            myorderInservice.setScaleY(0.9f);
            myorderFinishorder.setScaleX(0.9f);
            myorderFinishorder.setScaleY(0.9f);
            myorderCompensate.setScaleX(0.9f);
            myorderCompensate.setScaleY(0.9f);
            // Positions 1 to 5 follow the label order all, reserved, in service, finished,
            // compensate. Any other value leaves all labels reset and runs no transaction.
            switch (position) {
                case 1:
                    myorderAllorder.setTextColor(this.getResources().getColor(R.color.themecolor));
                    myorderAllorder.setScaleX(1.1f);
                    myorderAllorder.setScaleY(1.1f);
                    // replace removes whatever fragment currently fills the container, so at most
                    // one tab fragment is added at a time; the isAdded checks in onClick depend on
                    // this.
                    fm.beginTransaction().replace(R.id.myorder_viewpager, allOrder).commit();
                    break;
                case 2:
                    myorderAlreadorder.setTextColor(this.getResources().getColor(R.color.themecolor));
                    myorderAlreadorder.setScaleX(1.1f);
                    myorderAlreadorder.setScaleY(1.1f);
                    fm.beginTransaction().replace(R.id.myorder_viewpager, alreadyReserve).commit();
                    break;
                case 3:
                    myorderInservice.setTextColor(this.getResources().getColor(R.color.themecolor));
                    myorderInservice.setScaleX(1.1f);
                    myorderInservice.setScaleY(1.1f);
                    fm.beginTransaction().replace(R.id.myorder_viewpager, inService).commit();
                    break;
                case 4:
                    myorderFinishorder.setTextColor(this.getResources().getColor(R.color.themecolor));
                    myorderFinishorder.setScaleX(1.1f);
                    myorderFinishorder.setScaleY(1.1f);
                    fm.beginTransaction().replace(R.id.myorder_viewpager, finishOrder).commit();
                    break;
                case 5:
                    myorderCompensate.setTextColor(this.getResources().getColor(R.color.themecolor));
                    myorderCompensate.setScaleX(1.1f);
                    myorderCompensate.setScaleY(1.1f);
                    fm.beginTransaction().replace(R.id.myorder_viewpager, compensateOrder).commit();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding drops ButterKnife's view references once the activity is gone.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // The search filter lives in a static field, so clearing it here keeps the next MyOrder
        // from starting with this session's filter.
        MyApp.searchOrderBean = null;
    }
}
