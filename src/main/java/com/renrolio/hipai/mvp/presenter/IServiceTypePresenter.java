/*
 * Passes service-section, bank-category and city-id requests to one ServiceTypeImpl model. Each
 * constructor keeps a single view, and the branching methods use whichever view is set to choose
 * the model method. For example, getCityId on a presenter built with IReleaseOrderBuyersView
 * reaches getCityId_DistributeOrder.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IServiceTypeModel;
import com.renrolio.hipai.mvp.model.impl.ServiceTypeImpl;
import com.renrolio.hipai.mvp.view.IAddBankCardView;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;
import com.renrolio.hipai.mvp.view.IReleaseOrderBuyersView;
import com.renrolio.hipai.mvp.view.IUpdateAddressView;

import okhttp3.RequestBody;

public class IServiceTypePresenter {

    /**
     * Every constructor creates its own ServiceTypeImpl.
     */
    private IServiceTypeModel mIServiceTypeModel;
    private ICompanyInfoView mICompanyInfoView;
    private IReleaseOrderBuyersView mIReleaseOrderBuyersView;
    private IAddBankCardView mIAddBankCardView;
    private IUpdateAddressView mIUpdateAddressView;

    public IServiceTypePresenter(ICompanyInfoView mICompanyInfoView) {
        this.mICompanyInfoView = mICompanyInfoView;
        mIServiceTypeModel = new ServiceTypeImpl();
    }

    public IServiceTypePresenter(IReleaseOrderBuyersView mIReleaseOrderBuyersView) {
        this.mIReleaseOrderBuyersView = mIReleaseOrderBuyersView;
        mIServiceTypeModel = new ServiceTypeImpl();
    }

    public IServiceTypePresenter(IAddBankCardView mIAddBankCardView) {
        this.mIAddBankCardView = mIAddBankCardView;
        mIServiceTypeModel = new ServiceTypeImpl();
    }

    public IServiceTypePresenter(IUpdateAddressView mIUpdateAddressView) {
        this.mIUpdateAddressView = mIUpdateAddressView;
        mIServiceTypeModel = new ServiceTypeImpl();
    }

    /**
     * 获取服务版块  银行卡类目
     * @param param
     */
    public void getServiceSectionData(RequestBody param) {
        Log.i("oy","获取服务版块 银行卡类目");
        // The bank-card view is checked before the company-info view. Presenters built for order
        // release or address update make no call here.
        if (mIAddBankCardView != null) {
            mIServiceTypeModel.getServiceSectionData_AddBank(param,mIAddBankCardView);
        }else if (mICompanyInfoView != null) {
            mIServiceTypeModel.getServiceSectionData_Register(param,mICompanyInfoView);
        }

    }

    /**
     * 获取城市ID
     * @param param
     */
    public void getCityId(RequestBody param) {
        Log.i("oy","获取城市id");
        // Company info, then order release, then address update. A presenter built with
        // IAddBankCardView makes no call.
        if (mICompanyInfoView != null) {
            mIServiceTypeModel.getCityId(param,mICompanyInfoView);
        }else if (mIReleaseOrderBuyersView != null) {
            mIServiceTypeModel.getCityId_DistributeOrder(param,mIReleaseOrderBuyersView);
        }else if (mIUpdateAddressView != null) {
            mIServiceTypeModel.getCityId_UpdateAddress(param,mIUpdateAddressView);
        }
    }


    public void Changecityid(RequestBody param) {
        // Always uses mIUpdateAddressView, which only the IUpdateAddressView constructor assigns.
        mIServiceTypeModel.Changecityid(param,mIUpdateAddressView);
    }
}
