/*
 * Implements the order requests by passing each request, a success action and an error action to
 * UrlManager.call, with every error sent to the view's CallBackErr. Order lists, claim orders,
 * cancelling and subsidies go through UrlManager.post() with an api name, a token, the user id, a
 * timestamp and the body. Category and price lookups go through UrlManager.get() with no token.
 * The class holds no state beyond the CHANNEL constant, so one instance can serve any caller.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.IOrderModel;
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
 * 订单接口。类目用 getCategories (CategroyID_GetCateGoryList2)，价格与其他服务用 getCategoryPrices
 * (Channel_ShangjiagoumaifuwuList)：fuwu "0" 为城市价格，"1" 为其他服务。
 */
public class OrderImpl implements IOrderModel {

    /** channelid of the category lists */
    private static final int CHANNEL = 0;

    @Override
    public void getAllOrders(RequestBody param, IAllOrderView view) {
        // The timestamp is read once, so the token and the sent time come from the same value. The
        // other post() methods in this class repeat this pattern.
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().OrderResult("getAllOrders", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getOrder, view::CallBackErr);
    }

    /**
     * Differs from getAllOrders only in the api name, so all four tab lists reach a view's
     * getOrder through the same OrderResult request.
     */
    @Override
    public void getAlreadyReserveOrders(RequestBody param, IAlreadyReserveView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().OrderResult("getAlreadyReserveOrders", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getOrder, view::CallBackErr);
    }

    @Override
    public void getInServiceOrders(RequestBody param, IInServiceView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().OrderResult("getInServiceOrders", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getOrder, view::CallBackErr);
    }

    @Override
    public void getFinishOrders(RequestBody param, IFinishOrderView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().OrderResult("getFinishOrders", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getOrder, view::CallBackErr);
    }

    /**
     * Same request shape as the tab lists, but sent through CompensateOrderResult.
     */
    @Override
    public void getCompensateOrder(RequestBody param, ICompensateOrderView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().CompensateOrderResult("getCompensateOrder", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::getOrder, view::CallBackErr);
    }

    /**
     * All three category lookups send the same getCategories request with CHANNEL. Only the
     * callback differs: getCategory, ThreeTypes or getCategory_second.
     */
    @Override
    public void getCategory_ChoiceServiceType(int p_id, IChoiceServiceTypeView view) {
        UrlManager.call(UrlManager.get().getCategories(p_id, CHANNEL), view::getCategory, view::CallBackErr);
    }

    @Override
    public void getCategory_ChoiceServiceTypeDetails(int p_id, IChoiceServiceTypeDetailsView view) {
        UrlManager.call(UrlManager.get().getCategories(p_id, CHANNEL), view::ThreeTypes, view::CallBackErr);
    }

    @Override
    public void getCategory_second(int p_id, IChoiceServiceTypeView view) {
        UrlManager.call(UrlManager.get().getCategories(p_id, CHANNEL), view::getCategory_second, view::CallBackErr);
    }

    /**
     * The three price methods send the identical getCategoryPrices request. Which list comes back
     * depends on the fuwu and cityid the caller passes, and the reply goes to the view's
     * getAdditionalPrice.
     */
    @Override
    public void getServiceTypeCategoryPrice(int category_id, String fuwu, int cityid, IChoiceServiceTypeDetailsView view) {
        UrlManager.call(UrlManager.get().getCategoryPrices(category_id, fuwu, cityid), view::getAdditionalPrice, view::CallBackErr);
    }

    @Override
    public void getOtherServiceCategoryPrice(int category_id, String fuwu, int cityid, IAddOtherServiceView view) {
        UrlManager.call(UrlManager.get().getCategoryPrices(category_id, fuwu, cityid), view::getAdditionalPrice, view::CallBackErr);
    }

    /**
     * getOtherPrice matches getOtherServiceCategoryPrice in both request and callback, so the two
     * reach the same view method.
     */
    @Override
    public void getOtherPrice(int category_id, String fuwu, int cityid, IAddOtherServiceView view) {
        UrlManager.call(UrlManager.get().getCategoryPrices(category_id, fuwu, cityid), view::getAdditionalPrice, view::CallBackErr);
    }

    @Override
    public void CancelOrder(RequestBody param, ICancelOrderView view) {
        String ts = UrlManager.timestamp();
        // CancelOrder goes through ResultMsg, the same request shape that UpdateNickName and
        // Changecityid use.
        UrlManager.call(UrlManager.post().ResultMsg("CancelOrder", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::CancelOrder, view::CallBackErr);
    }

    @Override
    public void getSubsidyMoney(RequestBody param, IOrderDetailsView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().SubsidyMoneyResult("getSubsidyMoney", UrlManager.token(ts), UrlManager.userId(), ts, param),
                view::SubsidyMoney, view::CallBackErr);
    }
}
