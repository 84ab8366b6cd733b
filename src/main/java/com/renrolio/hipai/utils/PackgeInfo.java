package com.renrolio.hipai.utils;

import android.content.Context;

/**
 * The app's own version.
 */
public class PackgeInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
