/*
 * setStatusPadding turns on the translucent status flag and replaces only the root's top padding
 * with the height from getStatusHeight, keeping the other three paddings; before KitKat or with a
 * null root it does nothing.
 */
package com.renrolio.hipai.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screens draw under a translucent status bar and pad their root by its height.
 */
public class NoTitle {

    public static void setStatusPadding(Activity activity, ViewGroup root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && root != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            root.setPadding(root.getPaddingLeft(), getStatusHeight(activity), root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimension was not found, so the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
