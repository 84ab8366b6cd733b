/*
 * Shows a confirmation screen with the user's bank number from MyApp.user, the balance passed in
 * the intent extras and a picture loaded with Glide. InitView fills all of this once in onCreate,
 * after the views are bound. The back container closes the screen, and the commit button opens
 * MyWallet without closing this one.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;

/**
 * 提现成功
 */

public class TakeMoneySuccess extends Activity {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.takesuccess_commit)
    Button takesuccessCommit;
    @BindView(R.id.takesuccess_img)
    ImageView takesuccessImg;
    @BindView(R.id.takesuccess_banknum)
    TextView takesuccessBanknum;
    @BindView(R.id.takesuccess_money)
    TextView takesuccessMoney;
    private Unbinder bind;//回收器
    private double balance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_takemoneysuccess);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.takesuccess_llayout));
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        actionbarTitle.setText(R.string.takesuccess_title);

        takesuccessBanknum.setText(MyApp.user.getBankNo());

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when the intent has no extras, and getDouble would then throw; a
        // missing key gives 0.0.
        balance = bundle.getDouble("balance");

        // The double is added with its default text form, e.g. 100 shows as "￥\t100.0".
        takesuccessMoney.setText("￥\t" + balance);

        // Glide loads the lgbb drawable into the image view, bound to this activity's lifecycle.
        Glide.with(this).load(R.drawable.lgbb).into(takesuccessImg);
    }

    @OnClick({R.id.actionbar_lf, R.id.takesuccess_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.takesuccess_commit:
                // This activity is not finished, so it stays on the back stack under MyWallet.
                Intent i = new Intent(this, MyWallet.class);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null)
            bind.unbind();
    }
}
