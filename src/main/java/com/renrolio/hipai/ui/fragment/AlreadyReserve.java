/*
 * Shows a paged, pull-to-refresh list of orders requested with state 1, and lets the user open one
 * or phone its customer. Loads go through IOrderPresenter.getOrders with a body from getJson. The
 * presenter answers on getOrder or CallBackErr, which fill the rows or show a message and end the
 * pull. pageindex, pagenum and resultlist are shared: refresh sets page 1, load-more raises the
 * page, and an empty or failed later page lowers it again. A stored search in
 * MyApp.searchOrderBean is used only when its state is 2.
 */
package com.renrolio.hipai.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.renrolio.hipai.mvp.view.IAlreadyReserveView;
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

public class AlreadyReserve extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, IAlreadyReserveView ,MyOrderAdapter.CallListener{
    /**
     * These views are assigned by AlreadyReserve_ViewBinding during ButterKnife.bind and set back
     * to null by its unbind.
     */
    @BindView(R.id.myorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.myorder_loading)
    TextView loading;
    @BindView(R.id.myorder_refreshlayout)
    PullToRefreshLayout mRefreshLayout;
    /**
     * Activity captured on first inflation and used for sizes, dialogs, hints and the adapter.
     */
    private Activity activity;
    private LinearLayout.LayoutParams lp;
    /**
     * Cached root, so a recreated view hierarchy reuses the already loaded list instead of
     * inflating and loading again.
     */
    private View view;
    private Unbinder bind;
    private IOrderPresenter mIOrderPersenter;
    private MyOrderAdapter adapter;
    /**
     * Rows behind the adapter: replaced by a page 1 reply and appended to by later pages.
     */
    private  List<OrderBean> resultlist;
    /**
     * 1-based page number that getJson sends, so callers set it before each request.
     */
    private int pageindex = 1;
    /**
     * Server count taken from errmsg; load-more stops once resultlist.size() reaches it. It starts
     * at 0.
     */
    private int pagenum = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path: the cached view is removed from its previous parent before being returned,
        // and InitView is skipped.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_alreadyreserve, null);
            if (activity == null || activity.isFinishing()) {
                activity = this.getActivity();
            }
            // Views must be bound before InitView touches them.
            bind = ButterKnife.bind(this, view);
            InitView();
        }
        return view;
    }
    /**
     * Sets up the list, presenter and loading text size, then loads page 1 unfiltered unless a
     * search with state 2 is stored, in which case onResume, which runs next, makes the filtered
     * load. Unlike AllOrder, the loading text is not made visible here. Any exception is
     * swallowed.
     */
    private void InitView(){
        try{
            resultlist = new ArrayList<>();
            mIOrderPersenter = new IOrderPresenter(this);
            // Height is the window height less 95dp and the status bar height.
            lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    MeasureUtil.getWindowHeight(activity) - MeasureUtil.dip2px(activity, 95) - NoTitle.getStatusHeight(activity));
            loading.setLayoutParams(lp);
            mRefreshLayout.setOnRefreshListener(this);
            if (MyApp.searchOrderBean==null||MyApp.searchOrderBean.getState()!=2) {
                if (MyApp.isNetworkConnected(activity)) {
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson("", "", "", ""));
                } else {
                    // Without a network, the hint goes to the loading text and T.hint, and no
                    // request is sent.
                    loading.setText("请检查网络后重试");
                    T.hint(activity, "请检查网络后重试");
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
                if (MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==2) {
                    resultlist = new ArrayList<>();
                    pageindex = 1;
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(), MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
                }
            } else {
                loading.setText("请检查网络后重试");
                T.hint(activity, "请检查网络后重试");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up the tapped order in resultlist and passes it to the host via mCallback from
     * BaseFragment, with position fixed at 0. Failures, such as a bad index, are ignored.
     */
    @OnItemClick(R.id.myorder_listview)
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
            // Stored so the reply callbacks finish the layout that started this pull.
            mRefreshLayout = pullToRefreshLayout;
            pageindex = 1;
            if (MyApp.searchOrderBean != null&&MyApp.searchOrderBean.getState()==2) {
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
                // Must be raised before getJson reads it; an empty or failed reply steps it back.
                pageindex++;
                if (MyApp.searchOrderBean != null&&MyApp.searchOrderBean.getState()==2) {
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
                loading.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                PullToRefreshLayout.releasePull(true, true);
                // A new adapter is needed because resultlist was just replaced by a new list.
                adapter = new MyOrderAdapter(activity, resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                resultlist.addAll(orderResult.getResult());
                PullToRefreshLayout.releasePull(true, true);
                adapter = new MyOrderAdapter(activity, resultlist,this);
                mNoScrollListView.setAdapter(adapter);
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
            loading.setVisibility(View.VISIBLE);
            mNoScrollListView.setVisibility(View.GONE);
            loading.setText(activity.getResources().getText(R.string.chargeandfine_noinfo));
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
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
        // A page 1 failure swaps the list for the error text.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        loading.setVisibility(View.VISIBLE);
        mNoScrollListView.setVisibility(View.GONE);
        loading.setText("请求异常");
    }
    @Override
    public void callPhone(int position) {
        try {
            // position indexes resultlist. Without CALL_PHONE, only a dialog appears. Bad indexes
            // end in the silent catch.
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
     * Request body: page size 10, the current pageindex, sort by id with sortorder 1, the
     * logged-in user's id as cmid, and the four filter strings. It throws if MyApp.user is null.
     */
    private RequestBody getJson(String mobile, String name, String starttime, String endtime) {
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page",pageindex);
        map.put("sortname", "id");
        map.put("sortorder", 1);
        map.put("cmid", MyApp.user.getId());
        // Fixed state 1 is the request field that separates this list from AllOrder's state 0.
        map.put("state",1);
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("starttime", starttime);
        map.put("endtime", endtime);
        return UrlManager.JsonToRequestBody(map);
    }
}
