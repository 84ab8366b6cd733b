/*
 * Drives the wallet screens under Robolectric against the `backend` object set up in WalletTest,
 * covering per-tab totals, paged lists, amount limits, the withdrawal password flow, coupons and
 * payment. Each test first calls merchant() to log a merchant in. It then seeds ledger rows or
 * swaps a handler in `backend.apis` to force an error, builds the activity and polls with waitFor
 * until the screen shows the expected state. Order matters throughout: a dialog or popup must be
 * showing before its buttons are tapped, which is why helpers such as dialogText, popup and
 * settled wait first.
 */
package com.renrolio.hipai.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.AddBankCard;
import com.renrolio.hipai.ui.activity.ExtractMoney;
import com.renrolio.hipai.ui.activity.MyWallet;
import com.renrolio.hipai.ui.activity.Recharge;
import com.renrolio.hipai.ui.activity.TakeMoneyRecord;
import com.renrolio.hipai.ui.activity.UploadMemberPay;
import com.renrolio.hipai.ui.activity.VerficationCode;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.wxapi.WXPayEntryActivity;

import hipai.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hipai.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and branches the wallet jobs rest on. */
public class WalletRulesTest extends WalletTest {

    /**
     * The cast assumes the id names a TextView or subclass; an id missing from the layout makes
     * findViewById give null, so the call fails instead of returning text.
     */
    private String text(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    @Test
    public void eachTabReportsItsOwnTotal() throws Exception {
        merchant();
        // The second argument picks the tab a row belongs to, as the totals below confirm: 300
        // appears under prepaid (1), 80 under orders (2), 20 under red packets (16) and 15 under
        // recommendations (14).
        backend.record(id, 1, "预存充值", 300, 300);
        backend.record(id, 2, "发单扣款", 80, -80);
        // put() on the returned row adds a name field; only the recommend row's cmname is checked,
        // through the list row further down.
        backend.record(id, 16, "返现红包", 20, 0).put("sonname", "李四");
        backend.record(id, 14, "推荐返利", 15, 15).put("cmname", "王五");
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        // Window focus is reported by hand, because setup() alone does not raise it, before the
        // first total is awaited.
        w.onWindowFocusChanged(true);
        // Totals show one decimal, so 300 reads 300.0; waitFor polls because each tab's reply
        // arrives later.
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计充值300.0元"));
        click(w, R.id.mywallet_relesaeorder);
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计派单80.0元"));
        click(w, R.id.mywallet_hongbao);
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计红包20.0元"));
        waitFor(() -> ((ListView) w.findViewById(R.id.hongbao_listview)).getCount() == 1);
        click(w, R.id.mywallet_recommend);
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计返利15.0元"));
        ListView list = (ListView) w.findViewById(R.id.recommend_listview);
        waitFor(() -> list.getCount() == 1);
        // Builds row 0 straight from the adapter, so no layout pass of the ListView is needed to
        // read its text.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王五", ((TextView) row.findViewById(R.id.adapter_recommend_recommend)).getText().toString());
        // Returning to the first tab must bring back its own total, not the one left by the
        // recommend tab.
        click(w, R.id.mywallet_prepaid);
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计充值300.0元"));
    }

    @Test
    public void aPageThatDoesNotComeEndsThePullAndIsAskedForAgain() throws Exception {
        merchant();
        // 25 rows at 10 per page make pages of 10, 10 and 5, which the counts 10, 20 and 25 below
        // follow.
        for (int i = 0; i < 25; i++) backend.record(id, 1, "预存充值", 10, 10);
        // releasePull is static, so its state is shared across screens and is reset here before
        // this screen is built.
        PullToRefreshLayout.releasePull(true, true);
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        w.onWindowFocusChanged(true);
        waitFor(() -> w.findViewById(R.id.prepaid_listview) != null);
        ListView list = (ListView) w.findViewById(R.id.prepaid_listview);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 10);
        // An error code, a failed request, no network: each pull-up ends as failed.
        Backend.Api pages = backend.apis.get("getPrepaidRecord");
        // The real handler is kept in `pages` so it can be put back; this one answers with error
        // code 1.
        backend.apis.put("getPrepaidRecord", r -> Backend.error(1, "查询失败"));
        // A negative offset drags upward, the direction that loads the next page.
        pull(w.findViewById(R.id.prepaid_refreshlayout), -300);
        waitFor(() -> pullShows(w, R.id.prepaid_refreshlayout, "加载失败"));
        // Throwing from the handler makes the request itself fail, rather than return an error
        // reply.
        backend.apis.put("getPrepaidRecord", r -> { throw new IllegalStateException("down"); });
        pull(w.findViewById(R.id.prepaid_refreshlayout), -300);
        waitFor(() -> pullShows(w, R.id.prepaid_refreshlayout, "加载失败"));
        backend.apis.put("getPrepaidRecord", pages);
        // The current network info is saved so it can be restored after the offline pull.
        ConnectivityManager cm = (ConnectivityManager) w.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(w.findViewById(R.id.prepaid_refreshlayout), -300);
        waitFor(() -> pullShows(w, R.id.prepaid_refreshlayout, "加载失败"));
        // Back online, the next pulls bring pages 2 and 3.
        shadowOf(cm).setActiveNetworkInfo(online);
        // None of the three failed pulls moved the page on, so this pull fetches page 2 and the
        // count reaches 20.
        pull(w.findViewById(R.id.prepaid_refreshlayout), -300);
        waitFor(() -> list.getCount() == 20);
        pull(w.findViewById(R.id.prepaid_refreshlayout), -300);
        // Page 3 holds the last 5 rows.
        waitFor(() -> list.getCount() == 25);
    }

    @Test
    public void emptyRedPacketRepliesCountAsNone() throws Exception {
        merchant();
        backend.record(id, 1, "预存充值", 500, 500);
        // One balance call returns an empty array and the other null data; the wallet must show
        // both as 0.0 instead of failing.
        backend.apis.put("hbBalance", r -> Backend.reply(0, "", new JSONArray()));
        backend.apis.put("hbAllBalance", r -> Backend.reply(0, "", null));
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        // The surplus comes from the single 500 prepaid row.
        waitFor(() -> text(w, R.id.mywallet_surplusmoney).equals("500.0"));
        assertEquals("0.0", text(w, R.id.mywallet_hbbalance));
    }

    @Test
    public void aCardWithoutPasswordSetsOneAndTwoEntriesMustMatch() throws Exception {
        backend.today = "2026-12-08";
        merchant();
        withCard();
        // Both the merchant's record and the app's cached user are cleared, so the screen and the
        // server agree that no password exists.
        m.put("withdrawpassword", "");
        MyApp.user.setWithdrawpassword("");
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        // Waits out the balance spinners so the tap reaches the button.
        settled();
        click(w, R.id.mywallet_takemoney);
        assertEquals("尚未设置提现密码\n是否前往设置?", dialogText(R.id.alertdialog_msg));
        // The negative button leads on to setting a password; the intent carries states 2, while
        // binding a card in the next test uses states 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_neg).performClick();
        Intent next = nextStarted(w);
        assertEquals(2, next.getIntExtra("states", 0));

        // codeScreen types in and submits the first SMS code, so the outbox holds one message at
        // this point.
        VerficationCode v = codeScreen(next);
        // the countdown over, a resend goes to the merchant's phone too
        v.sendBroadcast(new Intent(VerficationCode.REGISTER_RESULT));
        waitFor(() -> true);
        click(v, R.id.messagepwd_sendmsg);
        // Two messages: the first code and the resend. Each outbox entry is an array whose first
        // item is the phone.
        waitFor(() -> backend.outbox.size() == 2);
        assertEquals(PHONE, backend.outbox.get(1)[0]);
        enterPassword("111111");
        // The second entry of a different six digits completes the confirm step and raises the
        // mismatch dialog.
        enterPassword("222222");
        assertEquals("两次密码不一致", dialogText(R.id.alertdialog_title));
        // Dismissing it lets the pair be entered again.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_neg).performClick();
        enterPassword("333333");
        enterPassword("333333");
        // Matching entries close the screen, and the new password ends up on the merchant's
        // record.
        waitFor(v::isFinishing);
        assertEquals("333333", m.getString("withdrawpassword"));
    }

    @Test
    public void aRefusedCardShowsTheDialogThatLeadsBackToTheForm() throws Exception {
        merchant();
        // A bind of this card is refused here; the test checks that the refusal dialog leads back
        // to AddBankCard and closes this screen.
        Intent intent = new Intent().putExtra("states", 1).putExtra("bankinfo", 101)
                .putExtra("bankno", "123").putExtra("bankuser", "张三").putExtra("phone", PHONE);
        VerficationCode v = codeScreen(intent);
        assertEquals("绑定失败", dialogText(R.id.alertdialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_neg).performClick();
        assertEquals(AddBankCard.class.getName(), nextStarted(v).getComponent().getClassName());
        assertTrue(v.isFinishing());
    }

    @Test
    public void amountsAreWholeYuanFromAHundredUpToTheRedPackets() throws Exception {
        merchant();
        withCard();
        // With a red-packet balance of 150.5, take-all fills in 150, the whole yuan below it.
        MyApp.hbbanlance = 150.5;
        ExtractMoney e = Robolectric.buildActivity(ExtractMoney.class).setup().get();
        focusAmount(e);
        EditText amount = (EditText) e.findViewById(R.id.extrantmonet_ed);
        // 99 is under the 100-yuan minimum.
        amount.setText("99");
        click(e, R.id.extrantmoney_commit);
        assertEquals("提现金额最少100元", ShadowToast.getTextOfLatestToast());
        // An 11-digit amount is refused as invalid, a different message from the balance check.
        amount.setText("99999999999");
        click(e, R.id.extrantmoney_commit);
        assertEquals("金额非法", ShadowToast.getTextOfLatestToast());
        // 200 passes the format and minimum checks but is more than 150.5.
        amount.setText("200");
        click(e, R.id.extrantmoney_commit);
        assertEquals("红包余额不足", ShadowToast.getTextOfLatestToast());
        click(e, R.id.extrantmonet_takeall);
        assertEquals("150", amount.getText().toString());
    }

    @Test
    public void withdrawalRecordsAreTheMerchantsOwnTwentyAPage() throws Exception {
        merchant();
        int other = backend.addMerchant("13800000002", "123456").getIntValue("id");
        // Only these 25 rows count. The red-packet row is of another kind and the third row
        // belongs to the other merchant, so the list shows 20 rows, then 5 more.
        for (int i = 0; i < 25; i++) backend.record(id, 12, "提现", 100, 0);
        backend.record(id, 16, "返现红包", 100, 0);
        backend.record(other, 12, "提现", 100, 0);
        TakeMoneyRecord r = Robolectric.buildActivity(TakeMoneyRecord.class).setup().get();
        ListView list = (ListView) r.findViewById(R.id.takemoneyrecord_listview);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 20);
        PullToRefreshLayout pull = (PullToRefreshLayout) r.findViewById(R.id.takemoneyrecord_refreshlayout);
        // Loads the next page by calling onLoadMore directly instead of dragging.
        r.onLoadMore(pull);
        waitFor(() -> list.getCount() == 25);
    }

    @Test
    public void couponsCountOnceAndASpentOneStopsTheMembership() throws Exception {
        merchant();
        // Two coupons worth 50 each; the full price is 100 yuan, as the later charge of 10000 fen
        // shows.
        backend.data.getJSONObject("coupons").put("A050", 50);
        backend.data.getJSONObject("coupons").put("B050", 50);
        UploadMemberPay p = Robolectric.buildActivity(UploadMemberPay.class).setup().get();
        click(p, R.id.uploadmemberpay_juanma);
        useCoupon(p, "A050");
        // One 50 coupon leaves 50 yuan to pay.
        assertTrue(dialogText(R.id.alertdialog_msg).contains("仍然需要充值50.0元"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_neg).performClick();

        // The rest by WeChat: a charge of 50 yuan in fen from the stand-in, which the payment screen leaves unpaid.
        click(p, R.id.uploadmemberpay_wx);
        click(p, R.id.uploadmemberpay_commit);
        waitFor(() -> shadowOf(p).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(p).getNextStartedActivityForResult();
        // The charge JSON travels in the extra named after the payment activity.
        JSONObject charge = JSON.parseObject(pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("charge", charge.getString("object"));
        assertEquals("wx", charge.getString("channel"));
        // 50 yuan is 5000 fen.
        assertEquals(5000, charge.getIntValue("amount"));
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
        // The pay screen's result is handed back to UploadMemberPay by hand; it reports failure,
        // so the membership status stays 0.
        shadowOf(p).receiveResult(pay.intent, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
        assertEquals("支付失败,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, m.getIntValue("status"));

        click(p, R.id.uploadmemberpay_juanma);
        // A050 is already applied in this session, so entering it again is refused as a repeat.
        useCoupon(p, "A050");
        assertEquals("请勿使用重复劵码", ShadowToast.getTextOfLatestToast());
        useCoupon(p, "NOPE");
        // An unknown code shows its message inside the coupon popup.
        waitFor(() -> ((TextView) popup().findViewById(R.id.coupon_popupwind_type)).getText().toString().startsWith("劵码不存在或已经被使用"));
        click(popup(), R.id.coupon_popupwind_close);

        backend.data.getJSONObject("coupons").remove("A050"); // spent elsewhere meanwhile
        useCoupon(p, "B050");
        // Once A050 is gone, applying B050 fails as a whole: the remark shows an error, status
        // stays 0 and B050 stays unspent.
        waitFor(() -> text(p, R.id.uploadmemberpay_remark).startsWith("充值异常"));
        assertEquals(0, m.getIntValue("status"));
        assertTrue(backend.data.getJSONObject("coupons").containsKey("B050"));
        // What is left to pay is the full price again.
        click(p, R.id.uploadmemberpay_wx);
        click(p, R.id.uploadmemberpay_commit);
        waitFor(() -> shadowOf(p).peekNextStartedActivityForResult() != null);
        pay = shadowOf(p).getNextStartedActivityForResult();
        // Neither coupon counts any more, so the full 100 yuan, 10000 fen, is charged.
        assertEquals(10000, JSON.parseObject(pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getIntValue("amount"));
    }

    @Test
    public void anEmptyReplyOrARetriedUnbindShowItsOwnJob() throws Exception {
        merchant();
        withCard();
        MyApp.hbbanlance = 300;
        // Both handlers answer the bare text null, the empty reply each job must report with a
        // toast.
        backend.apis.put("TakeMoney", r -> "null");
        backend.apis.put("commitBankCard_ExtractMoney", r -> "null");
        ExtractMoney e = Robolectric.buildActivity(ExtractMoney.class).setup().get();
        focusAmount(e);
        EditText amount = (EditText) e.findViewById(R.id.extrantmonet_ed);
        amount.setText("200");
        click(e, R.id.extrantmoney_commit);
        // 123456 matches the password withCard stored.
        enterPassword("123456");
        waitFor(() -> "请求异常".equals(ShadowToast.getTextOfLatestToast()));

        click(e, R.id.extrantmonet_relievebank);
        // A wrong password brings up a retry dialog.
        enterPassword("000000");
        assertEquals("提现密码错误,是否重试?", dialogText(R.id.alertdialog_title));
        // Retrying must reopen the unbind popup, not the withdrawal popup used earlier.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_pos).performClick();
        assertEquals("解绑银行卡", ((TextView) popup().findViewById(R.id.pwdpopupwind_title)).getText().toString());
        // The toast is reset so the wait below sees only the unbind's toast.
        ShadowToast.reset();
        enterPassword("123456");
        waitFor(() -> "请求异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedOrOfflineLoadFinishesThePullAndAReturnRepeatsNoRow() throws Exception {
        merchant();
        // 45 rows at 20 per page make pages of 20, 20 and 5.
        for (int i = 0; i < 45; i++) backend.record(id, 12, "提现", 100, 0);
        ActivityController<TakeMoneyRecord> c = Robolectric.buildActivity(TakeMoneyRecord.class).setup();
        ListView list = (ListView) c.get().findViewById(R.id.takemoneyrecord_listview);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 20);
        PullToRefreshLayout pull = (PullToRefreshLayout) c.get().findViewById(R.id.takemoneyrecord_refreshlayout);
        PullToRefreshLayout.releasePull(true, true); // as a screen before may have left it
        Backend.Api records = backend.apis.get("getTakeMoneyRecord");
        // The handler is swapped so the next pull fails; settled waits for that pull to end.
        backend.apis.put("getTakeMoneyRecord", r -> { throw new IllegalStateException("down"); });
        pull(pull, -400);
        settled();
        backend.apis.put("getTakeMoneyRecord", records);
        // The failed pull did not advance the page, so this pull brings page 2 and 40 rows.
        pull(pull, -400);
        waitFor(() -> list.getCount() == 40);

        ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The offline pull must finish without loading anything.
        pull(pull, -400);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, page 3 brings the count to 45.
        pull(pull, -400);
        waitFor(() -> list.getCount() == 45);
        // Pausing and resuming reloads from the first page and replaces the list instead of
        // appending, so 20 rows show, not 65.
        c.pause().resume();
        settled();
        assertEquals(20, list.getCount());
    }

    @Test
    public void aLoneDecimalPointOrTooManyFenAreRefusedAndAnUnreachableServerEndsTheSpinner() throws Exception {
        merchant();
        Recharge r = Robolectric.buildActivity(Recharge.class).setup().get();
        EditText amount = (EditText) r.findViewById(R.id.recharge_ednum);
        // A lone decimal point is not a number and is refused as invalid.
        amount.setText(".");
        click(r, R.id.recharge_commit);
        assertEquals("金额非法", ShadowToast.getTextOfLatestToast());
        // 30000000 yuan is 3000000000 fen, more than Integer.MAX_VALUE of 2147483647.
        amount.setText("30000000"); // more fen than an int holds
        click(r, R.id.recharge_commit);
        assertEquals("此金额无法充值", ShadowToast.getTextOfLatestToast());
        // No dialog is left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Stopping the backend makes the next request unreachable.
        backend.stop();
        // 12.5 yuan is a valid 1250 fen, so this tap does send a request.
        amount.setText("12.5");
        click(r, R.id.recharge_commit);
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // Every dialog shown so far is checked, so that no progress dialog stays open after the
        // failed request.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    /**
     * Waits for spinners to end, opens the coupon popup with the commit button, types the code and
     * submits it. Callers tap the coupon option first, so that commit opens this popup rather than
     * paying.
     */
    private void useCoupon(UploadMemberPay p, String code) throws Exception {
        settled();
        click(p, R.id.uploadmemberpay_commit);
        View coupon = popup();
        ((EditText) coupon.findViewById(R.id.coupon_popupwind_ed)).setText(code);
        click(coupon, R.id.coupon_popupwind_commit);
    }
}
