/*
 * Shows a paged list of records requested with state 16 for the current user, through an
 * IWalletPrsenter that answers in HongbaoRecord, getRecordPrice or CallBackErr. The view is
 * inflated and bound once, the first page is requested at that point, and the same view is
 * returned on later onCreateView calls. Pull-down resets pageindex to 1. Pull-up advances
 * pageindex until the list holds pagenum rows, where pagenum is read from the reply's errmsg. Each
 * resume also asks for a price, which is passed with the code 16 to the PriceLisenter set through
 * setLisenter.
 */
package com.renrolio.hipai.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.HongBaoAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.RechargeBean;
import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IHongbaoView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.PriceLisenter;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//红包
public class Hongbao extends BaseFragment implements IHongbaoView,PullToRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreateView fills these fields, and the binding's unbind sets them to
     * null, so they hold nothing before the first bind.
     */
    @BindView(R.id.hongbao_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.hongbao_loadtext)
    TextView loadtext;
    @BindView(R.id.hongbao_refreshlayout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Kept across onCreateView calls so the same inflated tree, list and adapter are shown again
     * instead of being rebuilt.
     */
    private View view;
    private Activity activity;
    /**
     * Rows behind the adapter. Page 1 replaces this list and later pages append to it, so its size
     * sets pageindex after a failure and stops paging in onLoadMore.
     */
    private List<RechargeBean> list;
    private Unbinder bind;
    private HongBaoAdapter adapter;
    private IWalletPrsenter prsenter;
    private RechargeResult resultMsg;
    private PriceLisenter priceListener;
    /**
     * pageindex is the 1-based page sent as "page", and pagesize is the number of rows asked for
     * per page. pagenum stays 0 until a reply has rows, so any pull-up before then ends as NOMORE.
     */
    private int pageindex=1;
    private int pagesize=10;
    private int pagenum=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned and attached again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else{
            // Inflated without a parent so it can be cached here and handed back on later calls.
            view=inflater.inflate(R.layout.fragment_mywallet3,null);
            if(activity==null||activity.isFinishing()){
                activity=getActivity();
            }
            // Binding must come before setOnRefreshListener and getDate, because both use the
            // bound views.
            bind= ButterKnife.bind(this,view);
            list=new ArrayList<>();
            prsenter=new IWalletPrsenter(this);
            mRefreshLayout.setOnRefreshListener(this);
            getDate();
        }
        return view;
    }

    /**
     * Requests page pageindex of size pagesize for state 16. The reply arrives in HongbaoRecord or
     * CallBackErr. Without a network the hint text changes, the pull ends as a failed one and no
     * request is sent.
     */
    public void getDate(){
        if(!MyApp.isNetworkConnected(activity)) {
            loadtext.setText("请检查网络后重试");
            // Points pageindex back at the last page the list already holds. For example, 23 rows
            // give (23 + 9) / 10 = 3, and an empty list gives max(1, 0) = 1.
            pageindex=Math.max(1,(list.size()+pagesize-1)/pagesize);
            PullToRefreshLayout.releasePull(true, true);
            mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }else{
            // Whichever callback answers stops the dialog started here.
            MyApp.getInstance().startProgressDialog(activity);
            loadtext.setText(R.string.chargeandfine_loading);
            Map<String,Object> map=new HashMap<>();
            map.put("pagesize",pagesize);
            map.put("page",pageindex);
            map.put("sortname","id");
            map.put("sortorder",1);
            map.put("where","");
            map.put("state",16);
            // MyApp.user must be set before any request is built, because its id is sent as cmid.
            map.put("cmid", MyApp.user.getId());
            prsenter.getHongbao(UrlManager.JsonToRequestBody(map));
        }
    }

    /**
     * Runs on every resume, so the price is requested again each time the fragment comes back,
     * even when no page is being loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("cmid", MyApp.user.getId());
        prsenter.getRecordPrice(UrlManager.JsonToRequestBody(map));

    }

    /**
     * Only a reply with errcode 0 and at least one row counts as a page. Both branches set a new
     * HongBaoAdapter over the whole list and end the pull as SUCCEED. Page 1 ends the refresh
     * header, and a later page ends the load-more footer.
     */
    @Override
    public void HongbaoRecord(RechargeResult resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg=resultMsg;
        if(resultMsg!=null&&resultMsg.getErrcode()==0&&resultMsg.getResult()!=null&&resultMsg.getResult().size()>0){
            // errmsg holds the total that onLoadMore compares with list.size() to decide whether
            // to stop paging.
            pagenum=Integer.parseInt(resultMsg.getErrmsg());
            if(pageindex==1){
                list=new ArrayList<>();
                list.addAll(resultMsg.getResult());
                loadtext.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                adapter=new HongBaoAdapter(activity,list);
                mNoScrollListView.setAdapter(adapter);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else{
                list.addAll(resultMsg.getResult());
                adapter=new HongBaoAdapter(activity,list);
                mNoScrollListView.setAdapter(adapter);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }else{
            // An error or an empty page leaves the list as it was. The pull ends, and pageindex
            // goes back to the last page the list holds, so the next pull-up asks again for the
            // page that did not come.
            loadtext.setText(activity.getResources().getString(R.string.chargeandfine_noinfo));
            pageindex=Math.max(1,(list.size()+pagesize-1)/pagesize);
            PullToRefreshLayout.releasePull(true, true);
            // errcode 0 with no rows ends as NOMORE. A null reply or a nonzero errcode ends as
            // FAIL.
            mRefreshLayout.refreshFinish(resultMsg!=null&&resultMsg.getErrcode()==0?PullToRefreshLayout.NOMORE:PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Passes the first entry's regmoney with 16, or 0.0 when the result is null or empty.
     * setLisenter must have been called before this reply arrives.
     */
    @Override
    public void getRecordPrice(RecordPriceResult result) {
        MyApp.getInstance().stopProgressDialog();
        if(result!=null&&result.getResult()!=null&&result.getResult().size()>0){
            priceListener.recordprice(result.getResult().get(0).getRegmoney(),16);
        }else{
            priceListener.recordprice(0.0,16);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","红包记录异常:"+throwable.getMessage());
        // A failed page ends the pull as in HongbaoRecord. A failed price lands here too; with no
        // page under way, pageindex already matches the list.
        pageindex=Math.max(1,(list.size()+pagesize-1)/pagesize);
        PullToRefreshLayout.releasePull(true, true);
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
    }

    public void setLisenter(PriceLisenter priceListener){
        this.priceListener=priceListener;
    }

    /**
     * The layout passed in is stored so that the finish calls reach the layout that was pulled.
     * HongbaoRecord then replaces the list because pageindex is 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            pageindex = 1;
            getDate();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            // For example, pagenum 23 with 20 rows loaded requests page 3. With 23 or more rows
            // the pull ends as NOMORE and no request is sent.
            if (list.size() >= pagenum) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
                PullToRefreshLayout.releasePull(true, false);
            }else{
                pageindex++;
                getDate();
            }
        } catch (Exception e) {
        }
    }
}
