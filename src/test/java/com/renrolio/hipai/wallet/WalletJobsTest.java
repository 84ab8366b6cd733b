/*
 * Runs each wallet job through its screens against the backend from WalletTest. merchant() seeds
 * the merchant and backend.record adds ledger rows, then the screens are built in the order a user
 * reaches them. Results are read from screen texts, from ledgerCount and backend.balance, from the
 * merchant record m, and from shared MyApp fields such as user, hbbanlance and isVip. Top-ups use
 * the same WXPayEntryActivity round trip as order payment. Withdrawals depend on backend.today and
 * on passwords typed with enterPassword.
 */
package com.renrolio.hipai.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.AddBankCard;
import com.renrolio.hipai.ui.activity.ExtractMoney;
import com.renrolio.hipai.ui.activity.InfoMaction;
import com.renrolio.hipai.ui.activity.Login;
import com.renrolio.hipai.ui.activity.MyWallet;
import com.renrolio.hipai.ui.activity.Recharge;
import com.renrolio.hipai.ui.activity.TakeMoneyRecord;
import com.renrolio.hipai.ui.activity.TakeMoneySuccess;
import com.renrolio.hipai.ui.activity.UploadMember;
import com.renrolio.hipai.ui.activity.UploadMemberPay;
import com.renrolio.hipai.ui.activity.VerficationCode;
import com.renrolio.hipai.ui.fragment.Prepaid;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per wallet job, through its screens as a user runs them. */
public class WalletJobsTest extends WalletTest {

    /**
     * getText may return a styled CharSequence, hence toString. A missing id or a view that is not
     * a TextView throws.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceIsTheMainBalancePlusTheRedPackets() throws Exception {
        merchant();
        backend.record(id, 1, "预存充值", 500, 500);
        backend.record(id, 2, "发单扣款", 120, -120);
        backend.record(id, 16, "返现红包", 50, 0);
        backend.record(id, 12, "提现", 20, 0);
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        waitFor(() -> text(w, R.id.mywallet_hbbalance).equals("30.0"));
        assertEquals("410.0", text(w, R.id.mywallet_surplusmoney));
    }

    @Test
    public void recordTabListsTenAPageLoadsMoreAndReportsItsTotal() throws Exception {
        merchant();
        for (int i = 1; i <= 12; i++) backend.record(id, 1, "预存充值", 10, 10);
        backend.record(id, 2, "发单扣款", 5, -5);
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        w.onWindowFocusChanged(true);
        waitFor(() -> w.findViewById(R.id.prepaid_listview) != null);
        ListView list = (ListView) w.findViewById(R.id.prepaid_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        waitFor(() -> text(w, R.id.mywallet_allmoney).equals("累计充值120.0元"));
        // onLoadMore is called straight on the tab fragment instead of dragging its pull layout.
        Fragment tab = w.getSupportFragmentManager().findFragmentById(R.id.mywallet_flayout);
        ((Prepaid) tab).onLoadMore((PullToRefreshLayout) w.findViewById(R.id.prepaid_refreshlayout));
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void rechargeUnpaidRecordsNothingAndAPaidResultRecordsIt() throws Exception {
        merchant();
        Recharge r = Robolectric.buildActivity(Recharge.class).setup().get();
        ((EditText) r.findViewById(R.id.recharge_ednum)).setText("12.5");
        click(r, R.id.recharge_commit);
        waitFor(() -> shadowOf(r).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(WXPayEntryActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(1250, JSON.parseObject(pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getIntValue("amount"));

        // The payment stand-in answers unpaid.
        WXPayEntryActivity p = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
        shadowOf(r).receiveResult(pay.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("支付失败,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ledgerCount(1));

        shadowOf(r).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitFor(r::isFinishing);
        assertEquals(12.5, backend.balance(id), 0);
    }

    @Test
    public void noCardOnAWithdrawalDayAddsACardThenSetsThePassword() throws Exception {
        backend.today = "2026-12-18";
        merchant();
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        settled();
        click(w, R.id.mywallet_takemoney);
        Intent next = nextStarted(w);
        assertEquals(AddBankCard.class.getName(), next.getComponent().getClassName());

        AddBankCard a = Robolectric.buildActivity(AddBankCard.class, next).setup().get();
        settled();
        click(a, R.id.addbank_type);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.actionsheet_items)).getChildAt(1).performClick();
        assertEquals("中国建设银行", text(a, R.id.addbank_type));
        ((EditText) a.findViewById(R.id.addbank_no)).setText(CARD);
        ((EditText) a.findViewById(R.id.addbank_user)).setText("张三");
        click(a, R.id.addbank_commit);
        next = nextStarted(a);
        assertEquals(1, next.getIntExtra("states", 0));

        VerficationCode v = Robolectric.buildActivity(VerficationCode.class, next).setup().get();
        waitFor(() -> backend.lastCode(PHONE) != null);
        ((EditText) v.findViewById(R.id.verification_code)).setText(backend.lastCode(PHONE));
        click(v, R.id.messagepwd_commit);
        enterPassword("246810");
        waitFor(() -> m.getString("bankNo").equals(CARD));
        enterPassword("246810");
        assertEquals(MyWallet.class.getName(), nextStarted(v).getComponent().getClassName());
        // bankInfo holds the value the screen sends for the picked bank, while the screen itself
        // shows the bank's name.
        assertEquals("102", m.getString("bankInfo"));
        assertEquals("246810", m.getString("withdrawpassword"));
        assertEquals(CARD, MyApp.user.getBankNo());
    }

    @Test
    public void withdrawOnAWithdrawalDayThenTheRecordLists() throws Exception {
        backend.today = "2026-12-28";
        merchant();
        withCard();
        backend.record(id, 16, "返现红包", 300, 0);
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        waitFor(() -> text(w, R.id.mywallet_hbbalance).equals("300.0"));
        click(w, R.id.mywallet_takemoney);
        Intent next = nextStarted(w);
        assertEquals(ExtractMoney.class.getName(), next.getComponent().getClassName());

        ExtractMoney e = Robolectric.buildActivity(ExtractMoney.class, next).setup().get();
        focusAmount(e);
        ((EditText) e.findViewById(R.id.extrantmonet_ed)).setText("200");
        click(e, R.id.extrantmoney_commit);
        enterPassword("123456");
        next = nextStarted(e);
        assertEquals(TakeMoneySuccess.class.getName(), next.getComponent().getClassName());
        assertEquals(200.0, next.getDoubleExtra("balance", 0), 0);
        assertEquals(1, ledgerCount(12));

        TakeMoneyRecord r = Robolectric.buildActivity(TakeMoneyRecord.class).setup().get();
        ListView list = (ListView) r.findViewById(R.id.takemoneyrecord_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so its text can be read without waiting for
        // the list to lay out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("处理中", ((TextView) row.findViewById(R.id.adapter_takemoneyrecord_state)).getText().toString());
    }

    @Test
    public void aWrongPasswordAndAnOtherDayAreRefusedAndAForgottenPasswordIsReset() throws Exception {
        backend.today = "2026-12-27";
        merchant();
        withCard();
        MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
        settled();
        click(w, R.id.mywallet_takemoney);
        assertEquals("提现时间:每月8、18、28日为提款日,给您带来的不便深表歉意", dialogText(R.id.alertdialog_msg));

        backend.today = "2026-12-08";
        MyApp.hbbanlance = 300;
        ExtractMoney e = Robolectric.buildActivity(ExtractMoney.class).setup().get();
        focusAmount(e);
        ((EditText) e.findViewById(R.id.extrantmonet_ed)).setText("100");
        click(e, R.id.extrantmoney_commit);
        enterPassword("000000");
        assertEquals("提现密码错误,是否重试?", dialogText(R.id.alertdialog_title));
        assertEquals(0, ledgerCount(12));

        // Forgotten: the code screen resets it.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_neg).performClick();
        Intent next = nextStarted(e);
        assertEquals(VerficationCode.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("states", 0));
        VerficationCode v = codeScreen(next);
        enterPassword("654321");
        enterPassword("654321");
        waitFor(v::isFinishing);
        assertEquals("654321", m.getString("withdrawpassword"));
    }

    @Test
    public void unbindTheCardWithThePassword() throws Exception {
        merchant();
        withCard();
        ExtractMoney e = Robolectric.buildActivity(ExtractMoney.class).setup().get();
        focusAmount(e);
        click(e, R.id.extrantmonet_relievebank);
        enterPassword("123456");
        assertEquals(MyWallet.class.getName(), nextStarted(e).getComponent().getClassName());
        assertEquals("", m.getString("bankNo"));
        assertEquals("", MyApp.user.getBankNo());
    }

    @Test
    public void aCouponThatCoversThePriceMakesAMember() throws Exception {
        merchant();
        UploadMember u = Robolectric.buildActivity(UploadMember.class).setup().get();
        click(u, R.id.uploadmember_goupload);
        Intent next = nextStarted(u);
        assertEquals(UploadMemberPay.class.getName(), next.getComponent().getClassName());

        UploadMemberPay p = Robolectric.buildActivity(UploadMemberPay.class, next).setup().get();
        // Picking the coupon option first makes commit open the coupon popup.
        click(p, R.id.uploadmemberpay_juanma);
        click(p, R.id.uploadmemberpay_commit);
        View coupon = popup();
        ((EditText) coupon.findViewById(R.id.coupon_popupwind_ed)).setText("HP100100");
        click(coupon, R.id.coupon_popupwind_commit);
        assertEquals(InfoMaction.class.getName(), nextStarted(p).getComponent().getClassName());
        assertEquals("升级会员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.data.getJSONObject("coupons").containsKey("HP100100"));
        // The next login reports a member.
        assertFalse(MyApp.isVip);
        Login l = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) l.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) l.findViewById(R.id.login_pwd)).setText("123456");
        click(l, R.id.login_bt);
        waitFor(l::isFinishing);
        assertTrue(MyApp.isVip);
    }
}
