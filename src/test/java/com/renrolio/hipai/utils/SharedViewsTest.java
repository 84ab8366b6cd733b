/*
 * Checks two shared helpers that need no backend: CountryUtil's province-to-city-to-district
 * lookups, and PullToRefreshLayout reporting pull gestures to its listener. setUp builds a plain
 * Activity to host the layout. pullLayout sizes the layout to 480 by 800 so drags cover real
 * distances, and its listener appends to calls. PullToRefreshLayout.releasePull sets static state
 * shared across screens, so the pull test sets it to (true, true) at its start and end.
 */
package com.renrolio.hipai.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The region table and the pull gestures the list screens rest on. */
public class SharedViewsTest extends HipaiTest {

    /**
     * Host for the pull layout, built fresh for each test by setUp.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void regionTableLooksUpProvinceCityDistrict() {
        List<String> provinces = Arrays.asList(CountryUtil.getProvinces());
        assertTrue(provinces.containsAll(Arrays.asList("北京市", "上海市", "天津市", "重庆市", "广东省", "浙江省")));
        assertArrayEquals(new String[]{"广州市", "深圳市"}, CountryUtil.getCitys("广东省"));
        assertTrue(Arrays.asList(CountryUtil.getCountys("深圳市")).contains("南山区"));
        // A municipality has one city level, named as DistributeOrder sends it ("北京市" + "辖区").
        assertArrayEquals(new String[]{"北京市辖区"}, CountryUtil.getCitys("北京市"));
        assertTrue(Arrays.asList(CountryUtil.getCountys("北京市辖区")).contains("海淀区"));
        // Unknown names give empty arrays, not null.
        assertEquals(0, CountryUtil.getCitys("火星省").length);
        assertEquals(0, CountryUtil.getCountys("火星市").length);
    }

    /**
     * Listener calls in order, refresh for a pull-down and more for a pull-up. JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * One full-size TextView is the content. measure and layout are called by hand so the view has
     * its 480 by 800 size before any touch arrives.
     */
    private PullToRefreshLayout pullLayout() {
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        layout.addView(new TextView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("more");
            }
        });
        return layout;
    }

    /**
     * Sends down, a move to the midpoint, a move to toY and up, at x 100 and 10 ms apart. The pull
     * is toY − fromY, so 100→130 is 30 px down and 500→100 is 400 px up.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullsCallTheListenerOnlyWhenReleasedAndFinished() {
        // Reset first because the static flags may have been left blocked by earlier code.
        PullToRefreshLayout.releasePull(true, true);
        PullToRefreshLayout layout = pullLayout();
        // The 30 px pull is too short to trigger anything, while the 400 px pull below does.
        drag(layout, 100, 130);
        assertEquals("a short pull does nothing", 0, calls.size());
        drag(layout, 100, 500);
        assertEquals(Arrays.asList("refresh"), calls);
        // The layout stays in refresh until refreshFinish, so a second full pull is not reported.
        drag(layout, 100, 500);
        assertEquals("no second refresh before refreshFinish", 1, calls.size());
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);

        // A screen blocks both pulls while its request runs, and only pull-down at the data's end.
        PullToRefreshLayout.releasePull(false, false);
        drag(layout, 100, 500);
        drag(layout, 500, 100);
        assertEquals(1, calls.size());
        PullToRefreshLayout.releasePull(true, true);
        drag(layout, 500, 100);
        assertEquals(Arrays.asList("refresh", "more"), calls);
        // 999 from refreshFinish also ends a load-more, so the next pull-up loads again.
        layout.refreshFinish(PullToRefreshLayout.NOMORE);
        drag(layout, 500, 100);
        assertEquals(Arrays.asList("refresh", "more", "more"), calls);
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        // (true, false) lets only pull-down through, so this pull-up is ignored and the count
        // stays at 3.
        PullToRefreshLayout.releasePull(true, false);
        drag(layout, 500, 100);
        assertEquals(3, calls.size());
        // Restored so the static flags do not carry over into later tests.
        PullToRefreshLayout.releasePull(true, true);
    }
}
