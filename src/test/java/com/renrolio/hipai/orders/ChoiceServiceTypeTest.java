package com.renrolio.hipai.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.activity.ChoiceServiceType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChoiceServiceTypeTest extends HipaiTest {

    @Test
    public void picksSubItemsOfTheChosenCategory() throws Exception {
        ActivityController<ChoiceServiceType> c = Robolectric.buildActivity(ChoiceServiceType.class).setup();
        ChoiceServiceType a = c.get();
        ListView left = (ListView) a.findViewById(R.id.servicetype_listview1);
        ListView right = (ListView) a.findViewById(R.id.servicetype_listview2);
        waitFor(() -> right.getAdapter() != null);
        assertEquals(4, left.getAdapter().getCount());
        // the second category (灯饰) and both its items
        shadowOf(left).performItemClick(1);
        waitFor(() -> "吊灯安装".equals(((com.renrolio.hipai.entity.CategoryBean) right.getAdapter().getItem(0)).getTitle()));
        shadowOf(right).performItemClick(0);
        shadowOf(right).performItemClick(1);
        a.findViewById(R.id.actionbar_rg).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("吊灯安装;吸顶灯安装", r.getStringExtra("result"));
        assertEquals("4131;4132", r.getStringExtra("resuleid"));
        assertEquals("dengshi", r.getStringExtra("otype"));
        assertEquals(413, r.getIntExtra("otypeid", 0));
    }
}
