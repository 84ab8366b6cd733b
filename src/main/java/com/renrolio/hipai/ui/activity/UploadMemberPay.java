/*
 * Runs a recharge screen where the user pays the amount in payMoney (initially 100) by WeChat,
 * Alipay or coupon codes. For WeChat or Alipay, pay builds a PaymentRequest, and PaymentTask posts
 * it as JSON to the charge URL on a background thread. The returned charge string goes to
 * WXPayEntryActivity, whose "pay_result" comes back in onActivityResult; on "success"
 * UploadMemberService starts. For coupons, an EditCoupon popup feeds FinishInput, couponHandler
 * queries the code through IWalletPrsenter, and QueryCoupon records it and lowers payMoney,
 * starting the upload directly once nothing is left to pay. The upload outcome arrives in
 * PaySuccess, and handler either opens InfoMaction or resets payMoney, the coupon lists and
 * isCoupon.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.UploadMemberResult;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IUploadMemberPayView;
import com.renrolio.hipai.service.UploadMemberService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.DoubleUtil;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.widget.EditCoupon;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*充值中心*/
public class UploadMemberPay extends Activity implements UploadMemberService.UploadMemberListener,
		EditCoupon.CouponInputListener, IUploadMemberPayView{

	/**
	 * Shows how much is still to pay after a partial coupon; handler case 1 clears it after a
	 * failed upload.
	 */
	@BindView(R.id.uploadmemberpay_surplus)
	TextView surplusmoney;
	
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
	/**
	 * Lists each applied coupon, rebuilt from coupnList and priceList in the coupon dialog, or
	 * shows the failure text after an upload error.
	 */
	@BindView(R.id.uploadmemberpay_remark)
	TextView uploadmemberpayRemark;

	@BindView(R.id.uploadmemberpay_wx_checkimg)
	ImageView uploadmemberpayWxCheckimg;
    @BindView(R.id.uploadmemberpay_zfb_checkimg)
	ImageView uploadmemberpayZfbCheckimg;
	@BindView(R.id.uploadmemberpay_juanma_checkimg)
	ImageView uploadmemberpayJuanmaCheckimg;
	@BindView(R.id.uploadmemberpay_wx)
	LinearLayout uploadmemberpayWx;
	@BindView(R.id.uploadmemberpay_zfb)
	LinearLayout uploadmemberpayZfb;
	@BindView(R.id.uploadmemberpay_juanma)
	LinearLayout uploadmemberpayJuanma;
	@BindView(R.id.uploadmemberpay_commit)
	Button uploadmemberpayCommit;

	/*微信*/
	private int checkposition = 1;
	/*订单号*/
	private String orderno = "";
	/*劵码*/
    private String couponNum = "";
    /*待支付金额*/
    private Double payMoney = 100.0;

	/**
	 * Becomes true once any coupon is accepted and is passed with coupnList to
	 * UploadMemberService; only handler case 1 sets it back to false.
	 */
	private boolean isCoupon = false;
	private String cuponremark = "";

	private InputMethodManager imm;

    /**
     * These exist only while a coupon popup is open; FinishInput and ClosePopupWindow dereference
     * pw and params, so they rely on showPopupWindow having run first, and they null pw again on
     * close.
     */
    private EditCoupon couponpw;
    private PopupWindow pw;
    private WindowManager.LayoutParams params;
    /**
     * Parallel lists: QueryCoupon appends a code and its value at the same index, the remark loop
     * reads both by that shared index, and handler case 1 replaces both together.
     */
    private List<String> coupnList;
    private List<Double> priceList;
    /**
     * Always formats two decimals, e.g. 100.0 becomes "100.00", which pay then turns into
     * hundredths.
     */
    DecimalFormat df ;

    /**
     * Keeps the last query reply so couponHandler can show the coupon's value in its dialog.
     */
    private ResultMsg couponResult;

    private IWalletPrsenter prsenter;
    private UploadMemberResult resultMsg;
    private Unbinder unbinder;
    
    //提交支付请求集
	private static final String CHANNEL_WECHAT = "wx";
	/**
	 * Sent as the "channel" field of PaymentRequest; position 1 uses the WeChat value and position
	 * 2 the Alipay value.
	 */
	private static final String CHANNEL_ALIPAY = "alipay";
	/**
	 * 启动支付
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_uploadmemberpay);
		NoTitle.setStatusPadding(UploadMemberPay.this, (ViewGroup)findViewById(R.id.uploadmemberpay_llayout));
		unbinder = ButterKnife.bind(this);
        prsenter = new IWalletPrsenter(this);
        df = new DecimalFormat("######0.00");
        coupnList = new ArrayList<>();

        priceList = new ArrayList<>();
		// Highlights the default WeChat row (position 1); this must follow ButterKnife.bind
		// because CheckPay uses the bound image views.
		CheckPay(checkposition);
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // The title is set again each time the window regains focus, not only once.
            actionbarTitle.setText(R.string.uploadmember_title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.actionbar_lf, R.id.uploadmemberpay_wx, R.id.uploadmemberpay_zfb,
            R.id.uploadmemberpay_juanma, R.id.uploadmemberpay_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                // payMoney is unboxed and compared numerically. Unless it equals 200, the user
                // must confirm leaving: the button labelled 确定 is the negative one and finishes,
                // while 取消 only closes the dialog.
                if(payMoney != 200){
                    new AlertDialog(this).builder().setMsg("是否放弃当前支付?")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }else{
                    finish();
                }
                break;
            case R.id.uploadmemberpay_wx:
                // Positions are 1 WeChat, 2 Alipay and 3 coupon code; a click here only records
                // and highlights the choice, and payment starts on commit.
                checkposition = 1;
                CheckPay(checkposition);
                break;
            case R.id.uploadmemberpay_zfb:
                checkposition = 2;
                CheckPay(checkposition);
                break;
            case R.id.uploadmemberpay_juanma:
                checkposition = 3;
                CheckPay(checkposition);
                break;
            case R.id.uploadmemberpay_commit:
                pay(checkposition);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK this expects data to carry extras holding "pay_result".
                String result = data.getExtras().getString("pay_result");
                Log.i("oy", "result:" + result);
                /* 处理返回值
                 * "success" - 支付成功
                 * "cancel"  - 取消支付
                 * 其他      - 支付失败
                 */
                if("success".equals(result)){
                    Log.i("oy", "支付完成");
                    MyApp.getInstance().startProgressDialog(UploadMemberPay.this);
                    UploadMemberService service = new UploadMemberService();
                    service.startUploadMemberService(UploadMemberPay.this,isCoupon,coupnList);
                }else if("cancel".equals(result)){
                    MyApp.getInstance().stopProgressDialog();
                }else{
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(UploadMemberPay.this,"支付失败,请选择其他支付方式");
                }

            }
        }
    }

    /*支付选择*/
    private void CheckPay(int position) {
	    // All three marks are reset first, so exactly one row is pressed for positions 1 to 3 and
	    // none for any other value.
	    uploadmemberpayWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
	    uploadmemberpayZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
	    uploadmemberpayJuanmaCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_unpress));
			switch (position) {
				case 1:
					uploadmemberpayWxCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
					break;
				case 2:
					uploadmemberpayZfbCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
					break;
				case 3:
					uploadmemberpayJuanmaCheckimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_press));
					break;

			}
    }

    /*按所选方式发起支付*/
	private void pay(int position) {
	    // For example, payMoney 100.0 gives "￥100.00".
	    String amountText = "￥"+df.format(payMoney);
        if (amountText.equals("")) {

        }else {
			// The character class removes ￥, commas, spaces, other whitespace and the dot, so
			// "￥100.00" becomes "10000" and amount is 10000, the price in hundredths.
			String replaceable = String.format("[%s, \\s.]",
					"￥");
			String cleanString = amountText.toString().replaceAll(replaceable, "");
			int amount = Integer.valueOf(new BigDecimal(cleanString).toString());
            // The order number is "HP" followed by MeasureUtil.getDateTime(); it is kept in
            // orderno and sent in the request.
            orderno = "HP"+ MeasureUtil.getDateTime();
            if(position == 1){
                new PaymentTask().execute(new PaymentRequest(CHANNEL_WECHAT, amount, orderno));
            }else if(position == 2){
                new PaymentTask().execute(new PaymentRequest(CHANNEL_ALIPAY, amount, orderno));
            }else if(position == 3){
                // The coupon position opens the input popup instead of a charge request, so amount
                // and orderno go unused on this path.
                showPopupWindow("劵码支付","");
            }
		}
	}


    @Override
    public void PaySuccess(UploadMemberResult resultMsg) {
        // Stored before posting so the handler can read it when the message is processed.
        this.resultMsg = resultMsg;
        // A null reply or an empty message goes to case 1 (reset); any other message goes to case
        // 0.
        if(resultMsg == null || "".equals(resultMsg.getMsg())){
            handler.sendEmptyMessage(1);
        }else{
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created during construction, this Handler is tied to the main looper, so handleMessage may
     * touch views whatever thread PaySuccess was called on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            // Any non-empty server message is shown through T.hint before either branch runs.
            if(resultMsg != null && !"".equals(resultMsg.getMsg())){
                T.hint(UploadMemberPay.this, resultMsg.getMsg());
            }
            switch (msg.what){
                case 0:
                    // Opens InfoMaction without finishing this activity.
                    Intent intent = new Intent(UploadMemberPay.this, InfoMaction.class);
                    startActivity(intent);
                    break;
                case 1:
                    // Restores the starting amount and drops every coupon, so a retry starts from
                    // scratch.
                    payMoney = 100.0;
                    coupnList = new ArrayList<>();
                    priceList = new ArrayList<>();
                    isCoupon = false;
                    uploadmemberpayRemark.setText("充值异常,请重新尝试,给您带来的不便我们深表歉意");
                    surplusmoney.setText("");
                    break;
            }
        }
    };

    //劵码输入完成回调
	@Override
	public void FinishInput(String couponNum) {
	    // Empty input closes the popup and restores the full opacity that showPopupWindow dimmed.
	    if("".equals(couponNum)){
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
	    }else{

			// A code already in coupnList is rejected with a hint; the popup stays open and no
			// query is sent.
			for(int i=0;i<coupnList.size();i++){
				if(couponNum.equals(coupnList.get(i))){
					T.hint(UploadMemberPay.this,"请勿使用重复劵码");
					return;
				}
			}


            // Stored in a field because couponHandler sends it and QueryCoupon records it later;
            // the query itself runs from couponHandler message 0.
            UploadMemberPay.this.couponNum = couponNum;
            Log.i("oy","劵码:"+couponNum);
            couponHandler.sendEmptyMessage(0);
        }
	}

	//关闭劵码窗口
	@Override
	public void ClosePopupWindow(boolean isClose) {
		// With false the popup stays open.
		if(isClose){
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
        }

	}

	//劵码查询结果回调
    @Override
    public void QueryCoupon(ResultMsg couponResult) {
        this.couponResult = couponResult;
        // errcode 0 marks a usable coupon, and getResult holds its value as a number string.
        if(couponResult != null && couponResult.getErrcode() == 0){
            coupnList.add(couponNum);
            priceList.add(Double.parseDouble(couponResult.getResult()));
            isCoupon = true;
            // payMoney is recomputed from the coupon value with DoubleUtil.sub; couponHandler case
            // 1 then decides whether anything is left to pay.
            payMoney = DoubleUtil.sub(payMoney, Double.parseDouble(couponResult.getResult()));
            couponHandler.sendEmptyMessage(1);
        }else{
            // Any other reply, including null, goes to case 2, which reopens the popup with an
            // error text.
            couponHandler.sendEmptyMessage(2);
        }

    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Reached when a presenter request fails; it stops the progress dialog the coupon query
        // started.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","UploadMemberPay Error:"+throwable.getMessage());
        T.hint(UploadMemberPay.this,"请求异常");
    }

    /**
     * Message 0 sends the query, 1 handles an accepted coupon, and 2 handles a rejected one.
     */
    private Handler couponHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Without a network connection nothing is sent, no progress dialog starts, and
                    // no reply will follow.
                    if(MyApp.isNetworkConnected(UploadMemberPay.this)){
                        MyApp.getInstance().startProgressDialog(UploadMemberPay.this);
                        Map<String,Object> map = new HashMap<>();
                        map.put("code",couponNum);
                        // Sends {"code": couponNum} as a JSON body; the reply arrives in
                        // QueryCoupon, or in CallBackErr on failure.
                        prsenter.queryCoupon(UrlManager.JsonToRequestBody(map));
                    }
                    break;
                case 1:
                    MyApp.getInstance().stopProgressDialog();


                    // When the coupons cover the whole amount, the upload starts at once and no
                    // payment channel is used.
                    if(payMoney <= 0) {
                        MyApp.getInstance().startProgressDialog(UploadMemberPay.this);
                        UploadMemberService service = new UploadMemberService();
                        service.startUploadMemberService(UploadMemberPay.this,isCoupon,coupnList);
                    }else{
							if(payMoney < 0){
								payMoney = 0.00;
							}

						// Otherwise a dialog shows the coupon's value and the amount still due;
						// confirming rebuilds the remark and the remaining-amount hint.
						new AlertDialog(UploadMemberPay.this).builder().setTitle("劵码核实")
                            .setMsg("此劵码可正常使用,剩余金额"+couponResult.getResult()+",\n仍然需要充值"
                                    +String.valueOf(payMoney)+"元\n(继续支付完成后此劵方可抵用剩余金额)")
                            .setNegativeButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(payMoney <= 0) {
                                        MyApp.getInstance().startProgressDialog(UploadMemberPay.this);
                                        UploadMemberService service = new UploadMemberService();
                                        service.startUploadMemberService(UploadMemberPay.this,isCoupon,coupnList);
                                    }
                                    cuponremark="";
									for(int i=0;i<coupnList.size();i++){
										// One line per applied coupon, e.g. code A worth 30.0
										// gives "当前使用劵码A抵用30.0元".
										cuponremark += "当前使用劵码"+coupnList.get(i)+"抵用"+priceList.get(i)+"元\n";
									}
                                    uploadmemberpayRemark.setText(cuponremark);

                                    // The user may then choose another method; pay will charge the
                                    // reduced payMoney.
                                    surplusmoney.setText("如需充值请继续选择支付宝/微信支付/劵码支付("+payMoney+"元)");
                                }
                            }).show();
                    }
                    break;
                case 2:
                    MyApp.getInstance().stopProgressDialog();
                    showPopupWindow("劵码查询","劵码不存在或已经被使用,请输入\n其他劵码重试!");
                    break;
            }
        }
    };

    /**
	 * 创建支付请求类
	 */
	class PaymentRequest implements Serializable {
        //定义参数数据接口
		String channel;
		int amount;
        String order_no;


		/**
		 * A no-argument constructor is kept for serializers.
		 */
		public PaymentRequest() {
			super();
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

	/**
	 * 封装提交支付的异步请求
	 */
	class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(PaymentRequest... pr) {
			// Only the first request passed to execute is used.
			PaymentRequest paymentRequest = pr[0];
			Log.i("oy","PaymentRequest:"+pr[0].toString());
			String script = "/Charges.aspx";

			// The charge endpoint comes from UrlManager.getChargeUrl().
			String url = UrlManager.getChargeUrl();
			String data = null;
			String json = JSON.toJSONString(paymentRequest);
			Log.i("oy","json:"+json);
			try {
				data = postJson(url, json);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return data;
		}

		@Override
		protected void onPostExecute(String data) {

			// A null reply shows a three-line dialog through showMsg and launches nothing.
			if (data == null) {
				showMsg("请求出错", "请检查URL", "URL无法获取charge");
				return;
			}
			Log.d("charge", "charge data:" + data);
			Intent intent = new Intent();
		    /*支付包名路径*/
			String packageName = getPackageName();
			// Targets WXPayEntryActivity inside this app's own package and passes the charge under
			// the extra key below; its result returns to onActivityResult under
			// REQUEST_CODE_PAYMENT.
			ComponentName componentName = new ComponentName(packageName, packageName +
					".wxapi.WXPayEntryActivity");
			Log.i("oy", "packageName:" + componentName);
			intent.setComponent(componentName);
			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
			startActivityForResult(intent, REQUEST_CODE_PAYMENT);
		}
	}

    /*弹出劵码输入框*/
	private void showPopupWindow(String title,String type) {
	    // The popup is five-sixths of the window width and full height, shown below the action bar
	    // at an offset of 30dp by 50dp.
	    couponpw = new EditCoupon(UploadMemberPay.this,title,type);
        couponpw.setListener(this);
        pw = new PopupWindow(couponpw, MeasureUtil.getWindowWidth(this)/6*5, ViewGroup.LayoutParams.FILL_PARENT);
        params = getWindow().getAttributes();
        // Dims the activity to 0.3 opacity; FinishInput and ClosePopupWindow set it back to 1.0
        // through the same params object.
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        pw.showAsDropDown(findViewById(R.id.uploadmemberpay_actionbar), MeasureUtil.dip2px(UploadMemberPay.this,30),MeasureUtil.dip2px(UploadMemberPay.this,50));
        pw.setFocusable(true);
        pw.update();
        // The soft keyboard is toggled after 200 ms on the main handler, once the popup has had
        // time to appear.
        handler.postDelayed(new Runnable() {
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        },200);
    }

	/**
	 * Joins the title and each non-empty message with newlines, e.g. ("请求出错", "请检查URL",
	 * "URL无法获取charge") gives three lines.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (msg1 != null && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (msg2 != null && msg2.length() != 0) {
			str += "\n" + msg2;
		}
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	/**
	 * Makes a blocking call, so it must run off the main thread, as doInBackground does; each call
	 * builds a new OkHttpClient and reads the whole response body as a string without checking the
	 * HTTP status.
	 */
	private static String postJson(String url, String json) throws IOException {

		MediaType type = MediaType.parse("application/json; charset=utf-8");

		RequestBody body = RequestBody.create(type, json);
		Request request = new Request.Builder().url(url).post(body).build();
		OkHttpClient client = new OkHttpClient();
		Response response = client.newCall(request).execute();
		return response.body().string();
	}

}
