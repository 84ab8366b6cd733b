/*
 * Exercises InfoMaction, the profile screen, against the test backend. The screen shows the
 * merchant as freshly fetched and logs out. It opens each edit screen from its row and shows the
 * edits after being resumed. From its version row it offers and downloads a newer APK. row starts
 * each edit screen from the intent the profile itself launched, and broadcasts narrows the
 * application's recorded broadcasts to the download service's results.
 */
package com.renrolio.hipai.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.DownloadService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.InfoMaction;
import com.renrolio.hipai.ui.activity.UpdateAddress;
import com.renrolio.hipai.ui.activity.UpdateCompanyName;
import com.renrolio.hipai.ui.activity.UpdateNickName;
import com.renrolio.hipai.ui.activity.UpdatePhoneNum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTest {

    @Test
    public void theProfileShowsTheRefreshedMerchantThenLogsOut() throws Exception {
        // These fields are changed on the backend record after login, so the screen can show them
        // only if it fetches the merchant again when it opens.
        JSONObject m = loggedIn("13800000040", "pwd1");
        m.put("manager", "老王");
        m.put("name", "嗨派家电");
        m.put("address", "广东省广州市天河区体育西路1号");
        m.put("loginname", "wangshop");
        MyApp.isVip = true;
        MyApp.mSharedPreferences.edit().putBoolean("isLogin", true).commit();   // as Login leaves it
        InfoMaction p = Robolectric.buildActivity(InfoMaction.class).setup().windowFocusChanged(true).get();
        waitForReply();
        assertEquals("老王", text(p, R.id.infomacation_nicknametxt));
        assertEquals("13800000040", text(p, R.id.infomacation_ohonetxt));
        assertEquals("嗨派家电", text(p, R.id.infomacation_name));
        assertEquals("广东省广州市天河区体育西路1号", text(p, R.id.infomacation_caddress));
        assertEquals("wangshop", text(p, R.id.infomacation_loginname));
        assertEquals("尊贵Vip会员", text(p, R.id.infomacation_uploadMember));
        // The version shown here, 1.0, is the value the version test later sets on the backend to
        // make the app report itself up to date.
        assertEquals("当前版本\t1.0", text(p, R.id.infomacation_version));
        assertTrue(MyApp.mSharedPreferences.getString("userinfo", "").contains("老王"));

        click(p, R.id.infomacation_exit);
        assertTrue(p.isFinishing());
        assertNull(MyApp.user);
        assertFalse(MyApp.isLogin);
        assertFalse(MyApp.mSharedPreferences.getBoolean("isLogin", true));
        // The default x would come back if the key had been removed; the empty result shows that
        // logout overwrites userinfo with an empty string.
        assertEquals("", MyApp.mSharedPreferences.getString("userinfo", "x"));
    }

    /** Opens the screen of a profile row as InfoMaction starts it. */
    private <T extends Activity> T row(InfoMaction p, int id, Class<T> screen) throws Exception {
        click(p, id);
        Intent intent = shadowOf(p).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the edit screen whatever extras the profile put
        // into it.
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    @Test
    public void eachEditIsStoredAndShownAfterTheRefresh() throws Exception {
        JSONObject m = loggedIn("13800000041", "pwd1");
        ActivityController<InfoMaction> pc = Robolectric.buildActivity(InfoMaction.class).setup();
        InfoMaction p = pc.get();
        waitForReply();

        UpdateNickName n = row(p, R.id.infomacation_nickname, UpdateNickName.class);
        type(n, R.id.updatenickname_ed, "小王");
        click(n, R.id.actionbar_rg);
        waitFor(n::isFinishing);

        UpdateCompanyName c = row(p, R.id.infomacation_company, UpdateCompanyName.class);
        type(c, R.id.company_newname, "嗨派家电");
        click(c, R.id.actionbar_rg);
        waitFor(c::isFinishing);

        UpdateAddress a = row(p, R.id.infomacation_address, UpdateAddress.class);
        pickRegion(a, R.id.updateaddress_choiceaddress, "浙江省", "杭州市", "西湖区");
        type(a, R.id.updateaddress_addressdetails, "文三路2号");
        click(a, R.id.actionbar_rg);
        waitFor(a::isFinishing);
        // The region 浙江省 杭州市 西湖区 maps to city 3 in the backend data.
        assertEquals(3, m.getIntValue("cityid"));

        UpdatePhoneNum t = row(p, R.id.infomacation_phone, UpdatePhoneNum.class);
        click(t, R.id.updatepwd_sendmsg);
        waitForReply();
        type(t, R.id.updatepwd_ed_msgcode, backend.lastCode("13800000041"));
        type(t, R.id.updatepwd_newphonenum, "13900000041");
        type(t, R.id.releaseorderbuyers_msgcode, "13900000041");
        click(t, R.id.actionbar_rg);
        waitFor(t::isFinishing);

        // Pausing and resuming the profile makes it fetch the merchant again, which is what puts
        // all four edits on screen.
        pc.pause().resume();
        waitForReply();
        assertEquals("小王", text(p, R.id.infomacation_nicknametxt));
        assertEquals("嗨派家电", text(p, R.id.infomacation_name));
        assertEquals("浙江省杭州市西湖区文三路2号", text(p, R.id.infomacation_caddress));
        assertEquals("13900000041", text(p, R.id.infomacation_ohonetxt));
        // The refresh also updates MyApp.user, not only the labels.
        assertEquals(3, MyApp.user.getCityid());
    }

    @Test
    public void theVersionRowOffersTheNewerApkAndDownloadsIt() throws Exception {
        loggedIn("13800000042", "pwd1");
        InfoMaction p = Robolectric.buildActivity(InfoMaction.class).setup().get();
        waitForReply();
        click(p, R.id.infomacation_version);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_msg) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(backend.data.getJSONObject("version").getString("remark"),
                ((TextView) update.findViewById(R.id.alertdialog_msg)).getText().toString());
        // The dialog's alertdialog_neg button is the one that starts the download.
        click(update.findViewById(R.id.alertdialog_neg));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(backend.url() + "apk/lghp.apk", download.getStringExtra("url"));

        // Robolectric only records a started service, so the test runs DownloadService itself with
        // the same intent.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> !broadcasts().isEmpty());
        // The first result broadcast already reports 100. The saved file must match byte for byte
        // what the same URL serves.
        assertEquals(100, broadcasts().get(0).getIntExtra(DownloadService.DOWNLOADAPK, 0));
        File apk = new File(Environment.getExternalStorageDirectory(), "lghpdownload/lghp.apk");
        try (InputStream in = new URL(download.getStringExtra("url")).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        // Setting the backend version to 1.0, the version the profile shows, makes the next check
        // end with the up-to-date toast.
        backend.data.getJSONObject("version").put("num", "1.0");
        click(p, R.id.infomacation_version);
        waitForReply();
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
    }

    private List<Intent> broadcasts() {
        List<Intent> all = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Removes every broadcast whose action is not DownloadService.MAIN_RESULT from the
        // returned list, so other broadcasts never count as download results.
        all.removeIf(i -> !DownloadService.MAIN_RESULT.equals(i.getAction()));
        return all;
    }
}
