/*
 * First registration step: checks the phone number with the server, requests an SMS code, then
 * verifies the code and opens CompanyInfo with the phone number and password. A send click calls
 * proofMobile. ProofMobile either ends with the server's message or requests a code, and
 * getVerificationCode starts CountdownService when the code is sent. Countdown ticks arrive as
 * REGISTER_RESULT broadcasts that disable the send button with the seconds left and re-enable it
 * at zero. isCheckbt blocks repeat send requests while one is in flight and is cleared by any
 * failure, error callback or broadcast.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IVerificationCodePresenter;
import com.renrolio.hipai.mvp.view.IRegisterView;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

//注册第一步界面
public class Register extends Activity implements IRegisterView {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.register_phonenum)
    EditText registerPhonenum;
    @BindView(R.id.register_sendmsg)
    TextView registerSendmsg;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_pwd)
    EditText registerPwd;
    @BindView(R.id.register_next)
    Button registerNext;
    @BindView(R.id.register_pwd2)
    EditText registerPwd2;
    private IVerificationCodePresenter presenter;
    /**
     * True from a send click until the server answers; while true, further send clicks are
     * ignored.
     */
    private boolean isCheckbt = false;
    private ResultMsg resultMsg;
    private Unbinder bind;
    /**
     * Action the receiver listens for; its COUNTDOWN extra holds the seconds left, and 0 or a
     * missing extra means the countdown has ended.
     */
    public static final String REGISTER_RESULT = "com.renrolio.intentservice.REGISTER_RESULT";
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast clears the send guard, so a new request can go out as soon as the
            // button is clickable again.
            isCheckbt = false;
            if (REGISTER_RESULT.equals(intent.getAction())) {
                isCheckbt = false;
                int num = intent.getIntExtra("com.renrolio.intentservice.action.COUNTDOWN", 0);
                // While seconds remain the button turns grey, unclickable and shows the wait text
                // with the count, e.g. 30; at zero the green style and the original label return.
                if (num != 0) {
                    registerSendmsg.setText("请稍后(" + num + "秒)");
                    registerSendmsg.setClickable(false);
                    registerSendmsg.setBackgroundResource(R.drawable.gray_round);
                    registerSendmsg.setTextColor(getResources().getColor(R.color.black));
                } else {
                    registerSendmsg.setBackgroundResource(R.drawable.bt_themegreen);
                    registerSendmsg.setTextColor(getResources().getColor(R.color.white));
                    registerSendmsg.setClickable(true);
                    registerSendmsg.setText(R.string.updatepwd_sendmsg);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.register_llayout));
        bind = ButterKnife.bind(this);
        InitView();
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so the two must stay paired.
     */
    private void InitView() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(REGISTER_RESULT);
            registerReceiver(receiver, filter);
            presenter = new IVerificationCodePresenter(this);
            actionbarTitle.setText(R.string.register_title);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.register_sendmsg, R.id.register_next})
    public void onClick(View view) {
        // Exceptions thrown while handling a click are caught and ignored.
        try {
            switch (view.getId()) {
                case R.id.actionbar_lf:
                    finish();
                    break;
                case R.id.register_sendmsg:
                    if (!MyApp.isNetworkConnected(this)) {
                        T.hint(this, "请检查网络后重试");
                        return;
                    }
                    if (!isCheckbt) {
                        // Only the length is checked: the number must be exactly 11 characters.
                        if (TextUtils.isEmpty(registerPhonenum.getText()) || registerPhonenum.getText().toString().length() != 11) {
                            T.hint(this, "手机号码格式错误");
                            return;
                        }
                        MyApp.getInstance().startProgressDialog(this);
                        isCheckbt = true;//开始重新获取验证码
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", registerPhonenum.getText().toString());
                        // This request only checks the number; the SMS code is requested from
                        // ProofMobile once the answer arrives.
                        presenter.proofMobile(UrlManager.JsonToRequestBody(map));
                    }
                    break;
                case R.id.register_next:
                    if (!MyApp.isNetworkConnected(this)) {
                        T.hint(this, "请检查网络后重试");
                        return;
                    }
                    // Checks run in order: phone length 11, code length 4, both passwords present,
                    // then equal; a mismatch clears both password fields.
                    if (TextUtils.isEmpty(registerPhonenum.getText()) || registerPhonenum.getText().toString().length() != 11) {
                        T.hint(this, "手机号码格式错误");
                        return;
                    }
                    //输入验证码
                    if (TextUtils.isEmpty(registerCode.getText()) || registerCode.getText().toString().length() != 4) {
                        T.hint(this, "验证码格式错误");
                        return;
                    }
                    if (TextUtils.isEmpty(registerPwd.getText())) {
                        T.hint(this, "请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(registerPwd2.getText())) {
                        T.hint(this, "请输入核对密码");
                        return;
                    }
                    if (!registerPwd.getText().toString().equals(registerPwd2.getText().toString())) {
                        registerPwd.setText("");
                        registerPwd2.setText("");
                        T.hint(this, "两次密码不一致,请重新输入");
                        return;
                    }
                    // The phone number is stored in MyApp.user_phone before the code is verified,
                    // even if verification then fails.
                    MyApp.user_phone = registerPhonenum.getText().toString();
                    //验证验证码
                    MyApp.getInstance().startProgressDialog(this);
                    Map<String, Object> Vmap = new HashMap<>();
                    Vmap.put("mobile", MyApp.user_phone);
                    // The code is sent under the key name, alongside mobile.
                    Vmap.put("name", registerCode.getText().toString());
                    presenter.ProofVerificationCode(UrlManager.JsonToRequestBody(Vmap));
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getVerificationCode(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        if (resultMsg != null) {
            T.hint(this, resultMsg.getErrmsg());
        }
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 1) {//启动倒计时
            CountdownService.startCountdown(this);
        } else {
            isCheckbt = false;
        }
    }

    @Override
    public void ProofVerificationCode(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        if (resultMsg != null) {
            T.hint(this, resultMsg.getErrmsg());
        }
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            //开启注册第二步界面,并传递手机号和密码
            Intent intent = new Intent(this, CompanyInfo.class);
            Bundle bundle = new Bundle();
            bundle.putString("phonenum", registerPhonenum.getText().toString());
            bundle.putString("pwd", registerPwd.getText().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void ProofMobile(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            isCheckbt = false;
            T.hint(this, resultMsg.getErrmsg());
        } else {
            //发送验证码
            MyApp.getInstance().startProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", registerPhonenum.getText().toString());
            presenter.getVerificationCode(UrlManager.JsonToRequestBody(map));
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        isCheckbt = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in InitView; the ButterKnife bindings are released after it.
        unregisterReceiver(receiver);
        if (bind != null) {
            bind.unbind();
        }
    }
}
