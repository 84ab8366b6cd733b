/*
 * Robolectric checks of the invite-to-earn screen and of the contact list that texts the invite. A
 * test contacts provider supplies phone rows. A proxied SMS system service lets SmsManager be
 * created, and a shadow records every destination while Robolectric's own shadow keeps the last
 * message. Before each test these records are reset and a merchant is signed in whose id is the
 * invite code; the tests then check which numbers receive every SMS part.
 */
package com.renrolio.hipai.home;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.telephony.ISms;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.activity.MailList;
import com.renrolio.hipai.ui.activity.ShareMakeMoney;
import com.renrolio.hipai.utils.maillist.ContactBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShareTest.SentSms.class)
public class ShareTest extends HipaiTest {

    /** The phone's contacts: phone rows as ContactsContract gives them, by sort key. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows 4 and 5 repeat one name and key with two numbers, and row 2 is a landline. The
         * list's count of 3 and the numbers texted show that the app drops the landline and keeps
         * one row for the repeated contact.
         */
        static final Object[][] ROWS = {
                {1, "李四", "13800000002", "LI 李 SI 四", 2, 0L, "k2"},
                {2, "公司座机", "01088886666", "GONG 公 SI 司", 3, 0L, "k3"},
                {3, "王五", "13800000003", "WANG 王 WU 五", 4, 0L, "k4"},
                {4, "张三", "13800000001", "ZHANG 张 SAN 三", 1, 0L, "k1"},
                {5, "张三", "13800000009", "ZHANG 张 SAN 三", 1, 0L, "k1"},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rows are added by position whatever projection is requested, so the app's query must
            // ask for exactly seven columns; MatrixCursor rejects rows of any other length.
            // Selection and sort are ignored, and the rows are already in sort-key order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** The same contacts and two more, one without a name and one with an empty number; keeps the cursor given. */
    public static class MoreContacts extends Contacts {
        /**
         * The last cursor returned, kept so a test can check that the list closed it.
         */
        static Cursor given;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sort);
            // One row has a null name and one has an empty number; the list shows the first under
            // its number and drops the second.
            cursor.addRow(new Object[]{6, null, "13800000006", null, 6, 0L, "k6"});
            cursor.addRow(new Object[]{7, "赵六", "", "ZHAO 赵 LIU 六", 7, 0L, "k7"});
            return given = cursor;
        }
    }

    /** Keeps every number texted (Robolectric keeps the last); a fresh default, as SmsManager's keeps its first shadow. */
    @Implements(SmsManager.class)
    public static class SentSms extends ShadowSmsManager {
        /**
         * A list that tolerates adds from another thread while the test reads it.
         */
        static final List<String> TO = new CopyOnWriteArrayList<>();
        static SmsManager manager;

        @Implementation
        protected static SmsManager getDefault() {
            if (manager == null) {
                // SmsManager's constructor is not public, so it is called by reflection with no
                // context and the default subscription. Caching the result makes every getDefault
                // return one instance, so shadowOf always reaches the same shadow.
                manager = ReflectionHelpers.callConstructor(SmsManager.class, ClassParameter.from(Context.class, null),
                        ClassParameter.from(int.class, SubscriptionManager.DEFAULT_SUBSCRIPTION_ID));
            }
            return manager;
        }

        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sent, PendingIntent delivered) {
            TO.add(to);
            // Recording first and then delegating keeps Robolectric's last-message record working
            // too.
            super.sendTextMessage(to, sc, text, sent, delivered);
        }
    }

    private JSONObject merchant;

    @Before
    public void contactsAndSms() {
        // Every test gets the contacts provider under the contacts authority; one test registers a
        // replacement.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The phone's SMS service, which SmsManager asks for the subscription (sending is shadowed).
        final Binder binder = new Binder();
        // The proxy answers asBinder with the binder, every int method with 1, every boolean
        // method with false, and anything else with null.
        ISms isms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class}, (p, m, a) ->
                m.getName().equals("asBinder") ? binder : m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? false : null);
        // Attaching the proxy lets the binder return it from queryLocalInterface, so callers get
        // the proxy itself rather than a remote stub.
        binder.attachInterface(isms, "com.android.internal.telephony.ISms");
        ShadowServiceManager.addBinderService("isms", ISms.class, isms);
        SentSms.TO.clear();
        // Clearing the cached manager gives each test a new one, whose shadow starts with no last
        // message.
        SentSms.manager = null;
        sms().clearLastSentTextMessageParams();
        // The merchant's id is the invite code that the screen shows and the SMS carries.
        merchant = loggedIn("13900000000", "123456");
    }

    /** The SMS parts of the invite with the merchant's code. */
    private List<String> inviteParts() {
        // divideMessage splits the invite into SMS-sized parts; each recipient is expected to get
        // one send per part.
        return SmsManager.getDefault().divideMessage("邻工嗨派注册-邀请码[" + merchant.getString("id")
                + "]，戳我下载，注册派单，拿红包，下载地址:http://www.app-download.example/invite.aspx");
    }

    private ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    private MailList mailList() throws Exception {
        MailList activity = Robolectric.buildActivity(MailList.class).setup().get();
        ListView list = activity.findViewById(R.id.contact_list);
        // The list only gets an adapter once the contacts have loaded, so the adapter appearing
        // marks the load as done.
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void shareShowsTheCodeAndItsChoicesOpenMailListOrTheShareSheet() throws Exception {
        ShareMakeMoney activity = Robolectric.buildActivity(ShareMakeMoney.class).setup().get();
        String id = merchant.getString("id");
        assertEquals(id, ((TextView) activity.findViewById(R.id.sharemakemoney_code)).getText().toString());

        activity.findViewById(R.id.sharemakemoney_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The second share icon opens a system chooser wrapping an ACTION_SEND whose text carries
        // the invite code.
        popup.getContentView().findViewById(R.id.popupwindow_share_img2).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请码[" + id + "]"));

        activity.findViewById(R.id.sharemakemoney_share).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first share icon opens the contact list and dismisses the popup.
        popup.getContentView().findViewById(R.id.popupwindow_share_img1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MailList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void mailListInvitesAllMobileContactsBySms() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MailList activity = mailList();
        ListView list = activity.findViewById(R.id.contact_list);
        // Five rows give three: the landline is dropped and the two rows with key k1 become one.
        assertEquals(3, list.getAdapter().getCount());   // one row per contact, no landline

        // This layout selects every contact shown.
        activity.findViewById(R.id.contact_blayout).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.contact_sendmessage).performClick();
        waitFor(() -> "短信邀请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> parts = inviteParts();
        assertEquals(parts.get(parts.size() - 1), sms().getLastSentTextMessageParams().getText());
        List<String> each = new ArrayList<>();   // every part of the invite to every mobile number
        // The order follows the list. For the repeated contact only 13800000001 is texted, not
        // 13800000009.
        for (String to : new String[]{"13800000002", "13800000003", "13800000001"}) {
            for (String part : parts) each.add(to);
        }
        assertEquals(each, SentSms.TO);
    }

    @Test
    public void searchedContactIsPickedAlone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MailList activity = mailList();
        ListView list = activity.findViewById(R.id.contact_list);
        ((EditText) activity.findViewById(R.id.contact_edit)).setText("王");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        ((EditText) activity.findViewById(R.id.contact_edit)).setText("");
        assertEquals(3, list.getAdapter().getCount());

        activity.findViewById(R.id.contact_sendmessage).performClick();
        waitFor(() -> "短信邀请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000003", sms().getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void aNamelessContactIsListedByItsNumberAndTheQueryClosed() throws Exception {
        Robolectric.setupContentProvider(MoreContacts.class, ContactsContract.AUTHORITY);
        ListView list = mailList().findViewById(R.id.contact_list);
        // Three as before plus the nameless row listed under its number; the row with the empty
        // number is dropped.
        assertEquals(4, list.getAdapter().getCount());   // none for the empty number
        assertEquals("13800000006", ((ContactBean) list.getAdapter().getItem(3)).getDesplayName());
        assertTrue(MoreContacts.given.isClosed());
    }

    @Test
    public void selectAllOverASearchChecksTheShownAndSendKeepsTheHiddenChecked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MailList activity = mailList();
        // Checks the first row, number 13800000002, before searching.
        shadowOf((ListView) activity.findViewById(R.id.contact_list)).performItemClick(0);   // 李四
        ((EditText) activity.findViewById(R.id.contact_edit)).setText("王");
        // Select-all covers only the filtered row. The row the search hides stays checked and is
        // still texted, while the unchecked third contact is not.
        activity.findViewById(R.id.contact_blayout).performClick();   // all shown: 王五
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.contact_sendmessage).performClick();
        waitFor(() -> "短信邀请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> each = new ArrayList<>();
        for (String to : new String[]{"13800000002", "13800000003"}) {
            for (String part : inviteParts()) each.add(to);
        }
        assertEquals(each, SentSms.TO);
    }

    @Test
    public void withoutTheSmsPermissionNothingIsSent() throws Exception {
        MailList activity = mailList();
        activity.findViewById(R.id.contact_blayout).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.contact_sendmessage).performClick();
        ShadowLooper.idleMainLooper();
        // Without SEND_SMS permission a dialog shows instead, and no message reaches the SMS
        // shadow.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(sms().getLastSentTextMessageParams());
    }
}
