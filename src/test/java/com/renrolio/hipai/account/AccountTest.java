package com.renrolio.hipai.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** What the account tests do as a user: type, tap, pick from a sheet, wait for a reply. */
abstract class AccountTest extends HipaiTest {

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the main thread run (ButterKnife re-enables clicks on it). */
    void click(View v) throws Exception {
        assertTrue(v.performClick());
        waitFor(() -> true);
    }

    void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    /** Taps the item of the open ActionSheetDialog that reads {@code item}. */
    void pick(String item) throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) sheet.findViewById(R.id.actionsheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no sheet item " + item);
    }

    void pickRegion(Activity a, int row, String province, String city, String district) throws Exception {
        click(a, row);
        pick(province);
        pick(city);
        pick(district);
    }

    /** Waits until the progress dialog of the last request has closed. */
    void waitForReply() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
