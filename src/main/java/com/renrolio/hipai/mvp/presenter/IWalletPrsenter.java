/*
 * Routes wallet requests from screens to a WalletImpl model. Each constructor takes one kind of
 * view, stores it and creates its own model. Each public method logs a tag, then passes the
 * caller's RequestBody and a stored view to the matching model call. Because a constructor fills
 * exactly one view field, the others stay null, so a presenter only serves the methods that use
 * its view. commitBankCard, getBalance and getRecordPrice choose their model call by checking
 * which view field is non-null.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IWalletModel;
import com.renrolio.hipai.mvp.model.impl.WalletImpl;
import com.renrolio.hipai.mvp.view.IExtractMoneyView;
import com.renrolio.hipai.mvp.view.IHongbaoView;
import com.renrolio.hipai.mvp.view.IMyWalletView;
import com.renrolio.hipai.mvp.view.IPayTheOrderView;
import com.renrolio.hipai.mvp.view.IPrepaidView;
import com.renrolio.hipai.mvp.view.IRecommendView;
import com.renrolio.hipai.mvp.view.IReleaseOrderFineView;
import com.renrolio.hipai.mvp.view.ITakeMoneyRecordView;
import com.renrolio.hipai.mvp.view.IUploadMemberPayView;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;

import okhttp3.RequestBody;

public class IWalletPrsenter {
    /**
     * Model that every method delegates to; each constructor creates a new WalletImpl for this
     * presenter alone.
     */
    private IWalletModel mIWalletModel;
    /**
     * Only the view field set by the chosen constructor is non-null; every other view field keeps
     * its default null for the life of the instance.
     */
    private IPrepaidView mIPrepaidView;
    private IReleaseOrderFineView mIReleaseOrderFineView;
    private IHongbaoView mIHongbaoView;
    private IRecommendView mIRecommendView;
    private IVerficationCodeView mIVerficationCodeView;
    private IMyWalletView mIMyWalletView;
    private IExtractMoneyView mIExtractMoneyView;
    private IPayTheOrderView mIPayTheOrderView;
    private ITakeMoneyRecordView mITakeMoneyRecordView;
    private IUploadMemberPayView mIUploadMemberPayView;

    /**
     * Java picks the constructor by the argument's static type, so an activity implementing two of
     * these view interfaces must cast to say which one this presenter serves, or the call is
     * ambiguous.
     */
    public IWalletPrsenter(IPrepaidView view) {
        mIPrepaidView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IReleaseOrderFineView view) {
        mIReleaseOrderFineView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IHongbaoView view) {
        mIHongbaoView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IRecommendView view) {
        mIRecommendView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IVerficationCodeView view) {
        mIVerficationCodeView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IMyWalletView view) {
        mIMyWalletView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IExtractMoneyView view) {
        mIExtractMoneyView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IPayTheOrderView view) {
        mIPayTheOrderView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(ITakeMoneyRecordView view) {
        mITakeMoneyRecordView = view;
        mIWalletModel = new WalletImpl();
    }

    public IWalletPrsenter(IUploadMemberPayView view) {
        mIUploadMemberPayView = view;
        mIWalletModel = new WalletImpl();
    }

    /**
     * 获取充值记录
     *
     * @param requestBody
     */
    public void getPrepaidRecord(RequestBody requestBody) {
        Log.i("oy", "获取充值记录");
        mIWalletModel.getPrepaidRecord(requestBody, mIPrepaidView);
    }

    /**
     * 获取红包记录
     *
     * @param requestBody
     */
    public void getHongbao(RequestBody requestBody) {
        Log.i("oy", "获取红包记录");
        mIWalletModel.getHongBao(requestBody, mIHongbaoView);
    }

    /**
     * 提现记录
     *
     * @param requestBody
     */
    public void getTakeMoneyRecord(RequestBody requestBody) {
        Log.i("oy", "提现记录");
        mIWalletModel.getTakeMoneyRecord(requestBody, mITakeMoneyRecordView);
    }

    /**
     * 推荐返利getRecommend
     *
     * @param requestBody
     */
    public void getRecommend(RequestBody requestBody) {
        Log.i("oy", "推荐返利 getRecommend");
        mIWalletModel.getRecommend(requestBody, mIRecommendView);
    }

    /**
     * 派单扣款
     *
     * @param requestBody
     */
    public void getReleaseOrderFine(RequestBody requestBody) {
        Log.i("oy", "派单扣款 getReleaseOrderFine");
        mIWalletModel.getReleaseOrderFine(requestBody, mIReleaseOrderFineView);
    }

    /**
     * 绑定银行卡
     *
     * @param requestBody
     */
    public void commitBankCard(RequestBody requestBody) {
        Log.i("oy", "绑定银行卡");
        // The extract-money view is checked first and wins if both were somehow set; with neither
        // set, the call only logs.
        if (mIExtractMoneyView != null)
            mIWalletModel.commitBankCard_ExtractMoney(requestBody, mIExtractMoneyView);
        else if (mIVerficationCodeView != null)
            mIWalletModel.commitBankCard_VerficationCode(requestBody, mIVerficationCodeView);
    }

    /**
     * 获取余额
     *
     * @param body
     */
    public void getBalance(RequestBody body) {
        Log.i("oy", "获取余额");
        // The pay-order view is tried before the wallet view, and each goes to a different model
        // method. With neither view set, nothing is sent.
        if (mIPayTheOrderView != null)
            mIWalletModel.getBalancePayOrder(body, mIPayTheOrderView);
        else if (mIMyWalletView != null)
            mIWalletModel.getBalance(body, mIMyWalletView);
    }

    /**
     * 获取红包余额
     *
     * @param body
     */
    public void getHBBalance(RequestBody body) {
        Log.i("oy", "获取红包余额");
        // Passes mIMyWalletView as it is, so this only targets a view when the presenter was built
        // with an IMyWalletView.
        mIWalletModel.hbBalance(body, mIMyWalletView);
    }

    /**
     * 获取取红总余额
     *
     * @param body
     */
    public void getHBAllBalance(RequestBody body) {
        Log.i("oy", "获取取红总余额");
        // Same precondition as getHBBalance: needs the IMyWalletView constructor.
        mIWalletModel.hbAllBalance(body, mIMyWalletView);
    }

    /**
     * 修改提现密码
     *
     * @param body
     */
    public void updatePwd(RequestBody body) {
        Log.i("oy", "修改提现密码");
        // Uses the verification-code view, so build the presenter with an IVerficationCodeView
        // before calling this.
        mIWalletModel.updatePwd(body, mIVerficationCodeView);
    }

    /**
     * 提现
     *
     * @param body
     */
    public void takeMoney(RequestBody body) {
        Log.i("oy", "提现");
        // Both this and proofTakemoneyPwd rely on the IExtractMoneyView constructor.
        mIWalletModel.TakeMoney(body, mIExtractMoneyView);
    }

    /**
     * 验证提现密码
     *
     * @param body
     */
    public void proofTakemoneyPwd(RequestBody body) {
        Log.i("oy", "验证提现密码");
        mIWalletModel.ProofTakemoneyPwd(body, mIExtractMoneyView);
    }

    /**
     * 累计充值
     *
     * @param body
     */
    public void getRecordPrice(RequestBody body) {
        Log.i("oy", "累计充值");
        // The checks run prepaid, release-order fine, hongbao, then recommend, and at most one
        // matches since one constructor sets one field. For example, a presenter built with an
        // IHongbaoView fails the first two checks and calls getHongbaoPrice. A presenter built
        // with any other view matches none and only logs.
        if (mIPrepaidView != null)
            mIWalletModel.getPrepaidRecordPrice(body, mIPrepaidView);
        else if (mIReleaseOrderFineView != null)
            mIWalletModel.getReleaseOrderFinePrice(body, mIReleaseOrderFineView);
        else if (mIHongbaoView != null)
            mIWalletModel.getHongbaoPrice(body, mIHongbaoView);
        else if (mIRecommendView != null)
            mIWalletModel.getRecommendPrice(body, mIRecommendView);
    }

    /**
     * 获取服务器时间
     *
     */
    public void getDatas() {
        Log.i("oy", "获取服务器时间");
        // Takes no request body; the wallet view is the only thing handed to the model.
        mIWalletModel.getServiceDatas(mIMyWalletView);
    }

    public void queryCoupon(RequestBody body) {
        Log.i("oy", "查询劵码");
        // Needs the IUploadMemberPayView constructor, or the field passed is null.
        mIWalletModel.QueryCoupon(body,mIUploadMemberPayView);
    }
}
