/*
 * Shows the signed-in user's compensation orders as a paged list inside a pull-to-refresh layout,
 * ten rows per request. getData builds the request from pageindex and passes it to
 * IOrderPresenter. The presenter answers through getOrder on success or CallBackErr on failure,
 * and these replace or extend resultlist, rebuild the adapter and end the pull. onRefresh goes
 * back to page 1, and onLoadMore moves on until resultlist holds pagenum rows. Both failure paths
 * step pageindex back so that the next attempt asks for the same page. Row clicks go to the host
 * through mCallback, and the adapter's call action ends in callPhone.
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
import com.renrolio.hipai.adapter.CompenstateOrderAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.CompensateOrderBean;
import com.renrolio.hipai.entity.CompensateOrderResult;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.ICompensateOrderView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PermissionsDialog;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompensateOrder extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,ICompensateOrderView, CompenstateOrderAdapter.CallListener {
    private View view;
    private Activity activity;
    private Unbinder bind;
    @BindView(R.id.compensate_loading)
    TextView loading;
    @BindView(R.id.compensate_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.compensate_refreshlayout)
    PullToRefreshLayout mRefreshLayout;
    private IOrderPresenter mIOrderPersenter;
    private List<CompensateOrderBean> resultlist;
    private LinearLayout.LayoutParams lp;
    private CompenstateOrderAdapter adapter;
    /**
     * Page to request next: starts at 1, is reset by onRefresh, is raised by onLoadMore, and is
     * lowered again when a later page fails or comes back empty.
     */
    private int pageindex = 1;
    /**
     * Set when a request is sent and cleared when offline; InitView only asks for data while it is
     * false.
     */
    private boolean isload = false;
    /**
     * Total row count taken from the last non-empty reply; it stays 0 until one arrives.
     */
    private int pagenum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_compensate, null);
            // The activity is captured on the first inflation only, and is used from then on for
            // dialogs, sizes and resources.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            bind = ButterKnife.bind(this, view);
            InitView();
        }
        return view;
    }

    private void InitView() {
        try {
            resultlist = new ArrayList<>();
            mIOrderPersenter = new IOrderPresenter(this);
            // The placeholder text gets the window height less 95 dp and less the status bar
            // height, so its message spans the area below them.
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    MeasureUtil.getWindowHeight(activity) - MeasureUtil.dip2px(activity, 95.0F) - NoTitle.getStatusHeight(activity));
            loading.setLayoutParams(lp);
            mRefreshLayout.setOnRefreshListener(this);
            //第一次进入此界面自动加载数据
            if(!isload) {
                getData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取数据
     */
    private void getData(){
        // When offline, no request is sent and both the placeholder and a hint show the retry
        // message; pageindex keeps whatever value the caller set.
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            isload=true;
            Map<String, Object> map = new HashMap<>();
            map.put("pagesize", 10);//当前每页多少条数据
            map.put("page", pageindex);//当前第几页
            map.put("sortname","id");//排序的字段
            map.put("sortorder",1);//升序/降序
            map.put("cmid", MyApp.user.getId());//当前登录人ID
            // The map becomes a JSON request body. The reply lands in getOrder or CallBackErr, and
            // both close the progress dialog opened here.
            mIOrderPersenter.getCompensateOrder(UrlManager.JsonToRequestBody(map));
        } else {
            isload=false;
            loading.setText("请检查网络后重试");
            com.renrolio.hipai.utils.T.hint(activity, "请检查网络后重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击某一条记录进入详细信息界面
     */
    @OnItemClick(R.id.compensate_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A position outside resultlist throws, and the catch ignores it.
            CompensateOrderBean orderBean =resultlist.get(position);
            Bundle b=new Bundle();
            // The bundle carries the clicked row's bean under myorder and a fixed 0 under
            // position; mCallback hands both to the host.
            b.putInt("position", 0);
            b.putSerializable("myorder", orderBean);
            mCallback.onArticleSelected(b,this);
        }catch(Exception e){
        }
    }

    /**
     * 刷新
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // releasePull is static; it is called with false here, before the request, and with true,
        // true once the reply or the error arrives.
        PullToRefreshLayout.releasePull(false, false);
        // Keeps the layout that fired the callback, so the finish calls in getOrder and
        // CallBackErr reach it.
        mRefreshLayout = pullToRefreshLayout;
        pageindex = 1;//当前第几页
        getData();
    }

    /**
     * 加载更多
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshLayout.releasePull(false, false);
        mRefreshLayout = pullToRefreshLayout;
        // With ten rows a page and a total of 23, page 1 leaves 10 < 23 and page 2 leaves 20 < 23,
        // so page 3 is requested; after it, 23 >= 23 and the pull ends with NOMORE. While pagenum
        // is still 0, every load-more ends here.
        if(resultlist.size()>=pagenum){
            mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
            PullToRefreshLayout.releasePull(true, false);
        }else{
            pageindex = pageindex + 1;//当前第几页
            getData();
        }
    }
    /**
     * 代偿订单信息返回
     *
     * @param orderResult
     */
    @Override
    public void getOrder(CompensateOrderResult orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if (orderResult != null && orderResult.getResult().size() > 0) {
            //获取总条数
            pagenum = Integer.parseInt(orderResult.getErrmsg());
            // Page 1 replaces the list, so a refresh drops older rows; later pages append. In both
            // cases a new adapter is set over resultlist, so every loaded row is shown.
            if(pageindex==1) {
                resultlist = new ArrayList<>();
                resultlist.addAll(orderResult.getResult());
                loading.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                PullToRefreshLayout.releasePull(true, true);
                adapter = new CompenstateOrderAdapter(activity, resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else{
                resultlist.addAll(orderResult.getResult());
                PullToRefreshLayout.releasePull(true, true);
                adapter = new CompenstateOrderAdapter(activity, resultlist,this);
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
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        // The pull ends either way. A failed later page keeps the rows shown and is asked for
        // again by the next load-more.
        PullToRefreshLayout.releasePull(true, true);
        if (pageindex > 1) {
            pageindex--;
            mRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            return;
        }
        // A failed page 1 ends the refresh with FAIL and swaps the list for the error text.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        loading.setVisibility(View.VISIBLE);
        mNoScrollListView.setVisibility(View.GONE);
        loading.setText("请求异常");
    }

    /**
     * 呼叫号码
     * @param position
     */
    @Override
    public void callPhone(int position) {
        try {
            // If CALL_PHONE is not granted, only PermissionsDialog is shown and no call is placed.
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                PermissionsDialog dialog=new PermissionsDialog(activity);
                dialog.showDialog(getString(R.string.msg_callphone_bug));
            } else {
                // A null list, a null row, or a null or empty number returns without calling; a
                // position outside the list throws and the catch drops it.
                if(resultlist==null || resultlist.get(position)==null ||
                        resultlist.get(position).getMobile()==null ||
                        "".equals(resultlist.get(position).getMobile())){
                    return;
                }

                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the permission check comes first.
                Intent intent = new Intent(Intent.ACTION_CALL ,
                        Uri.parse("tel:" + resultlist.get(position).getMobile()));
                startActivity(intent);
            }
        }catch(Exception e){
        }
    }
}
