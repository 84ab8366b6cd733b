/*
 * Feeds made-up camera preview frames to CaptureActivity and checks how a scanned website-login
 * code reaches the backend. frame builds the image data. scan opens the scanner and pushes one
 * frame through the camera the activity holds. webLogins reads the map the backend fills with each
 * logged-in code and the merchant id it was linked to.
 */
package com.renrolio.hipai.home;

import android.hardware.Camera;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.ui.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CaptureTest extends HipaiTest {

    /** A 640x480 NV21 preview frame, white, with the QR code of the text drawn in it if any. */
    static byte[] frame(String text) throws Exception {
        int w = 640, h = 480;
        // NV21 holds a full-size luminance plane followed by half as many chroma bytes: 640x480
        // gives 307200 plus 153600, which is 460800 bytes in all.
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, (byte) 255);
        // Luminance 255 is white and chroma 128 is neutral, so the frame starts out as plain white
        // with no colour.
        Arrays.fill(data, w * h, data.length, (byte) 128);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    // Dark modules set luminance to 0. The offsets 200 and 120 centre a 240x240
                    // code in the 640x480 frame.
                    if (m.get(x, y)) data[(120 + y) * w + 200 + x] = 0;
                }
            }
        }
        return data;
    }

    private CaptureActivity scan(byte[] frame) {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The camera is read from the activity's private field camera, so the frame goes through
        // the preview callback set on that camera.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Integer> webLogins() {
        return (Map<String, Integer>) backend.data.get("webLogins");
    }

    @Test
    public void scanningTheWebsiteCodeLogsTheWebsiteIn() throws Exception {
        JSONObject merchant = loggedIn("13900000001", "123456");
        CaptureActivity activity = scan(frame("weblogin-42"));
        waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(merchant.getInteger("id"), webLogins().get("weblogin-42"));
    }

    @Test
    public void framesWithoutCodeKeepScanningAndAnUnknownMerchantIsRefused() throws Exception {
        loggedIn("13900000001", "123456");
        CaptureActivity activity = scan(frame(null));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // With the merchants cleared, the logged-in merchant no longer exists on the backend when
        // the second code is scanned on the same scanner.
        backend.merchants.clear();
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        shadowOf(camera).invokePreviewCallback(frame("weblogin-43"));
        waitFor(activity::isFinishing);
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        assertNull(webLogins().get("weblogin-43"));
    }
}
