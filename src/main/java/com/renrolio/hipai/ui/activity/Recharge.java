/*
 * Lets the user enter a top-up amount, choose WeChat (position 1) or Alipay (position 2), and pay
 * with a charge object. A commit click validates the amount and calls pay. pay converts the amount
 * to an integer in hundredths, stamps an order number and runs PaymentTask. The task posts the
 * request as JSON off the main thread, then starts the in-app payment activity with the returned
 * charge. onActivityResult reads the payment outcome and, on success, reports the top-up through
 * RechargeService, whose PaySuccess callback goes through handler to close the screen or show an
 * error. checkposition, money and orderno are shared by these steps, so they must stay unchanged
 * between pay and the payment result.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.service.RechargeService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//充值界面
public class Recharge extends Activity implements RechargeService.RechareListener {
    /**
     * Selected payment channel: 1 for WeChat, 2 for Alipay. It picks the channel string in pay and
     * is passed to RechargeService after a successful payment.
     */
    private int checkposition = 1;

    /**
     * Runs the charge request on a background thread because postJson blocks on the network; the
     * result is handled back on the main thread in onPostExecute.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {
            // Stays null if postJson throws, which onPostExecute treats as a failed request.
            String data = null;
            PaymentRequest prequest  = pr[0];
            Log.i("oy", "PaymentRequest:"+pr[0].toString());
            // fastjson serializes the request through its getters, so the posted body carries the
            // channel, amount and order_no fields.
            String json = JSON.toJSONString(prequest);
            Log.i("oy", "json:"+json);
            try {
                //向Your Ping++ Server SDK请求数据
                data = postJson(UrlManager.getChargeUrl(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // A null result means the request threw; the progress dialog opened in onClick is
            // closed here because no payment screen will follow.
            if (data == null) {
                MyApp.getInstance().stopProgressDialog();
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
            } else {
                Log.d("charge", "charge data:" + data);
                Intent intent = new Intent();
                // The target component is built from the app's own package name, so it resolves
                // only if an activity with that wxapi class name is declared in this package.
                String packageName = getPackageName();
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                Log.i("oy", "packageName:"+componentName);
                intent.setComponent(componentName);
                // The raw response body is handed over unchanged as the charge, and the outcome
                // returns to onActivityResult under REQUEST_CODE_PAYMENT. The progress dialog
                // stays open meanwhile.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        }
    }

    /**
     * Request body for the charge endpoint; amount is already scaled to hundredths by pay, so
     * 12.50 is sent as 1250.
     */
    class PaymentRequest implements Serializable {
        String channel;
        int amount;
        String order_no;

        public PaymentRequest() {
        }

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

    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.recharge_wx)
    LinearLayout rechargeWx;
    @BindView(R.id.recharge_zfb)
    LinearLayout rechargeZfb;
    @BindView(R.id.recharge_commit)
    Button rechargeCommit;
    /**
     * Used by onClick to normalise the entered amount to two decimals before pay strips the point.
     */
    private DecimalFormat df;
    @BindView(R.id.recharge_ednum)
    EditText rechargeEdnum;

    /**
     * Set by pay before the payment request and read again in onActivityResult, so it must not
     * change while a payment is in progress.
     */
    private String orderno = "";//订单号
    /**
     * Raw text from the amount field, not the formatted value; it is what RechargeService receives
     * after a successful payment.
     */
    private String money;//充值金额
    /**
     * Last result from RechargeService, read by handler case 1 to show the server's error message.
     */
    private ResultMsg resultMsg;//订单返回结果
    /**
     * Bank fields stay empty unless the current user has non-empty values for them when the
     * payment succeeds.
     */
    private String bankinfo = "";
    private String bankuser = "";
    private String bankno = "";
    @BindView(R.id.recharge_wx_checkimg)
    ImageView rechargeWxCheckimg;
    @BindView(R.id.recharge_zfb_checkimg)
    ImageView rechargeZfbCheckimg;

    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final int REQUEST_CODE_PAYMENT = 1;


    /**
     * Created with the activity, so messages from PaySuccess are handled on the main thread. Every
     * case first closes the progress dialog. Message 0 means the top-up was recorded and the
     * screen closes, 1 shows the server's message if it is non-empty, and 2 shows a generic
     * failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 0:
                    MyApp.isload = false;
                    Recharge.this.finish();
                    break;
                case 1:
                    if (resultMsg != null && !"".equals(resultMsg.getErrmsg()))
                        T.hint(Recharge.this, resultMsg.getErrmsg());
                    break;
                case 2:
                    T.hint(Recharge.this, "请求异常");
                    break;
                default:
                    break;
            }
        }
    };
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge);
        // Pads the root layout for the status bar since the title bar was removed; ButterKnife can
        // bind only after setContentView, and InitView uses the bound views.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.recharge_llayout));
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        // Keeps at least one integer digit and exactly two decimals, e.g. 12.5 becomes 12.50 and
        // 0.5 becomes 0.50.
        df = new DecimalFormat("######0.00");
        actionbarTitle.setText(R.string.recharge_title);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the check images whenever the window regains focus, so the shown selection
        // matches checkposition after returning from the payment screen.
        if (hasFocus) {
            CheckPay(checkposition);
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.recharge_wx, R.id.recharge_zfb, R.id.recharge_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.recharge_wx:
                checkposition = 1;
                CheckPay(checkposition);
                break;
            case R.id.recharge_zfb:
                checkposition = 2;
                CheckPay(checkposition);
                break;
            case R.id.recharge_commit:

                // Without a network the click does nothing and no hint is shown.
                if (!MyApp.isNetworkConnected(this)) {
                    return;
                }
                if (TextUtils.isEmpty(rechargeEdnum.getText())) {
                    T.hint(this, "请输入充值金额");
                    return;
                }
                double amounts;
                try {
                    // Text that is not a decimal number, such as letters, is rejected here.
                    amounts = Double.parseDouble(rechargeEdnum.getText().toString());
                } catch (NumberFormatException e) {
                    T.hint(this, "金额非法");
                    return;
                }
                if (amounts <= 0) {
                    T.hint(this, "金额非法");
                    return;
                }
                MyApp.getInstance().startProgressDialog(this);
                money = rechargeEdnum.getText().toString();
                // Parsed again from the same text, so the value equals the one checked above.
                amounts = Double.parseDouble(money);
                // Amounts above zero but under 0.01, e.g. 0.004, would format to 0.00 and a zero
                // charge, so they are refused and the dialog just opened is closed again.
                if (amounts < 0.01) {
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(this, "此金额无法充值");
                    return;
                }
                // The amount is passed as two-decimal text, e.g. 12.5 as 12.50; the progress
                // dialog stays open while the payment flow runs.
                pay(checkposition, df.format(amounts));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to the payment request is read; its pay_result extra decides the
        // outcome.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                //处理返回值
                Log.i("oy", "result:"+result);
                // On success the top-up is reported with the entered amount, the current date, the
                // bank fields, orderno and checkposition, and the answer arrives in PaySuccess.
                if ("success".equals(result)) {
                    Log.i("oy", "支付完成amounts="+money);
                    MyApp.getInstance().startProgressDialog(this);
                    //支付成功
                    if (MyApp.user.getBankNo() != null && !"".equals(MyApp.user.getBankNo())) {
                        bankno = MyApp.user.getBankNo();
                    }
                    if (MyApp.user.getBankInfo() != null && !"".equals(MyApp.user.getBankInfo())) {
                        bankinfo = MyApp.user.getBankInfo();
                    }
                    if (MyApp.user.getBankuser() != null && !"".equals(MyApp.user.getBankuser())) {
                        bankuser = MyApp.user.getBankuser();
                    }
                    RechargeService rs = new RechargeService();
                    rs.startRechargeService(MyApp.user.getId(), money, MeasureUtil.getData(), "", bankno, bankinfo, bankuser, orderno, checkposition, Recharge.this);
                }  else if ("cancel".equals(result)) {
                    MyApp.getInstance().stopProgressDialog();
                } else {
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(Recharge.this, "支付失败,请选择其他支付方式");
                }
            }
        }
    }


    @Override
    public void PaySuccess(ResultMsg resultMsg) {
        try {
            this.resultMsg = resultMsg;
            if (resultMsg != null && resultMsg.getErrcode() == 0) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Resets both check images to unselected, then marks only the one for positiom; values other
     * than 1 or 2 leave both unselected.
     */
    private void CheckPay(int positiom) {
        rechargeWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
        rechargeZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
        switch (positiom) {
            case 1:
                rechargeWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
                break;
            case 2:
                rechargeZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
                break;
        }

    }

    //支付方法
    private void pay(int type, String amount_temp) {
        //判断金额是否空
        String money_temp = "￥" + amount_temp;
        // amount_temp arrives as two-decimal text. The pattern removes the currency sign, commas,
        // whitespace and the decimal point, leaving the value in hundredths: 12.50 becomes ￥12.50,
        // then 1250. Text too large for an int fails Integer.valueOf and is refused with a hint.
        if (!money_temp.equals("")) {
            String replaceable = String.format("[%s, \\s.]", "￥");
            String money_after = money_temp.toString().replaceAll(replaceable, "");//去掉人民币符号
            int amount;
            try {
                amount = Integer.valueOf(new BigDecimal(money_after).toString());
            } catch (NumberFormatException e) {
                MyApp.getInstance().stopProgressDialog();
                T.hint(this, "此金额无法充值");
                return;
            }
            // The order number is HP followed by MeasureUtil.getDateTime(), kept in orderno for
            // the later top-up report.
            orderno = "HP" + MeasureUtil.getDateTime();
            // Type 1 charges through WeChat and 2 through Alipay; any other value sends nothing.
            if (type == 1) {
                new PaymentTask().execute(new PaymentRequest(CHANNEL_WECHAT, amount, orderno));
            } else if (type == 2) {
                new PaymentTask().execute(new PaymentRequest(CHANNEL_ALIPAY, amount, orderno));
            }
        }
    }

    /**
     * Joins the title and each non-null, non-empty part with newlines, e.g. title, empty, C gives
     * two lines, and shows the text in a dialog whose OK button only dismisses it.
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

    /**
     * Blocking POST of json as UTF-8 JSON, so it must run off the main thread, as it does in
     * PaymentTask. OkHttp returns the body whatever the HTTP status; only transport failures throw
     * IOException.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the views and click listeners that ButterKnife set up.
        if (bind != null) {
            bind.unbind();
        }
    }
}
