/*
 * Lets the user pay the order held in MyApp.dispatchOrder by WeChat (1), Alipay (2) or wallet
 * balance (3), tracked in payposition. For WeChat and Alipay, a PaymentTask posts a PaymentRequest
 * as JSON to the charge URL off the main thread, then passes the returned charge to the in-app
 * WXPayEntryActivity, whose result comes back through onActivityResult. For the wallet, the
 * presenter fetches the balance and getBalance compares it with the order total. Both paths end in
 * CommitOrderService, whose commitOrderSuccess callback hands off to orderHandler on the UI
 * thread. A progress dialog is opened before each request and closed in whichever callback ends
 * that step.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.BalanceBean;
import com.renrolio.hipai.entity.BalanceResult;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IPayTheOrderView;
import com.renrolio.hipai.service.CommitOrderService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//订单支付
public class PayTheOrder extends Activity implements
        CommitOrderService.CommitOrderLisenter, IPayTheOrderView {

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that.
     */
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.payorder_wx)
    LinearLayout payorderWx;
    @BindView(R.id.payorder_zfb)
    LinearLayout payorderZfb;
    @BindView(R.id.payorder_wallet)
    LinearLayout payorderWallet;
    @BindView(R.id.payorder_commit)
    Button payorderCommit;
    @BindView(R.id.payorder_wx_checkimg)
    ImageView payorderWxCheckimg;
    @BindView(R.id.payorder_zfb_checkimg)
    ImageView payorderZfbCheckimg;
    @BindView(R.id.payorder_wallet_checkimg)
    ImageView payorderWalletCheckimg;

    private Unbinder bind;

    /**
     * Sent as the "channel" value of the JSON body that PaymentTask posts.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    /**
     * Matches the startActivityForResult call in PaymentTask.onPostExecute to the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * 1 = WeChat, 2 = Alipay, 3 = wallet; the default of 1 preselects WeChat, and the value is
     * also passed to CommitOrderService.
     */
    private int payposition = 1;//支付方式
    /**
     * Start empty and are filled from MyApp.user only after a successful WeChat or Alipay payment;
     * the wallet path passes them as they stand.
     */
    private String bankinfo = "";
    private String bankuser = "";
    private String bankno = "";
    private DecimalFormat df;
    /**
     * Set by commitOrderSuccess before it posts a message, so orderHandler reads the result that
     * belongs to that message.
     */
    private ResultMsg resultMsg;
    private BalanceResult balanceResult;
    private Button bt;
    private IWalletPrsenter prsenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paytheorder);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.payorder_llayout));
        bind = ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because InitView uses the bound views.
        InitView();
    }

    private void InitView() {
        // Always two decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and 0
        // becomes "0.00".
        df = new DecimalFormat("######0.00");
        prsenter = new IWalletPrsenter(this);
        actionbarTitle.setText(R.string.payorder_title);

        // Draws the default WeChat selection so the screen matches payposition on first display.
        CheckPay(payposition);

    }

    @OnClick({R.id.actionbar_lf, R.id.payorder_wx,
            R.id.payorder_zfb, R.id.payorder_wallet,
            R.id.payorder_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.payorder_wx:
                payposition = 1;
                CheckPay(payposition);
                break;
            case R.id.payorder_zfb:
                payposition = 2;
                CheckPay(payposition);
                break;
            case R.id.payorder_wallet:
                payposition = 3;
                CheckPay(payposition);
                break;
            case R.id.payorder_commit:
                // Checked here so that no progress dialog is opened and no request started while
                // offline.
                if (!MyApp.isNetworkConnected(this)) {
                    T.hint(this, "请检查网络后重试");
                    break;
                }
                pay(payposition);
                break;
        }
    }

    /**
     * 支付结果回调，支付成功后提交订单数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // "pay_result" is the outcome string read from the payment screen's result extras:
                // "success", "cancel" or anything else, which counts as failure.
                String result = data.getExtras().getString("pay_result");
                // 处理返回值
                Log.i("oy", "result:"+result);
                if ("success".equals(result)) {
                    Log.i("oy", "支付完成amounts="+ MyApp.dispatchOrder.getAllmoney());
                    //提交订单数据
                    if (MyApp.user.getBankNo() != null && !"".equals(MyApp.user.getBankNo())) {
                        bankno = MyApp.user.getBankNo();
                    }
                    if (MyApp.user.getBankInfo() != null && !"".equals(MyApp.user.getBankInfo())) {
                        bankinfo = MyApp.user.getBankInfo();
                    }
                    if (MyApp.user.getBankuser() != null && !"".equals(MyApp.user.getBankuser())) {
                        bankuser = MyApp.user.getBankuser();
                    }
                    // The dialog stays open until orderHandler closes it after the commit result
                    // arrives.
                    MyApp.getInstance().startProgressDialog(this);
                    CommitOrderService service = new CommitOrderService();
                    service.startCommitOrderService(bankno, bankinfo, bankuser,payposition, this, false);
                } else if("cancel".equals(result)){
                    MyApp.getInstance().stopProgressDialog();
                }else{
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(this,"支付失败,请选择其他支付方式");
                }
            } else {
                // The payment screen was left without a result: nothing was paid.
                MyApp.getInstance().stopProgressDialog();
            }
        }

    }


    /**
     * Created on the main thread with no Looper argument, so it runs handleMessage there; this
     * lets commitOrderSuccess report from any thread. 1 means committed, 2 means rejected or null
     * result, 3 means the callback threw.
     */
    private Handler orderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Closed first so the dialog goes away whichever case follows, including when no
                // case matches.
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 1:
                        //订单数据成功
                        if (resultMsg != null && !"".equals(resultMsg.getErrmsg())) {
                            T.hint(PayTheOrder.this, resultMsg.getErrmsg());
                        }
                        Intent intent = new Intent(PayTheOrder.this, TheOrder.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // Falls back to a fixed message that asks the user to keep the payment
                        // receipt, since the payment itself has already gone through.
                        if (resultMsg != null && !"".equals(resultMsg.getErrmsg())) {
                            T.hint(PayTheOrder.this, resultMsg.getErrmsg());
                        } else {
                            T.hint(PayTheOrder.this, "订单提交出现错误,请保留支付凭证,咨询客服");
                        }
                        break;
                    case 3:
                        T.hint(PayTheOrder.this, "请求异常");
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void commitOrderSuccess(com.renrolio.hipai.entity.ResultMsg resultMsg) {
        try {
            this.resultMsg = resultMsg;
            // errcode 0 is the only success; a null result or any other code goes to case 2.
            if (resultMsg != null && resultMsg.getErrcode() == 0) {
                orderHandler.sendEmptyMessage(1);
            } else {
                orderHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            orderHandler.sendEmptyMessage(3);
        }
    }


    @SuppressWarnings("deprecation")
    private void CheckPay(int position) {

        // All three marks are reset before one is set, so at most one option looks selected; a
        // position other than 1 to 3 leaves none selected.
        payorderWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
        payorderZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
        payorderWalletCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));

        switch (position) {
            case 1:
                payorderWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
                break;
            case 2:
                payorderZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
                break;
            case 3:
                payorderWalletCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
                break;
        }
    }


    /**
     * 支付
     */

    private void pay( int type) {
        // Prefixes the formatted total with ￥, e.g. 12.5 becomes "￥12.50", and the cleaning below
        // turns that into cents.
        String amountText = "￥" + df.format(MyApp.dispatchOrder.getAllmoney());

        MyApp.getInstance().startProgressDialog(this);


            if (!amountText.equals("")) {

                // 去掉货币符号、逗号、空白和小数点，得到以分为单位的金额
                String pattern = String.format("[%s, \\s.]", "￥");
                // The class strips ￥, commas, spaces, other whitespace and dots, so "￥12.50"
                // becomes "1250", and a locale that writes "12,50" gives the same result.
                String cleanString = amountText.toString().replaceAll(pattern, "");
                // Passing through BigDecimal drops leading zeros, e.g. "000" from a zero total
                // becomes "0", so amount is the total in cents.
                int amount = Integer.valueOf(new BigDecimal(cleanString).toString());
                if (type == 1) {
                    new PaymentTask().execute(new PaymentRequest(CHANNEL_WECHAT, amount, MyApp.dispatchOrder.getCode()));
                } else if(type == 2) {
                    new PaymentTask().execute(new PaymentRequest(CHANNEL_ALIPAY, amount, MyApp.dispatchOrder.getCode()));
                } else {
                    MyApp.getInstance().startProgressDialog(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", MyApp.user.getId());
                    // The balance request carries only the user id; the reply arrives in
                    // getBalance or CallBackErr.
                    prsenter.getBalance(UrlManager.JsonToRequestBody(map));
                }
            }
        }

    @Override
    public void getBalance(BalanceResult balanceResult) {
        MyApp.getInstance().stopProgressDialog();
        this.balanceResult = balanceResult;

        // A null result only closes the dialog; a non-zero errcode shows the server message.
        if (balanceResult != null && balanceResult.getErrcode() == 0) {
            // Compares against lastmoney of the first BalanceBean in the result list; equal
            // amounts pass, e.g. an order of 50.00 with a balance of 50.00 is submitted.
            if (MyApp.dispatchOrder.getAllmoney() <= ((BalanceBean) balanceResult.getResult().get(0)).getLastmoney()) {
                //金额充足
                //提交订单数据
                MyApp.getInstance().startProgressDialog(this);
                CommitOrderService service = new CommitOrderService();
                service.startCommitOrderService(bankno, bankinfo, bankuser, payposition, this, true);
            } else {
                //金额不足
                T.hint(PayTheOrder.this, "账户余额不足,账户余额:" + df.format(((BalanceBean) balanceResult.getResult().get(0)).getLastmoney()) + "元,订单金额:" + df.format(MyApp.dispatchOrder.getAllmoney()) + "元");
            }
        } else if (balanceResult != null) {
            T.hint(PayTheOrder.this, balanceResult.getErrmsg());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Only closes the dialog and logs; the user sees no message for a failed balance request.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "PayTheOrder Err:"+throwable.getMessage());
    }

    /**
     * fastjson serializes it through its getters, giving the keys channel, amount (in cents) and
     * order_no, which hold the order code.
     */
    class PaymentRequest implements Serializable {
        String channel;
        int amount;
        String order_no;
        public PaymentRequest(){};

        public PaymentRequest(String channel, int amount, String order_no) {
            this.channel = channel;
            this.amount = amount;
            this.order_no = order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }


    /**
     * Runs the charge request on a background thread; its UI work in onPostExecute runs on the
     * main thread.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {

            PaymentRequest paymentRequest = pr[0];

            Log.i("yj","PaymentRequest:"+ pr[0].toString());
            String data = null;
            // The JSON comes from the getters of PaymentRequest, so renaming them changes what the
            // server receives.
            String json = JSON.toJSONString(paymentRequest);
            Log.i("yj", "json:"+json);
            try {
                // Any exception, network or otherwise, leaves data null, which onPostExecute
                // treats as failure.
                data = postJson(UrlManager.getChargeUrl(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // The dialog opened in pay must be closed here, because no payment screen will follow
            // to end it.
            if (data == null) {
                MyApp.getInstance().stopProgressDialog();
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                return;
            }
            Log.d("charge", "charge data:" + data);
            Intent intent = new Intent();
            String packageName = getPackageName();
            // The payment screen is found by class name inside this app's own package, not through
            // an intent filter.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            Log.i("oy", "packageName:"+componentName);
            intent.setComponent(componentName);
            // The charge string goes in under this exact key; the payment screen reads it from
            // there.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        }
    }

    /**
     * Adds each non-null, non-empty message on its own line below the title, e.g. "A", "", "C"
     * gives "A\nC".
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }


    //发 post 请求访问应用服务器
    private static String postJson(String url, String json) throws IOException {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = new OkHttpClient();
        // A blocking call, so it must run off the main thread, as it does from doInBackground.
        Response response = client.newCall(request).execute();
        // The body is returned whatever the HTTP status, so an error page from the server would be
        // passed on as charge data.
        return response.body().string();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references; bind is null if onCreate did not get as far as
        // ButterKnife.bind.
        if (bind != null) {
            bind.unbind();
        }

    }


}
