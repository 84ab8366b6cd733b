/*
 * Shows the user agreement layout under a custom action bar whose left button closes the screen.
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

/**
 * 用户协议
 */
public class Agreement extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_agreement);
        // setStatusPadding is given the root layout only after setContentView, because
        // findViewById needs the inflated view tree.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.agreement_llayout));
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.account_agreement_title);
        findViewById(R.id.actionbar_lf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
