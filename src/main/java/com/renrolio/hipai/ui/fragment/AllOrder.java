/*
 * Shows a paged, pull-to-refresh list of orders and lets the user open one or phone its customer.
 * Each load goes through IOrderPresenter.getOrders with a body from getJson. The presenter answers
 * on getOrder or CallBackErr, which fill or trim resultlist and end the pull. pageindex, pagenum
 * and resultlist are shared by these paths: refresh resets pageindex to 1, load-more raises it,
 * and an empty or failed later page lowers it again. A search stored in MyApp.searchOrderBean is
 * applied only when its state is 1; otherwise the request carries empty filter strings.
 */
package com.renrolio.hipai.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.MyOrderAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.OrderBean;
import com.renrolio.hipai.entity.OrderResult;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.IAllOrderView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PermissionsDialog;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AllOrder extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, IAllOrderView,MyOrderAdapter.CallListener {
    /**
     * The three layout-bound fields are set by AllOrder_ViewBinding when ButterKnife.bind runs and
     * are cleared by its unbind.
     */
    @BindView(R.id.allorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.allorder_loading)
    TextView loading;
    @BindView(R.id.allorder_refreshlayout)
    PullToRefreshLayout mRefreshLayout;
    /**
     * Host activity, captured when the view is first built and used for the progress dialog,
     * sizes, hints and the adapter.
     */
    private Activity activity;
    private LinearLayout.LayoutParams lp;
    /**
     * Root view kept across onCreateView calls, so the fragment reuses one layout and its loaded
     * rows instead of inflating again.
     */
    private View view;
    private Unbinder bind;
    private IOrderPresenter mIOrderPersenter;
    private MyOrderAdapter adapter;
    /**
     * Orders shown by the adapter, in load order. A page 1 reply replaces this list and a later
     * page appends to it.
     */
    private  List<OrderBean> resultlist;
    /**
     * 1-based page to request next, or the one last requested. getJson reads it, so it must be set
     * before each getOrders call.
     */
    private int pageindex = 1;
    /**
     * Count parsed from the server's errmsg on each non-empty reply; onLoadMore stops once
     * resultlist holds at least this many rows. It starts at 0, so a load-more before any data is
     * reported as no more.
     */
    private int pagenum = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later call the cached root is detached from its old parent, because a view can have
        // only one parent, and InitView does not run again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_allorder, null);
            if (activity == null || activity.isFinishing()) {
                activity = this.getActivity();
            }
            // Binding must come before InitView, which uses the bound views at once.
            bind = ButterKnife.bind(this, view);
            InitView();
            Log.i("oy","MyOrder onCreate");
        }
        return view;
    }
    /**
     * Creates the list and presenter, sizes the loading text and starts the first unfiltered load.
     * When a search with state 1 is stored, the load is left to onResume, which runs after
     * onCreateView. Any exception is swallowed.
     */
    private void InitView(){
        try{
            resultlist = new ArrayList<>();
            mIOrderPersenter = new IOrderPresenter(this);
            // Height is the window height less 95dp and the status bar, so the loading text fills
            // the space below the fixed header area.
            lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    MeasureUtil.getWindowHeight(activity) - MeasureUtil.dip2px(activity, 95) - NoTitle.getStatusHeight(activity));
            loading.setLayoutParams(lp);
            loading.setVisibility(View.VISIBLE);
            mRefreshLayout.setOnRefreshListener(this);
            if (MyApp.searchOrderBean==null||MyApp.searchOrderBean.getState()!=1) {
                if (MyApp.isNetworkConnected(activity)) {
                    MyApp.getInstance().startProgressDialog(activity);
                    // Empty strings send no filter; pageindex is still 1 at this point.
                    mIOrderPersenter.getOrders(getJson("", "", "", ""));
                } else {
                    // Offline: the network hint is shown through T.hint and in the loading text,
                    // and nothing is requested.
                    T.hint(activity, "请检查网络后重试");
                    loading.setText("请检查网络后重试");
                }
            }
    }catch (Exception e){

    }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (MyApp.isNetworkConnected(activity)) {
                if (MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==1) {
                    resultlist = new ArrayList<>();
                    pageindex = 1;
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(), MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
                }
            } else {
                T.hint(activity, "请检查网络后重试");
                loading.setText("请检查网络后重试");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
    }

    /**
     * position indexes resultlist, and an out-of-range index is swallowed. The bundle always
     * carries position 0 and the whole order, and is handed to the host through mCallback from
     * BaseFragment.
     */
    @OnItemClick(R.id.allorder_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            OrderBean orderBean = resultlist.get(position);
            Bundle b = new Bundle();
            b.putInt("position", 0);
            b.putSerializable("myorder", orderBean);
            mCallback.onArticleSelected(b, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            // Keeps the layout that sent the event, so that getOrder and CallBackErr finish that
            // one.
            mRefreshLayout = pullToRefreshLayout;
            pageindex=1;
            if (MyApp.searchOrderBean != null&&MyApp.searchOrderBean.getState()==1) {
                mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(), MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
            } else {
                MyApp.searchOrderBean = null;
                mIOrderPersenter.getOrders(getJson("", "", "", ""));
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            if (resultlist.size() >= pagenum) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
                PullToRefreshLayout.releasePull(true, false);
            } else {
                // Raised before the request because getJson reads it. getOrder or CallBackErr
                // lower it again if that page comes back empty or fails.
                pageindex++;
                if (MyApp.searchOrderBean != null&&MyApp.searchOrderBean.getState()==1) {
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(), MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
                } else {
                    MyApp.searchOrderBean = null;
                    mIOrderPersenter.getOrders(getJson("", "", "", ""));
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getOrder(OrderResult orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if (orderResult!=null&&orderResult.getResult()!=null&&orderResult.getResult().size()>0) {
            pagenum = Integer.parseInt(orderResult.getErrmsg());
            if (pageindex == 1) {
                resultlist = new ArrayList<>();
                resultlist.addAll(orderResult.getResult());
                // A new adapter is built because resultlist now refers to a new list, which an
                // older adapter would not see.
                adapter = new MyOrderAdapter(activity, resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                loading.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                resultlist.addAll(orderResult.getResult());
                // The adapter is rebuilt over the whole grown list rather than notified of the
                // added rows.
                adapter = new MyOrderAdapter(activity, resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            // An empty later page ends the load-more and is asked for again by the next one. A
            // null or empty page 1 hides the rows and shows the no-info text.
            PullToRefreshLayout.releasePull(true, true);
            if (pageindex > 1) {
                pageindex--;
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.NOMORE);
                return;
            }
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            loading.setVisibility(View.VISIBLE);
            mNoScrollListView.setVisibility(View.GONE);
            loading.setText(activity.getResources().getText(R.string.chargeandfine_noinfo));
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // The pull ends either way. A failed later page keeps the rows shown and is asked for
        // again by the next load-more.
        PullToRefreshLayout.releasePull(true, true);
        if (pageindex > 1) {
            pageindex--;
            mRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            return;
        }
        // A failed page 1 hides the rows and shows the error text in their place.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        loading.setVisibility(View.VISIBLE);
        mNoScrollListView.setVisibility(View.GONE);
        loading.setText("请求异常");
    }

    @Override
    public void callPhone(int position) {
        try {
            // position is an index into resultlist. Without CALL_PHONE, only a dialog is shown and
            // no permission request is made. An out-of-range index is swallowed by the catch.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionsDialog permissionsDialog = new PermissionsDialog(activity);
                permissionsDialog.showDialog(getString(R.string.msg_callphone_bug));
                return;
            }
            if (resultlist != null && resultlist.get(position) != null && resultlist.get(position).getMobile() != null && !"".equals(resultlist.get(position).getMobile())) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + resultlist.get(position).getMobile()));
                startActivity(phoneIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list request: 10 rows per page, sorted by id with sortorder 1, for the logged-in
     * user's id, plus the four filter strings. page is read from pageindex when this is called;
     * after two load-mores it is 3. MyApp.user must be set, or getId throws.
     */
    private RequestBody getJson(String mobile, String name, String starttime, String endtime) {
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page",pageindex);
        map.put("sortname", "id");
        map.put("sortorder", 1);
        map.put("cmid", MyApp.user.getId());
        // This fixed state of 0 is the request field that differs from AlreadyReserve, which sends
        // 1.
        map.put("state",0);
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("starttime", starttime);
        map.put("endtime", endtime);
        return UrlManager.JsonToRequestBody(map);
    }

}
