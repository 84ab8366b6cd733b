/*
 * Splash screen that leads to MainActivity. A logged-in user goes there at once. Anyone else sees
 * the layout, and onCreate registers receiver for GUIDECAST broadcasts and starts the countdown
 * through GuideService. Each nonzero count is shown in guideTx, a count of 0 moves on, and the
 * button skips the wait.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.service.GuideService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;

public class Guide extends Activity {

    private Unbinder bind;

    @BindView(R.id.guide_tx)
    TextView guideTx;
    @BindView(R.id.guide_bt)
    Button guideBt;

    /**
     * Action the receiver listens for; the count travels in the GUIDECOUNT extra.
     */
    public static final String BROADCAST = "com.renrolio.intentservice.action.GUIDECAST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-in users skip the layout entirely, so bind stays null and no receiver is
        // registered.
        if(MyApp.isLogin){ //已经登录过
            Intent intent = new Intent(Guide.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_guide);
            NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.guide_llayout));
            bind = ButterKnife.bind(this);
            /**
             * 注册接收者
             */
            IntentFilter filter = new IntentFilter();
            filter.addAction(BROADCAST);
            registerReceiver(receiver, filter);

            GuideService.startCountdown(Guide.this);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (BROADCAST.equals(intent.getAction())) {
                    // A missing extra defaults to 0 and ends the countdown like a real 0; e.g.
                    // counts 3, 2 and 1 are shown, then 0 opens MainActivity and finishes.
                    int count = intent.getIntExtra("com.renrolio.intentservice.action.GUIDECOUNT", 0);
                    if (count != 0) {
                        guideTx.setText(count + "");
                        guideTx.setVisibility(View.VISIBLE);
                    } else {
                        Intent intents = new Intent(Guide.this, MainActivity.class);
                        startActivity(intents);
                        finish();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @OnClick(R.id.guide_bt)
    public void onClick() {
        Intent intents = new Intent(Guide.this, MainActivity.class);
        startActivity(intents);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
            // the receiver is registered together with the binding
            unregisterReceiver(receiver);
        }
    }
}
