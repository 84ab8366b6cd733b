/*
 * Checks that a tab with no orders shows its empty text instead of a list, and that a search stays
 * with its own tab until another tab refreshes.
 */
package com.renrolio.hipai.myorders;

import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the order lists rest on: an empty tab, and a search held to its own tab. */
public class OrderListRulesTest extends MyOrdersCase {

    /**
     * HP1 lets openMyOrder's wait on the first tab end. The claims tab then gets nothing, and
     * count gives -1 because the list is absent or has no adapter.
     */
    @Test
    public void anEmptyTabSaysSo() throws Exception {
        order("HP1", "赵敏", "13612340001", "2026-12-20 10:00", 1, "2026-12-17 10:00:00");
        openMyOrder();
        // A new merchant has no claims (the demo merchant's are not its own).
        myOrder.findViewById(R.id.myorder_compensate).performClick();
        waitFor(() -> myOrder.findViewById(R.id.compensate_loading) != null
                && "暂无数据".equals(text(myOrder, R.id.compensate_loading)));
        assertEquals(-1, count(R.id.compensate_listview));
    }

    @Test
    public void aSearchHoldsOnItsOwnTabAndAReloadElsewhereDropsIt() throws Exception {
        asDemoMerchant();
        openMyOrder();
        search(R.id.searchorder_tab4, "刘", "", null, null);
        waitFor(() -> codes(R.id.finishorder_listview).equals(Arrays.asList("HP20160610160000")));

        pull(R.id.finishorder_refreshlayout, 400);
        waitFor(() -> shows(R.id.finishorder_refreshlayout, "刷新成功"));
        assertEquals(Arrays.asList("HP20160610160000"), codes(R.id.finishorder_listview));
        assertEquals(4, MyApp.searchOrderBean.getState());

        // The in-service tab shows both its orders unfiltered. Its pull-down clears
        // MyApp.searchOrderBean, though the finished tab's pull-down kept it.
        tab(R.id.myorder_inservice, R.id.inservice_listview);
        assertEquals(2, count(R.id.inservice_listview));
        pull(R.id.inservice_refreshlayout, 400);
        waitFor(() -> shows(R.id.inservice_refreshlayout, "刷新成功"));
        assertNull(MyApp.searchOrderBean);
    }
}
