/*
 * Declares SMS code sending and checking for four screens: register, phone update, password update
 * and message password. Each method takes a RequestBody and that screen's view, and only the
 * register screen also gets ProofMobile.
 */
package com.renrolio.hipai.mvp.model;

import com.renrolio.hipai.mvp.view.IRegisterView;
import com.renrolio.hipai.mvp.view.IUpdatePasswordView;
import com.renrolio.hipai.mvp.view.IUpdatePhoneNumView;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;

import okhttp3.RequestBody;

/**
 * 短信验证码: 发送 (errcode 1 为已发送), 验证手机号 (errcode 0 为已注册), 验证验证码 (errcode 0 为正确)
 */
public interface IVerificationCodeModel {

    void getVerificationCode(RequestBody mobile, IRegisterView view);

    void getVerificationCode_updatePhoneNum(RequestBody mobile, IUpdatePhoneNumView view);

    void getVerificationCode_updatePwd(RequestBody mobile, IUpdatePasswordView view);

    void getVerificationCode_IMessage(RequestBody mobile, IVerficationCodeView view);

    /**
     * ProofMobile and ProofVerificationCode both report to IRegisterView, so one register view
     * receives both answers.
     */
    void ProofMobile(RequestBody mobile, IRegisterView view);

    void ProofVerificationCode(RequestBody mobile, IRegisterView view);

    void ProofVerificationCode_UpdatePhoneNum(RequestBody mobile, IUpdatePhoneNumView view);

    void ProofVerificationCode_UpdatePwd(RequestBody mobile, IUpdatePasswordView view);

    void ProofVerificationCode_MessagePwd(RequestBody mobile, IVerficationCodeView view);
}
