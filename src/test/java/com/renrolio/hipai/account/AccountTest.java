package com.renrolio.hipai.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.CountdownService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import hipai.backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The bodies the named calls of the stand-in get from now on, in order. */
    List<String> bodies(String... names) {
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        for (String name : names) {
            Backend.Api api = backend.apis.get(name);
            backend.apis.put(name, r -> {
                bodies.add(new String(r.raw, "UTF-8"));
                return api.handle(r);
            });
        }
        return bodies;
    }

    /** Leaves the screen by its back button; then nothing listens for the code countdown. */
    void leave(ActivityController<?> screen) throws Exception {
        click(screen.get(), R.id.actionbar_lf);
        screen.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(CountdownService.REGISTER_RESULT)).isEmpty());
    }

    /** Waits until the progress dialog of the last request has closed. */
    void waitForReply() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
