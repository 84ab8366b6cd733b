package com.renrolio.hipai.utils.timedialog;

import android.app.Activity;

import com.renrolio.hipai.utils.MeasureUtil;

/**
 * The screen size the time picker is shown on.
 */
public class ScreenInfo {

    private Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return MeasureUtil.getWindowHeight(activity);
    }
}
