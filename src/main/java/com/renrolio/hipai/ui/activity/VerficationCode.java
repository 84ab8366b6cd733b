/*
 * Activity that asks for an SMS verification code for a phone number, checks the four-digit code
 * the user enters, and then, depending on the states extra, either submits bank card details or
 * goes straight to setting a withdrawal password. Each network step goes through a presenter and
 * returns through a callback of the view interface. That callback stops the progress dialog and
 * starts the next step: code check, then commitBankCard, updateInfo or the password popup, whose
 * two entries are compared before updatePwd and a final updateInfo. A REGISTER_RESULT broadcast
 * drives the send button's countdown text and its clickable state.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.UserResult;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.presenter.IVerificationCodePresenter;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;
import com.renrolio.hipai.service.CountdownService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.widget.EditPassword;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 发送验证码
 * </p>
 */
public class VerficationCode extends Activity implements EditPassword.PwdPopupWindowListener, IVerficationCodeView {

    /**
     * Injected by ButterKnife.bind in onCreate; these fields are null until then and are nulled
     * again by unbind in onDestroy.
     */
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.verification_code)
    EditText verificationCode;

    @BindView(R.id.messagepwd_sendmsg)
    Button messagepwdSendmsg;
    @BindView(R.id.messagepwd_commit)
    Button messagepwdCommit;

    /**
     * Returned by ButterKnife.bind and used only in onDestroy to release the bound views.
     */
    private Unbinder bind;

    private ResultMsg resultMsg;

    /**
     * Holds the popup being shown; showPopupWindow creates a new one on each call, and FinishInput
     * and CloseView dismiss it and set it to null.
     */
    private PopupWindow pw;
    private EditPassword passwordview;
    /**
     * Window attributes whose alpha dims the activity to 0.3 while a popup shows and is set back
     * to 1.0 before each dismiss.
     */
    private WindowManager.LayoutParams params;
    private InputMethodManager imm;
    private IWalletPrsenter walletPrsenter;
    private IUserPresenter userPresenter;
    private IVerificationCodePresenter verficatonPresenter;

    /**
     * Filled from the intent extras in InitView and sent unchanged in the bank card request when
     * states is 1.
     */
    private int bankid = -1;
    private String bankno = "";
    private String bankuser = "";
    /**
     * A null or empty phone makes the code request and the code check use the logged-in user's
     * phone1 instead, but the bank card request still sends this value as phone1.
     */
    private String phone = "";
    /**
     * The first and second password entries; an empty string marks an entry not yet made, and both
     * are reset to empty when they differ.
     */
    private String takePwd1 = "";
    private String takePwd2 = "";
    /**
     * 1 routes a verified code to bank card submission and 2 to setting a withdrawal password; any
     * other value makes a successful check do nothing further.
     */
    private int states = -1;
    /**
     * True between a successful code request and the next countdown broadcast; while it is true,
     * taps on the send button start no request.
     */
    private boolean isCheckbt = false;

    public static final String REGISTER_RESULT = "com.renrolio.intentservice.REGISTER_RESULT";

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REGISTER_RESULT.equals(intent.getAction())) {
                isCheckbt = false;
                // A missing extra reads as 0 and so re-enables the button, just as the last tick
                // does; for example, a value of 45 shows the wait text with 45 seconds on a gray,
                // unclickable button.
                int second = intent.getIntExtra("com.renrolio.intentservice.action.COUNTDOWN", 0);
                if (second != 0) {
                    messagepwdSendmsg.setText("请稍后(" + second + "秒)");
                    messagepwdSendmsg.setClickable(false);
                    messagepwdSendmsg.setBackgroundResource(R.drawable.gray_round);
                    messagepwdSendmsg.setTextColor(getResources().getColor(R.color.black));
                } else {
                    messagepwdSendmsg.setBackgroundResource(R.drawable.bt_themegreen);
                    messagepwdSendmsg.setTextColor(getResources().getColor(R.color.white));
                    messagepwdSendmsg.setClickable(true);
                    messagepwdSendmsg.setText(R.string.updatepwd_sendmsg);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_messagepwd);
        // Needs the root layout found by id, so it can only follow setContentView.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.messagepwd_llayout));
        // Binding comes before InitView because InitView sets text on actionbarTitle.
        this.bind = ButterKnife.bind(this);
        InitView();
    }

    /**
     * Registers the countdown receiver, creates the three presenters with this activity as their
     * view, reads the extras and requests the first code at once, so opening the screen sends a
     * code without a tap.
     */
    private void InitView() {
        /** 注册service 发送的广播 */
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_RESULT);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
        this.verficatonPresenter = new IVerificationCodePresenter(this);
        this.walletPrsenter = new IWalletPrsenter(this);
        this.userPresenter = new IUserPresenter(this);
        actionbarTitle.setText(R.string.messagepwd_title);
        /** 开启进度条 */
        try {
            // With no extras, getExtras returns null and the next line throws; the catch below
            // only logs, so no code is requested and the fields keep their defaults.
            Bundle bundle = getIntent().getExtras();
            // getInt returns 0 for a missing key, so an absent states extra becomes 0, not the
            // field's -1.
            bankid = bundle.getInt("bankinfo");
            states = bundle.getInt("states");
            bankno = bundle.getString("bankno");
            bankuser = bundle.getString("bankuser");
            phone = bundle.getString("phone");
            // Without a connection only a hint is shown; the user can retry with the send button.
            if (MyApp.isNetworkConnected(VerficationCode.this)) {
                MyApp.getInstance().startProgressDialog(VerficationCode.this);
                Map<String, Object> map = new HashMap<>();
                if (phone == null || "".equals(phone)) {
                    map.put("mobile", MyApp.user.getPhone1());
                } else {
                    map.put("mobile", phone);
                }
                // The reply arrives in getVerificationCode, which stops the dialog started above.
                this.verficatonPresenter.getVerificationCode(UrlManager.JsonToRequestBody(map));
            } else {
                T.hint(VerficationCode.this, "请检查网络后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.messagepwd_sendmsg, R.id.messagepwd_commit})
    public void onClick(View view) {
        // A single handler serves all three bound views and tells them apart by id.
        switch (view.getId()) {
            // 返回
            case R.id.actionbar_lf:
                finish();
                break;
            // 发送短信
            case R.id.messagepwd_sendmsg:
                if (MyApp.isNetworkConnected(VerficationCode.this)) {
                    // Skips the request while an earlier successful one has had no countdown tick
                    // yet, so a quick second tap does not ask for a second code.
                    if (!isCheckbt) {
                        MyApp.getInstance().startProgressDialog(VerficationCode.this);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("mobile", phone == null || "".equals(phone) ? MyApp.user.getPhone1() : phone);
                        verficatonPresenter.getVerificationCode(UrlManager.JsonToRequestBody(map));
                    }
                } else {
                    T.hint(VerficationCode.this, "请检查网络后重试");
                }
                break;
            // 提交验证码
            case R.id.messagepwd_commit:
                // Only a code of exactly four characters is sent; an empty field or, for example,
                // a five-character entry gets the format hint instead.
                if (!TextUtils.isEmpty(verificationCode.getText())
                        && verificationCode.getText().toString().length() == 4) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    if (phone == null || "".equals(phone)) {
                        map.put("mobile", MyApp.user.getPhone1());
                    } else {
                        map.put("mobile", phone);
                    }
                    // The code goes under the key name, next to the same mobile that was used to
                    // request it.
                    map.put("name", verificationCode.getText().toString());
                    verficatonPresenter.ProofVerificationCode(UrlManager.JsonToRequestBody(map));
                } else {
                    T.hint(VerficationCode.this, "验证码格式错误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * <p>
     * 请求验证码回调
     * </p>
     */
    @Override
    public void getVerificationCode(final ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        // Here errcode 1 means success, while the other callbacks treat 0 as success; only on
        // success does the countdown start and the send guard turn on.
        if (resultMsg != null && resultMsg.getErrcode() == 1) {
            CountdownService.startCountdown(VerficationCode.this);
            isCheckbt = true;
        }
    }

    /**
     * <p>
     * 校验验证码回调
     * </p>
     */
    @Override
    public void ProofVerificationCode(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
        MyApp.getInstance().stopProgressDialog();
        // A null result or any other errcode leaves the screen as it is, so the user can correct
        // the code and submit again.
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            // states 1 sends the stored bank details with the user's id, and states 2 skips the
            // bank step and opens the password popup.
            if (states == 1) {
                if (MyApp.isNetworkConnected(VerficationCode.this)) {
                    MyApp.getInstance().startProgressDialog(VerficationCode.this);
                    Map<String, Object> map = new HashMap<>();
                    map.put("bankinfo", bankid);
                    map.put("bankno", bankno);
                    map.put("bankuser", bankuser);
                    map.put("phone1", phone);
                    map.put("id", MyApp.user.getId());
                    walletPrsenter.commitBankCard(UrlManager.JsonToRequestBody(map));
                } else {
                    T.hint(VerficationCode.this, "请检查网络后重试");
                }
            } else if (states == 2) {
                showPopupWindow("请设置提现密码", "", "");
            }
        }
    }

    /**
     * <p>
     * 提交银行卡回调
     * </p>
     */
    @Override
    public void commitBankCard(final ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown on success and on failure alike.
        if (resultMsg != null) {
            T.hint(VerficationCode.this, resultMsg.getErrmsg());
        }
        this.resultMsg = resultMsg;
        // On success the user info is requested again, and updateInfo then chooses between the
        // wallet screen and the password popup from MyApp.user's withdrawal password.
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            MyApp.getInstance().startProgressDialog(VerficationCode.this);
            Map<String, Object> map = new HashMap<>();
            map.put("id", MyApp.user.getId());
            userPresenter.updateInfo(UrlManager.JsonToRequestBody(map));
        } else {
            // On a null result or a nonzero errcode, the dialog offers either AddBankCard, which
            // also finishes this screen, or MyWallet, which opens on top while this screen stays
            // open.
            new AlertDialog(VerficationCode.this).builder()
                    .setTitle("绑定失败")
                    .setMsg("绑定银行卡失败\n您可以尝试重新填写资料尝试再次提交\n给您带来的不便敬请谅解")
                    .setNegativeButton("重新绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(VerficationCode.this, AddBankCard.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setPositiveButton("稍后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(VerficationCode.this, MyWallet.class);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * <p>
     * 修改提现密码回调
     * </p>
     */
    @Override
    public void updatePwd(final ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        // After the password is saved, the user info is requested again so that updateInfo can
        // test the withdrawal password once more and leave this screen.
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            MyApp.getInstance().startProgressDialog(VerficationCode.this);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", MyApp.user.getId());
            userPresenter.updateInfo(UrlManager.JsonToRequestBody(map));
        }
    }

    /**
     * <p>
     * 用户信息刷新回调
     * </p>
     */
    @Override
    public void updateInfo(UserResult result) {
        MyApp.getInstance().stopProgressDialog();
        // A withdrawal password counts as set only if it is non-null and longer than two
        // characters; for example, length 6 passes and length 2 does not, and a null MyApp.user
        // also leads to the popup.
        if (MyApp.user != null && MyApp.user.getWithdrawpassword() != null
                && !"".equals(MyApp.user.getWithdrawpassword()) && MyApp.user.getWithdrawpassword().length() > 2) {
            // With states 1 the wallet opens on top without finishing this screen; any other
            // states value closes this screen.
            if (states == 1) {
                Intent intent = new Intent(VerficationCode.this, MyWallet.class);
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            // Otherwise the first password prompt opens, and this also happens with states 1 right
            // after a bank card bind.
            showPopupWindow("请设置提现密码", "", "");
        }
    }

    /**
     * <p>
     * 网络请求错误回调
     * </p>
     */
    @Override
    public void CallBackErr(Throwable throwable) {
        // Every failed request ends the same way: the dialog stops and the message is logged, with
        // no hint to the user.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "verficationCode Error:" + throwable.getMessage());
    }

    /**
     * Builds a new EditPassword view and popup on each call, with this activity as the listener
     * that gets FinishInput and CloseView; type and money are always passed empty in this class.
     */
    private void showPopupWindow(String title, String type, String money) {
        passwordview = new EditPassword(VerficationCode.this, title, type, money);
        passwordview.setPwdPopupWindowListener(this);
        // The width is five sixths of the screen in integer math; a 1080 px window gives 1080 / 6
        // = 180, then 180 * 5 = 900 px, and any remainder of the division is lost before the
        // multiplication.
        pw = new PopupWindow(passwordview, MeasureUtil.getWindowWidth(this) / 6 * 5,
                ViewGroup.LayoutParams.MATCH_PARENT);

        params = getWindow().getAttributes();
        // Dims the activity behind the popup; each dismiss path in this class sets alpha back to
        // 1.0.
        params.alpha = 0.3f;

        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        // Placed below the actionbar view, shifted by 30 dp and 50 dp converted to device pixels.
        pw.showAsDropDown(findViewById(R.id.messagepwd_actionbar), MeasureUtil.dip2px(VerficationCode.this, 30.0f),
                MeasureUtil.dip2px(VerficationCode.this, 50.0f));
        // Focus is set after the popup is shown, so update() is needed for the popup to apply it
        // and let its view take keyboard input.
        pw.setFocusable(true);
        pw.update();
        // The 200 ms delay lets the popup appear before the soft keyboard is toggled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) VerficationCode.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * 输入完毕事件
     */
    @Override
    public void FinishInput(boolean isClose, String pwd) {
        // A call with isClose false is ignored; each finished entry fills the first empty slot, so
        // the first call stores takePwd1 and opens the confirm prompt, and the second stores
        // takePwd2 and compares the two.
        if (isClose) {
            if ("".equals(takePwd1)) {
                takePwd1 = pwd;
                // Alpha is reset before dismissing because showPopupWindow dims the window again
                // for the next popup.
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
                pw = null;
                showPopupWindow("请再次输入提现密码", "", "");
            } else if ("".equals(takePwd2)) {
                takePwd2 = pwd;
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
                pw = null;
                if (takePwd1.equals(takePwd2)) {
                    // Message 1 makes the handler send takePwd1 to updatePwd, whose reply comes
                    // back in the updatePwd callback.
                    handler.sendEmptyMessage(1);
                } else {
                    // Both entries are cleared so the next popup starts again with the first
                    // entry.
                    takePwd1 = "";
                    takePwd2 = "";
                    new AlertDialog(this).builder()
                            .setTitle("两次密码不一致")
                            .setMsg("您输入的两次提现密码不一致\n请重新输入")
                            .setNegativeButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showPopupWindow("请设置提现密码", "", "");
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * 关闭view
     */
    @Override
    public void CloseView(boolean isClose) {
        // With states 1, closing the popup asks whether to give up: yes opens MyWallet, and no
        // reopens the first password prompt; with any other states value the popup just closes.
        if (isClose) {
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
            if (states == 1) {
                new AlertDialog(this).builder()
                        .setMsg("尚未设置提现密码\n是否放弃?")
                        .setNegativeButton("是的", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(VerficationCode.this, MyWallet.class);
                                startActivity(intent);
                            }
                        }).setPositiveButton("点错了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupWindow("请设置提现密码", "", "");
                    }
                }).show();
            }
        }
    }

    /**
     * 0: 收起键盘并跳转提现页; 1: 提交提现密码
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The Handler is created with the activity, so it runs on the main thread; an
                // exception in either case is caught and only logged.
                switch (msg.what) {
                    case 0:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(VerficationCode.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(VerficationCode.this, ExtractMoney.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        // Without a network nothing is sent and no hint is shown.
                        if (MyApp.isNetworkConnected(VerficationCode.this)) {
                            MyApp.getInstance().startProgressDialog(VerficationCode.this);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("id", MyApp.user.getId());
                            // takePwd1 is sent because it has just been found equal to takePwd2.
                            map.put("withdrawpassword", takePwd1);
                            walletPrsenter.updatePwd(UrlManager.JsonToRequestBody(map));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in InitView.
        unregisterReceiver(receiver);
        // bind is null until ButterKnife.bind runs in onCreate; unbind nulls the bound views, so
        // nothing should use them after this.
        if (bind != null) {
            bind.unbind();
        }
    }
}
