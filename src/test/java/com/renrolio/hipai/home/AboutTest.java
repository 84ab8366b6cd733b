package com.renrolio.hipai.home;

import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.activity.AboutHiPai;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutTest extends HipaiTest {

    @Test
    public void aboutShowsNameAndVersion() {
        AboutHiPai activity = Robolectric.buildActivity(AboutHiPai.class).setup().get();
        assertEquals("关于嗨派", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals("嗨派商家", ((TextView) activity.findViewById(R.id.abouthipai_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.abouthipai_version)).getText().toString());
        activity.findViewById(R.id.actionbar_lf).performClick();
        assertTrue(activity.isFinishing());
    }
}
