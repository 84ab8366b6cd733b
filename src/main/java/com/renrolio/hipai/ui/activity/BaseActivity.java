package com.renrolio.hipai.ui.activity;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * Base of the screens that host support fragments.
 */
public class BaseActivity extends FragmentActivity {

    /** Lays the window under a translucent status bar. */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
