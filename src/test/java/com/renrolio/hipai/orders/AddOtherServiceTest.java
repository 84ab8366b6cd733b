package com.renrolio.hipai.orders;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.activity.AddOtherService;
import com.renrolio.hipai.ui.activity.OtherServiceExplain;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddOtherServiceTest extends HipaiTest {

    @Test
    public void ticksServicesOfTheTypeAndGeneralOnesAndExplainsThem() throws Exception {
        MyApp.dispatchOrder = new DispatchOrder();
        MyApp.dispatchOrder.setCityid(1);
        MyApp.dispatchOrder.setOtype("jingshuiqi");
        Intent in = new Intent().putExtra("otypeid", 412);
        AddOtherService a = Robolectric.buildActivity(AddOtherService.class, in).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.addotherservice_listview);
        waitFor(() -> lv.getAdapter() != null);
        // 净水器's own service first, then the general ones
        assertEquals(3, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        shadowOf(lv).performItemClick(2);

        a.findViewById(R.id.addotherservice_explain).performClick();
        Intent explain = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherServiceExplain.class.getName(), explain.getComponent().getClassName());
        OtherServiceExplain e = Robolectric.buildActivity(OtherServiceExplain.class, explain).setup().get();
        WebView wb = (WebView) e.findViewById(R.id.otherserviceexplain_wb);
        assertEquals("file:///android_asset/photo.html", shadowOf(wb).getLastLoadedUrl());
        try (InputStream page = e.getAssets().open("photo.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("增值服务"));
        }

        a.findViewById(R.id.addotherservice_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("拆旧净水器;远程上门费", r.getStringExtra("result"));
        assertEquals("20.0;15.0", r.getStringExtra("result2"));
        assertEquals("9001;9102", r.getStringExtra("resultid"));
        assertEquals("jingshuiqi", r.getStringExtra("servicetype"));
    }
}
