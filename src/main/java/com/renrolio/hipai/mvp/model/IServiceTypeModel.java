/*
 * Declares the service-section and city-id lookups plus Changecityid. Each takes a RequestBody and
 * one screen's view, so the same lookup appears once per screen (register, add bank, distribute
 * order and update address). The reply reaches that screen's own callback.
 */
package com.renrolio.hipai.mvp.model;

import com.renrolio.hipai.mvp.view.IAddBankCardView;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;
import com.renrolio.hipai.mvp.view.IReleaseOrderBuyersView;
import com.renrolio.hipai.mvp.view.IUpdateAddressView;

import okhttp3.RequestBody;

/**
 * 服务版块, 银行卡类目, 城市id
 */
public interface IServiceTypeModel {

    void getServiceSectionData_Register(RequestBody param, ICompanyInfoView view);

    void getServiceSectionData_AddBank(RequestBody param, IAddBankCardView view);

    void getCityId(RequestBody param, ICompanyInfoView view);

    void getCityId_DistributeOrder(RequestBody param, IReleaseOrderBuyersView view);

    void getCityId_UpdateAddress(RequestBody param, IUpdateAddressView view);

    void Changecityid(RequestBody param, IUpdateAddressView view);
}
