package com.renrolio.hipai.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.UserBean;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.VerficationCode;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the wallet tests share: a merchant with a card, the popups, the dialogs. */
abstract class WalletTest extends HipaiTest {

    static final String PHONE = "13800000001";
    static final String CARD = "6222020200112233445";

    JSONObject m;
    int id;

    void merchant() {
        m = loggedIn(PHONE, "123456");
        id = m.getIntValue("id");
        MyApp.hbbanlance = 0;
    }

    /** The merchant has a card and the withdrawal password 123456, as the app last read it. */
    void withCard() {
        m.put("bankInfo", "101");
        m.put("bankNo", CARD);
        m.put("bankuser", "张三");
        m.put("withdrawpassword", "123456");
        MyApp.user = JSON.parseObject(m.toJSONString(), UserBean.class);
    }

    /** The shown popup's view, once it is there. */
    View popup() throws Exception {
        waitFor(() -> {
            PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pw != null && pw.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types a password into the shown password popup. */
    void enterPassword(String pwd) throws Exception {
        EditText digits = (EditText) popup().findViewById(R.id.securitypassword_edit);
        for (char c : pwd.toCharArray()) digits.append(String.valueOf(c));
    }

    /** A tap, once the last tap's debounce has passed. */
    void click(Activity a, int viewId) {
        click(a.getWindow().getDecorView(), viewId);
    }

    void click(View root, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(viewId).performClick();
    }

    /** On a device the amount field takes the focus when ExtractMoney opens; the screen needs it. */
    void focusAmount(Activity e) {
        shadowOf(e).setCurrentFocus(e.findViewById(R.id.extrantmonet_ed));
    }

    /** The code screen for {@code intent}, with the code the stand-in sent typed in and submitted. */
    VerficationCode codeScreen(Intent intent) throws Exception {
        VerficationCode v = Robolectric.buildActivity(VerficationCode.class, intent).setup().get();
        waitFor(() -> backend.lastCode(PHONE) != null);
        ((EditText) v.findViewById(R.id.verification_code)).setText(backend.lastCode(PHONE));
        click(v, R.id.messagepwd_commit);
        return v;
    }

    Intent nextStarted(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until no spinner shows: MyWallet's chained balance replies each raise the next. */
    void settled() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the latest dialog's view, once such a dialog shows. */
    String dialogText(int viewId) throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(viewId)).getText().toString();
    }

    int ledgerCount(int ctype) {
        int n = 0;
        for (JSONObject r : backend.ledger) if (r.getIntValue("ctype") == ctype) n++;
        return n;
    }

    /** Whether the refresh layout's head or foot shows the text. */
    boolean pullShows(Activity a, int refreshId, String text) {
        PullToRefreshLayout layout = (PullToRefreshLayout) a.findViewById(refreshId);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return true;
        }
        return false;
    }
}
