/*
 * Shows one order passed in the intent extra "myorder", either a regular OrderBean or a claim
 * CompensateOrderBean, then fetches its subsidies and adds them to the displayed totals. onCreate
 * binds the views and picks the bean type, InitView builds the formatter and presenter, and
 * setDateToView fills the fields and, when a network is available, starts the subsidy request.
 * IOrderPresenter answers through SubsidyMoney or CallBackErr, and each of them closes the
 * progress dialog opened before the request. Whichever bean is set decides which branch every
 * later step uses.
 */
package com.renrolio.hipai.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.CompensateOrderBean;
import com.renrolio.hipai.entity.OrderBean;
import com.renrolio.hipai.entity.SubsidyMoneyResult;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.IOrderDetailsView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.DoubleUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetails extends BaseActivity implements IOrderDetailsView {
	@BindView(R.id.actionbar_lf)
	FrameLayout actionbarLf;
	@BindView(R.id.actionbar_title)
	TextView actionbarTitle;
	@BindView(R.id.orderdetails_code)
	TextView orderdetailsCode;
	@BindView(R.id.orderdetails_product)
	TextView orderdetailsProduct;
	@BindView(R.id.orderdetails_money)
	TextView orderdetailsMoney;
	@BindView(R.id.orderdetails_servicetime)
	TextView orderdetailsServicetime;
	@BindView(R.id.orderdetails_username)
	TextView orderdetailsUsername;
	@BindView(R.id.orderdetails_userphone)
	TextView orderdetailsUserphone;
	@BindView(R.id.orderdetails_orderstate)
	TextView orderdetailsOrderstate;
	@BindView(R.id.orderdetails_orderremark)
	TextView orderdetailsOrderremark;
	@BindView(R.id.orderdetails_useraddress)
	TextView orderdetailsUseraddress;
	@BindView(R.id.orderdetails_remark)
	TextView orderdetailsRemark;
	@BindView(R.id.orderdetails_subsidmoney)
	TextView orderdetailsSubsidmoney;
	@BindView(R.id.orderdetails_allmoney)
	TextView orderdetailsAllmoney;
	private Unbinder bind;

	private OrderBean orderBean;
	/**
	 * Set only when the extra fails the OrderBean cast; SubsidyMoney checks this field for null to
	 * choose the regular-order branch.
	 */
	private CompensateOrderBean corderBean;// 理赔订单
	private String ordercode;

	private IOrderPresenter prsenter;
	private SubsidyMoneyResult result;
	private DecimalFormat df;
	private String infoRemark = "";// 补贴信息
	/**
	 * Both accumulators start empty and are only appended to, so each SubsidyMoney call adds to
	 * what earlier calls left.
	 */
	private String sRemark = "";// 服务内容
	/**
	 * Subsidy total across all result items; like the remark strings it is never reset.
	 */
	private double allmoney = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.orderdetails_llayout));
		bind = ButterKnife.bind(this);

		// A ClassCastException from the OrderBean cast sends control to the claim branch, and
		// finally makes InitView run whichever branch was taken.
		try {
			// 新订单
			orderBean = (OrderBean) getIntent().getExtras().get("myorder");
		} catch (Exception e) {
			// 理赔订单
			corderBean = (CompensateOrderBean) getIntent().getExtras().get("myorder");
		} finally {
			InitView();
		}
	}

	private void InitView() {
		// Always shows two decimals: 12.5 becomes "12.50" and 0 becomes "0.00".
		df = new DecimalFormat("######0.00");
		// Must exist before setDateToView, which uses it to send the subsidy request.
		prsenter = new IOrderPresenter(this);

		actionbarTitle.setText(R.string.orderdetails_title);

		setDateToView();

	}

	@OnClick(R.id.actionbar_lf)
	public void onClick() {
		finish();
	}

	private void setDateToView() {
		try {
			// A null orderBean means a claim order. Its state shows the fixed claim label in red,
			// while a regular order shows its status name in black.
			if (orderBean == null) {
				// 理赔
				ordercode = corderBean.getCode();

				if (corderBean.getProductname() == null) {
					orderdetailsProduct.setText("");
				} else {
					orderdetailsProduct.setText(corderBean.getProductname() + "");
				}
				orderdetailsMoney.setText(df.format(corderBean.getPrice()) + "元");
				orderdetailsUsername.setText(corderBean.getCiname());
				orderdetailsUserphone.setText(corderBean.getPhone());
				orderdetailsServicetime.setText(corderBean.getServicetime());
				orderdetailsUseraddress.setText(corderBean.getCityname());
				orderdetailsOrderremark.setText(corderBean.getCfremark());
				orderdetailsRemark.setText(corderBean.getRemark());
				orderdetailsOrderstate.setText("理赔");
				orderdetailsOrderstate.setTextColor(getResources().getColor(R.color.red));
			} else {
				ordercode = orderBean.getCode();

				if (orderBean.getOtypename() == null) {
					orderdetailsProduct.setText("");
				} else {
					orderdetailsProduct.setText(orderBean.getOtypename() + "");
				}
				orderdetailsMoney.setText(df.format(orderBean.getOmoney()) + "元");
				orderdetailsUsername.setText(orderBean.getName());
				orderdetailsUserphone.setText(orderBean.getMobile());
				orderdetailsServicetime.setText(orderBean.getServicetime());
				orderdetailsUseraddress.setText(orderBean.getAddress());
				orderdetailsOrderremark.setText(orderBean.getServicecontent());
				orderdetailsRemark.setText(orderBean.getRemark());
				orderdetailsOrderstate.setText(orderBean.getOstatusname());
				orderdetailsOrderstate.setTextColor(getResources().getColor(R.color.black));
			}
		} catch (Exception e) {
		}

		// Set outside the try, so the code still shows even when filling the other fields throws.
		orderdetailsCode.setText(ordercode);

		// With no network no request is sent, no dialog opens, and the subsidy and total views
		// keep their layout text.
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			Map<String, Object> map = new HashMap<>();
			// The request body holds the order code and the logged-in user's id and is sent as
			// JSON by UrlManager.JsonToRequestBody.
			map.put("code", ordercode);
			map.put("cmid", MyApp.user.getId());
			prsenter.getSubsidy(UrlManager.JsonToRequestBody(map));
		}
	}

	@Override
	public void SubsidyMoney(SubsidyMoneyResult result) {
		// Closed first so the dialog goes away on both the success and the error path below.
		MyApp.getInstance().stopProgressDialog();

		this.result = result;
		// An errcode of 0 marks success; any other code, or a null result, leads to the "无"
		// branch.
		if (result != null && result.getErrcode() == 0) {
			for (int i = 0; i < result.getResult().size(); i++) {

				if (result.getResult().get(i).getTypename() != null) {
					infoRemark += result.getResult().get(i).getTypename() + "\t";
				}

				// DoubleUtil.sum adds each item's amount. Items of 10.5 and 20 give 30.5, shown as
				// "30.5元" because the raw double is printed, not the df format.
				allmoney = DoubleUtil.sum(allmoney, result.getResult().get(i).getAllmoney());
				// Every item appends a tab, so sRemark is non-empty whenever the result holds at
				// least one item, even if its remarks are empty.
				sRemark += result.getResult().get(i).getSremark() + "\t";
			}
			orderdetailsSubsidmoney.setText(allmoney + "元");
			// 加载服务内容
			if (corderBean == null) {
				// 已安装金额
				if (orderBean.getOmoney() == 0.00) {
					orderdetailsAllmoney.setText(allmoney + "元");
				} else {
					orderdetailsAllmoney.setText(DoubleUtil.sum(allmoney, orderBean.getOmoney()) + "元");
				}

				// When one part is empty, only the non-empty section is shown; when both are
				// empty, the label keeps the text set in setDateToView.
				if ("".equals(sRemark) || "".equals(orderBean.getServicecontent())) {
					if (!"".equals(orderBean.getServicecontent())) {
						orderdetailsOrderremark.setText("产品安装内容:[" + orderBean.getServicecontent() + "]");
					}
					if (!"".equals(sRemark)) {
						orderdetailsOrderremark.setText("其他服务内容:[" + sRemark + "]");
					}
				} else {
					orderdetailsOrderremark.setText("产品安装内容:[" + orderBean.getServicecontent() + "]" + "\n" + "其他服务内容:[" + sRemark + "]");
				}

			} else {
				// 已安装金额
				if (corderBean.getPrice() == 0) {
					orderdetailsAllmoney.setText(allmoney + "元");
				} else {
					orderdetailsAllmoney.setText(DoubleUtil.sum(allmoney, corderBean.getPrice()) + "元");
				}

				if ("".equals(sRemark)||"".equals(corderBean.getCfremark())) {
					if (!"".equals(corderBean.getCfremark())) {
						orderdetailsOrderremark.setText("产品安装内容:[" + corderBean.getCfremark() + "]");
					}
					if (!"".equals(sRemark)) {
						orderdetailsOrderremark.setText("其他服务内容:[" + sRemark + "]");
					}
				} else {
					orderdetailsOrderremark.setText("产品安装内容:[" + corderBean.getCfremark() + "]" + "\n" + "其他服务内容:[" + sRemark + "]");
				}
				
			}

		} else {
			// With a null result no hint is shown; only the subsidy field is changed.
			if (result != null) {
				T.hint(this, result.getErrmsg());
			}
			orderdetailsSubsidmoney.setText("无");
			orderdetailsSubsidmoney.setTextColor(getResources().getColor(R.color.black));
		}
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		// On failure only a log line is written; the subsidy and total views keep their layout
		// text.
		MyApp.getInstance().stopProgressDialog();
		Log.i("oy", "OrderDetails Error:" + throwable.getMessage());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the bound view fields and clears the back-button listener.
		if (bind != null) {
			bind.unbind();
		}
	}
}
