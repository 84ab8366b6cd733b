/*
 * Shows the current user's records from a paged server query in a list inside a pull-to-refresh
 * layout. onResume and a pull-down reset pageindex to 1, and a pull-up raises it while more
 * records remain; each then calls getData. getData sends the body from getRequesBody through the
 * presenter unless the device is offline. The presenter answers on TakeMoneyRecord with a response
 * or on CallBackErr with a throwable, and both stop the progress dialog and finish the pull. list,
 * pageindex and pagenum are shared by all these paths, and pagenum, set from a successful reply,
 * decides whether a pull-up asks for another page.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.TakeMneyRecordAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.RechargeBean;
import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.ITakeMoneyRecordView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 提现记录
 */

public class TakeMoneyRecord extends Activity implements ITakeMoneyRecordView, PullToRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * unbinder in onDestroy, so they are usable only between those two calls.
     */
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.takemoneyrecord_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.takemoneyrecord_refreshlayout)
    PullToRefreshLayout refreshlayout;
    @BindView(R.id.takemoneyrecord_loadtext)
    TextView loadtxt;

    /**
     * Holds the Unbinder returned by ButterKnife.bind; onDestroy uses it to release the bound
     * views.
     */
    private Unbinder bind;
    private IWalletPrsenter prsenter;
    private TakeMneyRecordAdapter adapter;
    /**
     * Collects the rows of every page loaded so far; the page-1 reply swaps in a new list, and
     * later pages append to it.
     */
    private List<RechargeBean> list;
    private RechargeResult resultMsg;//消息实体

    /**
     * Page numbers start at 1. A refresh resets this to 1, and each load-more raises it by one
     * before the request is built. A failed request sets it back to the pages the list holds.
     */
    private int pageindex = 1;
    /**
     * Sent as the page size and used to turn the row count back into pages, e.g. 45 rows give (45
     * + 19) / 20 = 3 pages.
     */
    private int pagesize = 20;
    /**
     * Parsed from errmsg of a successful reply and compared with list.size() in onLoadMore, so it
     * is treated as the total number of records on the server.
     */
    private int pagenum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_takemoneyrecord);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.takemoneyrecord_llayout));
        // Binding runs after setContentView so the ids resolve, and before InitView, which uses
        // the bound views.
        bind = ButterKnife.bind(this);
        InitView();
    }

    /**
     * 初识化
     */
    private void InitView() {
        // The presenter gets this activity as its view, so replies come back through
        // TakeMoneyRecord and CallBackErr.
        prsenter = new IWalletPrsenter(this);
        list = new ArrayList<>();

        actionbarTitle.setText(R.string.takemoneyrecord_title);

        // With this listener set, a pull-down calls onRefresh and a pull-up calls onLoadMore.
        refreshlayout.setOnRefreshListener(this);
    }

    //生命周期控制业务
    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 again on every resume, so returning to this screen triggers a request
        // whose rows replace the list.
        pageindex = 1;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When offline, no request is sent and no progress dialog is shown. The hint text changes
        // and the pull is finished.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            prsenter.getTakeMoneyRecord(getRequesBody());
        } else {
            loadtxt.setText("请检查网络后重试");
            // Ceiling division gives the number of pages the list holds, e.g. 40 rows give (40 +
            // 19) / 20 = 2, so the next pull-up asks for page 3; an empty list gives 0, so the
            // next pull-up asks for page 1.
            pageindex = (list.size() + pagesize - 1) / pagesize;
            refreshlayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * 提现记录数据
     *
     * @param resultMsg
     */
    @Override
    public void TakeMoneyRecord(RechargeResult resultMsg) {
        // The dialog started in getData is stopped first, whatever the reply holds.
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            if (resultMsg.getResult() != null && resultMsg.getResult().size() > 0) {
                // errmsg must hold an integer on success; any other text makes parseInt throw
                // NumberFormatException.
                pagenum = Integer.parseInt(resultMsg.getErrmsg());
                // Page 1 starts from an empty list so a refresh replaces the rows, while later
                // pages are added after the existing ones.
                if (pageindex == 1)
                    list = new ArrayList<>();
                list.addAll(resultMsg.getResult());
                mNoScrollListView.setVisibility(View.VISIBLE);
                // A new adapter over the whole list is created and set after every successful
                // page.
                adapter = new TakeMneyRecordAdapter(this, list);
                mNoScrollListView.setAdapter(adapter);
                loadtxt.setVisibility(View.GONE);
                refreshlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                // Here only the text changes, not its visibility, and pageindex stays at the page
                // that was asked for.
                loadtxt.setText("暂无数据");
                refreshlayout.refreshFinish(PullToRefreshLayout.NOMORE);
            }
        } else {
            // A null reply or a nonzero errcode hides the list and shows the server message, or
            // the fallback text when the reply is null.
            mNoScrollListView.setVisibility(View.GONE);
            loadtxt.setVisibility(View.VISIBLE);
            loadtxt.setText(resultMsg != null ? resultMsg.getErrmsg() : "暂无数据");
            refreshlayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        // A transport failure stops the dialog, sets the text, finishes the pull and goes back to
        // the pages the list holds.
        loadtxt.setText("暂无数据");
        pageindex = (list.size() + pagesize - 1) / pagesize;
        refreshlayout.refreshFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshLayout.releasePull(true, true);
        // The layout that fired the callback replaces the field, so the refreshFinish call made
        // after the reply goes to it.
        refreshlayout = pullToRefreshLayout;
        pageindex = 1;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshLayout.releasePull(true, true);
        refreshlayout = pullToRefreshLayout;
        // Once every reported record is loaded, the pull is finished with NOMORE and pageindex
        // is left unchanged.
        if (list.size() >= pagenum) {
            refreshlayout.refreshFinish(PullToRefreshLayout.NOMORE);
        } else {
            // E.g. with 40 rows loaded, pageindex goes from 2 to 3 before the request body is
            // built.
            pageindex++;
            getData();
        }
    }

    @OnClick(R.id.actionbar_lf)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null)
            bind.unbind();
    }

    /**
     * 请求参数
     *
     * @return
     */
    private RequestBody getRequesBody() {
        // The body asks for one page of pagesize rows at pageindex, sorted on id with sortorder 1,
        // plus a where filter.
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", pagesize);
        map.put("page", pageindex);
        map.put("sortname", "id");
        map.put("sortorder", 1);

        //添加条件
        Map<String, Object> where = new HashMap<>();
        where.put("op", "and");
        // This local list holds the filter rules and hides the field of the same name inside this
        // method.
        List<Map<String, Object>> list = new ArrayList<>();//查询条件

        //第一个查询条件（corpid）
        Map<String, Object> rules1 = new HashMap<>();
        rules1.put("field", "corpid");
        // The first rule matches corpid to the id of MyApp.user, so the user must be set before
        // any request is sent.
        rules1.put("value", MyApp.user.getId());
        rules1.put("op", "equal");
        rules1.put("type", "int");
        rules1.put("con", "and");
        rules1.put("dire", "0");
        rules1.put("starttag", "");
        rules1.put("endtag", "");
        list.add(rules1);

        //第二个查询条件（ctype）
        Map<String, Object> rules2 = new HashMap<>();
        rules2.put("field", "ctype");
        // The second rule matches ctype to the fixed value 12.
        rules2.put("value", 12);
        rules2.put("op", "equal");
        rules2.put("type", "int");
        rules2.put("con", "and");
        rules2.put("dire", "0");
        rules2.put("starttag", "");
        rules2.put("endtag", "");
        list.add(rules2);

        where.put("rules", list);
        // The filter is sent as a JSON string made by fastjson, nested in the outer map, and not
        // as a nested object.
        map.put("where", JSON.toJSONString(where));
        return UrlManager.JsonToRequestBody(map);
    }
}
