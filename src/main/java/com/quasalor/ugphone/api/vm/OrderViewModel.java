/*
 * Wraps the order endpoints of OrderService as methods returning the service's LiveData. There are
 * lookups for the order list, one order, unfinished orders, the buy guide and order init, plus
 * order cancellation. Each call builds a new service and sends the UserManager request headers.
 * The list calls pass fixed string values to their param constructors, so callers choose only an
 * order id, exclusion ids or cancel targets.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.CancelOrdersParam;
import com.quasalor.ugphone.api.param.OrdersParam;
import com.quasalor.ugphone.api.param.UnFinishedOrderParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BuyGuideRes;
import com.quasalor.ugphone.api.response.CancelOrdersRes;
import com.quasalor.ugphone.api.response.OrderRes;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.service.OrderService;
import com.quasalor.ugphone.base.UserManager;

public class OrderViewModel extends ViewModel {

    public LiveData<BaseResponse<OrderRes>> postOrderList() {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        // Fixed arguments "1" and "1000" are passed as strings; callers cannot change them.
        return loginService.getOrderList(UserManager.getInstance().buildRequestHeaders(), new OrdersParam("1", "1000"));
    }

    public LiveData<BaseResponse<OrderRes>> postOrderListOrNextBaySure(String orderId) {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        // Same endpoint as postOrderList, but with both leading arguments null and only the order
        // id set.
        return loginService.getOrderList(UserManager.getInstance().buildRequestHeaders(), new OrdersParam(null, null,orderId));
    }


    public LiveData<BaseResponse<BuyGuideRes>> getBuyGuide() {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        return loginService.getWebPayLink(UserManager.getInstance().buildRequestHeaders());
    }

    public LiveData<BaseResponse<OrderTextRes>> postOrderInit() {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        return loginService.initOrder(UserManager.getInstance().buildRequestHeaders());
    }


    public LiveData<BaseResponse<UnFinishedOrdersRes>> postUnFinishedOrdersList() {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        // Passes null in place of the id array. The overload below passes the caller's array in
        // that position with the same "1" and "100".
        return loginService.getCancelOrderList(UserManager.getInstance().buildRequestHeaders(), new UnFinishedOrderParam("1", "100",null));
    }

    public LiveData<BaseResponse<UnFinishedOrdersRes>> postUnFinishedOrdersList(String[] excludeIds) {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        return loginService.getCancelOrderList(UserManager.getInstance().buildRequestHeaders(), new UnFinishedOrderParam("1", "100",excludeIds));
    }


    public LiveData<BaseResponse<CancelOrdersRes>> postCancelOrders(String[] orderIds,int check) {
        OrderService loginService = ServiceFactory.createService(OrderService.class);
        // The check flag is forwarded as an int alongside the ids.
        return loginService.cancelOrder(UserManager.getInstance().buildRequestHeaders(), new CancelOrdersParam(orderIds,check));
    }

}
