/*
 * Shows the order stored in MyApp.dispatchOrder, along with the name and phone of MyApp.user, each
 * time the window gains focus. The back container, the commit button and the Back key each open
 * MainActivity, and the cancel button opens CancelOrder; none of them finishes this screen.
 * onDestroy unbinds the views and clears MyApp.dispatchOrder, so that order is no longer held
 * after this screen ends.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;

/**
 * 生成订单界面
 */

public class TheOrder extends Activity {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.theorder_commit)
    Button theorderCommit;
    @BindView(R.id.theorder_cancel)
    Button theorderCancel;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.theorder_code)
    TextView theorderCode;
    @BindView(R.id.theorder_time)
    TextView theorderTime;
    @BindView(R.id.theorder_producttitle)
    TextView theorderProducttitle;
    @BindView(R.id.theorder_price)
    TextView theorderPrice;
    @BindView(R.id.theorder_servicetime)
    TextView theorderServicetime;
    @BindView(R.id.theorder_serviceaddress)
    TextView theorderServiceaddress;
    @BindView(R.id.theorder_username)
    TextView theorderUsername;
    @BindView(R.id.theorder_userphone)
    TextView theorderUserphone;
    @BindView(R.id.theorder_mname)
    TextView theorderMname;
    @BindView(R.id.theorder_mphone)
    TextView theorderMphone;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_theorder);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.theorder_llayout));
        bind = ButterKnife.bind(this);
        actionbarTitle.setText(R.string.theorder_title);
    }

    /**
     * Fields are refilled each time focus returns, so changes made to dispatchOrder while away
     * show up. Any exception, including a null dispatchOrder or user, is caught and logged,
     * leaving the fields after the failing call unchanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                theorderCode.setText(MyApp.dispatchOrder.getCode());
                theorderTime.setText(MyApp.dispatchOrder.getTime());
                // The product title is set only when the first service list has an item, and its
                // first element is cast to StoreServiceBean; a different type throws
                // ClassCastException, which the catch handles.
                if (MyApp.dispatchOrder.getServiceList1() != null && MyApp.dispatchOrder.getServiceList1().size() > 0)
                    theorderProducttitle.setText(((StoreServiceBean) MyApp.dispatchOrder.getServiceList1().get(0)).getType());
                theorderPrice.setText("￥\t" + MyApp.dispatchOrder.getAllmoney());
                // The service time shows the same getTime value as the order time.
                theorderServicetime.setText(MyApp.dispatchOrder.getTime());
                theorderUsername.setText(MyApp.dispatchOrder.getUsername());
                theorderUserphone.setText(MyApp.dispatchOrder.getPhone());
                // The last two fields come from the current user, not from the order.
                theorderMname.setText(MyApp.user.getName());
                theorderMphone.setText(MyApp.user.getPhone1());
                theorderServiceaddress.setText(MyApp.dispatchOrder.getAddress());
            }catch (Exception e)
            {
                Log.i("oy","生成订单页面赋值异常");
            }
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.theorder_commit, R.id.theorder_cancel})
    public void onClick(View view) {
        // Back and commit both start MainActivity and cancel starts CancelOrder; this activity
        // stays open in every case.
        switch (view.getId()) {
            case R.id.actionbar_lf:
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                break;
            case R.id.theorder_commit://完成任务
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                break;
            case R.id.theorder_cancel://取消任务
                Intent intent2 = new Intent(this, CancelOrder.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press, with repeat count 0, is taken over and opens MainActivity;
        // returning true stops the default finish. Repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null)
            bind.unbind();
        // Clearing the shared order here means a screen that reads MyApp.dispatchOrder afterwards
        // finds null.
        MyApp.dispatchOrder = null;
    }
}
