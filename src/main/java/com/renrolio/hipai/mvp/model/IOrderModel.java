/*
 * Declares the order requests a presenter can make: order lists by tab, claim orders, category and
 * price lookups, cancelling and subsidies. Every method returns void. The reply or error reaches
 * the view passed in, so callers supply the view whose callbacks should run.
 */
package com.renrolio.hipai.mvp.model;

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

/**
 * 订单：订单记录、理赔单、服务类目与价格、取消订单、服务费用
 */
public interface IOrderModel {

    void getAllOrders(RequestBody param, IAllOrderView view);

    void getAlreadyReserveOrders(RequestBody param, IAlreadyReserveView view);

    void getInServiceOrders(RequestBody param, IInServiceView view);

    void getFinishOrders(RequestBody param, IFinishOrderView view);

    void getCompensateOrder(RequestBody param, ICompensateOrderView view);

    /**
     * These three take the same parent id. OrderImpl sends the same request for each, and they
     * differ only in which view callback receives the list.
     */
    void getCategory_ChoiceServiceType(int p_id, IChoiceServiceTypeView view);

    void getCategory_ChoiceServiceTypeDetails(int p_id, IChoiceServiceTypeDetailsView view);

    void getCategory_second(int p_id, IChoiceServiceTypeView view);

    /**
     * fuwu is passed through as text, together with the category and city ids.
     */
    void getServiceTypeCategoryPrice(int category_id, String fuwu, int cityid, IChoiceServiceTypeDetailsView view);

    void getOtherServiceCategoryPrice(int category_id, String fuwu, int cityid, IAddOtherServiceView view);

    void getOtherPrice(int category_id, String fuwu, int cityid, IAddOtherServiceView view);

    void CancelOrder(RequestBody param, ICancelOrderView view);

    void getSubsidyMoney(RequestBody param, IOrderDetailsView view);
}
