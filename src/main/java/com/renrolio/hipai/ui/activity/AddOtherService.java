/*
 * Lets the user pick extra priced services for the current dispatch order and hands the picks back
 * to the caller. onCreate starts a fetch based on the otypeid extra. getAdditionalPrice then
 * collects results in up to two rounds, an order-type round followed by a 440 round, and the
 * general flag tells the rounds apart. Both rounds append to the same list, which backs the
 * multi-choice ListView. A checked position therefore indexes straight into that list when the
 * commit button builds the result extras.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.ServiceTypeListAdapter;
import com.renrolio.hipai.entity.CategoryPrice;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.IAddOtherServiceView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加其他服务（增值服务）：先取订单类型 otypeid 的增值服务，再取通用的（440）增值服务；勾选后返回
 * result（名称）、result2（价格）、resultid（id），均以 ';' 连接，以及 servicetype（当前订单类型）。
 */
public class AddOtherService extends Activity implements IAddOtherServiceView, View.OnClickListener {

    private TextView actionbarTitle;
    private ListView listView;
    private TextView nodata;

    private IOrderPresenter presenter;
    private List<CategoryPrice> list = new ArrayList<>();
    private ServiceTypeListAdapter adapter;
    /**
     * Read from the "otypeid" extra; it defaults to 440 when the extra is absent.
     */
    private int otypeid;
    /**
     * true once the general (440) services have been requested
     */
    private boolean general = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addotherservice);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.addotherservice_llayout));
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        listView = (ListView) findViewById(R.id.addotherservice_listview);
        nodata = (TextView) findViewById(R.id.addotherservice_nodata);
        actionbarTitle.setText(R.string.addotherservice_title);
        findViewById(R.id.actionbar_lf).setOnClickListener(this);
        findViewById(R.id.addotherservice_explain).setOnClickListener(this);
        findViewById(R.id.addotherservice_commit).setOnClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        otypeid = getIntent().getIntExtra("otypeid", 440);
        presenter = new IOrderPresenter(this);
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // Types 440 and 0 skip the type-specific round. general is set before the request, so
            // the single reply goes straight to display; for example, otypeid 0 gives one
            // getOtherPrice(440) request and one getAdditionalPrice pass.
            if (otypeid != 440 && otypeid != 0) {
                presenter.getCategoryPrice(otypeid, "1", MyApp.dispatchOrder.getCityid());
            } else {
                general = true;
                presenter.getOtherPrice(440, "1", MyApp.dispatchOrder.getCityid());
            }
        } else {
            // When offline, no request is sent and no adapter is ever set, so the list shows
            // nothing and commit returns no result.
            T.hint(this, "请检查网络后重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.addotherservice_explain:
                startActivity(new Intent(this, OtherServiceExplain.class));
                break;
            case R.id.addotherservice_commit:
                String result = "";
                String result2 = "";
                String resultid = "";
                // Positions line up with list indexes because the adapter is built over list
                // itself. checked can be null when no choice mode applies, hence the guard.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < list.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        result += list.get(i).getTitle() + ";";
                        result2 += list.get(i).getSell_price() + ";";
                        resultid += list.get(i).getId() + ";";
                    }
                }
                // Each string ends with one trailing ';', which substring strips. For example,
                // checks on items titled A and B priced 10 and 20 give "A;B" and "10;20". With
                // nothing checked, no result is set, so the caller sees the default
                // RESULT_CANCELED.
                if (result.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result.substring(0, result.length() - 1));
                    intent.putExtra("result2", result2.substring(0, result2.length() - 1));
                    intent.putExtra("resultid", resultid.substring(0, resultid.length() - 1));
                    // A null order type is sent as an empty string.
                    intent.putExtra("servicetype", MyApp.dispatchOrder.getOtype() == null ? "" : MyApp.dispatchOrder.getOtype());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void getAdditionalPrice(List<CategoryPrice> categoryPrices) {
        // A null reply adds nothing but still advances the rounds.
        if (categoryPrices != null)
            list.addAll(categoryPrices);
        // This is the first reply of a two-round load. It fires the 440 request and keeps the
        // progress dialog up until the next reply arrives here.
        if (!general) {
            general = true;
            presenter.getOtherPrice(440, "1", MyApp.dispatchOrder.getCityid());
            return;
        }
        MyApp.getInstance().stopProgressDialog();
        if (list.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
        }
        // The adapter is created once, after the last round, over the shared list.
        adapter = new ServiceTypeListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void CallBackErr(Throwable e) {
        // A failure in the first round ends loading: the 440 request is never sent and no adapter
        // is set.
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, "数据获取失败");
    }
}
