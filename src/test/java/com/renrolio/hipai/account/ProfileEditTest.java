package com.renrolio.hipai.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.UpdateCompanyName;
import com.renrolio.hipai.ui.activity.UpdateNickName;
import com.renrolio.hipai.ui.activity.UpdatePhoneNum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile edits: each is stored by the stand-in. */
public class ProfileEditTest extends HipaiTest {

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void nicknameIsStored() throws Exception {
        JSONObject m = loggedIn("13800000001", "pwd1");
        UpdateNickName a = Robolectric.buildActivity(UpdateNickName.class).setup().get();
        type(a, R.id.updatenickname_ed, "小王");
        click(a, R.id.actionbar_rg);
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", m.getString("manager"));
    }

    @Test
    public void companyNameIsStoredAndAnEmptyOneIsNotSent() throws Exception {
        JSONObject m = loggedIn("13800000002", "pwd1");
        m.put("name", "旧公司");
        MyApp.user.setName("旧公司");
        UpdateCompanyName a = Robolectric.buildActivity(UpdateCompanyName.class).setup().windowFocusChanged(true).get();
        assertEquals("旧公司", ((TextView) a.findViewById(R.id.company_name)).getText().toString());
        click(a, R.id.actionbar_rg);
        assertEquals("请输入需要更改的公司名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.company_newname, "嗨派家电");
        click(a, R.id.actionbar_rg);
        waitFor(a::isFinishing);
        assertEquals("嗨派家电", m.getString("name"));
    }

    @Test
    public void phoneChangesAfterTheCodeSentToTheOldPhone() throws Exception {
        JSONObject m = loggedIn("13800000003", "pwd1");
        UpdatePhoneNum a = Robolectric.buildActivity(UpdatePhoneNum.class).setup().windowFocusChanged(true).get();
        assertEquals("13800000003", ((TextView) a.findViewById(R.id.releaseorderbuyers_orderphone)).getText().toString());
        click(a, R.id.updatepwd_sendmsg);
        waitFor(() -> backend.lastCode("13800000003") != null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        type(a, R.id.updatepwd_ed_msgcode, backend.lastCode("13800000003"));
        type(a, R.id.updatepwd_newphonenum, "13900000003");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000003");
        click(a, R.id.actionbar_rg);
        waitFor(a::isFinishing);
        assertEquals("13900000003", m.getString("phone1"));
    }

    @Test
    public void aWrongCodeOrATakenPhoneKeepsTheOldPhone() throws Exception {
        JSONObject m = loggedIn("13800000004", "pwd1");
        backend.addMerchant("13900000004", "pwd2");
        UpdatePhoneNum a = Robolectric.buildActivity(UpdatePhoneNum.class).setup().get();
        click(a, R.id.updatepwd_sendmsg);
        waitFor(() -> backend.lastCode("13800000004") != null);
        String code = backend.lastCode("13800000004");
        type(a, R.id.updatepwd_ed_msgcode, code.equals("1234") ? "4321" : "1234");
        type(a, R.id.updatepwd_newphonenum, "13900000005");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000005");
        click(a, R.id.actionbar_rg);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.updatepwd_ed_msgcode, code);
        type(a, R.id.updatepwd_newphonenum, "13900000004");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000004");
        click(a, R.id.actionbar_rg);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("13800000004", m.getString("phone1"));
    }

    @Test
    public void theSendButtonWaitsOutTheCountdown() throws Exception {
        loggedIn("13800000005", "pwd1");
        UpdatePhoneNum a = Robolectric.buildActivity(UpdatePhoneNum.class).setup().get();
        Button send = (Button) a.findViewById(R.id.updatepwd_sendmsg);
        click(a, R.id.updatepwd_sendmsg);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CountdownService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
        waitFor(() -> true);
        assertEquals("请稍后(60秒)", send.getText().toString());
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("请稍后(1秒)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }
}
