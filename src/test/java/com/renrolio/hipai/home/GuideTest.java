/*
 * Robolectric checks of the splash screen. It starts a countdown service that ticks a label down
 * from 3. When the count ends or the skip button is tapped, it opens the home and finishes itself.
 * A login saved in shared preferences and restored by the application's onCreate makes the splash
 * open the home at once, without starting the countdown.
 */
package com.renrolio.hipai.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.service.GuideService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.Guide;
import com.renrolio.hipai.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GuideTest extends HipaiTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports the next start,
     * or null once none is left.
     */
    private static String opened(Guide guide) {
        Intent intent = shadowOf(guide).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashCountsDownThenOpensTheHome() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        Intent countdown = shadowOf(guide).getNextStartedService();
        assertEquals(GuideService.class.getName(), countdown.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds GuideService from the
        // recorded intent and runs its start command itself (flags 0, start id 1).
        Robolectric.buildService(GuideService.class, countdown).create().startCommand(0, 1);

        TextView count = guide.findViewById(R.id.guide_tx);
        // Running the posted first tick shows 3 before any clock time passes. One second later the
        // label reads 2, and two more seconds (three in all) open the home.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", count.getText().toString());
        assertNull(opened(guide));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), opened(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipOpensTheHomeAtOnce() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.guide_bt).performClick();
        assertEquals(MainActivity.class.getName(), opened(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aMerchantLoggedInBeforeARestartSkipsTheSplash() {
        // commit writes synchronously, so the onCreate run below reads both values.
        MyApp.mSharedPreferences.edit().putBoolean("isLogin", true)
                .putString("userinfo", loggedIn("13900000002", "123456").toJSONString()).commit();
        // With the static login state cleared, only onCreate re-reading the preferences can sign
        // the merchant back in.
        MyApp.isLogin = false;
        MyApp.user = null;
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("13900000002", MyApp.user.getPhone1());
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        assertEquals(MainActivity.class.getName(), opened(guide));
        // A restored login means no countdown service is started at all.
        assertNull(shadowOf(guide).getNextStartedService());
        assertTrue(guide.isFinishing());
    }
}
