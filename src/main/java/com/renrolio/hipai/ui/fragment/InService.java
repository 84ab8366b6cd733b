/*
 * Shows a paged list of orders requested with state 2 for the current user through
 * IOrderPresenter, whose replies arrive in getOrder or CallBackErr. When MyApp.searchOrderBean is
 * set with state 3, each request carries its mobile, name and time range; otherwise those four
 * filters are sent as empty strings. The view is inflated once and reused. The unfiltered first
 * page loads at creation, and a search loads in onResume. Tapping a row hands the order to the
 * host through mCallback, and callPhone, which the adapter reaches as its listener, dials the
 * order's mobile number.
 */
package com.renrolio.hipai.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renrolio.hipai.mvp.view.IInServiceView;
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

//服务中
public class InService extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,IInServiceView,MyOrderAdapter.CallListener {

    /**
     * ButterKnife fills these fields in onCreateView, and the binding's unbind sets them to null.
     */
    @BindView(R.id.inservice_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.inservice_loading)
    TextView loading;
    @BindView(R.id.inservice_refreshlayout)
    PullToRefreshLayout mRefreshLayout;

    private View view;
    private Activity activity;
    /**
     * Page 1 replaces this list and later pages append to it. Its size is compared with pagenum to
     * stop paging, and click and call positions index into it.
     */
    private List<OrderBean> resultlist;
    private MyOrderAdapter adapter;
    private Unbinder bind;
    private IOrderPresenter mIOrderPersenter;
    /**
     * The 1-based page sent as "page". It is decremented when a later page comes back empty or
     * fails, so the next load-more asks for that page again.
     */
    private int pageindex = 1;
    /**
     * Set from errmsg by each reply that has rows. While it is 0, every pull-up ends as NOMORE.
     */
    private int pagenum=0;
    private LinearLayout.LayoutParams lp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else{
            view=inflater.inflate(R.layout.fragment_inservice,null);
            if(activity==null||activity.isFinishing()){
                activity=getActivity();
            }
            bind= ButterKnife.bind(this,view);
            InitView();
        }
        return view;
    }

    //初始化view
    private void InitView(){
        try {
            resultlist=new ArrayList<>();
            mIOrderPersenter=new IOrderPresenter(this);
            // Computed once here: the loading text's height is the window height minus 95dp and
            // minus the status bar height.
            lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,MeasureUtil.getWindowHeight(activity)- MeasureUtil.dip2px(activity,95)- NoTitle.getStatusHeight(activity));
            loading.setLayoutParams(lp);
            mRefreshLayout.setOnRefreshListener(this);
            // A pending state-3 search fetches nothing here. onResume runs after creation and
            // sends the search itself.
            if(MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==3){
                //手动搜索订单--查询未加载
            }else{
                if(MyApp.isNetworkConnected(activity)){
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson("","","",""));
                }else{
                    loading.setText("请检查网络后重试");
                    T.hint(activity,"请检查网络后重试");
                }
            }
        }catch (Exception e){}
    }

    /**
     * On every resume, only a state-3 search is fetched. It starts from page 1 with a new list, so
     * the reply replaces what was shown. Without a network, the hint appears whether or not a
     * search is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if(MyApp.isNetworkConnected(activity)){
                if(MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==3){
                    //手动搜索订单---查询
                    resultlist=new ArrayList<>();
                    pageindex=1;
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(),MyApp.searchOrderBean.getName(),MyApp.searchOrderBean.getStarttime(),MyApp.searchOrderBean.getStoptime()));
                }
            }else{
                loading.setText("请检查网络后重试");
                T.hint(activity,"请检查网络后重试");
            }
        }catch (Exception e){}
    }

    /**
     * Sends the tapped order to the host with position 0 in the bundle. An index outside
     * resultlist is caught and ignored.
     */
    @OnItemClick(R.id.inservice_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        try {
            OrderBean bean=resultlist.get(position);
            Bundle bundle=new Bundle();
            bundle.putInt("position",0);
            bundle.putSerializable("myorder",bean);
            mCallback.onArticleSelected(bundle,this);
        }catch (Exception e){}
    }

    /**
     * Chooses the filter the same way onResume does. A searchOrderBean whose state is not 3 is
     * cleared, so later requests stay unfiltered. Pulls show no progress dialog.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            pageindex = 1;
            if(MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==3){
                //手动搜索
                mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(),MyApp.searchOrderBean.getName(),MyApp.searchOrderBean.getStarttime(),MyApp.searchOrderBean.getStoptime()));
            }else{
                MyApp.searchOrderBean=null;
                mIOrderPersenter.getOrders(getJson("","","",""));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            // For example, pagenum 35 with 30 rows loaded asks for page 4. At 35 rows the footer
            // ends as NOMORE and no request is sent.
            if (resultlist.size() >= pagenum) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
                PullToRefreshLayout.releasePull(true, false);
            }else{
                pageindex++;
                if(MyApp.searchOrderBean!=null&&MyApp.searchOrderBean.getState()==3){
                    //手动搜索
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(),MyApp.searchOrderBean.getName(),MyApp.searchOrderBean.getStarttime(),MyApp.searchOrderBean.getStoptime()));
                }else{
                    MyApp.searchOrderBean=null;
                    mIOrderPersenter.getOrders(getJson("","","",""));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-null reply must carry a result list, because its size is read directly. A reply with
     * rows sets pagenum, then page 1 replaces the list and a later page appends. In both cases a
     * new MyOrderAdapter is set, with this fragment as its call listener.
     */
    @Override
    public void getOrder(OrderResult orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if(orderResult!=null&&orderResult.getResult().size()>0){
            pagenum=Integer.parseInt(orderResult.getErrmsg());
            if(pageindex==1){
                resultlist=new ArrayList<>();
                resultlist.addAll(orderResult.getResult());
                loading.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                PullToRefreshLayout.releasePull(true, true);
                adapter=new MyOrderAdapter(activity,resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else{
                resultlist.addAll(orderResult.getResult());
                PullToRefreshLayout.releasePull(true, true);
                adapter=new MyOrderAdapter(activity,resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }else{
            // An empty later page ends the load-more and is asked for again by the next one. An
            // empty page 1 hides the rows and shows the no-info text.
            PullToRefreshLayout.releasePull(true, true);
            if(pageindex>1){
                pageindex--;
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.NOMORE);
                return;
            }
            loading.setVisibility(View.VISIBLE);
            mNoScrollListView.setVisibility(View.GONE);
            loading.setText(activity.getResources().getText(R.string.chargeandfine_noinfo));
            // An empty first page still ends the refresh as SUCCEED, not as NOMORE.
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
        // A failed first page hides any rows already shown and puts the error text in their place.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        loading.setVisibility(View.VISIBLE);
        mNoScrollListView.setVisibility(View.GONE);
        loading.setText("请求异常");
    }

    /**
     * Without CALL_PHONE granted, shows the PermissionsDialog message and returns without calling.
     * Otherwise it sends an ACTION_CALL intent with a tel: URI for the order's mobile, skipping
     * null or empty numbers. Any exception, including one from an out-of-range position, is
     * swallowed.
     */
    @Override
    public void callPhone(int position) {
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionsDialog dialog=new PermissionsDialog(activity);
                dialog.showDialog(getString(R.string.msg_callphone_bug));
            }else {
                if (resultlist != null && resultlist.get(position) != null) {
                    if (resultlist.get(position).getMobile() != null && !"".equals(resultlist.get(position).getMobile())) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + resultlist.get(position).getMobile()));
                        startActivity(intent);
                    }
                }
            }
        }catch (Exception e){}
    }

    /**
     * Builds the order query for the current pageindex: 10 rows per page to match the pagenum
     * check, sorted by id with sortorder 1, state 2, and the user's id as cmid. It also carries
     * the four filters, which unfiltered loads pass as empty strings.
     */
    private RequestBody getJson(String mobile,String name,String starttime,String endtime){
        Map<String,Object> map=new HashMap<>();
        map.put("pagesize",10);
        map.put("page",pageindex);
        map.put("sortname","id");
        map.put("sortorder",1);
        map.put("cmid", MyApp.user.getId());
        map.put("state",2);
        map.put("mobile",mobile);
        map.put("name",name);
        map.put("starttime",starttime);
        map.put("endtime",endtime);
        return UrlManager.JsonToRequestBody(map);
    }
}
