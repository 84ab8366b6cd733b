/*
 * Declares the merchant account calls. Login, Register, UpdatePassword and ScanLogin take plain
 * values, while the rest take a prepared RequestBody. Every method returns void and reports
 * through the view it is given.
 */
package com.renrolio.hipai.mvp.model;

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

/**
 * 商家账户: 登录, 注册, 修改密码, 扫码登录, 商家信息及其修改
 */
public interface IUserModel {

    void Login(String UserName, String Password, ILoginView view);

    /**
     * Register takes eleven values plus the view. UserImpl shows how they map onto the request,
     * with Mobile and UserName each sent more than once.
     */
    void Register(String Address, int CityId, String Date, String Manager, boolean MoneyFlag, String Mobile, String Password, String UserName, String membercard, String Fatherid, String businesslicense, ICompanyInfoView view);

    void UpdatePassword(String phonenum, String txtPassword, IUpdatePasswordView view);

    void ScanLogin(String username, String appid, IScanLoginView view);

    /**
     * The four updateUserInfo forms ask for the same merchant record for different screens.
     * UserImpl stores the record before any of those screens hears back.
     */
    void updateUserInfo(RequestBody param, IInfoMactionView view);

    void updateUserInfo_login(RequestBody param, ILoginView view);

    void updateUserInfo_VerficationCode(RequestBody param, IVerficationCodeView view);

    void updateUserInfo_ExtractMoney(RequestBody param, IExtractMoneyView view);

    void UpdateNickName(RequestBody param, IUpdateNickNameView view);

    void UpdateCompanyName(RequestBody param, IUpdateCompanyNameView view);

    void UpdateAddress(RequestBody param, IUpdateAddressView view);

    void UpdatePhoneNum(RequestBody param, IUpdatePhoneNumView view);
}
