package com.renrolio.hipai.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.dialog.ActionSheetDialog;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.utils.mylistview.ListViewCompat;
import com.renrolio.hipai.utils.mylistview.SlideView;
import com.renrolio.hipai.utils.password.SecurityEditCompileListener;
import com.renrolio.hipai.utils.password.SecurityPasswordEditText;
import com.renrolio.hipai.utils.pullview.PullToRefreshLayout;
import com.renrolio.hipai.utils.timedialog.WheelMain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The region table, the dialogs' click rules and the pull gestures the list screens rest on. */
public class SharedViewsTest extends HipaiTest {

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
        assertEquals(0, CountryUtil.getCitys("火星省").length);
        assertEquals(0, CountryUtil.getCountys("火星市").length);
    }

    @Test
    public void sheetItemsCountFromOneAndButtonsRunThenClose() {
        final List<Integer> picked = new ArrayList<>();
        ActionSheetDialog sheet = new ActionSheetDialog(activity).builder().setTitle("请选择操作")
                .setCancelable(false).setCanceledOnTouchOutside(false);
        for (String s : new String[]{"a", "b", "c"}) {
            sheet.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    picked.add(which);
                }
            });
        }
        sheet.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.actionsheet_items);
        assertEquals("b", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        assertEquals(Arrays.asList(2), picked);
        assertFalse(dialog.isShowing());

        final List<String> clicked = new ArrayList<>();
        new AlertDialog(activity).builder().setMsg("m").setNegativeButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add("neg");
            }
        }).setPositiveButton("取消", null).show();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.alertdialog_neg).performClick();
        assertEquals(Arrays.asList("neg"), clicked);
        assertFalse(dialog.isShowing());
    }

    private final List<String> calls = new ArrayList<>();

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

    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullsCallTheListenerOnlyWhenReleasedAndFinished() {
        PullToRefreshLayout.releasePull(true, true);
        PullToRefreshLayout layout = pullLayout();
        drag(layout, 100, 130);
        assertEquals("a short pull does nothing", 0, calls.size());
        drag(layout, 100, 500);
        assertEquals(Arrays.asList("refresh"), calls);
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
        PullToRefreshLayout.releasePull(true, false);
        drag(layout, 500, 100);
        assertEquals(3, calls.size());
        PullToRefreshLayout.releasePull(true, true);
    }

    @Test
    public void pickersJoinIntoTheTextTheTwoHourRuleReads() {
        WheelMain date = new WheelMain(LayoutInflater.from(activity).inflate(R.layout.timepicker, null));
        date.initDateTimePicker(2030, 0, 31);
        WheelMain time = new WheelMain(LayoutInflater.from(activity).inflate(R.layout.timepicker, null), true);
        time.initTimePicker(9, 5);
        assertEquals("2030-01-31 09:05", date.getTime() + " " + time.getTime());
        assertTrue(MeasureUtil.isTwoHour(date.getTime() + " " + time.getTime()));
    }

    @Test
    public void swipingARowLeftShowsItsDeleteButton() {
        final List<String> heard = new ArrayList<>();
        class Listener implements SlideView.DeleteListener, SlideView.OnSlideListener {
            public void CheckPosition(int position) {
                heard.add("delete " + position);
            }

            public void onSlide(View view, int status) {
                heard.add("slide " + status);
            }
        }
        final Listener listener = new Listener();
        ListViewCompat list = new ListViewCompat(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SlideView slideView = new SlideView(activity);
                slideView.setListener(listener);
                TextView row = new TextView(activity);
                row.setText(getItem(position));
                row.setHeight(100);
                slideView.setContentView(row, position);
                return slideView;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 152, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 152, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 152, 0));
        assertEquals(Arrays.asList("slide 1", "slide 2"), heard);
        SlideView second = (SlideView) list.getChildAt(1);
        assertTrue(second.getScrollX() > 0);
        second.findViewById(R.id.slideview_delete).performClick();
        assertEquals("delete 1", heard.get(2));
    }

    @Test
    public void passwordIsHandedOnAtTheSixthDigitAndShownAsDots() {
        final List<String> done = new ArrayList<>();
        SecurityPasswordEditText password = new SecurityPasswordEditText(activity);
        password.setSecurityEditCompileListener(new SecurityEditCompileListener() {
            @Override
            public void onNumCompleted(String num) {
                done.add(num);
            }
        });
        EditText edit = (EditText) password.findViewById(R.id.securitypassword_edit);
        edit.setText("12345");
        assertEquals(0, done.size());
        edit.append("6");
        assertEquals(Arrays.asList("123456"), done);
        ViewGroup boxes = (ViewGroup) password.getChildAt(0);
        assertEquals("●", ((TextView) boxes.getChildAt(5)).getText().toString());
    }
}
