package com.renrolio.hipai.myorders;

import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;

import org.junit.Test;

import java.util.Arrays;

import hipai.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the order lists rest on: paging to the total, the search filters and their tab. */
public class OrderListRulesTest extends MyOrdersCase {

    @Test
    public void loadMoreAsksForNoPageBeyondTheTotalAndAnEmptyTabSaysSo() throws Exception {
        for (int i = 1; i <= 10; i++) {
            order("R" + i, "客户" + i, "1361234000" + (i % 10), "2026-12-20 10:00", 1, "2026-12-01 10:00:0" + (i % 10));
        }
        int[] calls = {0};
        Backend.Api reserved = backend.apis.get("getAlreadyReserveOrders");
        backend.apis.put("getAlreadyReserveOrders", r -> {
            calls[0]++;
            return reserved.handle(r);
        });
        openMyOrder();
        tab(R.id.myorder_alreadorder, R.id.myorder_listview);
        pull(R.id.myorder_refreshlayout, -400);
        waitFor(() -> shows(R.id.myorder_refreshlayout, "没有更多数据了"));
        assertEquals(1, calls[0]);
        assertEquals(10, count(R.id.myorder_listview));

        backend.data.getJSONArray("claims").clear();
        myOrder.findViewById(R.id.myorder_compensate).performClick();
        waitFor(() -> myOrder.findViewById(R.id.compensate_loading) != null
                && "暂无数据".equals(text(myOrder, R.id.compensate_loading)));
    }

    @Test
    public void searchMatchesPartsOfPhoneAndNameAndDaysWithinBothBounds() throws Exception {
        order("HPA", "周杰", "13500001111", "2016-06-22 09:00", 1, "2016-06-12 09:00:00");
        order("HPB", "吴敏", "13500002222", "", 1, "2016-06-15 08:00:00");
        openMyOrder();

        search(R.id.searchorder_tab1, "", "0003", null, null);
        waitFor(() -> codes(R.id.allorder_listview).equals(Arrays.asList("HP20160620110000")));

        search(R.id.searchorder_tab1, "敏", "", null, null);
        waitFor(() -> codes(R.id.allorder_listview).equals(Arrays.asList("HPB")));

        // Service day 06-11 and 06-21 are the bounds; HPB has no service time and counts by the
        // day it was made; HPA's service day 06-22 is out.
        search(R.id.searchorder_tab1, "", "", new int[]{2016, 6, 11}, new int[]{2016, 6, 21});
        waitFor(() -> codes(R.id.allorder_listview).equals(Arrays.asList("HP20160620110000", "HPB", "HP20160610160000")));

        search(R.id.searchorder_tab1, "无此人", "", null, null);
        waitFor(() -> "暂无数据".equals(text(myOrder, R.id.allorder_loading)));
    }

    @Test
    public void aSearchHoldsOnItsOwnTabAndAReloadElsewhereDropsIt() throws Exception {
        openMyOrder();
        search(R.id.searchorder_tab4, "刘", "", null, null);
        waitFor(() -> codes(R.id.finishorder_listview).equals(Arrays.asList("HP20160610160000")));

        pull(R.id.finishorder_refreshlayout, 400);
        waitFor(() -> shows(R.id.finishorder_refreshlayout, "刷新成功"));
        assertEquals(Arrays.asList("HP20160610160000"), codes(R.id.finishorder_listview));
        assertEquals(4, MyApp.searchOrderBean.getState());

        tab(R.id.myorder_inservice, R.id.inservice_listview);
        assertEquals(2, count(R.id.inservice_listview));
        pull(R.id.inservice_refreshlayout, 400);
        waitFor(() -> shows(R.id.inservice_refreshlayout, "刷新成功"));
        assertNull(MyApp.searchOrderBean);
    }
}
