package com.renrolio.hipai;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrolio.hipai.entity.UserBean;
import com.renrolio.hipai.ui.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import hipai.backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets a fresh backend stand-in on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HipaiTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("hipai.server", backend.url());
        // ButterKnife re-enables clicks from a main-thread post that a previous test may have
        // left unrun; a new test starts with clicks enabled, as a user's next tap would.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }


    /** A finger drag on a refresh layout, from the rows' end it pulls at: dy > 0 pulls down, dy < 0 up. */
    protected void pull(View refreshLayout, float dy) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ScrollView) {
                ScrollView scroll = (ScrollView) layout.getChildAt(i);
                scroll.scrollTo(0, dy < 0 ? scroll.getChildAt(0).getHeight() : 0);
            }
        }
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** A merchant of the stand-in, logged in as the Login screen leaves it. */
    protected JSONObject loggedIn(String phone, String password) {
        JSONObject m = backend.addMerchant(phone, password);
        MyApp.isLogin = true;
        MyApp.userjson = m.toJSONString();
        MyApp.user = JSON.parseObject(MyApp.userjson, UserBean.class);
        return m;
    }
}
