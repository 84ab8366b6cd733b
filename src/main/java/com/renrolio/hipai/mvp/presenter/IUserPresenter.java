/*
 * Passes account requests to one UserImpl model, together with a view that receives the result.
 * These include login, QR-scan login, password and profile changes, info refresh and registration.
 * Each constructor sets exactly one view field and leaves the rest null. Only updateInfo branches
 * on which view is present; every other method passes one fixed view field, which is assigned only
 * when the matching constructor was used.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IUserModel;
import com.renrolio.hipai.mvp.model.impl.UserImpl;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;
import com.renrolio.hipai.mvp.view.IExtractMoneyView;
import com.renrolio.hipai.mvp.view.IInfoMactionView;
import com.renrolio.hipai.mvp.view.ILoginView;
import com.renrolio.hipai.mvp.view.IScanLoginView;
import com.renrolio.hipai.mvp.view.IUpdateAddressView;
import com.renrolio.hipai.mvp.view.IUpdateCompanyNameView;
import com.renrolio.hipai.mvp.view.IUpdateNickNameView;
import com.renrolio.hipai.mvp.view.IUpdatePasswordView;
import com.renrolio.hipai.mvp.view.IUpdatePhoneNumView;
import com.renrolio.hipai.mvp.view.IVerficationCodeView;

import okhttp3.RequestBody;

public class IUserPresenter {

    /**
     * Every constructor creates its own UserImpl.
     */
    private IUserModel mIUserModel;
    /**
     * Only the view field given to the constructor is non-null in any instance.
     */
    private ICompanyInfoView mICompanyInfoView;
    private ILoginView mILoginView;
    private IInfoMactionView mIInfoMactionView;
    private IUpdatePasswordView mIUpdatePasswordView;
    private IScanLoginView mIScanLoginView;
    private IUpdateNickNameView mIUpdateNickNameView;
    private IUpdatePhoneNumView mIUpdatePhoneNumView;
    private IUpdateAddressView mIUpdateAddressView;
    private IUpdateCompanyNameView mIUpdateCompanyNameView;
    private IVerficationCodeView mIVerficationCodeView;
    private IExtractMoneyView mIExtractMoneyView;

    public IUserPresenter(IScanLoginView mIScanLoginView) {
        this.mIScanLoginView = mIScanLoginView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IUpdatePasswordView mIUpdatePasswordView) {
        this.mIUpdatePasswordView = mIUpdatePasswordView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(ILoginView mILoginView) {
        this.mILoginView = mILoginView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IInfoMactionView mIInfoMactionView) {
        this.mIInfoMactionView = mIInfoMactionView;
        mIUserModel = new UserImpl();
    }


    public IUserPresenter(IUpdateNickNameView mIUpdateNickNameView) {
        this.mIUpdateNickNameView = mIUpdateNickNameView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IUpdatePhoneNumView mIUpdatePhoneNumView) {
        this.mIUpdatePhoneNumView = mIUpdatePhoneNumView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IUpdateAddressView mIUpdateAddressView) {
        this.mIUpdateAddressView = mIUpdateAddressView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IUpdateCompanyNameView mIUpdateCompanyNameView) {
        this.mIUpdateCompanyNameView = mIUpdateCompanyNameView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(ICompanyInfoView mICompanyInfoView) {
        this.mICompanyInfoView = mICompanyInfoView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IVerficationCodeView mIVerficationCodeView) {
        this.mIVerficationCodeView = mIVerficationCodeView;
        mIUserModel = new UserImpl();
    }

    public IUserPresenter(IExtractMoneyView mIExtractMoneyView) {
        this.mIExtractMoneyView = mIExtractMoneyView;
        mIUserModel = new UserImpl();
    }


    /**
     * 扫码登录
     * @param username
     * @param appid
     */
    public void ScanLogin(String username,String appid) {
        Log.i("oy","扫码登录");
        // The username and appid are passed unchanged, with mIScanLoginView as the receiver.
        mIUserModel.ScanLogin(username,appid,mIScanLoginView);
    }

    /**
     * 修改密码
     * @param phonenum
     * @param txtPassword
     */
    public void updatePassword(String phonenum,String txtPassword) {
        Log.i("oy","修改密码");
        // Goes to the update-password view, so the presenter should have been built with
        // IUpdatePasswordView.
        mIUserModel.UpdatePassword(phonenum,txtPassword,mIUpdatePasswordView);
    }

    /**
     * 登录
     * @param UserName
     * @param Password
     */
    public void Login(String UserName,String Password) {
        Log.i("oy","登录");
        // Credentials go straight to the model with no checks here; the login view receives the
        // outcome.
        mIUserModel.Login(UserName,Password,mILoginView);
    }

    /**
     * 刷新商家信息
     * @param param
     */
    public void updateInfo(RequestBody param) {
        Log.i("oy","刷新商家信息");
        // Tries info-maction, login, verification-code, then extract-money. For example, a
        // presenter built with ILoginView reaches updateUserInfo_login. Presenters built for
        // nickname, phone, address, company-name, password, scan-login or company-info make no
        // call.
        if (mIInfoMactionView != null) {
            mIUserModel.updateUserInfo(param,mIInfoMactionView);
        }else if (mILoginView != null) {
            mIUserModel.updateUserInfo_login(param,mILoginView);
        }else if (mIVerficationCodeView != null) {
            mIUserModel.updateUserInfo_VerficationCode(param,mIVerficationCodeView);
        }else if (mIExtractMoneyView != null) {
            mIUserModel.updateUserInfo_ExtractMoney(param,mIExtractMoneyView);
        }

    }

    /**
     * 刷新商家昵称
     * @param param
     */
    public void updateNickName(RequestBody param) {
        Log.i("oy","刷新商家昵称");
        // Receives the nickname result through mIUpdateNickNameView.
        mIUserModel.UpdateNickName(param,mIUpdateNickNameView);
    }

    public void updatePhoneNum(RequestBody param) {
        Log.i("oy","刷新商家手机");
        // Uses mIUpdatePhoneNumView, assigned only by the IUpdatePhoneNumView constructor.
        mIUserModel.UpdatePhoneNum(param,mIUpdatePhoneNumView);
    }

    public void updateAddress(RequestBody param) {
        Log.i("oy","修改商家公司地址");
        // Uses mIUpdateAddressView, assigned only by the IUpdateAddressView constructor.
        mIUserModel.UpdateAddress(param,mIUpdateAddressView);
    }

    public void updateCompanyName(RequestBody param) {
        Log.i("oy","修改商家公司名");
        // Uses mIUpdateCompanyNameView, assigned only by the IUpdateCompanyNameView constructor.
        mIUserModel.UpdateCompanyName(param,mIUpdateCompanyNameView);
    }

    /**
     * 注册
     * @param Address
     * @param CityId
     * @param Date
     * @param Manager
     * @param MoneyFlag
     * @param Mobile
     * @param Password
     * @param UserName
     * @param membercard
     * @param Fatherid
     * @param businesslicense
     */
    public void Register(String Address,int CityId,String Date,String Manager,  boolean MoneyFlag,String Mobile,String Password,String UserName, String membercard,String Fatherid ,String businesslicense) {
        Log.i("oy","注册");
        // All eleven fields are forwarded in the same order they are received, with
        // mICompanyInfoView appended as the receiver. The presenter should therefore come from the
        // ICompanyInfoView constructor.
        mIUserModel.Register(Address, CityId, Date, Manager, MoneyFlag, Mobile, Password, UserName, membercard, Fatherid, businesslicense,mICompanyInfoView);

    }
}
