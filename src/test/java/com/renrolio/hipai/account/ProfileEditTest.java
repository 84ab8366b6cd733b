/*
 * Checks the rules of the nickname, company name, address and phone edit screens against the test
 * backend. Empty input is refused on the device. An address in a region the backend does not serve
 * is saved without changing the city. A phone change needs the code sent to the old phone, two
 * matching entries and a number no other merchant holds. After each refusal the tests assert that
 * the screen stays open and that the merchant record returned by loggedIn keeps its old values.
 */
package com.renrolio.hipai.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.activity.UpdateAddress;
import com.renrolio.hipai.ui.activity.UpdateCompanyName;
import com.renrolio.hipai.ui.activity.UpdateNickName;
import com.renrolio.hipai.ui.activity.UpdatePhoneNum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import hipai.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the profile edits. */
public class ProfileEditTest extends AccountTest {

    @Test
    public void emptyEditsAreNotSent() throws Exception {
        JSONObject m = loggedIn("13800000001", "pwd1");
        UpdateNickName n = Robolectric.buildActivity(UpdateNickName.class).setup().get();
        click(n, R.id.actionbar_rg);
        assertEquals("请输入修改内容", ShadowToast.getTextOfLatestToast());
        UpdateCompanyName c = Robolectric.buildActivity(UpdateCompanyName.class).setup().get();
        click(c, R.id.actionbar_rg);
        assertEquals("请输入需要更改的公司名称", ShadowToast.getTextOfLatestToast());
        UpdateAddress a = Robolectric.buildActivity(UpdateAddress.class).setup().windowFocusChanged(true).get();
        type(a, R.id.updateaddress_addressdetails, "文三路2号");
        click(a, R.id.actionbar_rg);
        assertEquals("请选择公司所在地区", ShadowToast.getTextOfLatestToast());
        // Emptying the details and then picking a region reverses the first case, so each address
        // check is hit on its own: a missing region first, then missing details.
        type(a, R.id.updateaddress_addressdetails, "");
        pickRegion(a, R.id.updateaddress_choiceaddress, "浙江省", "杭州市", "西湖区");
        click(a, R.id.actionbar_rg);
        assertEquals("请填写公司具体地址", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing() || c.isFinishing() || a.isFinishing());
        // The concatenation is empty only if all three fields are present and empty; a null field
        // would add the text null. So an empty result shows that nothing was saved.
        assertEquals("", m.getString("manager") + m.getString("name") + m.getString("address"));
    }

    @Test
    public void anAddressInACityNotServedIsKeptButNotItsCity() throws Exception {
        JSONObject m = loggedIn("13800000002", "pwd1");
        // Starting from city 1 makes any change to cityid visible. After the refused region, the
        // address text is stored with region and details run together, but cityid is still 1.
        m.put("cityid", 1);
        UpdateAddress a = Robolectric.buildActivity(UpdateAddress.class).setup().windowFocusChanged(true).get();
        pickRegion(a, R.id.updateaddress_choiceaddress, "浙江省", "宁波市", "海曙区");
        assertEquals("浙江省\t\t宁波市\t\t海曙区", text(a, R.id.updateaddress_choiceaddress));
        type(a, R.id.updateaddress_addressdetails, "中山路2号");
        click(a, R.id.actionbar_rg);
        waitFor(() -> "该地区未开放".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("浙江省宁波市海曙区中山路2号", m.getString("address"));
        assertEquals(1, m.getIntValue("cityid"));
    }

    @Test
    public void aWrongCodeOrATakenPhoneKeepsTheOldPhone() throws Exception {
        JSONObject m = loggedIn("13800000004", "pwd1");
        backend.addMerchant("13900000004", "pwd2");
        UpdatePhoneNum a = Robolectric.buildActivity(UpdatePhoneNum.class).setup().windowFocusChanged(true).get();
        assertEquals("13800000004", text(a, R.id.releaseorderbuyers_orderphone));
        click(a, R.id.updatepwd_sendmsg);
        waitForReply();
        String code = backend.lastCode("13800000004");
        // The code was sent to the current phone, 13800000004. The value typed here is surely
        // wrong: 4321 if the real code is 1234, otherwise 1234.
        type(a, R.id.updatepwd_ed_msgcode, code.equals("1234") ? "4321" : "1234");
        type(a, R.id.updatepwd_newphonenum, "13900000005");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000005");
        click(a, R.id.actionbar_rg);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.updatepwd_ed_msgcode, code);
        type(a, R.id.updatepwd_newphonenum, "13900000004");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000006");
        click(a, R.id.actionbar_rg);
        // Checked without waiting, so the two new numbers are compared on the device before any
        // request is made.
        assertEquals("两次号码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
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
        // The app only asks for the service to start. The test builds and starts it itself with
        // the recorded intent, so that its ticks reach the button.
        Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
        waitFor(() -> true);
        assertEquals("请稍后(60秒)", send.getText().toString());
        assertFalse(send.isClickable());
        // After 59 of the 60 seconds the label reads 1 second. One more second restores the
        // original text and makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("请稍后(1秒)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void anEmptyReplyToTheCheckOrTheUpdateShowsNoErrorText() throws Exception {
        JSONObject m = loggedIn("13800000006", "pwd1");
        // The real check handler is kept here so that it can be put back before the second submit.
        Backend.Api proof = backend.apis.get("ProofVerificationCode_UpdatePhoneNum");
        // Both the code check and the update now answer with an empty body, so the first submit
        // must fail silently with no toast at all.
        backend.apis.put("ProofVerificationCode_UpdatePhoneNum", r -> "");
        backend.apis.put("UpdatePhoneNum", r -> "");
        UpdatePhoneNum a = Robolectric.buildActivity(UpdatePhoneNum.class).setup().get();
        click(a, R.id.updatepwd_sendmsg);
        waitForReply();
        type(a, R.id.updatepwd_ed_msgcode, backend.lastCode("13800000006"));
        type(a, R.id.updatepwd_newphonenum, "13900000006");
        type(a, R.id.releaseorderbuyers_msgcode, "13900000006");
        click(a, R.id.actionbar_rg);
        waitForReply();
        assertNull(ShadowToast.getTextOfLatestToast());
        backend.apis.put("ProofVerificationCode_UpdatePhoneNum", proof);
        click(a, R.id.actionbar_rg);
        waitForReply();
        // With only the check restored, the check succeeds and says so. The update still answers
        // empty, so the screen stays open and phone1 keeps the old number.
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("13800000006", m.getString("phone1"));
    }

    @Test
    public void leavingTheNewPhoneScreenLetsGoOfTheCountdown() throws Exception {
        loggedIn("13800000007", "pwd1");
        // This test has no assertion of its own; whatever is checked about the countdown happens
        // inside leave.
        leave(Robolectric.buildActivity(UpdatePhoneNum.class).setup());
    }
}
