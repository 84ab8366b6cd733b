/*
 * Declares the wallet requests: balance and hbBalance lookups, record lists with their matching
 * Price calls, take-money steps, bank card commits, a password update and QueryCoupon. Each method
 * takes a RequestBody except getServiceDatas, which takes only the view. All of them return void
 * and hand replies to the view passed in.
 */
package com.renrolio.hipai.mvp.model;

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

public interface IWalletModel {
    void getBalance(RequestBody body, IMyWalletView view);

    void getBalancePayOrder(RequestBody body, IPayTheOrderView view);

    void hbBalance(RequestBody body, IMyWalletView view);

    void hbAllBalance(RequestBody body, IMyWalletView view);

    void getServiceDatas(IMyWalletView view);

    /**
     * The record lists come in pairs, such as getPrepaidRecord with getPrepaidRecordPrice. Each
     * pair shares one view type, so a screen asks for both through the same view.
     */
    void getPrepaidRecord(RequestBody body, IPrepaidView view);

    void getReleaseOrderFine(RequestBody body, IReleaseOrderFineView view);

    void getHongBao(RequestBody body, IHongbaoView view);

    void getRecommend(RequestBody body, IRecommendView view);

    void getPrepaidRecordPrice(RequestBody body, IPrepaidView view);

    void getReleaseOrderFinePrice(RequestBody body, IReleaseOrderFineView view);

    void getHongbaoPrice(RequestBody body, IHongbaoView view);

    void getRecommendPrice(RequestBody body, IRecommendView view);

    void getTakeMoneyRecord(RequestBody body, ITakeMoneyRecordView view);

    void ProofTakemoneyPwd(RequestBody body, IExtractMoneyView view);

    void TakeMoney(RequestBody body, IExtractMoneyView view);

    /**
     * commitBankCard has one form per screen, ExtractMoney and VerficationCode, because each form
     * hands its reply to a different view.
     */
    void commitBankCard_ExtractMoney(RequestBody body, IExtractMoneyView view);

    void commitBankCard_VerficationCode(RequestBody body, IVerficationCodeView view);

    void updatePwd(RequestBody body, IVerficationCodeView view);

    void QueryCoupon(RequestBody body, IUploadMemberPayView view);
}
