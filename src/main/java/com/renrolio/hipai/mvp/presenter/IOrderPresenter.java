/*
 * Forwards order requests to one OrderImpl model, together with the view that should receive the
 * result. These requests cover order lists, claims, service categories and prices, cancellation
 * and subsidy. Each constructor stores exactly one view and leaves every other view field null.
 * For methods that branch, the constructor chosen therefore decides which model method is reached,
 * or whether any is. Methods that do not branch always pass one fixed view field, which is set
 * only when the matching constructor was used.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IOrderModel;
import com.renrolio.hipai.mvp.model.impl.OrderImpl;
import com.renrolio.hipai.mvp.view.IAddOtherServiceView;
import com.renrolio.hipai.mvp.view.IAllOrderView;
import com.renrolio.hipai.mvp.view.IAlreadyReserveView;
import com.renrolio.hipai.mvp.view.ICancelOrderView;
import com.renrolio.hipai.mvp.view.IChoiceServiceTypeDetailsView;
import com.renrolio.hipai.mvp.view.IChoiceServiceTypeView;
import com.renrolio.hipai.mvp.view.ICompensateOrderView;
import com.renrolio.hipai.mvp.view.IFinishOrderView;
import com.renrolio.hipai.mvp.view.IInServiceView;
import com.renrolio.hipai.mvp.view.IOrderDetailsView;

import okhttp3.RequestBody;

public class IOrderPresenter {

    /**
     * Model shared by all calls on this presenter; every constructor creates a fresh OrderImpl.
     */
    private IOrderModel IOrderModel;

    /**
     * In any instance, only the view field matching the constructor argument is assigned.
     */
    private IAllOrderView mIAllOrderView;
    private IAlreadyReserveView mIAlreadyReserveView;
    private IInServiceView mIInServiceView;
    private IFinishOrderView mIFinishOrderView;
    private ICompensateOrderView mICompensateOrderView;
    private IChoiceServiceTypeView mIChoiceServiceTypeView;
    private IChoiceServiceTypeDetailsView mIChoiceServiceTypeDetailsView;
    private IAddOtherServiceView  mIAddOtherServiceView;
    private ICancelOrderView mICancelOrderView;
    private IOrderDetailsView mIOrderDetailsView;


    public IOrderPresenter(IAllOrderView mIAllOrderView) {
        this.mIAllOrderView = mIAllOrderView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IAlreadyReserveView mIAlreadyReserveView) {
        this.mIAlreadyReserveView = mIAlreadyReserveView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IInServiceView mIInServiceView) {
        this.mIInServiceView = mIInServiceView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IFinishOrderView mIFinishOrderView) {
        this.mIFinishOrderView = mIFinishOrderView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(ICompensateOrderView mICompensateOrderView) {
        this.mICompensateOrderView = mICompensateOrderView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IChoiceServiceTypeView mIChoiceServiceTypeView) {
        this.mIChoiceServiceTypeView = mIChoiceServiceTypeView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IChoiceServiceTypeDetailsView mIChoiceServiceTypeDetailsView) {
        this.mIChoiceServiceTypeDetailsView = mIChoiceServiceTypeDetailsView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IAddOtherServiceView mIAddOtherServiceView) {
        this.mIAddOtherServiceView = mIAddOtherServiceView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(ICancelOrderView mICancelOrderView) {
        this.mICancelOrderView = mICancelOrderView;
        IOrderModel = new OrderImpl();
    }

    public IOrderPresenter(IOrderDetailsView mIOrderDetailsView) {
        this.mIOrderDetailsView = mIOrderDetailsView;
        IOrderModel = new OrderImpl();
    }

    /**
     * 获取订单记录
     * @param param
     */
    public void getOrders(RequestBody param) {
        Log.i("oy","获取订单记录");
        // Only one view is set, so at most one branch runs. For example, a presenter built with
        // IInServiceView reaches getInServiceOrders, while one built with ICancelOrderView makes
        // no call.
        if (mIAlreadyReserveView != null) {
            IOrderModel.getAlreadyReserveOrders(param,mIAlreadyReserveView);
        }else if (mIInServiceView != null) {
            IOrderModel.getInServiceOrders(param,mIInServiceView);
        }else if (mIFinishOrderView != null) {
            IOrderModel.getFinishOrders(param,mIFinishOrderView);
        }else if (mIAllOrderView != null) {
            IOrderModel.getAllOrders(param,mIAllOrderView);
        }
    }

    /**
     * 获取理赔单
     * @param param
     */
    public void getCompensateOrder(RequestBody param) {
        Log.i("oy","获取理赔单");
     // Passes mICompensateOrderView without a check; only the ICompensateOrderView constructor
     // assigns it.
     IOrderModel.getCompensateOrder(param,mICompensateOrderView);
    }
    public void getCategory(int p_id) {
        Log.i("oy","获取服务类目");
        // The details view is tested before the plain choice view. p_id is passed through
        // unchanged to whichever method is chosen.
        if (mIChoiceServiceTypeDetailsView != null) {
            IOrderModel.getCategory_ChoiceServiceTypeDetails(p_id,mIChoiceServiceTypeDetailsView);
        }else if (mIChoiceServiceTypeView != null) {
            IOrderModel.getCategory_ChoiceServiceType(p_id,mIChoiceServiceTypeView);
        }

    }

    public void getCategory_second(int p_id) {
        Log.i("oy","获取服务二级类目");
        // Unlike getCategory, this always targets the choice-service-type view and never the
        // details view.
        IOrderModel.getCategory_second(p_id,mIChoiceServiceTypeView);
    }

    public void getCategoryPrice(int category_id,String fuwu,int cityid) {
        Log.i("oy","获取服务类目");
        // The add-other-service view wins over the details view. With neither view set, no price
        // request is made.
        if (mIAddOtherServiceView != null) {
            IOrderModel.getOtherServiceCategoryPrice(category_id,fuwu,cityid,mIAddOtherServiceView);
        }else if (mIChoiceServiceTypeDetailsView != null) {
            IOrderModel.getServiceTypeCategoryPrice(category_id,fuwu,cityid,mIChoiceServiceTypeDetailsView);
        }
    }

    public void getOtherPrice(int category_id,String fuwu,int cityid) {
        Log.i("oy","获取服务价格");
        // Always reports to mIAddOtherServiceView, even though it has the same argument list as
        // getCategoryPrice.
        IOrderModel.getOtherPrice(category_id,fuwu,cityid,mIAddOtherServiceView);
    }

    public void cancelOrder(RequestBody param) {
        Log.i("oy","取消订单");
        // The cancel view is set only by the ICancelOrderView constructor.
        IOrderModel.CancelOrder(param,mICancelOrderView);
    }

    public void getSubsidy(RequestBody param) {
        Log.i("oy","获取服务费用");
        // The subsidy result goes to mIOrderDetailsView, which only the IOrderDetailsView
        // constructor sets.
        IOrderModel.getSubsidyMoney(param,mIOrderDetailsView);
    }
}
