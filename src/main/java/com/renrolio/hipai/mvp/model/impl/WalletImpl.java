/*
 * Makes the wallet's network calls: balances, record lists and their price figures, withdrawal,
 * bank-card binding, password change and coupon lookup. Each POST method takes a fresh timestamp,
 * signs it with UrlManager.token, and sends it with the user id and the body under an action
 * string equal to the method's name. The parsed reply goes to a single view callback and any
 * failure to view.CallBackErr. The reply type is set by which method on UrlManager.post() is
 * called: BalanceResult, RechargeResult, RecordPriceResult or ResultMsg. Several screens share a
 * reply shape and a callback name.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.IWalletModel;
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

public class WalletImpl implements IWalletModel {

    @Override
    public void getBalance(RequestBody body, IMyWalletView view) {
        // One timestamp feeds both token(ts) and the ts argument, so the signature and the sent
        // time always match.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().BalanceResult("getBalance", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getBalance, view::CallBackErr);
    }

    @Override
    public void getBalancePayOrder(RequestBody body, IPayTheOrderView view) {
        // This uses the same BalanceResult shape and a getBalance callback as the wallet screen,
        // but delivers to the pay-order view.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().BalanceResult("getBalancePayOrder", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getBalance, view::CallBackErr);
    }

    @Override
    public void hbBalance(RequestBody body, IMyWalletView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().BalanceResult("hbBalance", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::hbBalance, view::CallBackErr);
    }

    @Override
    public void hbAllBalance(RequestBody body, IMyWalletView view) {
        // The request shape is the same as hbBalance; only the action string and the callback
        // differ, so the body and action decide what the server returns.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().BalanceResult("hbAllBalance", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::hbAllBalance, view::CallBackErr);
    }

    @Override
    public void getServiceDatas(IMyWalletView view) {
        // This is the only call made with get(). It sends just a token made from a timestamp that
        // is not itself sent, with no user id or body, and the reply goes to ServiceTime.
        UrlManager.call(UrlManager.get().getDates(UrlManager.token(UrlManager.timestamp())),
                view::ServiceTime, view::CallBackErr);
    }

    @Override
    public void getPrepaidRecord(RequestBody body, IPrepaidView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().RechargeResult("getPrepaidRecord", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getPrepaidRecord, view::CallBackErr);
    }

    @Override
    public void getReleaseOrderFine(RequestBody body, IReleaseOrderFineView view) {
        String ts = UrlManager.timestamp();
        // Fine records parse as RechargeResult and arrive through a getPrepaidRecord callback on
        // their own view, so they share the prepaid-record list shape.
        UrlManager.call(UrlManager.post().RechargeResult("getReleaseOrderFine", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getPrepaidRecord, view::CallBackErr);
    }

    @Override
    public void getHongBao(RequestBody body, IHongbaoView view) {
        String ts = UrlManager.timestamp();
        // Hongbao and recommend lists also parse as RechargeResult but land in HongbaoRecord and
        // RecommendRecord.
        UrlManager.call(UrlManager.post().RechargeResult("getHongBao", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::HongbaoRecord, view::CallBackErr);
    }

    @Override
    public void getRecommend(RequestBody body, IRecommendView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().RechargeResult("getRecommend", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::RecommendRecord, view::CallBackErr);
    }

    @Override
    public void getPrepaidRecordPrice(RequestBody body, IPrepaidView view) {
        String ts = UrlManager.timestamp();
        // The four Price methods pair with the four record lists; each fetches a RecordPriceResult
        // for its list into getRecordPrice on that list's view.
        UrlManager.call(UrlManager.post().RecordPriceResult("getPrepaidRecordPrice", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getRecordPrice, view::CallBackErr);
    }

    @Override
    public void getReleaseOrderFinePrice(RequestBody body, IReleaseOrderFineView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().RecordPriceResult("getReleaseOrderFinePrice", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getRecordPrice, view::CallBackErr);
    }

    @Override
    public void getHongbaoPrice(RequestBody body, IHongbaoView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().RecordPriceResult("getHongbaoPrice", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getRecordPrice, view::CallBackErr);
    }

    @Override
    public void getRecommendPrice(RequestBody body, IRecommendView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().RecordPriceResult("getRecommendPrice", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::getRecordPrice, view::CallBackErr);
    }

    @Override
    public void getTakeMoneyRecord(RequestBody body, ITakeMoneyRecordView view) {
        String ts = UrlManager.timestamp();
        // Withdrawal records reuse the RechargeResult shape as well.
        UrlManager.call(UrlManager.post().RechargeResult("getTakeMoneyRecord", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::TakeMoneyRecord, view::CallBackErr);
    }

    @Override
    public void ProofTakemoneyPwd(RequestBody body, IExtractMoneyView view) {
        String ts = UrlManager.timestamp();
        // The two withdrawal steps, ProofTakemoneyPwd and TakeMoney, are separate requests; each
        // replies with a plain ResultMsg to a different callback on the same IExtractMoneyView.
        UrlManager.call(UrlManager.post().ResultMsg("ProofTakemoneyPwd", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::proofTakemoneyPwd, view::CallBackErr);
    }

    @Override
    public void TakeMoney(RequestBody body, IExtractMoneyView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("TakeMoney", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::TakeMoney, view::CallBackErr);
    }

    @Override
    public void commitBankCard_ExtractMoney(RequestBody body, IExtractMoneyView view) {
        String ts = UrlManager.timestamp();
        // The reply to commitBankCard_ExtractMoney is delivered through view::CancelBankCard, so
        // code handling it on the extract-money screen lives in that callback.
        UrlManager.call(UrlManager.post().ResultMsg("commitBankCard_ExtractMoney", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::CancelBankCard, view::CallBackErr);
    }

    @Override
    public void commitBankCard_VerficationCode(RequestBody body, IVerficationCodeView view) {
        String ts = UrlManager.timestamp();
        // Binding a card from the code screen and changing the password both report to
        // IVerficationCodeView, through commitBankCard and updatePwd.
        UrlManager.call(UrlManager.post().ResultMsg("commitBankCard_VerficationCode", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::commitBankCard, view::CallBackErr);
    }

    @Override
    public void updatePwd(RequestBody body, IVerficationCodeView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("updatePwd", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::updatePwd, view::CallBackErr);
    }

    @Override
    public void QueryCoupon(RequestBody body, IUploadMemberPayView view) {
        String ts = UrlManager.timestamp();
        // The coupon lookup replies to the member-payment view, not to a wallet screen.
        UrlManager.call(UrlManager.post().ResultMsg("QueryCoupon", UrlManager.token(ts), UrlManager.userId(), ts, body),
                view::QueryCoupon, view::CallBackErr);
    }
}
