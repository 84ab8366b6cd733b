/*
 * Drives the password change screen through Robolectric in both of its modes. In one the screen is
 * reached from the login screen's forgot-password link and the user types the phone. In the other
 * it is opened with MyApp.isforget false after a login, and the phone comes from the logged-in
 * merchant. Each test gets a code from the backend and submits it with the new password twice. It
 * then checks the result on screen and in the backend, down to which password a fresh login
 * accepts afterwards.
 */
package com.renrolio.hipai.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.Login;
import com.renrolio.hipai.ui.activity.UpdatePassword;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTest {

    /**
     * Builds a fresh Login for every attempt so that one try leaves no typed text or state for the
     * next. Success is read from isFinishing, because Login is expected to close only when the
     * credentials are accepted.
     */
    private boolean logsIn(String phone, String pwd) throws Exception {
        Login l = Robolectric.buildActivity(Login.class).setup().get();
        type(l, R.id.login_phone, phone);
        type(l, R.id.login_pwd, pwd);
        click(l, R.id.login_bt);
        waitForReply();
        return l.isFinishing();
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        backend.addMerchant("13800000030", "old1");
        // Taken before any request so that it collects every body later posted to UpdatePassword;
        // the final check expects exactly one body, carrying the new password.
        List<String> sent = bodies("UpdatePassword");
        Login l = Robolectric.buildActivity(Login.class).setup().get();
        click(l, R.id.login_forgetpwd);
        // This intent is handed to UpdatePassword below, so the screen opens the way the
        // forgot-password link opens it.
        Intent forgot = shadowOf(l).getNextStartedActivity();
        assertTrue(MyApp.isforget);

        UpdatePassword u = Robolectric.buildActivity(UpdatePassword.class, forgot).setup().get();
        type(u, R.id.updatepassword_phone, "13800000030");
        click(u, R.id.updatepwd_sendmsg);
        waitForReply();
        type(u, R.id.updatepassword_msgcode, backend.lastCode("13800000030"));
        type(u, R.id.updatepassword_newpwd, "new2");
        type(u, R.id.updatepassword_newpwd2, "new2");
        click(u, R.id.actionbar_rg);
        waitFor(() -> shadowOf(u).peekNextStartedActivity() != null);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList("txtPassword=new2"), sent);

        assertFalse(logsIn("13800000030", "old1"));
        assertTrue(logsIn("13800000030", "new2"));
    }

    @Test
    public void fromTheProfileTheMerchantsPhoneIsUsedAndAWrongCodeChangesNothing() throws Exception {
        JSONObject m = loggedIn("13800000031", "old1");
        MyApp.isforget = false;
        UpdatePassword u = Robolectric.buildActivity(UpdatePassword.class).setup().get();
        assertEquals("13800000031", text(u, R.id.updatepassword_phone));
        assertFalse(u.findViewById(R.id.updatepassword_phone).isFocusable());
        click(u, R.id.updatepwd_sendmsg);
        waitForReply();
        String code = backend.lastCode("13800000031");

        type(u, R.id.updatepassword_msgcode, code);
        type(u, R.id.updatepassword_newpwd, "new2");
        type(u, R.id.updatepassword_newpwd2, "new3");
        click(u, R.id.actionbar_rg);
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught without a backend call, which is why no waitForReply comes before
        // these checks; only the confirmation field is emptied.
        assertEquals("", text(u, R.id.updatepassword_newpwd2));

        // Any code other than the real one will do: if the real code is 1234 the test sends 4321,
        // otherwise it sends 1234.
        type(u, R.id.updatepassword_msgcode, code.equals("1234") ? "4321" : "1234");
        type(u, R.id.updatepassword_newpwd, "new2");
        type(u, R.id.updatepassword_newpwd2, "new2");
        click(u, R.id.actionbar_rg);
        waitForReply();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("old1", m.getString("password"));

        // Only the code is retyped; both password fields still hold new2 from the previous try, so
        // a refused code must not clear them.
        type(u, R.id.updatepassword_msgcode, code);
        click(u, R.id.actionbar_rg);
        waitFor(u::isFinishing);
        assertEquals("new2", m.getString("password"));
    }

    @Test
    public void leavingTheScreenLetsGoOfTheCountdown() throws Exception {
        loggedIn("13800000032", "old1");
        MyApp.isforget = false;
        leave(Robolectric.buildActivity(UpdatePassword.class).setup());
    }
}
