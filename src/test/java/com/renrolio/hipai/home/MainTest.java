/*
 * Robolectric checks of the home screen and its drawer, for a guest and for a signed-in merchant.
 * They cover the first-run overlay, login gating, batch-order scanning, notice fetching and
 * counting, version offers and the APK download, location permission and fixes, logout, and
 * pressing back twice to leave. The helpers build a home with window focus, tap views and then
 * drain the main looper, and read the latest dialog only while it is showing. Server replies come
 * from the inherited backend, whose data a test edits before starting a home; asynchronous results
 * are awaited with waitFor.
 */
package com.renrolio.hipai.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.DownloadService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends HipaiTest {

    private static MainActivity start() {
        // After setup the window is also given focus, as it would be on a device before the user
        // taps anything.
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    /** The first-run overlay was seen: the home then asks for the version and the notices. */
    private static void seen() {
        // commit writes at once, so a home started next already reads the flag.
        MyApp.mSharedPreferences.edit().putBoolean("isfirst", true).commit();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so the caller's asserts see
        // its effects.
        ShadowLooper.idleMainLooper();
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Dialog dialog() {
        // A dismissed dialog stays the latest one, so the showing check turns it into null. That
        // lets waits poll for a new dialog rather than match an old one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String dialogText(int id) {
        // This throws when no dialog is showing, which is why every wait checks dialog() for null
        // before calling it.
        return text(dialog().getWindow().getDecorView(), id);
    }

    private static void press(int button) {
        dialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunOverlayHidesOnTapAndIsRemembered() throws Exception {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_info_img).getVisibility());
        click(activity, R.id.iv_message);
        // Until the overlay is dismissed the notices are not fetched, so the message icon only
        // answers with a please-wait toast.
        assertEquals("获取公告中,请稍后", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.main_info_img);
        assertEquals(View.GONE, activity.findViewById(R.id.main_info_img).getVisibility());
        assertTrue(MyApp.mSharedPreferences.getBoolean("isfirst", false));
        waitFor(() -> dialog() != null && "版本更新".equals(dialogText(R.id.alertdialog_title)));   // then the version
        waitFor(() -> activity.findViewById(R.id.iv_messagenum).getVisibility() == View.VISIBLE);   // and the notices
        // A fresh home reads the stored flag and starts with the overlay already gone.
        assertEquals(View.GONE, start().findViewById(R.id.main_info_img).getVisibility());
    }

    @Test
    public void homeAndDrawerAskAGuestToLogIn() {
        MainActivity activity = start();
        assertEquals("点击登录", text(activity, R.id.main_leftview_name));
        assertEquals(View.GONE, activity.findViewById(R.id.main_leftview_loginout).getVisibility());
        // Each of these screens needs a login, so for a guest every tap opens Login instead.
        for (int id : new int[]{R.id.mainfragment_singleorder, R.id.mainfragment_batchorder, R.id.mainfragment_logo,
                R.id.main_leftview_head, R.id.main_leftview_myorder, R.id.main_leftview_mywallet, R.id.main_leftview_userinfo}) {
            click(activity, id);
            assertEquals(Login.class.getName(), opened(activity));
        }
        // Sharing is open to guests and opens its screen directly.
        click(activity, R.id.mainfragment_makemoney);
        assertEquals(ShareMakeMoney.class.getName(), opened(activity));
        click(activity, R.id.main_leftview_abouthipai);
        assertEquals(AboutHiPai.class.getName(), opened(activity));
        // The started intent is only recorded, so the about screen is built directly to read its
        // version label.
        AboutHiPai about = Robolectric.buildActivity(AboutHiPai.class).setup().get();
        assertEquals("版本 1.0", text(about, R.id.abouthipai_version));

        // Child 1 of the drawer layout is the home content. Opening the drawer slides it right, so
        // a positive translation means the drawer opened.
        View home = ((android.view.ViewGroup) activity.findViewById(R.id.dl)).getChildAt(1);
        click(activity, R.id.iv_icon);
        assertTrue(home.getTranslationX() > 0);   // the drawer is open
    }

    @Test
    public void homeAndDrawerOpenAMerchantsScreens() {
        // loggedIn signs the merchant in; the manager name set next replaces the login prompt in
        // the drawer.
        loggedIn("13900000003", "123456");
        MyApp.user.setManager("王经理");
        MainActivity activity = start();
        assertEquals("王经理", text(activity, R.id.main_leftview_name));
        click(activity, R.id.mainfragment_singleorder);
        assertEquals(DistributeOrder.class.getName(), opened(activity));
        click(activity, R.id.main_leftview_myorder);
        assertEquals(MyOrder.class.getName(), opened(activity));
        click(activity, R.id.main_leftview_mywallet);
        assertEquals(MyWallet.class.getName(), opened(activity));
        click(activity, R.id.main_leftview_userinfo);
        assertEquals(InfoMaction.class.getName(), opened(activity));
        click(activity, R.id.main_leftview_head);
        // Once signed in, the drawer head opens nothing.
        assertNull(opened(activity));
    }

    @Test
    public void batchOrderExplainsThenScansWithTheCamera() {
        loggedIn("13900000004", "123456");
        MainActivity activity = start();
        click(activity, R.id.mainfragment_batchorder);
        assertTrue(dialogText(R.id.alertdialog_title).contains("选择二维码扫描立即登陆"));
        // Tapping the don't-show row sets both the static flag and the stored preference, which is
        // why the second batch tap skips the explainer.
        press(R.id.maindalog_layout);   // don't show again
        assertTrue(MyApp.maindialog_check);
        assertTrue(MyApp.mSharedPreferences.getBoolean("ischeck", false));
        press(R.id.alertdialog_neg);
        // The explainer's negative button opens the scanner even though camera permission has not
        // been granted yet.
        assertEquals(CaptureActivity.class.getName(), opened(activity));

        click(activity, R.id.mainfragment_batchorder);   // no explainer now, but no camera permission
        // With the explainer off and no camera permission, the tap shows the camera-problem dialog
        // and opens nothing. Granting the permission then lets the same tap open the scanner.
        assertEquals(activity.getString(R.string.msg_camera_bug), dialogText(R.id.alertdialog_msg));
        assertNull(opened(activity));
        press(R.id.alertdialog_pos);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.mainfragment_batchorder);
        assertEquals(CaptureActivity.class.getName(), opened(activity));
    }

    @Test
    public void noticesAreStoredCountedAndTheNewestShown() throws Exception {
        seen();
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.iv_messagenum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The backend serves two notices and the store is empty, so the badge reads 2.
        assertEquals("2", badge.getText().toString());
        // the version reply comes on its own: its update dialog is put off first
        waitFor(() -> dialog() != null && "版本更新".equals(dialogText(R.id.alertdialog_title)));
        // The positive button puts the update off and closes its dialog, so the notice dialog can
        // be read next.
        press(R.id.alertdialog_pos);

        click(activity, R.id.iv_message);
        // The newest notice is shown with its HTML content as plain text, and opening it hides the
        // badge.
        assertEquals("春节期间服务安排", dialogText(R.id.alertdialog_title));
        assertEquals("春节期间师傅服务时间顺延,请提前下单。", dialogText(R.id.noticetitle_content));
        assertEquals(View.GONE, badge.getVisibility());
        press(R.id.alertdialog_neg);
        click(activity, R.id.iv_message);
        // With the newest notice already seen, the second tap opens the notice record list instead
        // of a dialog.
        assertEquals(NoticeRecord.class.getName(), opened(activity));

        MainActivity again = start();   // the same notices: nothing new
        // query is a private flag of the home. Once it is true, the idle runs the UI work its
        // result posted.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(again, "query"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, again.findViewById(R.id.iv_messagenum).getVisibility());

        JSONObject news = new JSONObject();
        news.put("title", "新服务上线");
        news.put("content", "<p>家电清洗</p>");
        news.put("publishtime", "2018-03-01 09:00:00");
        // Prepending one notice leaves three on the backend against two stored. The badge then
        // reads 3, the fetched total, not 1 for the single new notice.
        backend.data.getJSONArray("notices").add(0, news);
        MainActivity third = start();
        TextView badge3 = third.findViewById(R.id.iv_messagenum);
        waitFor(() -> badge3.getVisibility() == View.VISIBLE);
        assertEquals("3", badge3.getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedForInstall() throws Exception {
        seen();
        MainActivity activity = start();
        waitFor(() -> dialog() != null && "版本更新".equals(dialogText(R.id.alertdialog_title)));
        // The update dialog's message is the version's remark from the backend.
        assertEquals(backend.data.getJSONObject("version").getString("remark"), dialogText(R.id.alertdialog_msg));
        press(R.id.alertdialog_neg);   // 后台下载
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download URL is the backend's base URL joined with the version's link; the
        // failed-download test changes that link.
        assertEquals(backend.url() + "apk/lghp.apk", download.getStringExtra("url"));

        // installApk ends the process: the test stops at the broadcast that starts it.
        activity.unregisterReceiver(ReflectionHelpers.<BroadcastReceiver>getField(activity, "receiver"));
        File apk = new File(Environment.getExternalStorageDirectory() + "/lghpdownload/", "lghp.apk");
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The download service reports progress through MAIN_RESULT broadcasts; a value of 100 in
        // this extra marks the finished download.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                MainActivity.MAIN_RESULT.equals(i.getAction()) && i.getIntExtra("com.renrolio.intentservice.action.DOWNLOADAPK", 0) == 100));
        byte[] bytes = Files.readAllBytes(apk.toPath());   // the stand-in's placeholder APK
        assertEquals(4096, bytes.length);
        // PK opens every ZIP file, and an APK is a ZIP archive.
        assertEquals("PK", new String(bytes, 0, 2, "ISO-8859-1"));
    }

    @Test
    public void aTwoDigitPartIsNewerOnTheHomeAndInTheSettings() throws Exception {
        // The installed version is set to 1.9 against an offered 1.10. Compared as text, 1.10
        // sorts before 1.9; compared part by part as numbers, 10 beats 9. So both the home and the
        // settings screen are expected to offer the update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        backend.data.getJSONObject("version").put("num", "1.10");
        loggedIn("13900000006", "123456");
        seen();
        MainActivity activity = start();
        waitFor(() -> dialog() != null && "版本更新".equals(dialogText(R.id.alertdialog_title)));
        // The offer is put off, so the settings check starts with no update dialog showing.
        press(R.id.alertdialog_pos);

        click(activity, R.id.main_leftview_userinfo);
        InfoMaction info = Robolectric.buildActivity(InfoMaction.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        click(info, R.id.infomacation_version);   // its progress dialog first, then the offer
        // The progress dialog has no title view, so the view is checked for before dialogText
        // reads it.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.alertdialog_title) != null
                && "版本更新".equals(dialogText(R.id.alertdialog_title)));
    }

    @Test
    public void noDialogForTheSameVersionAndAFailedDownloadIsReported() throws Exception {
        // The offered 1.0 matches the installed version shown by the about screen, so no dialog
        // should come.
        backend.data.getJSONObject("version").put("num", "1.0");
        // Granting location keeps the location-permission dialog away, so a null dialog below can
        // only mean there is no update offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        seen();
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity same = left.get();
        // loadmsgfinish is a private flag of the home. The test waits for it, then idles so
        // anything posted to the main looper has run before it checks for a dialog.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(same, "loadmsgfinish"));
        ShadowLooper.idleMainLooper();
        assertNull(dialog());
        left.destroy();   // the home left (or rotated) before the next download: its receiver goes with it

        backend.data.getJSONObject("version").put("num", "1.1");
        // The download is pointed at a link this test expects to fail.
        backend.data.getJSONObject("version").put("link", "apk/missing.apk");
        MainActivity activity = start();
        waitFor(() -> dialog() != null && "版本更新".equals(dialogText(R.id.alertdialog_title)));
        press(R.id.alertdialog_neg);
        Robolectric.buildService(DownloadService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast: the failure is reported once, with no other toast on the way.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void locationStartsWithThePermissionAndKeepsAFix() {
        MainActivity denied = start();
        // Without location permission the home shows the location-problem dialog and never creates
        // its location client.
        assertEquals(denied.getString(R.string.msg_location_bug), dialogText(R.id.alertdialog_msg));
        assertNull(ReflectionHelpers.getField(denied, "locationClient"));
        press(R.id.alertdialog_pos);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared so the asserts below see only what the listener stores.
        MyApp.location = null;
        MainActivity activity = start();
        assertNull(dialog());
        assertNotNull(ReflectionHelpers.getField(activity, "locationClient"));
        AMapLocationListener listener = ReflectionHelpers.getField(activity, "locationListener");
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        listener.onLocationChanged(failed);
        // A location carrying an error code is not stored; only the error-free fix that follows
        // reaches MyApp.location.
        assertNull(MyApp.location);
        AMapLocation fix = new AMapLocation("");
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        listener.onLocationChanged(fix);
        assertEquals("深圳市", MyApp.location.getCity());
    }

    @Test
    public void logoutClearsTheLoginAndTheDrawerThenOffersLogin() {
        loggedIn("13900000005", "123456");
        // The login is persisted as the app stores it, so logout has preferences to clear.
        MyApp.mSharedPreferences.edit().putBoolean("isLogin", true).putString("userinfo", MyApp.userjson).commit();
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_leftview_loginout).getVisibility());

        click(activity, R.id.mainfragment_logo);   // the profile's logout, cancelled
        assertEquals("您是否要确定要退出?", dialogText(R.id.alertdialog_msg));
        // In this confirm dialog the positive button cancels and the negative button logs out.
        press(R.id.alertdialog_pos);
        assertTrue(MyApp.isLogin);

        click(activity, R.id.main_leftview_loginout);
        press(R.id.alertdialog_neg);   // 退出
        assertFalse(MyApp.isLogin);
        assertNull(MyApp.user);
        assertFalse(MyApp.mSharedPreferences.getBoolean("isLogin", true));
        // Logout leaves userinfo as an empty string rather than removing it, so the null default
        // is not returned.
        assertEquals("", MyApp.mSharedPreferences.getString("userinfo", null));
        assertEquals("点击登录", text(activity, R.id.main_leftview_name));
        assertEquals(View.GONE, activity.findViewById(R.id.main_leftview_loginout).getVisibility());
        click(activity, R.id.main_leftview_myorder);
        assertEquals(Login.class.getName(), opened(activity));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        // The first back press only warns with a toast; a second one within two seconds finishes
        // the home.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
