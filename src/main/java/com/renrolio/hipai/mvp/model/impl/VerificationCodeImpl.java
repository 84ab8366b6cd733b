/*
 * Sends the SMS verification-code requests and routes each reply to the screen that asked for it.
 * Every method follows one pattern. It takes a fresh timestamp, signs it with UrlManager.token,
 * and posts it with the user id and the caller's body under an action string equal to the method's
 * own name. The parsed ResultMsg then goes to one view callback, and any failure goes to that
 * view's CallBackErr. The methods differ only in the action string, the view interface and which
 * callback receives the reply.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.IVerificationCodeModel;
import com.renrolio.hipai.mvp.view.IRegisterView;
import com.renrolio.hipai.mvp.view.IUpdatePasswordView;
import com.renrolio.hipai.mvp.view.IUpdatePhoneNumView;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;

import okhttp3.RequestBody;

public class VerificationCodeImpl implements IVerificationCodeModel {

    @Override
    public void getVerificationCode(RequestBody mobile, IRegisterView view) {
        // The timestamp is read once and reused for both token(ts) and the ts argument, so the two
        // always carry the same value; two timestamp() calls could differ.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("getVerificationCode", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::getVerificationCode, view::CallBackErr);
    }

    @Override
    public void getVerificationCode_updatePhoneNum(RequestBody mobile, IUpdatePhoneNumView view) {
        String ts = UrlManager.timestamp();
        // The update-phone screen gets its reply through a callback with the same name,
        // getVerificationCode, as the register screen, but on its own view interface.
        UrlManager.call(UrlManager.post().ResultMsg("getVerificationCode_updatePhoneNum", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::getVerificationCode, view::CallBackErr);
    }

    @Override
    public void getVerificationCode_updatePwd(RequestBody mobile, IUpdatePasswordView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("getVerificationCode_updatePwd", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::getVerificationCode, view::CallBackErr);
    }

    @Override
    public void getVerificationCode_IMessage(RequestBody mobile, IVerficationCodeView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("getVerificationCode_IMessage", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::getVerificationCode, view::CallBackErr);
    }

    @Override
    public void ProofMobile(RequestBody mobile, IRegisterView view) {
        String ts = UrlManager.timestamp();
        // Proof replies go to ProofMobile or ProofVerificationCode callbacks rather than
        // getVerificationCode, while errors still go to the shared CallBackErr.
        UrlManager.call(UrlManager.post().ResultMsg("ProofMobile", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::ProofMobile, view::CallBackErr);
    }

    @Override
    public void ProofVerificationCode(RequestBody mobile, IRegisterView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("ProofVerificationCode", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::ProofVerificationCode, view::CallBackErr);
    }

    @Override
    public void ProofVerificationCode_UpdatePhoneNum(RequestBody mobile, IUpdatePhoneNumView view) {
        String ts = UrlManager.timestamp();
        // The parameter is named mobile in every method, but it is passed through untouched as the
        // request body, so it holds whatever the caller built.
        UrlManager.call(UrlManager.post().ResultMsg("ProofVerificationCode_UpdatePhoneNum", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::ProofVerificationCode, view::CallBackErr);
    }

    @Override
    public void ProofVerificationCode_UpdatePwd(RequestBody mobile, IUpdatePasswordView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("ProofVerificationCode_UpdatePwd", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::ProofVerificationCode, view::CallBackErr);
    }

    @Override
    public void ProofVerificationCode_MessagePwd(RequestBody mobile, IVerficationCodeView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("ProofVerificationCode_MessagePwd", UrlManager.token(ts), UrlManager.userId(), ts, mobile),
                view::ProofVerificationCode, view::CallBackErr);
    }
}
