/*
 * Lets the user set a new password, either as the logged-in user (phone number filled in and
 * locked) or in forgot-password mode, chosen by MyApp.isforget. The flow makes two requests. The
 * send button asks presenter to text a code. The finish action checks the inputs and asks
 * presenter to check the code. Only when that check replies with errcode 0 does
 * ProofVerificationCode ask userPresenter to change the password, and UpdatePassword handles that
 * reply. A receiver registered in InitView and unregistered in onDestroy drives the send button's
 * countdown look, and each progress dialog is stopped by whichever callback ends its request
 * chain.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.presenter.IVerificationCodePresenter;
import com.renrolio.hipai.mvp.view.IUpdatePasswordView;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassword extends Activity implements IUpdatePasswordView {


    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.updatepwd_sendmsg)
    Button updatepwdSendmsg;
    @BindView(R.id.updatepassword_msgcode)
    EditText updatepasswordMsgcode;
    @BindView(R.id.updatepassword_newpwd)
    EditText newpwd;
    @BindView(R.id.updatepassword_newpwd2)
    EditText newpwd2;
    @BindView(R.id.actionbar_finish)
    TextView actionbarFinish;


    private Unbinder bind;
    private IVerificationCodePresenter presenter;
    private IUserPresenter userPresenter;
    @BindView(R.id.updatepassword_phone)
    EditText phonenum;
    /**
     * True only from a successful code request until the next countdown broadcast; while it is
     * true, taps on the send button send nothing. The receiver resets it on every broadcast, so
     * after the first tick only the button's clickable flag blocks a repeat send.
     */
    private boolean isCheckbt = false;

    /**
     * Action the receiver filters on; UpdatePhoneNum declares the same string, so both screens
     * react to the same broadcasts.
     */
    public static final String REGISTER_RESULT = "com.renrolio.intentservice.REGISTER_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_updatepassword);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.updatepassword_llayout));
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and InitView reads the bound fields.
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        // If any step throws, the exception is dropped and the steps after it are skipped, yet the
        // screen stays open.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(REGISTER_RESULT);
            registerReceiver(receiver, intentFilter);
            presenter = new IVerificationCodePresenter(this);
            userPresenter = new IUserPresenter(this);
            // In forgot-password mode the phone field stays empty and editable. Otherwise it holds
            // the current user's first phone number and cannot take focus, so the code always goes
            // to that number.
            if (MyApp.isforget) {
                actionbarTitle.setText(R.string.updatepwd_title2);
            } else {
                phonenum.setText(MyApp.user.getPhone1());
                phonenum.setFocusable(false);
                actionbarTitle.setText(R.string.updatepwd_title);
            }
            actionbarFinish.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg, R.id.updatepwd_sendmsg})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionbar_lf:
                    finish();
                    break;
                case R.id.actionbar_rg:
                    if (MyApp.isNetworkConnected(this)) {
                        // The first failing check passes its message to T.hint and stops. The
                        // checks are: phone exactly 11 characters, code exactly 4, both password
                        // fields non-empty, and the two equal. For example, a 10-character phone
                        // fails here even if the rest is valid. A password mismatch also clears
                        // both password fields.
                        if (TextUtils.isEmpty(phonenum.getText()) || phonenum.getText().toString().length() != 11) {
                            T.hint(this, "手机号码格式错误");
                        } else if (TextUtils.isEmpty(updatepasswordMsgcode.getText()) || updatepasswordMsgcode.getText().toString().length() != 4) {
                            T.hint(this, "验证码格式错误");
                        } else if (TextUtils.isEmpty(newpwd.getText())) {
                            T.hint(this, "请输入密码");
                        } else if (TextUtils.isEmpty(newpwd2.getText())) {
                            T.hint(this, "请输入核对密码");
                        } else if (!newpwd.getText().toString().equals(newpwd2.getText().toString())) {
                            newpwd.setText("");
                            newpwd2.setText("");
                            T.hint(this, "两次密码不一致,请重新输入");
                        } else {
                            // This dialog spans two requests. It is stopped in
                            // ProofVerificationCode if the check fails, otherwise in
                            // UpdatePassword or CallBackErr.
                            MyApp.getInstance().startProgressDialog(this);
                            Map<String, Object> map = new HashMap<>();
                            map.put("mobile", phonenum.getText().toString());
                            // The code is sent under the key "name"; the new password is not part
                            // of this request.
                            map.put("name", updatepasswordMsgcode.getText().toString());
                            presenter.ProofVerificationCode(UrlManager.JsonToRequestBody(map));
                        }
                    } else {
                        T.hint(this, "请检查网络后重试");
                    }
                    break;
                case R.id.updatepwd_sendmsg:
                    if (MyApp.isNetworkConnected(this)) {
                        if (TextUtils.isEmpty(phonenum.getText()) || phonenum.getText().toString().length() != 11) {
                            T.hint(this, "手机号码格式错误");
                        } else {
                            // A tap that comes after a successful send but before the first
                            // countdown broadcast is ignored, so a quick double tap sends one
                            // request.
                            if (!isCheckbt) {
                                MyApp.getInstance().startProgressDialog(this);
                                Map<String, Object> map = new HashMap<>();
                                map.put("mobile", phonenum.getText().toString());
                                presenter.getVerificationCode(UrlManager.JsonToRequestBody(map));
                            }
                        }
                    } else {
                        T.hint(this, "请检查网络后重试");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void UpdatePassword(Result result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null)
            T.hint(this, result.getMsg());
        if (result == null || result.getStatus() != 1)
            return;
        if (MyApp.isforget) {
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    //验证码验证接口
    @Override
    public void ProofVerificationCode(ResultMsg msg) {
        // Success for the check is errcode 0. The phone and password fields are read again at
        // reply time, so this sends what they hold when the reply comes in.
        if (msg != null && msg.getErrcode() == 0)
            userPresenter.updatePassword(phonenum.getText().toString(), newpwd.getText().toString());
        else {
            MyApp.getInstance().stopProgressDialog();
            if (msg != null)
                T.hint(this, msg.getErrmsg());
        }
    }

    //获取验证码接口
    @Override
    public void getVerificationCode(ResultMsg msg) {
        // Success for sending a code is errcode 1, unlike the 0 used by the code check; only then
        // is the countdown started and further sends blocked.
        MyApp.getInstance().stopProgressDialog();
        if (msg != null)
            T.hint(this, msg.getErrmsg());
        if (msg == null || msg.getErrcode() != 1) {
            isCheckbt = false;
            return;
        }
        CountdownService.startCountdown(this);
        isCheckbt = true;
    }


    /**
     * A missing countdown extra reads as 0, which restores the green, clickable button with its
     * normal label. Any other value, for example 42, is shown in the label while the button is
     * greyed and made unclickable.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (REGISTER_RESULT.equals(intent.getAction())) {
                    isCheckbt = false;
                    int countDown = intent.getIntExtra("com.renrolio.intentservice.action.COUNTDOWN", 0);
                    if (countDown != 0) {
                        updatepwdSendmsg.setText("请稍后(" + countDown + "秒)");
                        updatepwdSendmsg.setClickable(false);
                        updatepwdSendmsg.setBackgroundResource(R.drawable.gray_round);
                        updatepwdSendmsg.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        updatepwdSendmsg.setBackgroundResource(R.drawable.bt_themegreen);
                        updatepwdSendmsg.setTextColor(getResources().getColor(R.color.white));
                        updatepwdSendmsg.setClickable(true);
                        updatepwdSendmsg.setText(R.string.updatepwd_sendmsg);
                    }
                }
            } catch (Exception e) {
            }
        }
    };


    @Override
    public void CallBackErr(Throwable msg) {
        MyApp.getInstance().stopProgressDialog();
        // Stopping the dialog here keeps a failed request from leaving it on screen; the error is
        // only logged, and no hint is shown.
        Log.i("oy", "UploadPassword Error" + msg.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in InitView; the receiver refers to this activity's views.
        unregisterReceiver(receiver);
        if (bind != null)
            bind.unbind();
    }


}
