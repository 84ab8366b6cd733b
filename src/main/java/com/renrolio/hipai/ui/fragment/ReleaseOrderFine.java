/*
 * Shows the user's paged records sent with state 2 in a pull-to-refresh list, and reports a price
 * figure with 2 to a PriceLisenter. getDate asks IWalletPrsenter.getReleaseOrderFine for page
 * pageindex. Replies return through getPrepaidRecord, which is this view's page callback, and
 * through getRecordPrice and CallBackErr. onRefresh restarts at page 1, onLoadMore moves on while
 * list.size() is under pagenum, and each failure resets pageindex to the pages already held. The
 * price is fetched again on every onResume.
 */
package com.renrolio.hipai.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.ReleaseOrderFineAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.RechargeBean;
import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IReleaseOrderFineView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.PriceLisenter;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseOrderFine extends BaseFragment implements IReleaseOrderFineView, PullToRefreshLayout.OnRefreshListener {
    /**
     * Cached root; later onCreateView calls return it with its rows intact.
     */
    private View view;
    /**
     * Assigned only on first inflation, and used for the adapter, strings and the network check.
     */
    private Activity activity;
    @BindView(R.id.relesaeorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.relesaeorder_loadtext)
    TextView loadtext;
    @BindView(R.id.relesaeorder_refreshlayout)
    PullToRefreshLayout mRefreshLayout;
    private RechargeResult resultMsg;
    private Unbinder bind;
    private PriceLisenter priceListener;
    private List<RechargeBean> list;
    private IWalletPrsenter prsenter;
    /**
     * Page number for the next request: 1 after a refresh, one higher per pull-up, recomputed from
     * list.size() on failure.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Taken from errmsg of the latest good reply. onLoadMore treats it as the record total by
     * comparing it with list.size(); while it is 0, pull-ups end as NOMORE.
     */
    private int pagenum = 0;
    private ReleaseOrderFineAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before the cached view is returned again it is detached, since a View already in a
        // parent cannot be added to another.
        if (view != null) {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null)
                p.removeView(view);
        } else {
            // First creation: inflate, bind, set up list and presenter, listen for pulls and
            // request page 1 straight away.
            view = inflater.inflate(R.layout.fragment_mywallet2, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            bind = ButterKnife.bind(this, view);
            list = new ArrayList<>();
            prsenter = new IWalletPrsenter(this);
            mRefreshLayout.setOnRefreshListener(this);
            getDate();
        }
        return view;
    }

    public void getDate() {//获取发单罚款记录
        // With no network, no progress dialog is shown and no request is sent; the pull ends as
        // a failed one.
        if (!MyApp.isNetworkConnected(activity)) {
            loadtext.setText("请检查网络后重试");
            pageindex = Math.max(1, (list.size() + pagesize - 1) / pagesize);
            PullToRefreshLayout.releasePull(true, true);
            mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            return;
        } else {
            MyApp.getInstance().startProgressDialog(activity);
        }
        loadtext.setText(R.string.chargeandfine_loading);
        // state 2 picks this fragment's records; the rest of the body has the same shape as in the
        // other two fragments.
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", pagesize);
        map.put("page", pageindex);
        map.put("sortname", "id");
        map.put("sortorder", 1);
        map.put("where", "");
        map.put("state", 2);
        map.put("cmid", MyApp.user.getId());
        prsenter.getReleaseOrderFine(UrlManager.JsonToRequestBody(map));
    }

    @Override
    public void onResume() {
        // Runs on every resume and sends only the user id, so MyApp.user has to be set. The first
        // time, page 1 is already on its way from onCreateView.
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("cmid", MyApp.user.getId());
        prsenter.getRecordPrice(UrlManager.JsonToRequestBody(map));
    }

    @Override
    public void getPrepaidRecord(RechargeResult resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0 && resultMsg.getResult() != null && resultMsg.getResult().size() > 0) {
            pagenum = Integer.parseInt(resultMsg.getErrmsg());
            // A refresh: a new list replaces the earlier rows, loadtext is hidden, and the
            // pull-down ends through refreshFinish.
            if (pageindex == 1) {
                list = new ArrayList<>();
                list.addAll(resultMsg.getResult());
                loadtext.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                adapter = new ReleaseOrderFineAdapter(activity, list);
                mNoScrollListView.setAdapter(adapter);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                // Later pages extend the same list under a newly built adapter, and the pull-up
                // ends through loadmoreFinish.
                list.addAll(resultMsg.getResult());
                adapter = new ReleaseOrderFineAdapter(activity, list);
                mNoScrollListView.setAdapter(adapter);
                PullToRefreshLayout.releasePull(true, true);
                mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            // An error or an empty page leaves the list and the adapter as they were. The pull
            // ends, and pageindex goes back to the last page the list holds, so the next pull-up
            // asks again for the page that did not come.
            loadtext.setText(activity.getResources().getString(R.string.chargeandfine_noinfo));
            // Rounds the held rows up to pages. For example, 10 rows give (10 + 9) / 10 = 1, 11
            // give 2, and 0 give 0, which becomes 1. loadtext keeps its current visibility.
            pageindex = Math.max(1, (list.size() + pagesize - 1) / pagesize);
            PullToRefreshLayout.releasePull(true, true);
            // NOMORE when the server answered with errcode 0 but sent no rows; FAIL for a null
            // reply or any other errcode.
            mRefreshLayout.refreshFinish(resultMsg != null && resultMsg.getErrcode() == 0 ? PullToRefreshLayout.NOMORE : PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void getRecordPrice(RecordPriceResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getResult() != null && result.getResult().size() > 0) {
            priceListener.recordprice(result.getResult().get(0).getRegmoney(), 2);
        } else {
            priceListener.recordprice(0, 2);
        }
    }

    @Override
    public void CallBackErr(Throwable t) {
        MyApp.getInstance().stopProgressDialog();
        // A failed page ends the pull as in getPrepaidRecord. A failed price lands here too; with
        // no page under way, pageindex already matches the list.
        pageindex = Math.max(1, (list.size() + pagesize - 1) / pagesize);
        PullToRefreshLayout.releasePull(true, true);
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
    }

    /**
     * Receiver of the figure from getRecordPrice; it has to be set before the first price reply.
     */
    public void setLisenter(PriceLisenter priceListener) {
        this.priceListener = priceListener;
    }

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
            if (list.size() >= pagenum) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
                PullToRefreshLayout.releasePull(true, false);
            } else {
                pageindex++;
                getDate();
            }
        } catch (Exception e) {
        }
    }
}
