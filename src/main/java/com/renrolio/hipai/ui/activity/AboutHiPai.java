/*
 * Shows a screen with a back button and a version line made from the home_about_version string
 * filled with PackgeInfo.getVersionName. Tapping actionbar_lf finishes the activity.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PackgeInfo;

/**
 * 关于嗨派: the app's name and version.
 */
public class AboutHiPai extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_abouthipai);
        // The status padding is applied to the root layout, so the content sits below the status
        // bar in a title-less window.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.abouthipai_llayout));
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.home_about_title);
        ((TextView) findViewById(R.id.abouthipai_version)).setText(getString(R.string.home_about_version, PackgeInfo.getVersionName(this)));
        findViewById(R.id.actionbar_lf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
