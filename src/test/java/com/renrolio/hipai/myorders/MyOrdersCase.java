package com.renrolio.hipai.myorders;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.UserBean;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.MyOrder;
import com.renrolio.hipai.ui.activity.OrderDetails;
import com.renrolio.hipai.ui.activity.SearchOrder;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new merchant (or the stand-in's demo merchant, who has the seed orders) on MyOrder; rows are
 * read from the lists' adapters.
 */
abstract class MyOrdersCase extends HipaiTest {

    protected JSONObject merchant;
    protected ActivityController<MyOrder> controller;
    protected MyOrder myOrder;

    @Before
    public void merchant() {
        MyApp.searchOrderBean = null;
        PullToRefreshLayout.releasePull(true, true);
        merchant = loggedIn("13700000001", "pwd123");
    }

    /** Logs in as data.json's demo merchant instead, with its orders, claims and subsidies. */
    protected void asDemoMerchant() {
        merchant = backend.merchantByPhone(backend.data.getJSONObject("demoOrders").getJSONObject("merchant").getString("phone"));
        MyApp.userjson = merchant.toJSONString();
        MyApp.user = JSON.parseObject(MyApp.userjson, UserBean.class);
    }

    /** An order of the merchant, as the order flow leaves it. */
    protected JSONObject order(String code, String name, String mobile, String servicetime, int ostatus, String createtime) {
        JSONObject o = new JSONObject(true);
        o.put("id", backend.newId());
        o.put("corpid", merchant.getIntValue("id"));
        o.put("code", code);
        o.put("otypename", "空调清洗");
        o.put("omoney", 100.0);
        o.put("name", name);
        o.put("mobile", mobile);
        o.put("servicetime", servicetime);
        o.put("address", "珠海市香洲区");
        o.put("servicecontent", "挂机清洗1台");
        o.put("remark", "");
        o.put("ostatus", ostatus);
        o.put("ostatusname", new String[]{"", "已预约", "服务中", "已完成", "已取消"}[ostatus]);
        o.put("createtime", createtime);
        backend.orders.add(o);
        return o;
    }

    /** Opens MyOrder and waits for the first tab (全部) to list. */
    protected void openMyOrder() throws Exception {
        controller = Robolectric.buildActivity(MyOrder.class).setup().windowFocusChanged(true);
        myOrder = controller.get();
        waitFor(() -> count(R.id.allorder_listview) > 0);
    }

    protected int count(int listId) {
        ListView list = (ListView) myOrder.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The codes the list shows, top to bottom. */
    protected List<String> codes(int listId) throws Exception {
        ListView list = (ListView) myOrder.findViewById(listId);
        List<String> codes = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            Method getCode = row.getClass().getMethod("getCode");
            codes.add((String) getCode.invoke(row));
        }
        return codes;
    }

    /** Taps a tab and waits for its list to fill. */
    protected void tab(int tabId, int listId) throws Exception {
        myOrder.findViewById(tabId).performClick();
        waitFor(() -> count(listId) > 0);
    }

    /** A finger drag on the refresh layout: dy > 0 pulls down, dy < 0 pulls up. */
    protected void pull(int refreshId, float dy) throws Exception {
        pull(myOrder.findViewById(refreshId), dy);
    }

    /**
     * Runs a search as the user does: the action bar's search, SearchOrder filled in, back to
     * MyOrder (which was stopped meanwhile) with its result.
     */
    protected void search(int tabButton, String name, String phone, int[] start, int[] stop) {
        myOrder.findViewById(R.id.actionbar_rg).performClick();
        Intent intent = shadowOf(myOrder).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        SearchOrder search = Robolectric.buildActivity(SearchOrder.class, intent).setup().get();
        ((RadioButton) search.findViewById(tabButton)).performClick();
        ((EditText) search.findViewById(R.id.searchorder_name)).setText(name);
        ((EditText) search.findViewById(R.id.searchorder_phone)).setText(phone);
        if (start != null) date(search, R.id.searchorder_startdata, start);
        if (stop != null) date(search, R.id.searchorder_stopdata, stop);
        search.findViewById(R.id.searchorder_ok).performClick();
        shadowOf(myOrder).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        controller.restart().resume();
    }

    private void date(Activity search, int id, int[] ymd) {
        search.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view the list shows at the position. */
    protected View row(int listId, int position) {
        ListView list = (ListView) myOrder.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row and opens the details screen MyOrder starts. */
    protected OrderDetails details(int listId, int position) {
        ListView list = (ListView) myOrder.findViewById(listId);
        list.performItemClick(row(listId, position), position, position);
        Intent intent = shadowOf(myOrder).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetails.class, intent).setup().get();
    }

    protected static String text(Activity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    protected boolean shows(int refreshId, String text) {
        PullToRefreshLayout layout = (PullToRefreshLayout) myOrder.findViewById(refreshId);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return true;
        }
        return false;
    }
}
