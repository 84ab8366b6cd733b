/*
 * Lets the user replace the account's phone number. A code is requested for, and checked against,
 * the current number from MyApp.user, never the new one. After the check returns errcode 0,
 * ProofVerificationCode sends the user id and the new number through userPresenter, and
 * updatePhoneNum closes the screen when that reply has errcode 0. As in UpdatePassword, a receiver
 * for REGISTER_RESULT broadcasts, registered in InitView and unregistered in onDestroy, drives the
 * send button's countdown.
 */
package com.renrolio.hipai.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.presenter.IVerificationCodePresenter;
import com.renrolio.hipai.mvp.view.IUpdatePhoneNumView;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneNum extends BaseActivity implements IUpdatePhoneNumView {


    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.updatepwd_sendmsg)
    Button updatepwdSendmsg;
    /**
     * Holds the repeated new number, which is compared with newphone; the code itself is read from
     * updatepwdEdMsgcode.
     */
    @BindView(R.id.releaseorderbuyers_msgcode)
    EditText newphone2;
    @BindView(R.id.updatepwd_newphonenum)
    EditText newphone;

    private Unbinder bind;

    private IVerificationCodePresenter presenter;
    private IUserPresenter userPresenter;
    /**
     * Overwritten by each of the three server callbacks with its latest reply.
     */
    private ResultMsg resultMsg;
    /**
     * Same rule as in UpdatePassword: it blocks sends from a successful code request until the
     * first countdown broadcast resets it.
     */
    private boolean isCheckbt = false;
    @BindView(R.id.updatepwd_ed_msgcode)
    EditText updatepwdEdMsgcode;
    @BindView(R.id.actionbar_finish)
    TextView actionbarFinish;
    @BindView(R.id.releaseorderbuyers_orderphone)
    TextView oldphone;

    public static final String REGISTER_RESULT = "com.renrolio.intentservice.REGISTER_RESULT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephonenum);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.updatepwd_llayout));
        // Binding after setContentView lets InitView use the bound views.
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REGISTER_RESULT);
        registerReceiver(receiver, intentFilter);
        presenter = new IVerificationCodePresenter(this);
        userPresenter = new IUserPresenter(this);
        actionbarTitle.setText(R.string.updatephonenum_title);
        actionbarFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshed each time the window gains focus, so the current MyApp.user value is shown.
        // The string concatenation turns a null number into the text "null".
        if (hasFocus)
            oldphone.setText(MyApp.user.getPhone1() + "");
    }

    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg, R.id.updatepwd_sendmsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatepwd_sendmsg:
                // The number comes from the user record, so it is not length-checked here.
                if (MyApp.isNetworkConnected(this)) {
                    if (!isCheckbt) {
                        MyApp.getInstance().startProgressDialog(this);
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", MyApp.user.getPhone1());
                        presenter.getVerificationCode(UrlManager.JsonToRequestBody(map));
                    }
                } else {
                    T.hint(this, "请检查网络后重试");
                }

                break;
            case R.id.actionbar_lf:
                this.finish();
                break;
            case R.id.actionbar_rg:
                if (MyApp.isNetworkConnected(this)) {
                    // The first failing check ends the tap. The checks are: code exactly 4
                    // characters, new number 11, repeated number 11, and the two numbers equal. A
                    // mismatch clears both number fields after the hint.
                    if (TextUtils.isEmpty(updatepwdEdMsgcode.getText()) || updatepwdEdMsgcode.getText().toString().length() != 4) {
                        T.hint(this, "验证码格式错误");
                    } else if (TextUtils.isEmpty(newphone.getText()) || newphone.getText().toString().length() != 11) {
                        T.hint(this, "手机号码格式错误");
                    } else if (TextUtils.isEmpty(newphone2.getText()) || newphone2.getText().toString().length() != 11) {
                        T.hint(this, "手机号码格式错误");
                    } else if (!newphone2.getText().toString().equals(newphone.getText().toString())) {
                        T.hint(this, "两次号码不一致,请重新输入");
                        newphone.setText("");
                        newphone2.setText("");
                    } else {
                        // The check is made against the current number, not the new one.
                        MyApp.getInstance().startProgressDialog(this);
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", MyApp.user.getPhone1());
                        map.put("name", updatepwdEdMsgcode.getText().toString());
                        presenter.ProofVerificationCode(UrlManager.JsonToRequestBody(map));
                    }
                } else {
                    T.hint(this, "请检查网络后重试");
                }

                break;
        }
    }

    @Override
    public void getVerificationCode(ResultMsg resultMsg) {
        // Unlike UpdatePassword, no message is shown here. Success is errcode 1, and only then
        // does the countdown start.
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg == null || resultMsg.getErrcode() != 1) {
            isCheckbt = false;
            return;
        }
        CountdownService.startCountdown(this);
        isCheckbt = true;
    }

    @Override
    public void ProofVerificationCode(ResultMsg resultMsg) {
        // The dialog is stopped and the reply message is passed to T.hint even on success. The
        // dialog is then restarted for the second request, which sends the new number under
        // "phone1", read from the field at reply time.
        MyApp.getInstance().stopProgressDialog();
        if (resultMsg != null)
            T.hint(this, resultMsg.getErrmsg());
        this.resultMsg = resultMsg;
        if (resultMsg == null || resultMsg.getErrcode() != 0)
            return;
        MyApp.getInstance().startProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", MyApp.user.getId());
        map.put("phone1", newphone.getText().toString());
        userPresenter.updatePhoneNum(UrlManager.JsonToRequestBody(map));
    }

    @Override
    public void updatePhoneNum(ResultMsg resultMsg) {
        // Only errcode 0 closes the screen; on any other reply the user stays here with the fields
        // as entered.
        MyApp.getInstance().stopProgressDialog();
        if (resultMsg != null)
            T.hint(this, resultMsg.getErrmsg());
        this.resultMsg = resultMsg;
        if (resultMsg == null || resultMsg.getErrcode() != 0)
            return;
        finish();
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Same handling as in UpdatePassword: a missing or zero countdown restores the
                // button, and any other value greys it, shows the seconds and makes it
                // unclickable.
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
        // Only passes the error's message to T.hint.
        T.hint(this, msg.getMessage());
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
