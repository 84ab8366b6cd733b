/*
 * Stand-in for the Ping++ payment screen (a billing service that can't be had here). It takes the
 * charge and always answers unpaid: pay_result "fail".
 */
package com.renrolio.hipai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        data.putExtra("error_msg", "payment is not available");
        setResult(RESULT_OK, data);
        finish();
    }
}
