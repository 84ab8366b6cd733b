/*
 * Tests the two-step merchant sign-up. Register takes the phone, the SMS code and the password
 * twice. CompanyInfo then takes contact, company, region, address, service sections, consent to
 * the agreement and an optional licence photo before the merchant is created on the test backend.
 * firstStep and tickSections perform these steps as a user would. The tests check both what the
 * screens refuse and the record the backend ends up with, including a login with the new account.
 */
package com.renrolio.hipai.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.activity.Agreement;
import com.renrolio.hipai.ui.activity.CompanyInfo;
import com.renrolio.hipai.ui.activity.InfoMaction;
import com.renrolio.hipai.ui.activity.Login;
import com.renrolio.hipai.ui.activity.PickOrTakeImageActivity;
import com.renrolio.hipai.ui.activity.Register;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTest {

    /** First step as a user does it; returns the started CompanyInfo intent, or null. */
    private Intent firstStep(Register a, String phone, String pwd, String pwd2) throws Exception {
        type(a, R.id.register_phonenum, phone);
        click(a, R.id.register_sendmsg);
        waitForReply();
        // When no code was sent, lastCode gives null, so 0000 is typed instead and the step still
        // runs to its end.
        type(a, R.id.register_code, backend.lastCode(phone) == null ? "0000" : backend.lastCode(phone));
        type(a, R.id.register_pwd, pwd);
        type(a, R.id.register_pwd2, pwd2);
        click(a, R.id.register_next);
        waitForReply();
        return shadowOf(a).getNextStartedActivity();
    }

    private void tickSections(Activity a, int... positions) throws Exception {
        click(a, R.id.releaseorderseller_type);
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pw.getContentView().findViewById(R.id.servicesection_gridview);
        // Each tick is a real item click on the view the adapter makes for that position, with the
        // position also passed as the id.
        for (int p : positions) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        click(pw.getContentView().findViewById(R.id.servicesection_sure));
    }

    @Test
    public void registersEndToEndThenLogsIn() throws Exception {
        // Collects the bodies posted to both Register and Login; the end of the test expects one
        // entry from each, both carrying the password.
        List<String> sent = bodies("Register", "Login");
        Register r = Robolectric.buildActivity(Register.class).setup().get();
        Intent next = firstStep(r, "13800000020", "pwd1", "pwd1");
        // Sending the code starts CountdownService, which Robolectric records but does not run.
        assertEquals(CountdownService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(CompanyInfo.class.getName(), next.getComponent().getClassName());

        CompanyInfo c = Robolectric.buildActivity(CompanyInfo.class, next).setup().get();
        waitForReply();
        type(c, R.id.releaseorderseller_edname, "王师傅");
        type(c, R.id.releaseorderseller_edenterprisename, "嗨派家电");
        pickRegion(c, R.id.releaseorderseller_choiceaddress, "广东省", "广州市", "天河区");
        // Picking a region sets off a request for its city id, so the reply is awaited before
        // going on.
        waitForReply();
        type(c, R.id.releaseorderseller_edenterpriseaddress, "体育西路1号");
        tickSections(c, 0, 2);
        // Positions 0 and 2 show their names joined by a comma, and they are sent as membercard
        // 1,3, as the backend record below shows.
        assertEquals("家电安装,家具安装", text(c, R.id.releaseorderseller_type));
        type(c, R.id.releaseorderseller_yaoqingma, "1001");
        // The layout click gives consent to the agreement. The link inside opens the agreement
        // page, which its back button closes.
        click(c, R.id.releaseorderseller_xieyilayout);
        click(c, R.id.releaseorderseller_xieyi);
        Intent agreement = shadowOf(c).getNextStartedActivity();
        assertEquals(Agreement.class.getName(), agreement.getComponent().getClassName());
        Agreement page = Robolectric.buildActivity(Agreement.class, agreement).setup().get();
        assertEquals("用户协议", text(page, R.id.actionbar_title));
        click(page, R.id.actionbar_lf);
        assertTrue(page.isFinishing());
        // the licence photo from the gallery, through the picker screen
        click(c, R.id.releaseorderseller_img);
        // The gallery option is chosen. The licence is then written as an 8x8 PNG in the cache, so
        // the picker has a real file to return.
        pick("相册");
        Intent picker = shadowOf(c).getNextStartedActivity();
        assertEquals(PickOrTakeImageActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickOrTakeImageActivity pk = Robolectric.buildActivity(PickOrTakeImageActivity.class, picker).setup().get();
        Intent gallery = shadowOf(pk).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's GET_CONTENT answer reaches the picker as a file Uri, and the picker passes
        // on the file's path as imgUrl.
        shadowOf(pk).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(pk).getResultCode());
        assertEquals(photo.getPath(), shadowOf(pk).getResultIntent().getStringExtra("imgUrl"));
        // The picker's result goes back to CompanyInfo as the answer to the intent that started
        // the picker.
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, shadowOf(pk).getResultIntent());
        click(c, R.id.releaseorderseller_commit);
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        JSONObject m = backend.merchantByPhone("13800000020");
        assertEquals("王师傅", m.getString("manager"));
        assertEquals("嗨派家电", m.getString("name"));
        // The login name is the phone. The address is the region text and the details run
        // together. The code typed into releaseorderseller_yaoqingma is stored as fatherid.
        assertEquals("13800000020", m.getString("loginname"));
        assertEquals("广东省广州市天河区体育西路1号", m.getString("address"));
        assertEquals(1, m.getIntValue("cityid"));
        assertEquals("1,3,", m.getString("membercard"));
        assertEquals("1001", m.getString("fatherid"));
        // The stored licence is a URL that serves at least one byte.
        try (InputStream in = new URL(m.getString("businesslicense")).openStream()) {
            assertTrue(in.read() >= 0);
        }

        Login l = Robolectric.buildActivity(Login.class).setup().get();
        type(l, R.id.login_phone, "13800000020");
        type(l, R.id.login_pwd, "pwd1");
        click(l, R.id.login_bt);
        waitFor(l::isFinishing);
        InfoMaction p = Robolectric.buildActivity(InfoMaction.class).setup().get();
        waitForReply();
        assertEquals("王师傅", text(p, R.id.infomacation_nicknametxt));
        assertEquals("嗨派家电", text(p, R.id.infomacation_name));
        // the password goes in the bodies, not in the URLs
        assertEquals(Arrays.asList("txtPassword=pwd1", "txtPassword=pwd1"), sent);
    }

    @Test
    public void leavingDuringTheCountdownLetsGoOfIt() throws Exception {
        ActivityController<Register> r = Robolectric.buildActivity(Register.class).setup();
        type(r.get(), R.id.register_phonenum, "13800000024");
        click(r.get(), R.id.register_sendmsg);
        waitForReply();
        Intent countdown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        leave(r);
        // The countdown starts only after the screen is gone, so its ticks run with no Register
        // left to update.
        Robolectric.buildService(CountdownService.class, countdown).create().startCommand(0, 1);
        waitFor(() -> true);
    }

    @Test
    public void aTakenPhoneIsRefusedAtTheFirstStep() throws Exception {
        backend.addMerchant("13800000021", "pwd1");
        Register r = Robolectric.buildActivity(Register.class).setup().get();
        type(r, R.id.register_phonenum, "13800000021");
        click(r, R.id.register_sendmsg);
        waitForReply();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The taken phone is refused before any code goes out: the outbox is empty and no
        // countdown is started.
        assertTrue(backend.outbox.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aWrongCodeOrTwoDifferentPasswordsStayOnTheFirstStep() throws Exception {
        Register r = Robolectric.buildActivity(Register.class).setup().get();
        // With different passwords no next screen is started, and the first password field is
        // emptied.
        assertNull(firstStep(r, "13800000022", "pwd1", "pwd2"));
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(r, R.id.register_pwd));
        String code = backend.lastCode("13800000022");
        // A code was sent above, so lastCode is not null here. 4321 is typed if the code is 1234,
        // otherwise 1234, so the typed code never matches.
        type(r, R.id.register_code, code.equals("1234") ? "4321" : "1234");
        type(r, R.id.register_pwd, "pwd1");
        type(r, R.id.register_pwd2, "pwd1");
        click(r, R.id.register_next);
        waitForReply();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
        // No merchant exists for the phone, so neither refusal created one.
        assertNull(backend.merchantByPhone("13800000022"));
    }

    @Test
    public void companyInfoAsksForEachPartAndRegistersWithoutPhotoInACityNotServed() throws Exception {
        // Opens the second step directly with the phone and password in the intent, skipping the
        // first step.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), CompanyInfo.class)
                .putExtra("phonenum", "13800000023").putExtra("pwd", "pwd1");
        CompanyInfo c = Robolectric.buildActivity(CompanyInfo.class, next).setup().get();
        waitForReply();
        // Each commit is refused for the first missing part, in the order contact, company,
        // region, address, section, agreement. The fields are filled one at a time to reach each
        // message.
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(c, R.id.releaseorderseller_edname, "李四");
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(c, R.id.releaseorderseller_edenterprisename, "宁波搬家");
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickRegion(c, R.id.releaseorderseller_choiceaddress, "浙江省", "宁波市", "海曙区");
        waitForReply();
        // 浙江省 宁波市 has no city id on the backend, so the lookup fails with this toast. The merchant
        // is later saved with cityid -1.
        assertEquals("获取城市id异常", ShadowToast.getTextOfLatestToast());
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(c, R.id.releaseorderseller_edenterpriseaddress, "中山路2号");
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        tickSections(c, 7);
        click(c, R.id.releaseorderseller_commit);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // the camera opened and cancelled: still no photo
        click(c, R.id.releaseorderseller_img);
        pick("拍照");
        // The camera intent is answered with RESULT_CANCELED and no data, so no licence file is
        // set.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(c, R.id.releaseorderseller_xieyilayout);
        click(c, R.id.releaseorderseller_commit);
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        JSONObject m = backend.merchantByPhone("13800000023");
        assertEquals(-1, m.getIntValue("cityid"));
        // Position 7 alone is sent as 8, with no comma after it.
        assertEquals("8", m.getString("membercard"));
        // Without a photo, the licence field is stored as an empty string.
        assertEquals("", m.getString("businesslicense"));
    }
}
