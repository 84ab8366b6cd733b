package com.renrolio.hipai.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.ui.MyApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: a merchant with money, an order being placed, popups and dialogs. */
abstract class OrdersCase extends HipaiTest {

    JSONObject m;
    int id;

    void merchant(double balance) {
        m = loggedIn("13800000001", "123456");
        m.put("name", "嗨派测试商家");
        MyApp.user.setName("嗨派测试商家");
        id = m.getIntValue("id");
        if (balance > 0) backend.record(id, 1, "预存充值", balance, balance);
    }

    /** An order as ChoiceServiceTypeDetails hands it to payment: one 净水器 service in 广州. */
    DispatchOrder order(double money) {
        DispatchOrder o = new DispatchOrder();
        o.setUsername("李四");
        o.setPhone("13900000002");
        o.setCityid(1);
        o.setAddress("广东省广州市天河区天河路1号");
        o.setTime("2030-01-02 10:00");
        o.setOtype("jingshuiqi");
        List<StoreServiceBean> list = new ArrayList<>();
        StoreServiceBean s = new StoreServiceBean(4121, "净水器安装", "壁挂式", 1, money);
        list.add(s);
        o.setServiceList1(list);
        o.setAllmoney(money);
        o.setCode("LGHP20300101000000001");
        MyApp.dispatchOrder = o;
        return o;
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    Intent nextStarted(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The shown dialog of utils' AlertDialog or ActionSheetDialog. */
    Dialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    String dialogMsg() throws Exception {
        return ((TextView) dialog().findViewById(R.id.alertdialog_msg)).getText().toString();
    }

    /** Taps the item of the shown action sheet. */
    void sheet(int index) throws Exception {
        ((ViewGroup) dialog().findViewById(R.id.actionsheet_items)).getChildAt(index).performClick();
        idle(100);
    }

    PopupWindow popup() throws Exception {
        waitFor(() -> {
            PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pw != null && pw.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lets the main looper run for a while (the debounced clicks, the delayed keyboard). */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The merchant's latest order in the stand-in (which also holds the demo merchant's). */
    JSONObject storedOrder() {
        JSONObject last = null;
        for (JSONObject o : backend.orders) if (o.getIntValue("corpid") == id) last = o;
        return last;
    }
}
