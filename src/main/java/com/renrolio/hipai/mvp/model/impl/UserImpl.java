/*
 * Implements the merchant account calls through UrlManager.call. Login, Register, UpdatePassword
 * and ScanLogin use UrlManager.get() without a token, while the update calls use UrlManager.post()
 * with a token, the user id and a timestamp. The four updateUserInfo forms share userInfo, which
 * stores a good merchant reply in MyApp and in the userinfo preference before handing it to the
 * screen. Each of those screens therefore finds the saved state already in place.
 */
package com.renrolio.hipai.mvp.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.UserResult;
import com.renrolio.hipai.mvp.model.IUserModel;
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
import com.renrolio.hipai.ui.MyApp;

import okhttp3.RequestBody;
import rx.functions.Action1;

public class UserImpl implements IUserModel {

    @Override
    public void Login(String UserName, String Password, ILoginView view) {
        // Login sends an empty string as its last argument, and ScanLogin and UpdatePassword do
        // the same.
        UrlManager.call(UrlManager.get().Login("Login", UserName, Password, ""),
                view::LoginResult, view::CallBackErr);
    }

    /**
     * 注册: Manager 是公司名, UserName 是联系人 (昵称), 手机号即登录名
     */
    @Override
    public void Register(String Address, int CityId, String Date, String Manager, boolean MoneyFlag, String Mobile, String Password, String UserName, String membercard, String Fatherid, String businesslicense, ICompanyInfoView view) {
        // The request takes the values in a different order from this method. Mobile goes in three
        // places, UserName in two and Manager in one, and the rest are fixed zeros, empty strings
        // or values passed straight through.
        UrlManager.call(UrlManager.get().Register("Register", Address, CityId, Date, UserName, MoneyFlag, Mobile, Password, Mobile,
                        membercard, Fatherid, businesslicense, 0, 0, Manager, Mobile, "", 0, UserName, 0, "", ""),
                view::RegisterResult, view::CallBackErr);
    }

    @Override
    public void UpdatePassword(String phonenum, String txtPassword, IUpdatePasswordView view) {
        UrlManager.call(UrlManager.get().uploadPwd("UpdatePassword", phonenum, txtPassword, ""),
                view::UpdatePassword, view::CallBackErr);
    }

    @Override
    public void ScanLogin(String username, String appid, IScanLoginView view) {
        UrlManager.call(UrlManager.get().ScanLogin("ScanLogin", username, appid, ""),
                view::Login, view::CallBackErr);
    }

    @Override
    public void updateUserInfo(RequestBody param, IInfoMactionView view) {
        // All four updateUserInfo forms differ only by api name and view, and userInfo does the
        // storing.
        userInfo("updateUserInfo", param, view::updateInfo, view::CallBackErr);
    }

    @Override
    public void updateUserInfo_login(RequestBody param, ILoginView view) {
        userInfo("updateUserInfo_login", param, view::updateInfo, view::CallBackErr);
    }

    @Override
    public void updateUserInfo_VerficationCode(RequestBody param, IVerficationCodeView view) {
        userInfo("updateUserInfo_VerficationCode", param, view::updateInfo, view::CallBackErr);
    }

    @Override
    public void updateUserInfo_ExtractMoney(RequestBody param, IExtractMoneyView view) {
        userInfo("updateUserInfo_ExtractMoney", param, view::updateInfo, view::CallBackErr);
    }

    @Override
    public void UpdateNickName(RequestBody param, IUpdateNickNameView view) {
        // The four Update calls below each send a token-carrying post() through ResultMsg. None of
        // them touches MyApp.user, so it keeps its old value until an updateUserInfo call stores a
        // new one.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("UpdateNickName", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::updateNickName, view::CallBackErr);
    }

    @Override
    public void UpdateCompanyName(RequestBody param, IUpdateCompanyNameView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("UpdateCompanyName", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::updateCompanyName, view::CallBackErr);
    }

    @Override
    public void UpdateAddress(RequestBody param, IUpdateAddressView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("UpdateAddress", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::updateAddress, view::CallBackErr);
    }

    @Override
    public void UpdatePhoneNum(RequestBody param, IUpdatePhoneNumView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("UpdatePhoneNum", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::updatePhoneNum, view::CallBackErr);
    }

    /**
     * 取商家信息, 保存后交给界面
     */
    private void userInfo(String api, RequestBody param, Action1<UserResult> updateInfo, Action1<Throwable> err) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().UserResult(api, UrlManager.token(ts), UrlManager.userId(), ts, param),
                userResult -> {
                    keepUser(userResult);
                    updateInfo.call(userResult);
                }, err);
    }

    /**
     * 保存商家信息: MyApp.user, MyApp.userjson 及 userinfo
     */
    private void keepUser(UserResult userResult) {
        // Only errcode 0 with a non-null merchant is stored. Any other reply, including null,
        // leaves the previous MyApp.user and the saved JSON untouched.
        if (userResult != null && userResult.getErrcode() == 0 && userResult.getResult() != null) {
            MyApp.user = userResult.getResult();
            // The JSON is built once and reused for both the in-memory copy and the preference, so
            // the two hold the same text.
            MyApp.userjson = JSON.toJSONString(userResult.getResult());
            // commit() writes the preference synchronously before it returns, so the saved
            // userinfo is persisted by the time updateInfo runs.
            MyApp.mSharedPreferences.edit().putString("userinfo", MyApp.userjson).commit();
            Log.i("oy", "商家信息:" + MyApp.userjson);
        }
    }
}
