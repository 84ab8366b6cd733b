/*
 * Passes SMS verification requests to one VerificationCodeImpl model for four screens: phone
 * change, registration, password change and the code view. Each constructor stores one view. The
 * branching methods use that view to pick the screen-specific model method, so the same
 * RequestBody reaches a different model method depending on how the presenter was built.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IVerificationCodeModel;
import com.renrolio.hipai.mvp.model.impl.VerificationCodeImpl;
import com.renrolio.hipai.mvp.view.IRegisterView;
import com.renrolio.hipai.mvp.view.IUpdatePasswordView;
import com.renrolio.hipai.mvp.view.IUpdatePhoneNumView;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;

import okhttp3.RequestBody;

public class IVerificationCodePresenter {

    /**
     * Every constructor creates its own VerificationCodeImpl.
     */
    private IVerificationCodeModel mIVerificationCodeModel;
    private IUpdatePhoneNumView   mIUpdatePhoneNumView;
    private IRegisterView mIRegisterView;
    private IUpdatePasswordView mIUpdatePasswordView;
    /**
     * Holds the IVerficationCodeView from the last constructor. It is routed to the _IMessage and
     * _MessagePwd model methods.
     */
    private IVerficationCodeView mIMessagePwdView;

    public IVerificationCodePresenter(IUpdatePhoneNumView mIUpdatePhoneNumView) {
        this.mIUpdatePhoneNumView = mIUpdatePhoneNumView;
        mIVerificationCodeModel = new VerificationCodeImpl();
    }

    public IVerificationCodePresenter(IRegisterView mIRegisterView) {
        this.mIRegisterView = mIRegisterView;
        mIVerificationCodeModel = new VerificationCodeImpl();
    }

    public IVerificationCodePresenter(IUpdatePasswordView mIUpdatePasswordView) {
        this.mIUpdatePasswordView = mIUpdatePasswordView;
        mIVerificationCodeModel = new VerificationCodeImpl();
    }

    public IVerificationCodePresenter(IVerficationCodeView mIMessagePwdView) {
        this.mIMessagePwdView = mIMessagePwdView;
        mIVerificationCodeModel = new VerificationCodeImpl();
    }

    /**
     * 短信验证码
     * @param mobile
     */
    public void getVerificationCode(RequestBody mobile) {
        Log.i("oy","发送短信");
        // Only one view is set, so at most one branch runs. For example, a presenter built with
        // IUpdatePasswordView reaches getVerificationCode_updatePwd.
        if (mIUpdatePhoneNumView != null) {
            mIVerificationCodeModel.getVerificationCode_updatePhoneNum(mobile,mIUpdatePhoneNumView);
        }else if (mIRegisterView != null) {
            mIVerificationCodeModel.getVerificationCode(mobile,mIRegisterView);
        }else if (mIUpdatePasswordView != null) {
            mIVerificationCodeModel.getVerificationCode_updatePwd(mobile,mIUpdatePasswordView);
        }else if (mIMessagePwdView != null) {
            mIVerificationCodeModel.getVerificationCode_IMessage(mobile,mIMessagePwdView);
        }

    }

    /**
     * 验证商家手机号码
     * @param mobile
     */
    public void proofMobile(RequestBody mobile) {
        Log.i("oy","验证手机号码:");
        // Always reports to mIRegisterView, which only the IRegisterView constructor assigns.
        mIVerificationCodeModel.ProofMobile(mobile,mIRegisterView);
    }

    /**
     * 验证短信验证码
     * @param mobile
     */
    public void ProofVerificationCode(RequestBody mobile) {
        Log.i("oy","短信验证码");
        // The registration view is tested first here, while getVerificationCode tests phone change
        // first. Because one view is set, the order does not change the outcome. For example, an
        // IUpdatePhoneNumView presenter reaches ProofVerificationCode_UpdatePhoneNum.
        if (mIRegisterView != null) {
            mIVerificationCodeModel.ProofVerificationCode(mobile,mIRegisterView);
        }else if (mIUpdatePhoneNumView != null) {
            mIVerificationCodeModel.ProofVerificationCode_UpdatePhoneNum(mobile,mIUpdatePhoneNumView);
        }else if (mIUpdatePasswordView != null) {
            mIVerificationCodeModel.ProofVerificationCode_UpdatePwd(mobile,mIUpdatePasswordView);
        }else if (mIMessagePwdView != null) {
            mIVerificationCodeModel.ProofVerificationCode_MessagePwd(mobile,mIMessagePwdView);
        }

    }
}
