/*
 * Implements the service-section and city-id requests as token-carrying post() calls through
 * UrlManager.call. Each method reads one timestamp for both the token and the sent time, and names
 * its api. The reply goes to the view's callback and any error to CallBackErr.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.IServiceTypeModel;
import com.renrolio.hipai.mvp.view.IAddBankCardView;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;
import com.renrolio.hipai.mvp.view.IReleaseOrderBuyersView;
import com.renrolio.hipai.mvp.view.IUpdateAddressView;

import okhttp3.RequestBody;

public class ServiceTypeImpl implements IServiceTypeModel {

    /**
     * Both section lookups use TypeSection and differ by api name and callback: ServiceSectionData
     * for register and getBankType for the bank screen.
     */
    @Override
    public void getServiceSectionData_Register(RequestBody param, ICompanyInfoView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().TypeSection("getServiceSectionData_Register", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::ServiceSectionData, view::CallBackErr);
    }

    @Override
    public void getServiceSectionData_AddBank(RequestBody param, IAddBankCardView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().TypeSection("getServiceSectionData_AddBank", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getBankType, view::CallBackErr);
    }

    /**
     * The three city-id lookups share CityResult and a CityId callback, each with its own api
     * name, so the screens' requests are told apart only by that name.
     */
    @Override
    public void getCityId(RequestBody param, ICompanyInfoView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().CityResult("getCityId", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::CityId, view::CallBackErr);
    }

    @Override
    public void getCityId_DistributeOrder(RequestBody param, IReleaseOrderBuyersView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().CityResult("getCityId_DistributeOrder", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::CityId, view::CallBackErr);
    }

    @Override
    public void getCityId_UpdateAddress(RequestBody param, IUpdateAddressView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().CityResult("getCityId_UpdateAddress", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::CityId, view::CallBackErr);
    }

    /**
     * Changecityid goes through ResultMsg, unlike the CityResult lookups, and answers the
     * update-address view's Changecityid.
     */
    @Override
    public void Changecityid(RequestBody param, IUpdateAddressView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("Changecityid", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::Changecityid, view::CallBackErr);
    }
}
