/*
 * Withdraws the user's red-packet balance to the bound bank card, or unbinds that card, and both
 * jobs first need the withdrawal password. onClick checks the typed amount or picks unbinding,
 * sets istakemoney and opens a password popup. FinishInput stores the entered password and posts
 * to handler, which sends it to the presenter to be checked. proofTakemoneyPwd then uses
 * istakemoney to request either the withdrawal or the card clearing. TakeMoney, CancelBankCard and
 * updateInfo finish each path. The popup, the saved window params and istakemoney are shared state
 * that must be set before the password callbacks arrive.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IExtractMoneyView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.utils.password.ShowType;
import com.renrolio.hipai.widget.EditPassword;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 *
 */
public class ExtractMoney extends Activity implements View.OnClickListener, EditPassword.PwdPopupWindowListener, IExtractMoneyView {
    private Unbinder bind;
    /**
     * Last result passed to any presenter callback; each callback overwrites it.
     */
    private ResultMsg resultMsg;
    private IWalletPrsenter prsenter;
    private PopupWindow pw;
    private EditPassword passwordview;
    public static ShowType showType = ShowType.hideNumber;
    /**
     * Password taken from the popup in FinishInput and read by handler when it builds the check
     * request.
     */
    private String password = "";
    /**
     * Asterisk mask built in InitView; it starts empty and InitView appends to it.
     */
    private String xinghao = "";
    /**
     * Window attributes saved when the popup opens, so FinishInput and CloseView can restore full
     * opacity.
     */
    private WindowManager.LayoutParams params;
    private InputMethodManager imm;
    /**
     * Chooses what a checked password does: true withdraws, false unbinds the card. onClick sets
     * it before the popup opens, and proofTakemoneyPwd and its retry dialog read it.
     */
    private boolean istakemoney = true;
    private IUserPresenter userPresenter;
    private DecimalFormat df;

    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.extrantmonet_relievebank)
    TextView relievebank;
    @BindView(R.id.extrantmoney_bankno)
    TextView bankno;
    @BindView(R.id.extrantmonet_balacne)
    TextView balancetx;
    @BindView(R.id.extrantmonet_ed)
    EditText extrantmonetEd;
    @BindView(R.id.extrantmonet_takeall)
    TextView takeall;
    @BindView(R.id.extrantmoney_commit)
    Button extrantmoneyCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_extrantmoney);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.extrantmoney_llayout));
        bind = ButterKnife.bind(this);
        // Keeps at least one integer digit and exactly two decimals, e.g. 5.5 shows as 5.50 and 0
        // as 0.00.
        df = new DecimalFormat("######0.00");
        prsenter = new IWalletPrsenter(this);
        userPresenter = new IUserPresenter(this);
        actionbarTitle.setText("提现");
        // InitView uses df and the bound views, so it runs after ButterKnife.bind and the
        // DecimalFormat setup.
        InitView();
    }

    //初始化view
    private void InitView() {
        try {
            // For a 16-digit number the loop adds 12 asterisks and the last four digits follow,
            // e.g. ************1234. A number shorter than four digits makes substring throw, and
            // so does a null user or bank number; the catch turns either case into a log line.
            for (int i = 0; i < MyApp.user.getBankNo().length() - 4; i++) {
                xinghao += "*";
            }
            bankno.setText(xinghao + MyApp.user.getBankNo().substring(MyApp.user.getBankNo().length() - 4, MyApp.user.getBankNo().length()));
            balancetx.setText("当前零钱金额为" + df.format(MyApp.hbbanlance) + "元");
        } catch (Exception e) {
            Log.i("oy", "提现页面赋值错误:" + e.getMessage());
        }

    }

    @OnClick({R.id.actionbar_lf, R.id.extrantmonet_relievebank, R.id.extrantmoney_commit, R.id.extrantmonet_takeall})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf://返回
                finish();
                break;
            case R.id.extrantmonet_relievebank://解除绑定
                // Unbinding reuses the withdrawal-password popup, so the flag tells
                // proofTakemoneyPwd to unbind rather than withdraw.
                istakemoney = false;
                showPopupWindow("解绑银行卡", "请输入提现密码", "");
                break;
            case R.id.extrantmonet_takeall://全部提现
                if (MyApp.hbbanlance <= 0) {
                    T.hint(ExtractMoney.this, "可提现余额不足");
                    return;
                }
                // Fills in only the whole-yuan part, e.g. a balance of 256.80 becomes 256, which
                // submit accepts because it takes integers only; the cursor then moves to the end
                // of the text.
                extrantmonetEd.setText("" + (int) MyApp.hbbanlance);
                extrantmonetEd.setSelection(String.valueOf((int) MyApp.hbbanlance).length());
                break;
            case R.id.extrantmoney_commit://提交
                if (TextUtils.isEmpty(extrantmonetEd.getText())) {
                    T.hint(ExtractMoney.this, "请输入需要提现的金额");
                    return;
                }
                int amount;
                try {
                    // Decimals and numbers too large for an int fail here, e.g. "150.5" gives the
                    // invalid-amount hint.
                    amount = Integer.parseInt(extrantmonetEd.getText().toString());
                } catch (NumberFormatException e) {
                    T.hint(ExtractMoney.this, "金额非法");
                    return;
                }
                // Checks run in this order: empty, not an integer, below 100, above the balance.
                // For example, 150 with a balance of 120.00 passes the first three and fails the
                // last.
                if (amount < 100) {
                    T.hint(ExtractMoney.this, "提现金额最少100元");
                    return;
                }
                if (amount > MyApp.hbbanlance) {
                    T.hint(ExtractMoney.this, "红包余额不足");
                    return;
                }
                try {
                    istakemoney = true;
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() returns null when no view has focus; the exception then
                    // lands in the catch and the popup is not shown.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    showPopupWindow("提现", "金额", extrantmonetEd.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void FinishInput(boolean isClose, String pwd) {
        if (isClose) {
            params.alpha = 1f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
            password = pwd;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void CloseView(boolean isClose) {
        if (isClose) {
            params.alpha = 1f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
        }
    }

    //获取输入密码
    private Handler handler = new Handler() {//收到输入密码
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // proofTakemoneyPwd or CallBackErr stops this progress dialog.
                MyApp.getInstance().startProgressDialog(ExtractMoney.this);
                Map<String, Object> map = new HashMap<>();
                map.put("id", MyApp.user.getId());
                map.put("withdrawpassword", password);
                prsenter.proofTakemoneyPwd(UrlManager.JsonToRequestBody(map));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    //输入框
    private void showPopupWindow(String Title, String type, String info) {
        // Each call builds a new popup and replaces pw. The width is five sixths of the window,
        // e.g. a 900 px window gives 900/6*5 = 750 px.
        passwordview = new EditPassword(this, Title, type, info);
        passwordview.setPwdPopupWindowListener(this);
        pw = new PopupWindow(passwordview, MeasureUtil.getWindowWidth(this) / 6 * 5, ViewGroup.LayoutParams.MATCH_PARENT);

        // Dims the activity window to 30% opacity while the popup shows; FinishInput and CloseView
        // set it back to 1.0 through these same params.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        // Anchors the popup under the action bar, offset 30dp right and 50dp down.
        pw.showAsDropDown(findViewById(R.id.extrantmoney_actionbar), MeasureUtil.dip2px(ExtractMoney.this, 30), MeasureUtil.dip2px(ExtractMoney.this, 50));
        pw.setFocusable(true);
        pw.update();
        // Toggles the keyboard 200 ms later, after the popup is showing and focusable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) ExtractMoney.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

    }

    @Override
    public void TakeMoney(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            Intent intent = new Intent(ExtractMoney.this, TakeMoneySuccess.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", Double.parseDouble(extrantmonetEd.getText().toString()));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            T.hint(ExtractMoney.this, resultMsg != null ? resultMsg.getErrmsg() : "请求异常");
        }
    }

    @Override
    public void proofTakemoneyPwd(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            MyApp.getInstance().startProgressDialog(ExtractMoney.this);
            if (istakemoney) {
                Map<String, Object> map = new HashMap<>();
                // Sends the typed amount as a double, e.g. "150" becomes 150.0, with the user id
                // as corpid.
                map.put("remainmoney", Double.parseDouble(extrantmonetEd.getText().toString()));
                map.put("corpid", MyApp.user.getId());
                prsenter.takeMoney(UrlManager.JsonToRequestBody(map));
            } else {
                Map<String, Object> map = new HashMap<>();
                // Unbinding sends emptied card fields through commitBankCard; the result arrives
                // in CancelBankCard.
                map.put("bankinfo", 0);
                map.put("bankno", "");
                map.put("bankuser", "");
                map.put("phone1", MyApp.user.getPhone1());
                map.put("id", MyApp.user.getId());
                prsenter.commitBankCard(UrlManager.JsonToRequestBody(map));
            }
        } else {
            // Keeps this default text when the result is null or its message is empty.
            String s = "提现密码错误";
            if (resultMsg != null) {
                if (!"".equals(resultMsg.getErrmsg())) {
                    s = resultMsg.getErrmsg();
                }
            }

            new AlertDialog(this).builder().setTitle(s + "是否重试?")
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry keeps istakemoney unchanged, so it asks again for the job
                            // the first try asked for.
                            if (istakemoney) {
                                showPopupWindow("现金提现", "提现", extrantmonetEd.getText().toString());
                            } else {
                                showPopupWindow("解绑银行卡", "请输入提现密码", "");
                            }
                        }
                    }).setNegativeButton("忘记密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Forgot password" leaves for VerficationCode with a "states" value of 2;
                    // this screen stays underneath.
                    Intent intent = new Intent(ExtractMoney.this, VerficationCode.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("states", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    public void CancelBankCard(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0) {
            MyApp.isload = false;
            MyApp.getInstance().startProgressDialog(ExtractMoney.this);
            Map<String, Object> map = new HashMap<>();
            map.put("id", MyApp.user.getId());
            userPresenter.updateInfo(UrlManager.JsonToRequestBody(map));
        } else {
            T.hint(ExtractMoney.this, resultMsg != null ? resultMsg.getErrmsg() : "请求异常");
        }
    }

    @Override
    public void updateInfo(UserResult result) {
        MyApp.getInstance().stopProgressDialog();
        Intent intent = new Intent(ExtractMoney.this, MyWallet.class);
        startActivity(intent);
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

}
