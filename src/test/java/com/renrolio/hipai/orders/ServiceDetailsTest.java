/*
 * Drives the screens that choose the services of a new order. ChoiceServiceType supplies items,
 * ChoiceServiceTypeDetails prices them and counts quantities, and AddOtherService supplies extras.
 * The details commit fills MyApp.dispatchOrder and opens PayTheOrder. Each test builds the details
 * screen with screen(), feeds it the result the other screen would return through receiveResult,
 * and reads the total text after each step. Prices come from the backend, so the helpers wait for
 * adapters and tier lists to fill before clicking.
 */
package com.renrolio.hipai.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.CategoryBean;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.AddOtherService;
import com.renrolio.hipai.ui.activity.ChoiceServiceType;
import com.renrolio.hipai.ui.activity.ChoiceServiceTypeDetails;
import com.renrolio.hipai.ui.activity.OtherServiceExplain;
import com.renrolio.hipai.ui.activity.PayTheOrder;

import hipai.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: choosing the services of the order, their price tiers, quantities, remark and extras. */
public class ServiceDetailsTest extends OrdersCase {

    /**
     * Screen under test, set by screen() and read by chosen, row, tier and total; it is null until
     * screen() has run.
     */
    private ChoiceServiceTypeDetails a;

    /**
     * Replaces the shared MyApp.dispatchOrder with a fresh order holding a user name and the city
     * id before the screen is built. The city decides whether prices come back: city 3 yields none
     * in the test below.
     */
    private ChoiceServiceTypeDetails screen(int cityid) {
        DispatchOrder o = new DispatchOrder();
        o.setUsername("李四");
        o.setCityid(cityid);
        MyApp.dispatchOrder = o;
        return a = Robolectric.buildActivity(ChoiceServiceTypeDetails.class).setup().get();
    }

    /** What ChoiceServiceType hands back for the ticked items. */
    private void chosen(String titles, String ids, String otype, int otypeid) throws Exception {
        // Presses add service, takes the queued ChoiceServiceType request and answers as that
        // screen does. Titles and ids are semicolon-joined in matching order. The id key is
        // resuleid, the same key ChoiceServiceType returns in picksSubItemsOfTheChosenCategory.
        a.findViewById(R.id.servicetypedetails_addservice).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChoiceServiceType.class.getName(), next.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("result", titles)
                .putExtra("resuleid", ids).putExtra("otype", otype).putExtra("otypeid", otypeid));
        idle(100);
    }

    /**
     * getChildAt counts laid-out rows, not adapter items, so position must be a row currently on
     * screen. The wait is for that row to exist.
     */
    private View row(int id, int position) throws Exception {
        ListView lv = (ListView) a.findViewById(id);
        waitFor(() -> lv.getChildCount() > position);
        return lv.getChildAt(position);
    }

    /** Opens the price tiers of an item (once the stand-in has answered) and picks one. */
    private void tier(int position, int tier) throws Exception {
        // getList() stays null until the item's tiers have arrived; clicking before then would
        // find no tier popup.
        waitFor(() -> ((StoreServiceBean) ((ListView) a.findViewById(R.id.servicetypedetails_listview1)).getAdapter()
                .getItem(position)).getList() != null);
        row(R.id.servicetypedetails_listview1, position).findViewById(R.id.storeservice_typedetails).performClick();
        PopupWindow pw = popup();
        // tier is an index into the popup's list. By the totals in the first test, index 1 of the
        // first item costs 60 and index 0 of the second costs 30.
        shadowOf((ListView) pw.getContentView().findViewById(R.id.popupwindow_servicetypelist)).performItemClick(tier);
        idle(100);
    }

    /**
     * Sends down, move, move and up at the row's mid height, starting 10 px from the list's right
     * edge, 20 ms apart. Math.min(i, 2) × 150 gives x positions of x, x−150, x−300 and x−300, a
     * 300 px leftward swipe. The idle afterwards lets the row's scroll settle.
     */
    private void swipeLeft(ListView lv, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = lv.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x - Math.min(i, 2) * 150, y, 0));
        }
        idle(1000);
    }

    private String total() {
        return text(a, R.id.servicetypedetails_allprice);
    }

    @Test
    public void choosesAndPricesServicesAddsExtrasAndGoesToPayment() throws Exception {
        merchant(0);
        screen(1);
        chosen("净水器安装;净水器维修", "4121;4122", "jingshuiqi", 412);
        tier(0, 1);   // 壁挂式 60
        tier(1, 0);   // 更换滤芯 30
        assertEquals("￥\t90.0", total());
        row(R.id.servicetypedetails_listview1, 0).findViewById(R.id.storeservice_jia).performClick();
        assertEquals("￥\t150.0", total());
        // Minus at quantity 1 drops the row rather than reaching 0; the adapter count of 1
        // confirms it.
        row(R.id.servicetypedetails_listview1, 1).findViewById(R.id.storeservice_jian).performClick();
        assertEquals("￥\t120.0", total());
        assertEquals(1, ((ListView) a.findViewById(R.id.servicetypedetails_listview1)).getAdapter().getCount());

        a.findViewById(R.id.servicetypedetails_addremark).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.pwedittext_ed)).setText("下午来");
        idle(300);
        popup().getContentView().findViewById(R.id.pwedittext_ok).performClick();
        idle(100);
        assertEquals("下午来", text(a, R.id.servicetypedetails_addremark));

        a.findViewById(R.id.servicetypedetails_addotherservice).performClick();
        ShadowActivity.IntentForResult other = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddOtherService.class.getName(), other.intent.getComponent().getClassName());
        // The otypeid of the chosen items, 412, is passed on to AddOtherService.
        assertEquals(412, other.intent.getIntExtra("otypeid", 0));
        // Extras return as parallel semicolon lists of names, prices and ids plus the service
        // type. Adding 20.0 and 30.0 to 120 gives 170.
        shadowOf(a).receiveResult(other.intent, Activity.RESULT_OK, new Intent().putExtra("result", "拆旧净水器;加急服务")
                .putExtra("result2", "20.0;30.0").putExtra("resultid", "9001;9101").putExtra("servicetype", "jingshuiqi"));
        idle(100);
        assertEquals("￥\t170.0", total());
        // swiped open, its delete word removes the extra
        View extra = row(R.id.servicetypedetails_listview2, 1);
        swipeLeft((ListView) a.findViewById(R.id.servicetypedetails_listview2), extra);
        assertTrue(extra.getScrollX() > 0);
        extra.findViewById(R.id.slideview_delete).performClick();
        idle(100);
        assertEquals("￥\t140.0", total());

        // Extras are already present, so commit opens PayTheOrder straight away. It fills the
        // shared order with the total, otype, remark, an LGHP code and both lists; the first item
        // keeps its tier name and quantity 2.
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals(PayTheOrder.class.getName(), nextStarted(a).getComponent().getClassName());
        DispatchOrder o = MyApp.dispatchOrder;
        assertEquals(140.0, o.getAllmoney(), 0);
        assertEquals("jingshuiqi", o.getOtype());
        assertEquals("下午来", o.getRemark());
        assertTrue(o.getCode().startsWith("LGHP"));
        assertEquals("壁挂式", ((StoreServiceBean) o.getServiceList1().get(0)).getInfo());
        assertEquals(2, ((StoreServiceBean) o.getServiceList1().get(0)).getNum());
        assertEquals("拆旧净水器", ((StoreServiceBean) o.getServiceList2().get(0)).getType());
    }

    @Test
    public void aSecondBatchSendsItsOwnIds() throws Exception {
        merchant(200);
        screen(1);
        chosen("净水器安装", "4121", "jingshuiqi", 412);
        chosen("净水器维修", "4122", "jingshuiqi", 412);
        tier(0, 1);
        tier(1, 0);
        a.findViewById(R.id.servicedetails_commit).performClick();
        // No extras were added, so commit first asks about them. The negative button declines and
        // goes on to payment.
        dialog().findViewById(R.id.alertdialog_neg).performClick();
        nextStarted(a);
        List<JSONObject> sent = new ArrayList<>();
        Backend.Api commit = backend.apis.get("CommitOrder");
        // The wrapper records each request body and then delegates. ArrayList.add returns true, so
        // the original handler always answers.
        backend.apis.put("CommitOrder", r -> sent.add(r.body) ? commit.handle(r) : null);
        PayTheOrder p = Robolectric.buildActivity(PayTheOrder.class).setup().get();
        p.findViewById(R.id.payorder_wallet).performClick();
        idle(1000);
        p.findViewById(R.id.payorder_commit).performClick();
        waitFor(() -> !sent.isEmpty());
        JSONArray services = sent.get(0).getJSONArray("serviceList1");
        assertEquals("净水器安装", services.getJSONObject(0).getString("type"));
        assertEquals(4121, services.getJSONObject(0).getIntValue("id"));
        assertEquals("净水器维修", services.getJSONObject(1).getString("type"));
        assertEquals(4122, services.getJSONObject(1).getIntValue("id"));
    }

    @Test
    public void extrasPickedFromTheCommitPromptStayAndTheSwipedOneIsDeleted() throws Exception {
        merchant(0);
        screen(1);
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals("您确认不用添加其他服务了么?\n如拆旧、加急等", dialogMsg());
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        ShadowActivity.IntentForResult other = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddOtherService.class.getName(), other.intent.getComponent().getClassName());
        String names = "", prices = "", ids = "";
        // Each list keeps a trailing semicolon; the total of 78 shows the screen reads all twelve
        // entries anyway.
        for (int i = 1; i <= 12; i++) {
            names += "附加" + i + ";";
            prices += i + ".0;";
            ids += (9200 + i) + ";";
        }
        shadowOf(a).receiveResult(other.intent, Activity.RESULT_OK, new Intent().putExtra("result", names)
                .putExtra("result2", prices).putExtra("resultid", ids).putExtra("servicetype", "jingshuiqi"));
        idle(100);
        assertEquals("￥\t78.0", total());
        // scrolled to its end, the list shows the last extras in rows made for the first ones
        ListView lv = (ListView) a.findViewById(R.id.servicetypedetails_listview2);
        // Twelve 50 px scrolls with idles between them let the list recycle and rebind rows until
        // the last extras are shown.
        for (int i = 0; i < 12; i++) {
            lv.scrollListBy(50);
            idle(20);
        }
        View last = lv.getChildAt(lv.getChildCount() - 1);
        swipeLeft(lv, last);
        last.findViewById(R.id.slideview_delete).performClick();
        idle(100);
        assertEquals("￥\t66.0", total());
    }

    @Test
    public void commitNeedsEveryPriceThenTheMinimumVisitFee() throws Exception {
        merchant(0);
        screen(1);
        chosen("吸顶灯安装", "4132", "dengshi", 413);
        waitFor(() -> ((StoreServiceBean) ((ListView) a.findViewById(R.id.servicetypedetails_listview1)).getAdapter()
                .getItem(0)).getList() != null);
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals("请选择[吸顶灯安装]服务类目", ShadowToast.getTextOfLatestToast());

        tier(0, 0);   // 单灯 25
        idle(1000);
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals("灯饰最低上门费不得低于80元\n是否补全差额费用?", dialogMsg());
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        assertEquals("￥\t80.0", total());
        // The top-up returns to the screen rather than committing, so no code has been assigned
        // yet.
        assertNull(MyApp.dispatchOrder.getCode());

        // topped up: no extras chosen, so it asks once more before payment
        idle(1000);
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals("您确认不用添加其他服务了么?\n如拆旧、加急等", dialogMsg());
        dialog().findViewById(R.id.alertdialog_neg).performClick();
        assertEquals(PayTheOrder.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(80.0, MyApp.dispatchOrder.getAllmoney(), 0);
    }

    @Test
    public void aCityWithoutPricesLeavesTheItemUnpriced() throws Exception {
        merchant(0);
        screen(3);    // 杭州: served, but no prices yet
        chosen("床安装", "4141", "jiaju", 414);
        idle(1000);
        row(R.id.servicetypedetails_listview1, 0).findViewById(R.id.storeservice_typedetails).performClick();
        // Null means no popup has been shown at all during this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        row(R.id.servicetypedetails_listview1, 0).findViewById(R.id.storeservice_jia).performClick();
        assertEquals("请选择服务价格", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.servicedetails_commit).performClick();
        assertEquals("请选择[床安装]服务类目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksSubItemsOfTheChosenCategory() throws Exception {
        ChoiceServiceType c = Robolectric.buildActivity(ChoiceServiceType.class).setup().get();
        ListView left = (ListView) c.findViewById(R.id.servicetype_listview1);
        ListView right = (ListView) c.findViewById(R.id.servicetype_listview2);
        waitFor(() -> right.getAdapter() != null);
        assertEquals(4, left.getAdapter().getCount());
        shadowOf(left).performItemClick(1);   // 灯饰
        waitFor(() -> "吊灯安装".equals(((CategoryBean) right.getAdapter().getItem(0)).getTitle()));
        shadowOf(right).performItemClick(0);
        shadowOf(right).performItemClick(1);
        c.findViewById(R.id.actionbar_rg).performClick();
        Intent r = shadowOf(c).getResultIntent();
        assertEquals("吊灯安装;吸顶灯安装", r.getStringExtra("result"));
        assertEquals("4131;4132", r.getStringExtra("resuleid"));
        assertEquals("dengshi", r.getStringExtra("otype"));
        assertEquals(413, r.getIntExtra("otypeid", 0));
    }

    @Test
    public void anEmptyCategoryReplyAfterTheScreenIsLeftIsIgnored() throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        backend.apis.put("Article_Category/CategroyID_GetCateGoryList2", r -> {
            gone.await();
            return new JSONArray();
        });
        ActivityController<ChoiceServiceType> c = Robolectric.buildActivity(ChoiceServiceType.class).setup();
        // Read right after setup, while the request is held, so this is the screen's loading
        // dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        c.pause().stop().destroy();
        gone.countDown();
        waitFor(() -> !loading.isShowing());
    }

    /** Job 3: the order type's own extras, then the general ones; the explanation page. */
    @Test
    public void ticksExtrasOfTheTypeAndGeneralOnesAndExplainsThem() throws Exception {
        // The details screen is built only to put a fresh order in MyApp.dispatchOrder and is
        // finished at once. The otype set next is what returns as servicetype.
        screen(1).finish();
        MyApp.dispatchOrder.setOtype("jingshuiqi");
        AddOtherService x = Robolectric.buildActivity(AddOtherService.class, new Intent().putExtra("otypeid", 412)).setup().get();
        ListView lv = (ListView) x.findViewById(R.id.addotherservice_listview);
        waitFor(() -> lv.getAdapter() != null);
        // Three extras are listed for otypeid 412. Ticking rows 0 and 2 returns their names,
        // prices and ids in list order.
        assertEquals(3, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        shadowOf(lv).performItemClick(2);

        x.findViewById(R.id.addotherservice_explain).performClick();
        Intent explain = nextStarted(x);
        OtherServiceExplain e = Robolectric.buildActivity(OtherServiceExplain.class, explain).setup().get();
        // The explanation loads a bundled asset by file URL. The asset is also opened directly to
        // check its content.
        assertEquals("file:///android_asset/photo.html", shadowOf((WebView) e.findViewById(R.id.otherserviceexplain_wb)).getLastLoadedUrl());
        try (InputStream page = e.getAssets().open("photo.html")) {
            // With \\A as delimiter, next() returns the whole stream as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("增值服务"));
        }

        x.findViewById(R.id.addotherservice_commit).performClick();
        Intent r = shadowOf(x).getResultIntent();
        assertEquals("拆旧净水器;远程上门费", r.getStringExtra("result"));
        assertEquals("20.0;15.0", r.getStringExtra("result2"));
        assertEquals("9001;9102", r.getStringExtra("resultid"));
        assertEquals("jingshuiqi", r.getStringExtra("servicetype"));
    }
}
