package com.renrolio.hipai.account;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTest {

    @Test
    public void aMemberLogsInAndTheMerchantIsKept() throws Exception {
        // The test sets manager and status on the merchant after adding it and then expects both
        // after login, with status 1 leading to isVip.
        JSONObject m = backend.addMerchant("13800000010", "pwd1");
        m.put("manager", "老王");
        m.put("status", 1);
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        type(a, R.id.login_phone, "13800000010");
        type(a, R.id.login_pwd, "pwd1");
        click(a, R.id.login_bt);
        // Login finishes the activity on success, so waiting for that covers the request's round
        // trip.
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApp.isLogin && MyApp.isVip);
        assertEquals(m.getIntValue("id"), MyApp.user.getId());
        assertEquals("老王", MyApp.user.getManager());
        assertTrue(MyApp.mSharedPreferences.getBoolean("isLogin", false));
        assertEquals(MyApp.userjson, MyApp.mSharedPreferences.getString("userinfo", ""));
        // The stored user json must not hold the password.
        assertFalse(MyApp.userjson.contains("pwd1"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefusedThenANonMemberLogsIn() throws Exception {
        backend.addMerchant("13800000011", "pwd1");
        // Set beforehand so that the later check shows a non-member login turning it off, not just
        // leaving it unset.
        MyApp.isVip = true;
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        // An empty phone is refused first, then an empty password, with no request sent, so these
        // toasts are checked without waiting.
        click(a, R.id.login_bt);
        assertEquals("请输入登录账户", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_phone, "13800000011");
        click(a, R.id.login_bt);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_pwd, "wrong");
        click(a, R.id.login_bt);
        waitForReply();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(MyApp.isLogin);
        assertNull(MyApp.user);
        // A failed login leaves nothing stored.
        assertFalse(MyApp.mSharedPreferences.getBoolean("isLogin", false));

        type(a, R.id.login_pwd, "pwd1");
        click(a, R.id.login_bt);
        waitFor(a::isFinishing);
        assertTrue(MyApp.isLogin);
        // This merchant has no status set, so both isVip and the stored isvip flag end false.
        assertFalse(MyApp.isVip);
        assertFalse(MyApp.mSharedPreferences.getBoolean("isvip", true));
    }
}
