/*
 * Shows the signed-in user's orders in state 3 as a paged list of ten per request, optionally
 * filtered by mobile, name, start time and end time. The shared MyApp.searchOrderBean decides the
 * filtering: in its state 4 (search mode) getJson receives its fields, and otherwise empty strings
 * are sent. Requests go through IOrderPresenter, and answers come back in getOrder or CallBackErr,
 * which replace or extend resultlist and end the pull. onResume reloads from page 1 in search
 * mode, so InitView skips its first load in that case and only one request goes out.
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
import com.renrolio.hipai.mvp.view.IFinishOrderView;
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

import okhttp3.RequestBody;

public class FinishOrder extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, IFinishOrderView, MyOrderAdapter.CallListener {
    private View view;
    private Activity activity;
    private Unbinder bind;
    @BindView(R.id.finishorder_loading)
    TextView loading;
    @BindView(R.id.finishorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.finishorder_refreshlayout)
    PullToRefreshLayout mRefreshLayout;
    private IOrderPresenter mIOrderPersenter;
    private List<OrderBean> resultlist;
    private LinearLayout.LayoutParams lp;
    private MyOrderAdapter adapter;
    /**
     * Page to request next; getJson reads it, so it has to be set before every getOrders call.
     */
    private int pageindex = 1;
    /**
     * Total row count parsed from the last non-empty reply; it stays 0 until one arrives.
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
            view = inflater.inflate(R.layout.fragment_finishorder, null);
            // The activity is captured only on the first inflation; later network checks, dialogs
            // and resources all use it.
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
            // The placeholder text is sized to the window height less 95 dp and less the status
            // bar height.
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    MeasureUtil.getWindowHeight(getActivity()) - MeasureUtil.dip2px(getActivity(), 95.0F) - NoTitle.getStatusHeight(getActivity()));
            loading.setLayoutParams(lp);
            mRefreshLayout.setOnRefreshListener(this);
            // Outside search state 4, the unfiltered page 1 is loaded once here; in search mode,
            // onResume does the loading instead.
            if(MyApp.searchOrderBean == null || MyApp.searchOrderBean.getState() != 4) {
                if (MyApp.isNetworkConnected(activity)) {
                    MyApp.getInstance().startProgressDialog(activity);
                    // pageindex is still 1 at this point, so the first page is requested.
                    mIOrderPersenter.getOrders(getJson("", "", "", ""));
                } else {
                    loading.setText("请检查网络后重试");
                    com.renrolio.hipai.utils.T.hint(activity, "请检查网络后重试");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            //处于查询状态时按查询条件重新加载
            if (MyApp.isNetworkConnected(activity)) {
                // Each resume in search mode starts over at page 1 with the current filters.
                // Outside search mode, resume sends nothing and the rows already loaded stay.
                if (MyApp.searchOrderBean != null && MyApp.searchOrderBean.getState() == 4) {
                    resultlist = new ArrayList<>();
                    pageindex = 1;
                    MyApp.getInstance().startProgressDialog(activity);
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(),
                            MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
                }
            } else {
                // When offline, the placeholder text and the hint are set on every resume, whether
                // or not search mode is on.
                loading.setText("请检查网络后重试");
                com.renrolio.hipai.utils.T.hint(activity, "请检查网络后重试");
            }
        }catch(Exception e){
        }
    }

    /**
     * 点击某一条记录进入详细信息界面
     */
    @OnItemClick(R.id.finishorder_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            OrderBean orderBean =resultlist.get(position);
            Bundle b=new Bundle();
            b.putInt("position", 0);
            b.putSerializable("myorder", orderBean);
            mCallback.onArticleSelected(b,this);
        }catch(Exception e){
        }
    }

    /**
     * 刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            // Keeps the layout that fired the callback, so the finish calls in the replies go to
            // it.
            mRefreshLayout = pullToRefreshLayout;
            pageindex = 1;//当前第几页
            //如果是查询状态则按查询查， 如果不是查询就全部展示数据
            if (MyApp.searchOrderBean != null && MyApp.searchOrderBean.getState() == 4) {
                mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(),
                        MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
            } else {
                MyApp.searchOrderBean = null;
                mIOrderPersenter.getOrders(getJson("", "", "", ""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载更多
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            PullToRefreshLayout.releasePull(false, false);
            mRefreshLayout = pullToRefreshLayout;
            // With ten rows a page and 23 in total, the list holds 10, then 20, and page 3 is
            // requested; after it, 23 >= 23 and the pull ends with NOMORE. While pagenum is still
            // 0, nothing more is ever requested.
            if (resultlist.size() >= pagenum) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.NOMORE);
                PullToRefreshLayout.releasePull(true, false);
            } else {
                // pageindex is raised before getJson reads it, so the request is for the following
                // page.
                pageindex = pageindex + 1;//当前第几页
                //如果是查询状态则按查询查， 如果不是查询就全部展示数据
                if (MyApp.searchOrderBean != null && MyApp.searchOrderBean.getState() == 4) {
                    mIOrderPersenter.getOrders(getJson(MyApp.searchOrderBean.getMobile(), MyApp.searchOrderBean.getName(),
                            MyApp.searchOrderBean.getStarttime(), MyApp.searchOrderBean.getStoptime()));
                } else {
                    MyApp.searchOrderBean = null;
                    mIOrderPersenter.getOrders(getJson("", "", "", ""));
                }
            }
        }catch(Exception e){
        }
    }

    /**
     * 订单信息返回
     *
     * @param orderResult
     */
    @Override
    public void getOrder(OrderResult orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if (orderResult != null && orderResult.getResult().size() > 0) {
            //获取总条数
            pagenum = Integer.parseInt(orderResult.getErrmsg());
            // Page 1 replaces the rows, which drops the results of an earlier search or refresh;
            // later pages append. A new adapter over resultlist is set each time.
            if(pageindex==1) {
                resultlist = new ArrayList<>();
                resultlist.addAll(orderResult.getResult());
                loading.setVisibility(View.GONE);
                mNoScrollListView.setVisibility(View.VISIBLE);
                PullToRefreshLayout.releasePull(true, true);
                adapter = new MyOrderAdapter(getActivity(), resultlist,this);
                mNoScrollListView.setAdapter(adapter);
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else{
                resultlist.addAll(orderResult.getResult());
                PullToRefreshLayout.releasePull(true, true);
                adapter = new MyOrderAdapter(getActivity(), resultlist,this);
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
        // A failed page 1 ends the refresh with FAIL and shows the error text in place of the
        // list.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        loading.setVisibility(View.VISIBLE);
        mNoScrollListView.setVisibility(View.GONE);
        loading.setText("请求异常");
    }

    /**
     * 呼叫号码
     *
     * @param position
     */
    @Override
    public void callPhone(int position) {
        try {
            // If CALL_PHONE is not granted, only PermissionsDialog is shown and no call is placed.
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionsDialog dialog = new PermissionsDialog(activity);
                dialog.showDialog(getString(R.string.msg_callphone_bug));
            } else {
                // A null list, a null row, or a null or empty number returns quietly; a position
                // out of range throws and the catch drops it.
                if (resultlist == null || resultlist.get(position) == null ||
                        resultlist.get(position).getMobile() == null ||
                        "".equals(resultlist.get(position).getMobile())) {
                    return;
                }

                // ACTION_CALL dials at once without showing the dialer, which is why the
                // permission is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + resultlist.get(position).getMobile()));
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据会员ID，当前状态，分页等封装Json
     *
     * @return
     */
    private RequestBody getJson(String mobile, String name, String starttime, String endtime) {
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);//当前每页多少条数据
        map.put("page", pageindex);//当前第几页
        map.put("sortname", "id");//排序的字段
        map.put("sortorder", 1);//升序/降序
        map.put("cmid", MyApp.user.getId());//当前登录人ID
        map.put("state", 3);//当前状态
        map.put("mobile", mobile);//电话
        map.put("name", name);//姓名
        map.put("starttime", starttime);//开始日期
        map.put("endtime", endtime);//结束日期
        return UrlManager.JsonToRequestBody(map);
    }
}
