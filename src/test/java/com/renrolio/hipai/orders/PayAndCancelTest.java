/*
 * Drives the order payment and cancellation screens end to end against the backend kept by
 * OrdersCase. Each test seeds a wallet with merchant() and an order with order(), opens
 * PayTheOrder, picks a channel and commits. Wallet payments are checked through storedOrder() and
 * backend.balance. Channel payments go through the charge handed to WXPayEntryActivity, whose
 * answer is fed back with receiveResult. Cancelling goes on from TheOrder into CancelOrder. The
 * helpers run in the order pay, charge, chargeOf, because charge takes the started-for-result
 * intent that pay's commit queued.
 */
package com.renrolio.hipai.orders;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.CancelOrder;
import com.renrolio.hipai.ui.activity.MainActivity;
import com.renrolio.hipai.ui.activity.PayTheOrder;
import com.renrolio.hipai.ui.activity.TheOrder;
import com.renrolio.hipai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 6: paying for the order from the wallet or by WeChat/Alipay, and cancelling it. */
public class PayAndCancelTest extends OrdersCase {

    /**
     * Builds a fresh PayTheOrder and clicks the channel button only when channel is nonzero.
     * Passing 0 keeps the screen's default channel, which the tests below show sends a wx charge.
     * It then idles and presses commit. It does not wait for the commit's outcome, so callers wait
     * on a toast, a stored order or a started activity themselves.
     */
    private PayTheOrder pay(int channel) throws Exception {
        PayTheOrder p = Robolectric.buildActivity(PayTheOrder.class).setup().get();
        if (channel != 0) p.findViewById(channel).performClick();
        idle(1000);
        p.findViewById(R.id.payorder_commit).performClick();
        return p;
    }

    /** The charge the screen hands the Ping++ screen. */
    private ShadowActivity.IntentForResult charge(PayTheOrder p) throws Exception {
        // The charge is started asynchronously, so this polls with peek, which leaves the entry
        // queued. It then takes the entry with get, which removes it, so a second call on the same
        // screen needs another commit.
        waitFor(() -> shadowOf(p).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(WXPayEntryActivity.class.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    private JSONObject chargeOf(ShadowActivity.IntentForResult next) {
        // The charge is a JSON string under the Ping++ extra key. Its amount is in fen, so a 150
        // yuan order arrives as 15000.
        return JSON.parseObject(next.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
    }

    /**
     * A 200 wallet paying a 150 order is left with 50. The stored order must carry the order's
     * fields, the status name and service text the screen builds, and the one three-byte temp file
     * as the single imglist entry.
     */
    @Test
    public void walletPaysTheOrderWhichIsStoredWithItsPhotoAndShown() throws Exception {
        merchant(200);
        order(150);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        // The photo list is set on the shared MyApp.dispatchOrder before PayTheOrder is built; the
        // stored imglist of size 1 shows the screen took it from there.
        MyApp.dispatchOrder.setImglist(Collections.singletonList(photo.getPath()));
        PayTheOrder p = pay(R.id.payorder_wallet);
        assertEquals(TheOrder.class.getName(), nextStarted(p).getComponent().getClassName());
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JSONObject o = storedOrder();
        assertEquals("LGHP20300101000000001", o.getString("code"));
        assertEquals(id, o.getIntValue("corpid"));
        assertEquals(150.0, o.getDoubleValue("omoney"), 0);
        assertEquals("已预约", o.getString("ostatusname"));
        assertEquals("净水器", o.getString("otypename"));
        assertEquals("净水器安装 壁挂式 ×1", o.getString("servicecontent"));
        assertEquals(1, o.getJSONArray("imglist").size());
        assertEquals(50.0, backend.balance(id), 0);

        TheOrder t = Robolectric.buildActivity(TheOrder.class).setup().get();
        t.onWindowFocusChanged(true);
        assertEquals("净水器安装", text(t, R.id.theorder_producttitle));
        // The price text is the full-width yuan sign, a tab, then the amount as a double, so 150
        // reads as 150.0.
        assertEquals("￥\t150.0", text(t, R.id.theorder_price));
        assertEquals("嗨派测试商家", text(t, R.id.theorder_mname));
    }

    /**
     * The wallet holds 100 against a 150 order. The toast gives both figures to two decimals, no
     * order is stored and the backend balance stays at 100.
     */
    @Test
    public void tooLittleInTheWalletShowsTheShortfallAndStoresNothing() throws Exception {
        merchant(100);
        order(150);
        pay(R.id.payorder_wallet);
        waitFor(() -> "账户余额不足,账户余额:100.00元,订单金额:150.00元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedOrder());
        assertEquals(100.0, backend.balance(id), 0);
    }

    /**
     * merchant(0) with the default channel gives a wx charge of 15000 fen (150 × 100) whose
     * order_no is the order's code. Running WXPayEntryActivity on that intent and feeding back its
     * result counts as unpaid. A later RESULT_OK with pay_result success stores the order with
     * paytype 1.
     */
    @Test
    public void weChatAnsweredUnpaidStoresNothingAndAPaidResultCommits() throws Exception {
        merchant(0);
        order(150);
        PayTheOrder p = pay(0);
        ShadowActivity.IntentForResult next = charge(p);
        JSONObject charge = chargeOf(next);
        assertEquals("wx", charge.getString("channel"));
        assertEquals(15000, charge.getIntValue("amount"));
        assertEquals("LGHP20300101000000001", charge.getString("order_no"));

        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class, next.intent).setup().get();
        shadowOf(p).receiveResult(next.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        assertEquals("支付失败,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(storedOrder());
        while (shadowOf(p).getNextStartedActivity() != null) ;   // the Ping++ screen's start

        // Only a RESULT_OK carrying pay_result success counts as paid. The wallet is not drawn on
        // for it, so the balance stays at the seeded 0.
        shadowOf(p).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(TheOrder.class.getName(), nextStarted(p).getComponent().getClassName());
        assertEquals(1, storedOrder().getIntValue("paytype"));
        assertEquals(0.0, backend.balance(id), 0);
    }

    /**
     * Checks the two ways the progress dialog must close. The first is a RESULT_CANCELED result
     * with null data. The second is a commit made while the backend is stopped, whose failure
     * surfaces as a dialog other than a ProgressDialog.
     */
    @Test
    public void backingOutOfPaymentOrAFailedChargeClosesTheProgressDialog() throws Exception {
        merchant(0);
        order(150);
        PayTheOrder p = pay(0);
        shadowOf(p).receiveResult(charge(p).intent, Activity.RESULT_CANCELED, null);
        assertFalse(busy());

        // With the backend stopped the next commit's request fails. The wait skips ProgressDialog
        // instances because the progress dialog itself is also a dialog.
        backend.stop();
        idle(1000);
        p.findViewById(R.id.payorder_commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertFalse(busy());
    }

    /**
     * Dialogs that were shown and later dismissed stay in getShownDialogs, so the result depends
     * on isShowing. It is true only while some ProgressDialog is on screen.
     */
    private boolean busy() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    @Test
    public void alipayChargesTheAmountInFen() throws Exception {
        merchant(0);
        order(1234.5);
        JSONObject charge = chargeOf(charge(pay(R.id.payorder_zfb)));
        assertEquals("alipay", charge.getString("channel"));
        assertEquals(123450, charge.getIntValue("amount"));
    }

    /**
     * A 150 payment from a 200 wallet leaves 50, then the order is cancelled through TheOrder and
     * CancelOrder. Reason button bt3 shows up as the cancel reason 重复下单 next to the typed remark.
     * After the success toast the order has ostatus 4 and the wallet is back at 200.
     */
    @Test
    public void cancellingTheOrderJustMadeRefundsTheWallet() throws Exception {
        merchant(200);
        order(150);
        pay(R.id.payorder_wallet);
        waitFor(() -> storedOrder() != null);
        assertEquals(50.0, backend.balance(id), 0);

        TheOrder t = Robolectric.buildActivity(TheOrder.class).setup().get();
        t.findViewById(R.id.theorder_cancel).performClick();
        Intent next = nextStarted(t);
        assertEquals(CancelOrder.class.getName(), next.getComponent().getClassName());
        CancelOrder c = Robolectric.buildActivity(CancelOrder.class, next).setup().get();
        c.findViewById(R.id.cancelorder_bt3).performClick();
        idle(1000);
        ((EditText) c.findViewById(R.id.cancelorder_remark)).setText("客户重复下单");
        c.findViewById(R.id.cancelorder_commit).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialogMsg().startsWith("取消订单申请提交"));
        JSONObject o = storedOrder();
        assertEquals(4, o.getIntValue("ostatus"));
        assertEquals("重复下单", o.getString("cancelreason"));
        assertEquals("客户重复下单", o.getString("cancelremark"));
        assertEquals(200.0, backend.balance(id), 0);
        // The confirmation dialog's negative button ends the flow on MainActivity.
        dialog().findViewById(R.id.alertdialog_neg).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(c).getComponent().getClassName());
    }
}
