/*
 * Profile and settings screen: it shows the user's details, opens the editing screens, checks for
 * a newer app version and logs out. onResume asks IUserPresenter for fresh user info while the
 * network is up, and updateInfo fills the fields. The version row asks IMainPresenter, and
 * updateVersion compares versions and offers a background download. Both requests raise the shared
 * progress dialog, which their callbacks or CallBackErr lower. Logout clears the login state in
 * MyApp and in shared preferences, then closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.UpdateVersion;
import com.renrolio.hipai.entity.UserResult;
import com.renrolio.hipai.glideku.CropCircleTransformation;
import com.renrolio.hipai.mvp.presenter.IMainPresenter;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.IInfoMactionView;
import com.renrolio.hipai.service.DownloadService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PackgeInfo;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息页面 与 设置页面
 *
 */
public class InfoMaction extends Activity implements IInfoMactionView {
    private Unbinder bind;
    private IUserPresenter presenter;
    private IMainPresenter versionPrsenter;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.infomacation_head)
    ImageView head;
    @BindView(R.id.infomacation_uploadMember)
    TextView uploadMember;
    @BindView(R.id.infomacation_nicknametxt)
    TextView nName;
    @BindView(R.id.infomacation_ohonetxt)
    TextView phonenum;
    @BindView(R.id.infomacation_caddress)
    TextView caddress;
    @BindView(R.id.infomacation_name)
    TextView name;
    @BindView(R.id.infomacation_loginname)
    TextView loginname;
    @BindView(R.id.infomacation_nickname)
    LinearLayout infomacationNickname;
    @BindView(R.id.infomacation_phone)
    LinearLayout infomacationPhone;
    @BindView(R.id.infomacation_pwd)
    LinearLayout infomacationPwd;
    @BindView(R.id.infomacation_company)
    LinearLayout infomacationCompany;
    @BindView(R.id.infomacation_address)
    LinearLayout infomacationAddress;
    @BindView(R.id.infomacation_exit)
    Button infomacationExit;
    @BindView(R.id.infomacation_version)
    TextView versiontx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_infomacation);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.infomacation_llayout));
        bind = ButterKnife.bind(this);
        actionbarTitle.setText(R.string.infomacation_title);
        presenter = new IUserPresenter(this);
        versionPrsenter = new IMainPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
        {
            versiontx.setText("当前版本\t"+PackgeInfo.getVersionName(this));
            //设置头像
            Glide.with(this).load(R.drawable.lgbb).bitmapTransform(new CropCircleTransformation(this)).into(head);


        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and on each return from an edit screen, so the fields are refreshed
        // after edits. Without a network nothing is requested and the fields keep their previous
        // text.
        super.onResume();
        try {
            if (MyApp.isNetworkConnected(InfoMaction.this)) {
                MyApp.getInstance().startProgressDialog(InfoMaction.this);
                Map<String, Object> map = new HashMap<>();
                map.put("id", MyApp.user.getId());
                presenter.updateInfo(UrlManager.JsonToRequestBody(map));
            }
        } catch (Exception e) {
            // A null MyApp.user or any other failure closes the dialog that may already be open.
            MyApp.getInstance().stopProgressDialog();
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.infomacation_uploadMember, R.id.infomacation_nickname,
            R.id.infomacation_phone, R.id.infomacation_pwd, R.id.infomacation_address,
            R.id.infomacation_company, R.id.infomacation_exit,R.id.infomacation_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.infomacation_uploadMember://上传会员
                // The row does nothing for VIP users.
                if (!MyApp.isVip) {
                    Intent intent1 = new Intent(InfoMaction.this, UploadMember.class);
                    startActivity(intent1);
                }
                break;
            case R.id.infomacation_nickname://修改昵称
                Intent intent2 = new Intent(InfoMaction.this, UpdateNickName.class);
                startActivity(intent2);
                break;
            case R.id.infomacation_phone://修改电话
                Intent intent3 = new Intent(InfoMaction.this, UpdatePhoneNum.class);
                startActivity(intent3);
                break;
            case R.id.infomacation_pwd://修改密码
                MyApp.isforget=false;
                Intent intent4 = new Intent(InfoMaction.this, UpdatePassword.class);
                startActivity(intent4);
                break;
            case R.id.infomacation_address://修改收货地址
                Intent intent5 = new Intent(InfoMaction.this, UpdateAddress.class);
                startActivity(intent5);
                break;
            case R.id.infomacation_company://修改公司名称
                Intent intent6 = new Intent(InfoMaction.this, UpdateCompanyName.class);
                startActivity(intent6);
                break;
                //版本信息
            case R.id.infomacation_version:

                // Without a network the version row does nothing, not even show a hint.
                if (MyApp.isNetworkConnected(InfoMaction.this)) {
                    MyApp.getInstance().startProgressDialog(InfoMaction.this);
                    versionPrsenter.getVersion();
                }

               break;

            case R.id.infomacation_exit://退出登录
                try {
                    // Clears the in-memory state first, then saves logged-out and the emptied user
                    // JSON with two separate commits; finish returns to the previous screen.
                    MyApp.isLogin = false;
                    MyApp.userjson = "";
                    MyApp.user = null;
                    MyApp.isVip = false;
                    MyApp.mSharedPreferences.edit().putBoolean("isLogin", false).commit();
                    MyApp.mSharedPreferences.edit().putString("userinfo", MyApp.userjson).commit();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void updateInfo(UserResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getErrcode() == 0) {
            // The member label follows MyApp.isVip as it stands when the result arrives.
            if (MyApp.isVip) {
                uploadMember.setText("尊贵Vip会员");
            } else {
                uploadMember.setText(getResources().getString(R.string.infomacation_head));
            }
            nName.setText(result.getResult().getManager());
            phonenum.setText("" + result.getResult().getPhone1());
            caddress.setText(MyApp.user.getAddress());
            name.setText(MyApp.user.getName());
            loginname.setText(MyApp.user.getLoginname());
        }
    }

    /**
     * Stops the progress dialog raised by the version row, then either offers the update or
     * reports that the app is current.
     */
    @Override
    public void updateVersion(final UpdateVersion version) {
        MyApp.getInstance().stopProgressDialog();
        String val = PackgeInfo.getVersionName(this);
        // Version names compared part by part as numbers. The dialog appears only when the installed
        // version is before getNum(), e.g. "1.0.9" before "1.0.10".
        if(PackgeInfo.compare(val, version.getNum())<0)
        {
            new AlertDialog(InfoMaction.this).builder().setTitle("版本更新").setMsg(version.getRemark())
                    .setNegativeButton("后台下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The download runs in DownloadService with the link passed as "url";
                            // the dialog's other button does nothing further.
                            Intent intent = new Intent(InfoMaction.this,DownloadService.class);
                            intent.putExtra("url",version.getLink());
                            startService(intent);
                        }
                    }).setPositiveButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
        else {
            // Reached when the installed version is equal or newer, e.g. "1.2.0" against "1.2.0".
            T.hint(this,"当前版本为最新版本");
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(InfoMaction.this, throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }


}
