/*
 * Runs MyOrder's jobs end to end against backend. Each test seeds orders with order(...) or
 * switches to the demo merchant, opens the screen, then reads rows back from the list adapters by
 * their codes. Tab taps, pulls and searches answer asynchronously, so checks follow a waitFor on a
 * row count, a code list or a status text inside the refresh layout. Two tests swap a Backend.Api
 * entry for one that throws, then put the saved entry back.
 */
package com.renrolio.hipai.myorders;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.OrderDetails;

import hipai.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of MyOrder, one test each, as the merchant runs them. */
public class MyOrdersTest extends MyOrdersCase {

    /**
     * The order's status picks its tab: status 1 lists on myorder_alreadorder, status 2 on
     * myorder_inservice, and status 3 on myorder_finishorder.
     */
    @Test
    public void eachStateTabListsTheMerchantsOwnOrdersNewestFirst() throws Exception {
        // Besides the demo merchant's seed orders, another merchant has one.
        order("HP1", "赵敏", "13612340001", "2026-12-20 10:00", 1, "2026-12-17 10:00:00");
        order("HP2", "钱进", "13612340002", "2026-12-19 10:00", 2, "2026-12-16 10:00:00");
        order("HP3", "孙丽", "13612340003", "2026-12-16 10:00", 3, "2026-12-15 10:00:00");
        order("HP4", "周强", "13612340004", "2026-12-18 10:00", 3, "2026-12-18 10:00:00");
        // HPX is given to a second merchant after order() stores it, so although its createtime is
        // the newest it must show on no tab.
        order("HPX", "别家客户", "13612340009", "2026-12-21 10:00", 1, "2026-12-19 11:00:00")
                .put("corpid", backend.addMerchant("13700000002", "x").getIntValue("id"));
        openMyOrder();
        // Rows sort by createtime, not servicetime: HP4 (created 12-18) leads and HP3 (12-15)
        // trails, whereas by service time HP1 (12-20) would lead.
        assertEquals(Arrays.asList("HP4", "HP1", "HP2", "HP3"), codes(R.id.allorder_listview));
        tab(R.id.myorder_alreadorder, R.id.myorder_listview);
        assertEquals(Arrays.asList("HP1"), codes(R.id.myorder_listview));
        tab(R.id.myorder_inservice, R.id.inservice_listview);
        assertEquals(Arrays.asList("HP2"), codes(R.id.inservice_listview));
        tab(R.id.myorder_finishorder, R.id.finishorder_listview);
        assertEquals(Arrays.asList("HP4", "HP3"), codes(R.id.finishorder_listview));
    }

    @Test
    public void pullUpLoadsTheNextPageUntilTheEndAndPullDownStartsOver() throws Exception {
        // The seconds field of createtime runs 01 to 12, so R12 sorts first and R01 last.
        for (int i = 1; i <= 12; i++) {
            order(String.format("R%02d", i), "客户" + i, "1361234000" + (i % 10), "2026-12-20 10:00", 1,
                    String.format("2026-12-01 10:00:%02d", i));
        }
        openMyOrder();
        tab(R.id.myorder_alreadorder, R.id.myorder_listview);
        // The first page holds ten of the twelve, with R12 on top.
        assertEquals(10, count(R.id.myorder_listview));
        assertEquals("R12", codes(R.id.myorder_listview).get(0));

        // A negative dy pulls up, and the two remaining rows are appended, putting R01 at index
        // 11.
        pull(R.id.myorder_refreshlayout, -400);
        waitFor(() -> count(R.id.myorder_listview) == 12);
        assertEquals("R01", codes(R.id.myorder_listview).get(11));
        // A third pull-up gets no rows and shows the end-of-data text instead.
        pull(R.id.myorder_refreshlayout, -400);
        waitFor(() -> shows(R.id.myorder_refreshlayout, "没有更多数据了"));

        // R13 is created a day after the others, so it becomes the newest.
        order("R13", "客户13", "13612340013", "2026-12-20 10:00", 1, "2026-12-02 10:00:00");
        pull(R.id.myorder_refreshlayout, 400);
        waitFor(() -> shows(R.id.myorder_refreshlayout, "刷新成功"));
        // Ten rows, not thirteen: the pull-down replaced the list with the first page.
        assertEquals(10, count(R.id.myorder_listview));
        assertEquals("R13", codes(R.id.myorder_listview).get(0));
    }

    /**
     * A pull-up has already reached the second page, but the search must still ask for page one,
     * because R07, the only order matching 客户7, sits on the first page of matches.
     */
    @Test
    public void searchAfterPagingAsksForTheFirstPageOfTheMatches() throws Exception {
        for (int i = 1; i <= 12; i++) {
            order(String.format("R%02d", i), "客户" + i, "1361234000" + (i % 10), "2026-12-20 10:00", 1,
                    String.format("2026-12-01 10:00:%02d", i));
        }
        openMyOrder();
        tab(R.id.myorder_alreadorder, R.id.myorder_listview);
        pull(R.id.myorder_refreshlayout, -400);
        waitFor(() -> count(R.id.myorder_listview) == 12);

        // searchorder_tab2 ties the search to the tab whose list is myorder_listview, which is the
        // list the test waits on.
        search(R.id.searchorder_tab2, "客户7", "", null, null);
        waitFor(() -> count(R.id.myorder_listview) == 1);
        assertEquals(Arrays.asList("R07"), codes(R.id.myorder_listview));
    }

    /**
     * A failed reply ends the pull with a failure text but keeps the rows already shown. An empty
     * search reply hides the list behind the 暂无数据 text.
     */
    @Test
    public void aFailedOrEmptyReplyEndsThePullAndLeavesNoStaleRows() throws Exception {
        for (int i = 1; i <= 12; i++) {
            order(String.format("R%02d", i), "客户" + i, "1361234000" + (i % 10), "2026-12-20 10:00", 1,
                    String.format("2026-12-01 10:00:%02d", i));
        }
        openMyOrder();
        View list = myOrder.findViewById(R.id.allorder_listview);
        // The real handler is kept so each failure can be undone by putting it back.
        Backend.Api orders = backend.apis.get("getAllOrders");
        backend.apis.put("getAllOrders", r -> { throw new Exception("down"); });
        pull(R.id.allorder_refreshlayout, -400);
        waitFor(() -> shows(R.id.allorder_refreshlayout, "加载失败"));
        assertEquals(View.VISIBLE, list.getVisibility());
        backend.apis.put("getAllOrders", orders);
        pull(R.id.allorder_refreshlayout, -400);
        // Once the handler is restored, the same pull-up gets the second page, which shows the
        // failed attempt did not advance the page.
        waitFor(() -> count(R.id.allorder_listview) == 12);
        assertEquals("R01", codes(R.id.allorder_listview).get(11));

        backend.apis.put("getAllOrders", r -> { throw new Exception("down"); });
        pull(R.id.allorder_refreshlayout, 400);
        waitFor(() -> shows(R.id.allorder_refreshlayout, "刷新失败"));
        backend.apis.put("getAllOrders", orders);
        pull(R.id.allorder_refreshlayout, 400);
        waitFor(() -> shows(R.id.allorder_refreshlayout, "刷新成功"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The successful pull-down cut the list back from 12 rows to the first page of 10.
        assertEquals(10, count(R.id.allorder_listview));

        // No order has this name, so the reply for tab1's all-orders list is empty.
        search(R.id.searchorder_tab1, "无此人", "", null, null);
        waitFor(() -> "暂无数据".equals(text(myOrder, R.id.allorder_loading)));
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * The demo merchant's two claims list under myorder_compensate, and their state column reads
     * 理赔.
     */
    @Test
    public void claimsTabListsTheClaimsAndOpensOneWithItsSubsidy() throws Exception {
        asDemoMerchant();
        openMyOrder();
        tab(R.id.myorder_compensate, R.id.compensate_listview);
        assertEquals(Arrays.asList("HPLP20160628144200", "HPLP20160615090000"), codes(R.id.compensate_listview));
        assertEquals("理赔", ((TextView) row(R.id.compensate_listview, 0).findViewById(R.id.myorderadapter_state)).getText());

        OrderDetails details = details(R.id.compensate_listview, 0);
        // The subsidy text fills in after the details screen is set up, so the test waits on it
        // before checking the other fields.
        waitFor(() -> "30.0元".equals(text(details, R.id.orderdetails_subsidmoney)));
        assertEquals("80.0元", text(details, R.id.orderdetails_allmoney));
        assertEquals("理赔", text(details, R.id.orderdetails_orderstate));
        assertEquals("陈静", text(details, R.id.orderdetails_username));
    }

    @Test
    public void searchReturnsToItsTabWithOnlyTheMatchingOrders() throws Exception {
        asDemoMerchant();
        openMyOrder();
        // The arrays are year, month and day with a 1-based month. The date helper takes one off
        // for the picker, and the bean keeps yyyy-MM-dd strings, as asserted below.
        search(R.id.searchorder_tab4, "李", "", new int[]{2016, 6, 1}, new int[]{2016, 6, 30});
        waitFor(() -> count(R.id.finishorder_listview) > 0);
        assertEquals(Arrays.asList("HP20160620110000"), codes(R.id.finishorder_listview));
        assertEquals(4, MyApp.searchOrderBean.getState());
        assertEquals("2016-06-01", MyApp.searchOrderBean.getStarttime());
        assertEquals("2016-06-30", MyApp.searchOrderBean.getStoptime());
        // Destroying MyOrder is what clears the shared search bean here.
        controller.pause().stop().destroy();
        assertNull(MyApp.searchOrderBean);
    }

    /**
     * The total is the order money plus the subsidy sum, 150.00 + 15.0 = 165.0. The money keeps
     * two decimals, while the other two amounts show one.
     */
    @Test
    public void detailsShowTheSubsidySumAndTheTotal() throws Exception {
        asDemoMerchant();
        openMyOrder();
        tab(R.id.myorder_finishorder, R.id.finishorder_listview);
        OrderDetails details = details(R.id.finishorder_listview, 0);
        waitFor(() -> "15.0元".equals(text(details, R.id.orderdetails_subsidmoney)));
        assertEquals("165.0元", text(details, R.id.orderdetails_allmoney));
        assertEquals("150.00元", text(details, R.id.orderdetails_money));
        // The remark joins labelled sections with a newline, and each item inside the brackets is
        // followed by a tab.
        assertEquals("产品安装内容:[挂机安装1台]\n其他服务内容:[超出服务范围5公里\t三楼外机\t]",
                text(details, R.id.orderdetails_orderremark));
    }

    /**
     * Without CALL_PHONE, the call button only shows the msg_callphone_bug dialog and starts
     * nothing. Once the permission is granted, the same tap starts ACTION_CALL on the row's
     * mobile.
     */
    @Test
    public void callsTheCustomerOnlyWithThePermission() throws Exception {
        order("HP1", "赵敏", "13612340001", "2026-12-20 10:00", 1, "2026-12-17 10:00:00");
        openMyOrder();
        row(R.id.allorder_listview, 0).findViewById(R.id.myorderadapter_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(myOrder.getString(R.string.msg_callphone_bug),
                ((TextView) dialog.findViewById(R.id.alertdialog_msg)).getText().toString());
        assertNull(shadowOf(myOrder).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(R.id.allorder_listview, 0).findViewById(R.id.myorderadapter_call).performClick();
        Intent call = shadowOf(myOrder).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13612340001", call.getDataString());
    }
}
