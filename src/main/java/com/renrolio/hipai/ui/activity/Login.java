/*
 * Login screen that validates its input, asks IUserPresenter to sign in, and handles the answer
 * through the ILoginView callbacks LoginResult, updateInfo and CallBackErr. When the server
 * returns an entity, LoginResult sets the login and vip flags on MyApp and in its shared
 * preferences. It then sends a second request for the user's info, keyed by the entity's salt, and
 * updateInfo closes the screen. Each callback first closes the progress dialog that was opened
 * before its request.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.UserResult;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.ILoginView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 描述：登录界面
 */

public class Login extends Activity implements ILoginView {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView    actionbarTitle;
    @BindView(R.id.login_phone)
    EditText    loginPhone;
    @BindView(R.id.login_pwd)
    EditText    loginPwd;
    @BindView(R.id.login_register)
    TextView    loginRegister;
    @BindView(R.id.login_forgetpwd)
    TextView    loginForgetpwd;
    @BindView(R.id.login_bt)
    Button      loginBt;

    /**
     * ButterKnife binding made in onCreate and released in onDestroy; it stays null if onCreate
     * never reaches the bind call.
     */
    private Unbinder      bind;
    /**
     * Created in onCreate with this activity as its view, so request results come back through the
     * ILoginView methods below.
     */
    private IUserPresenter presenter;
    /** 无标题 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        //实现状态栏透明
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.login_llayout));
        //绑定初始化ButterKnife
        bind = ButterKnife.bind(this);
        presenter=new IUserPresenter(this);
        actionbarTitle.setText(R.string.login_title);
    }

    /**
     * ButterKnife attaches this handler to the four ids when bind runs in onCreate.
     */
    @OnClick({R.id.actionbar_lf, R.id.login_bt, R.id.login_register, R.id.login_forgetpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            //actionbar返回键
            case R.id.actionbar_lf:
                finish();
                break;
            // The network, account and password checks each show a hint and return early. The
            // dialog opens and the request is sent only when all three pass. TextUtils.isEmpty
            // counts only zero-length text as missing, so a field holding just spaces passes.
            case R.id.login_bt:
                //登录
                // 检查网络
                if (!MyApp.isNetworkConnected(Login.this)) {
                    T.hint(Login.this, "请检查网络后重试");
                    return;
                }
                if(TextUtils.isEmpty(loginPhone.getText())){
                    T.hint(Login.this, "请输入登录账户");
                    return;
                }
                if(TextUtils.isEmpty(loginPwd.getText())){
                    T.hint(Login.this, "请输入密码");
                    return;
                }

                // 开启progress dialog
                MyApp.getInstance().startProgressDialog(Login.this);//显示加载层
                //请求登录
                presenter.Login(loginPhone.getText().toString(), loginPwd.getText().toString());
                // The dialog stays up after this point until a presenter callback closes it.
                break;
            case R.id.login_register:
                //注册
                Intent intent = new Intent(Login.this, Register.class);
                startActivity(intent);
                break;
            // Only this path sets MyApp.isforget to true before opening UpdatePassword; the
            // register path leaves the flag as it is.
            case R.id.login_forgetpwd:
                //忘记密码
                MyApp.isforget=true;
                Intent intent1 = new Intent(Login.this, UpdatePassword.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * This closes the dialog opened in onClick and shows the server's message. A null entity
     * leaves the login flags untouched. Otherwise status 1 means vip and any other status means
     * non-vip; both flags are kept in MyApp and persisted with commit().
     */
    @Override
    public void LoginResult(Result result) {
        // 取消progress dialog
        MyApp.getInstance().stopProgressDialog();

        // The message is shown even when the entity is null, so a rejected login still displays
        // the server's text.
        if (result != null) {
            T.hint(Login.this, result.getMsg());
        }
        if (result != null && result.getEntity() != null) {
            // The repeated null checks are always true here, so only the status decides: status 1
            // gives vip true, while status 0 or 2 gives false.
            if (result != null&&result.getEntity() != null && result.getEntity().getStatus() == 1) {
                MyApp.isVip = true;
            } else {
                MyApp.isVip = false;
            }
            MyApp.isLogin = true;
            // The in-memory flags are set first, then each flag is written in its own edit and
            // commit() saves it to storage synchronously.
            MyApp.mSharedPreferences.edit().putBoolean("isLogin", true).commit();
            MyApp.mSharedPreferences.edit().putBoolean("isvip", MyApp.isVip).commit();

            Map<String, Object> map = new HashMap<>();
            // The salt string is parsed as the numeric user id. For example, a salt of "42" sends
            // the map {id=42}. parseInt throws NumberFormatException if the salt is not a decimal
            // integer.
            map.put("id", Integer.parseInt(result.getEntity().getSalt()));
            // A new dialog opens right after the first one closed. It covers the user-info request
            // until updateInfo or CallBackErr closes it.
            MyApp.getInstance().startProgressDialog(this);//显示加载层
            presenter.updateInfo(UrlManager.JsonToRequestBody(map));//请求用户信息
        }
    }

    //更新用户状态
    @Override
    public void updateInfo(UserResult result) {
        // The result is not inspected, even when it is null: the dialog closes and the activity
        // finishes back to the screen that opened it.
        MyApp.getInstance().stopProgressDialog();
        finish();
    }

    /**
     * Closes the dialog and shows the throwable's message, leaving the screen open so the user can
     * try again.
     */
    @Override
    public void CallBackErr(Throwable throwable) {
        // 取消progress dialog
        MyApp.getInstance().stopProgressDialog();
        T.hint(Login.this, throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for null in case onCreate never reached the bind call.
        if (bind != null) {
            bind.unbind();
        }
    }
}
