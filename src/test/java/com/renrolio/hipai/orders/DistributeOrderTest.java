/*
 * Drives DistributeOrder through entering an order: the customer's name and phone, a region from
 * MyApp.location or the address sheets, the date and time wheels, and photos from the picker
 * activity or the camera. Each photo comes back as a result to the intent the screen started. A
 * commit that passes its checks fills MyApp.dispatchOrder and starts ChoiceServiceTypeDetails,
 * while a refused commit starts nothing and leaves dispatchOrder null. Media answers the camera
 * path's provider call under MediaStore's authority and records the file it was handed, so the
 * test can write the shot's bytes there.
 */
package com.renrolio.hipai.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.amap.api.location.AMapLocation;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.ChoiceServiceTypeDetails;
import com.renrolio.hipai.ui.activity.DistributeOrder;
import com.renrolio.hipai.ui.activity.PickOrTakeImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: entering the customer, the region, the time and the photos (9 at most) of an order. */
public class DistributeOrderTest extends OrdersCase {

    /** The media store, which hands the camera a content Uri for the app's file Uri. */
    public static class Media extends ContentProvider {
        /**
         * Set by call, and read by the test both to write the shot's bytes and to match the second
         * image path.
         */
        static String file;

        /**
         * Whatever the method, the reply carries one fixed content Uri under EXTRA_STREAM, and
         * only arg is kept.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            file = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private DistributeOrder screen() {
        return Robolectric.buildActivity(DistributeOrder.class).setup().get();
    }

    private void customer(DistributeOrder a) {
        ((EditText) a.findViewById(R.id.releaseorder_edname)).setText("李四");
        ((EditText) a.findViewById(R.id.releaseorder_edphone)).setText("13900000002");
    }

    /**
     * Must run before screen(), since the first test finds the street already in
     * releaseorder_edenterprisename once the screen is set up.
     */
    private void locate(String province, String city, String district, String street) {
        AMapLocation here = new AMapLocation("");
        here.setProvince(province);
        here.setCity(city);
        here.setDistrict(district);
        here.setStreet(street);
        MyApp.location = here;
    }

    /** Picks a date next year on the date wheel and the time the time wheel offers. */
    private String pickDateAndTime(DistributeOrder a) throws Exception {
        // Choosing next year keeps the picked time more than two hours ahead whatever the clock
        // says, so the commit passes the time check.
        a.findViewById(R.id.releaseorderbuyers_data).performClick();
        ((NumberPicker) dialog().findViewById(R.id.timepicker_year)).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        // The short idle lets the debounced dialog click land before the next field is tapped.
        idle(100);
        a.findViewById(R.id.releaseorderbuyers_time).performClick();
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        idle(100);
        // Returned in the same form the order stores, so the first test can compare it with
        // getTime().
        return text(a, R.id.releaseorderbuyers_data) + " " + text(a, R.id.releaseorderbuyers_time);
    }

    @Test
    public void entersAnOrderInTheLocatedCityWithAPhotoAndAShot() throws Exception {
        merchant(0);
        locate("广东省", "广州市", "天河区", "天河路1号");
        DistributeOrder a = screen();
        assertEquals("天河路1号", text(a, R.id.releaseorder_edenterprisename));
        customer(a);
        String time = pickDateAndTime(a);

        a.findViewById(R.id.releaseorderbuyers_img).performClick();
        // Sheet item 0 picks an existing image through PickOrTakeImageActivity, and item 1 below
        // uses the camera.
        sheet(0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickOrTakeImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        idle(100);
        // Registered before the camera item, so the screen's provider call reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        a.findViewById(R.id.releaseorderbuyers_img).performClick();
        sheet(1);
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The shot is written to the path Media recorded, because the camera result carries no
        // data intent.
        Files.write(new File(Media.file).toPath(), new byte[]{4, 5, 6});
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle(100);
        // There is one tile per photo: the picked one and the shot.
        assertEquals(2, ((GridView) a.findViewById(R.id.releaseorderbuyers_gridview)).getAdapter().getCount());
        // up to 9 photos: the add tile hides as the 9th comes in
        for (int n = 3; n <= 9; n++) {
            // Photos 3 to 9 each go in while the add tile is still visible, and after the ninth it
            // is gone.
            assertEquals(View.VISIBLE, a.findViewById(R.id.releaseorderbuyers_img).getVisibility());
            a.findViewById(R.id.releaseorderbuyers_img).performClick();
            sheet(0);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("imgUrl", photo.getPath()));
            idle(100);
        }
        assertEquals(9, ((GridView) a.findViewById(R.id.releaseorderbuyers_gridview)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.releaseorderbuyers_img).getVisibility());

        // the city id comes back from the stand-in; then the order goes on to its services
        while (shadowOf(a).getNextStartedActivity() != null) ;   // the pickers' starts
        // The commit is tapped again until an activity starts, because the city id arrives
        // asynchronously. The drain just above leaves only the commit's start to peek at.
        waitFor(() -> {
            a.findViewById(R.id.releaseorderbuyers_commit).performClick();
            idle(100);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertEquals(ChoiceServiceTypeDetails.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(1, MyApp.dispatchOrder.getCityid());
        // The address joins province, city, district and street with no separators.
        assertEquals("广东省广州市天河区天河路1号", MyApp.dispatchOrder.getAddress());
        assertEquals(time, MyApp.dispatchOrder.getTime());
        // Images keep their order of arrival: the picked path first, then the shot's.
        assertEquals(photo.getPath(), MyApp.dispatchOrder.getImglist().get(0));
        assertEquals(Media.file, MyApp.dispatchOrder.getImglist().get(1));
    }

    /**
     * Picking a district in a city that is not served shows a toast at once. Committing with it is
     * refused, and the message names the district.
     */
    @Test
    public void aDistrictPickedAfterTheLocatedCityIsRefusedWhenNotServed() throws Exception {
        merchant(0);
        locate("广东省", "广州市", "天河区", "天河路1号");
        // Cleared so the last check proves that the refused commit set no order.
        MyApp.dispatchOrder = null;
        DistributeOrder a = screen();
        // The dialog shown on opening must close before the address field is tapped.
        Dialog located = ShadowDialog.getLatestDialog();
        waitFor(() -> !located.isShowing());
        customer(a);
        a.findViewById(R.id.releaseorderbuyers_choiceaddress).performClick();
        sheet(5);   // 浙江省
        sheet(1);   // 宁波市
        sheet(0);
        waitFor(() -> "该地区未开放".equals(ShadowToast.getTextOfLatestToast()));
        // The address field separates province, city and district with two tabs, so index 2 is the
        // district name that the refusal quotes.
        String qu = text(a, R.id.releaseorderbuyers_choiceaddress).split("\t\t")[2];
        pickDateAndTime(a);
        a.findViewById(R.id.releaseorderbuyers_commit).performClick();
        assertEquals(qu + "未开放,请选择其他地区派单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(MyApp.dispatchOrder);
    }

    /**
     * Cancelling the picker opened from a photo tile leaves the photo list as it was, so the next
     * added photo is appended, giving two tiles rather than one.
     */
    @Test
    public void aPhotoAddedAfterATileChangeWasCancelledIsAppended() throws Exception {
        merchant(0);
        MyApp.location = null;
        DistributeOrder a = screen();
        GridView grid = (GridView) a.findViewById(R.id.releaseorderbuyers_gridview);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.releaseorderbuyers_img).performClick();
        sheet(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imgUrl", photo.getPath()));
        idle(100);
        // Tapping a tile starts an activity for a replacement photo, which is then cancelled.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(1000);
        a.findViewById(R.id.releaseorderbuyers_img).performClick();
        sheet(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imgUrl", photo.getPath()));
        idle(100);
        assertEquals(2, grid.getAdapter().getCount());
    }

    /**
     * Today's date with the hour set one before the current hour is refused with a dialog, and the
     * commit starts nothing.
     */
    @Test
    public void aTimeLessThanTwoHoursAheadIsRefused() throws Exception {
        merchant(0);
        locate("广东省", "深圳市", "南山区", "科技园");
        MyApp.dispatchOrder = null;
        DistributeOrder a = screen();
        customer(a);
        // today, on the time the wheel offers turned back an hour
        a.findViewById(R.id.releaseorderbuyers_data).performClick();
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        idle(100);
        a.findViewById(R.id.releaseorderbuyers_time).performClick();
        NumberPicker hour = (NumberPicker) dialog().findViewById(R.id.timepicker_hour);
        // Math.max keeps the hour at 0 just after midnight, where 0 - 1 would give -1.
        hour.setValue(Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 1));
        dialog().findViewById(R.id.alertdialog_pos).performClick();
        idle(100);
        // The commit is tapped and idled repeatedly until the alert dialog's message reads the
        // two-hour refusal.
        waitFor(() -> {
            a.findViewById(R.id.releaseorderbuyers_commit).performClick();
            idle(100);
            return dialogMsg().equals("服务时间应大于当前时间两小时后");
        });
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(MyApp.dispatchOrder);
    }
}
