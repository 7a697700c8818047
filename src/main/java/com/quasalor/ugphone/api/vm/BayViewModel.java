/*
 * Sends cloud-phone catalogue, purchase, payment, renewal and appointment requests and hands the
 * results to the UI as LiveData. Each method builds a request parameter object and passes it, with
 * headers from UserManager, to a BayService proxy made by ServiceFactory. Package and price
 * requests take one of two routes. When the login id contains "visitor", the plain param goes
 * through createService. Otherwise the param is first passed through AESDecryption.encrypt and
 * sent through createGsonService. The class keeps no fields, so every call builds a fresh proxy
 * and reads user state at call time. postWalletPay alone returns a Retrofit Call that the caller
 * must execute or enqueue.
 */
package com.quasalor.ugphone.api.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.AmountInfoParam;
import com.quasalor.ugphone.api.param.AppointmentParam;
import com.quasalor.ugphone.api.param.AppointmentRecordParam;
import com.quasalor.ugphone.api.param.BayPackageParam;
import com.quasalor.ugphone.api.param.ConfirmGooglePayResultParam;
import com.quasalor.ugphone.api.param.DeviceParam;
import com.quasalor.ugphone.api.param.FirstSubsParam;
import com.quasalor.ugphone.api.param.GamePaymentRechargeParam;
import com.quasalor.ugphone.api.param.InstantOrderStatusProcessParam;
import com.quasalor.ugphone.api.param.OrderStatusProcessParam;
import com.quasalor.ugphone.api.param.PayCallBackParam;
import com.quasalor.ugphone.api.param.PayInfoParam;
import com.quasalor.ugphone.api.param.PayParam;
import com.quasalor.ugphone.api.param.ProductClauseParam;
import com.quasalor.ugphone.api.param.QueryResourceParam;
import com.quasalor.ugphone.api.param.ServiceIdParam;
import com.quasalor.ugphone.api.response.AmountInfoRes;
import com.quasalor.ugphone.api.response.AppointmentRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.BayTimeRes;
import com.quasalor.ugphone.api.response.FirstSubRes;
import com.quasalor.ugphone.api.response.LastOrderInfoRes;
import com.quasalor.ugphone.api.response.Model2Res;
import com.quasalor.ugphone.api.response.ModelRes;
import com.quasalor.ugphone.api.response.OrderStatusProcessRes;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.PayCountriesRes;
import com.quasalor.ugphone.api.response.PayRes;
import com.quasalor.ugphone.api.response.ProductClauseRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.service.BayService;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.AESDecryption;

import retrofit2.Call;

/**
 * Description: 云机相关
 */
public class BayViewModel extends ViewModel {


    /**
     * 获取商品型号列表
     */
    public LiveData<BaseResponse<ModelRes>> getModelList() {
        // Headers are rebuilt from UserManager on every call rather than cached, so a login change
        // between calls shows up in the next request.
        return ServiceFactory.createService(BayService.class)
                .getConfigList(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * 获取商品型号列表
     */
    public LiveData<BaseResponse<Model2Res>> getModelList2() {
        // Same header handling as getModelList; only the endpoint and the response type differ.
        return ServiceFactory.createService(BayService.class)
                .getConfigListV2(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * 获取支付国家列表
     */
    public LiveData<BaseResponse<PayCountriesRes>> getPayCountries() {
        return ServiceFactory.createService(BayService.class)
                .getCountryList(UserManager.getInstance().buildRequestHeaders());
    }


    /**
     * 获取商品套餐详情
     */
    public LiveData<BaseResponse<AmountInfoRes>> postAmountInfo(String amount_id) {
        // The pay country code is read from UserManager at call time and sent with the amount id,
        // so the details match whichever country is current then.
        AmountInfoParam param = new AmountInfoParam(amount_id, UserManager.getInstance().getPayCountryCode());
        return ServiceFactory.createService(BayService.class)
                .getAmountInfo(UserManager.getInstance().buildRequestHeaders(), param);
    }

    /**
     * 获取商品套餐列表
     */
    public LiveData<BaseResponse<BayPackageRes>> postBayPackage(String config_id) {
        BayPackageParam param = new BayPackageParam(config_id);
        LiveData<BaseResponse<BayPackageRes>> pack = null;
        // getLoginId() must not return null here, because contains is called on it directly. The
        // two branches differ only in whether the param is encrypted and which factory method
        // builds the proxy.
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .getPackageList(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            BayPackageParam param1 = AESDecryption.encrypt(param);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .getPackageList(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }

    /**
     * 提交谷歌支付结果
     */
    public LiveData<BaseResponse<Object>> confirmGooglePayResult(String token, String pkg_name, String product_id) {
        // All three values are set unconditionally, with no empty check, unlike order_id in
        // postGooglePay.
        ConfirmGooglePayResultParam param = new ConfirmGooglePayResultParam();
        param.setToken(token);
        param.setPkg_name(pkg_name);
        param.setProduct_id(product_id);
        return ServiceFactory.createService(BayService.class)
                .confirmGooglePlayResult(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 获取首次订阅结果
     */
    public LiveData<BaseResponse<FirstSubRes>> postFirstSub(String config_id, String network_id) {
        FirstSubsParam param = new FirstSubsParam(config_id, network_id);
        return ServiceFactory.createService(BayService.class)
                .submitFirstSub(UserManager.getInstance().buildRequestHeaders(), param);
    }

    /**
     * 谷歌支付
     */
    public LiveData<BaseResponse<PayRes>> postGooglePay(String amount_id, String order_id, String pay_channel) {
        PayParam param = new PayParam();
        param.setAmount_id(amount_id);
        // order_id is set only when it is non-empty; for null or an empty string the field keeps
        // whatever PayParam's default is.
        if (!TextUtils.isEmpty(order_id)) {
            param.setOrder_id(order_id);
        }
        param.setPay_channel(pay_channel);
        return ServiceFactory.createService(BayService.class)
                .submitPayment(UserManager.getInstance().buildRequestHeaders(), param);
    }

    /**
     * 钱包支付
     */
    public Call<BaseResponse<PayRes>> postWalletPay(String amount_id, String pay_channel) {
        PayParam param = new PayParam();
        // amount_id is set only when non-empty, while order_id is always cleared to null, so a
        // wallet payment built here never carries an order id.
        if (!TextUtils.isEmpty(amount_id)) {
            param.setAmount_id(amount_id);
        }
        param.setOrder_id(null);
        param.setPay_channel(pay_channel);
        // Uses createPlainService and submitPaymentCall and returns a Call instead of LiveData;
        // nothing is sent until the caller executes or enqueues it.
        return ServiceFactory.createPlainService(BayService.class)
                .submitPaymentCall(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 测试支付
     */
    public LiveData<BaseResponse<PayRes>> postTestPay(String amount_id, String pay_channel, PayInfoParam payParam) {
        PayParam param = new PayParam();
        param.setAmount_id(amount_id);
        param.setPay_channel(pay_channel);
        // Unlike postGooglePay and postPay, no order id is set here; the extra PayInfoParam
        // payload is attached instead.
        param.setParam(payParam);
        return ServiceFactory.createService(BayService.class)
                .submitPayment(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 支付
     */
    public LiveData<BaseResponse<PayRes>> postPay(String amount_id, String order_id, String pay_channel, PayInfoParam payParam) {
        PayParam param = new PayParam();
        param.setAmount_id(amount_id);
        // order_id is set unconditionally, so a null or empty id is forwarded as given, unlike the
        // empty check in postGooglePay.
        param.setOrder_id(order_id);
        param.setPay_channel(pay_channel);
        param.setParam(payParam);
        return ServiceFactory.createService(BayService.class)
                .submitPayment(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 支付完成回调
     */
    public LiveData<BaseResponse<Object>> postPayCallBack(String order_id) {
        PayCallBackParam param = new PayCallBackParam();
        // Only the order id is sent, and the endpoint called is notifyAlipayPayback.
        param.setOrder_id(order_id);
        return ServiceFactory.createService(BayService.class)
                .notifyAlipayPayback(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 获取商品条款
     */
    public LiveData<BaseResponse<ProductClauseRes>> postProductClause(String amount_id) {
        ProductClauseParam param = new ProductClauseParam(amount_id);
        return ServiceFactory.createService(BayService.class)
                .getProductClause(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 初始化订单
     */
    public LiveData<BaseResponse<OrderTextRes>> postOrderInit() {
        // No body is sent; the request carries only the headers from UserManager.
        return ServiceFactory.createService(BayService.class)
                .initOrder(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * 查询订单状态
     */
    public LiveData<BaseResponse<OrderStatusProcessRes>> postOrderStatusProcess(String order_id, boolean isInstant) {
        // isInstant chooses both the param type and the endpoint. Instant orders use
        // InstantOrderStatusProcessParam, built with the order id and a fixed second argument of
        // 1, and go to processInstantOrderStatus. Other orders use OrderStatusProcessParam and go
        // to processOrderStatus. Both return the same response type, so callers handle the results
        // alike.
        if (isInstant) {
            InstantOrderStatusProcessParam param = new InstantOrderStatusProcessParam(order_id, 1);
            return ServiceFactory.createService(BayService.class)
                    .processInstantOrderStatus(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            OrderStatusProcessParam param = new OrderStatusProcessParam(order_id);
            return ServiceFactory.createService(BayService.class)
                    .processOrderStatus(UserManager.getInstance().buildRequestHeaders(), param);
        }
    }


    /**
     * 返回上次订单信息
     */
    public LiveData<BaseResponse<LastOrderInfoRes>> postLastOrder(String serviceId) {
        ServiceIdParam param = new ServiceIdParam(serviceId);
        return ServiceFactory.createService(BayService.class)
                .getLastServiceOrder(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /**
     * 获取续费时长列表
     */
    public LiveData<BaseResponse<BayTimeRes>> postRenewalList(String service_id, int subscription) {
        // The country code comes from UserManager at call time, as in postAmountInfo; subscription
        // is passed through unchanged.
        DeviceParam param = new DeviceParam();
        param.setService_id(service_id);
        param.setSubscription(subscription);
        param.setCountry_code(UserManager.getInstance().getPayCountryCode());
        return ServiceFactory.createService(BayService.class)
                .getRenewPeriodTime(UserManager.getInstance().buildRequestHeaders(), param);
    }


    /***
     * 请求金额价格
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryDiamondBayPrice(String order_type,
                                                                             String config_id,
                                                                             String pay_mode,
                                                                             int buy_number,
                                                                             BayPackageRes.BayPackageItemClass packageItemClass,
                                                                             int position,
                                                                             Integer use_points,
                                                                             Integer points,
                                                                             int subscription) {
        QueryResourceParam param = new QueryResourceParam();
        param.setOrder_type(order_type);
        // getBuy_time() must be non-null, since size() is called on it. A position past the end is
        // reset to 0 rather than rejected: with a buy_time list of 3 entries, position 5 becomes 0
        // and the first period is used, while position 2 is kept.
        if (packageItemClass.getBuy_time().size() <= 0 || packageItemClass.getBuy_time().size() <= position) {
            position = 0;
        }
        // With an empty buy_time list, period time falls back to 0 and the unit to an empty
        // string, and get is never called. Otherwise both come from the same entry at position, so
        // time and unit always describe one period.
        param.setPeriod_time(packageItemClass.getBuy_time().size() <= 0 ? 0 : packageItemClass.getBuy_time().get(position).getTime());
        // resource_type is fixed to "cloudphone" in every price and appointment request of this
        // class.
        param.setResource_type("cloudphone");
        param.setUnit(packageItemClass.getBuy_time().size() <= 0 ? "" : packageItemClass.getBuy_time().get(position).getUnit());
        param.setSubscription(subscription);
        QueryResourceParam.ResourceParam resourceParam = new QueryResourceParam.ResourceParam();
        resourceParam.setConfig_id(config_id);
        resourceParam.setCount(buy_number);
        resourceParam.setNetwork_id(packageItemClass.getNetwork_id());
        resourceParam.setPay_mode(pay_mode);
        // Points are attached only when both use_points and points are non-null. If either is null
        // neither is set, so a half-filled pair is never sent.
        if (use_points != null && points != null) {
            resourceParam.setUse_points(use_points);
            resourceParam.setPoints(points);
        }
        param.setResource_param(resourceParam);
        LiveData<BaseResponse<QueryResourceRes>> pack = null;
        // Same visitor or encrypted routing as postBayPackage; the encrypted copy from
        // AESDecryption.encrypt is what gets sent for logged-in users.
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            QueryResourceParam param1 = AESDecryption.encrypt(param);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }

    /***
     * 请求金额价格
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryResourcePrice(GamePaymentRechargeParam rechargeParam) {
        // The caller's GamePaymentRechargeParam is sent as given for visitors. For other users it
        // is the input to AESDecryption.encrypt, and the encrypted result is sent through the
        // Gson-backed service.
        LiveData<BaseResponse<QueryResourceRes>> pack = null;
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .queryGameRechargePrice(UserManager.getInstance().buildRequestHeaders(), rechargeParam);
        } else {
            GamePaymentRechargeParam param1 = AESDecryption.encrypt(rechargeParam);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .queryGameRechargePrice(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }


    /***
     * 请求续费
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryDiamondRenewalPrice(String serviceId, String pay_mode, Long time,
                                                                                 String unit, Integer use_points, Integer points) {
        QueryResourceParam param = new QueryResourceParam();
        // order_type is fixed to "renew", and the resource is named by service id rather than
        // config id. Unlike postQueryRenewalPrice, pay_mode is included and no subscription is
        // set.
        param.setOrder_type("renew");
        param.setPeriod_time(time);
        param.setResource_type("cloudphone");
        param.setUnit(unit);
        QueryResourceParam.ResourceParam resourceParam = new QueryResourceParam.ResourceParam();
        resourceParam.setService_id(serviceId);
        resourceParam.setPay_mode(pay_mode);
        // Same all-or-nothing points rule as in the purchase price query.
        if (use_points != null && points != null) {
            resourceParam.setUse_points(use_points);
            resourceParam.setPoints(points);
        }
        param.setResource_param(resourceParam);
        LiveData<BaseResponse<QueryResourceRes>> pack = null;
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            QueryResourceParam param1 = AESDecryption.encrypt(param);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }

    /***
     * 请求新购价格
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryDiamondBayPrice(String config_id,
                                                                             String pay_mode,
                                                                             int buy_number,
                                                                             Long time,
                                                                             String unit,
                                                                             String network_id,
                                                                             Integer use_points,
                                                                             Integer points) {
        QueryResourceParam param = new QueryResourceParam();
        // order_type is fixed to "newpay". The caller supplies time, unit and network id directly,
        // instead of having them taken from a package item as the other postQueryDiamondBayPrice
        // overload does; no subscription value is set.
        param.setOrder_type("newpay");
        param.setPeriod_time(time);
        param.setResource_type("cloudphone");
        param.setUnit(unit);
        QueryResourceParam.ResourceParam resourceParam = new QueryResourceParam.ResourceParam();
        resourceParam.setConfig_id(config_id);
        resourceParam.setCount(buy_number);
        resourceParam.setNetwork_id(network_id);
        resourceParam.setPay_mode(pay_mode);
        if (use_points != null && points != null) {
            resourceParam.setUse_points(use_points);
            resourceParam.setPoints(points);
        }
        param.setResource_param(resourceParam);
        LiveData<BaseResponse<QueryResourceRes>> pack = null;
        // Routing is the same as in every other price query: plain param for visitors, encrypted
        // param through createGsonService for everyone else.
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            QueryResourceParam param1 = AESDecryption.encrypt(param);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }

    /***
     * 请求续费价格
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryRenewalPrice(String order_type, BayTimeItem bayTimeItem, String service_id,
                                                                          Integer use_points, Integer points, int subscription) {
        QueryResourceParam param = new QueryResourceParam();
        param.setOrder_type(order_type);
        // bayTimeItem must be non-null, since both period time and unit are read from it; no
        // pay_mode is set on the resource param.
        param.setPeriod_time(bayTimeItem.getTime());
        param.setResource_type("cloudphone");
        param.setUnit(bayTimeItem.getUnit());
        param.setSubscription(subscription);
        QueryResourceParam.ResourceParam resourceParam = new QueryResourceParam.ResourceParam();
        resourceParam.setService_id(service_id);
        // Points follow the same rule as the other price queries: both must be non-null or neither
        // is sent.
        if (use_points != null && points != null) {
            resourceParam.setUse_points(use_points);
            resourceParam.setPoints(points);
        }
        param.setResource_param(resourceParam);
        LiveData<BaseResponse<QueryResourceRes>> pack = null;
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            pack = ServiceFactory.createService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param);
        } else {
            QueryResourceParam param1 = AESDecryption.encrypt(param);
            pack = ServiceFactory.createGsonService(BayService.class)
                    .queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), param1);
        }
        return pack;
    }


    /**
     * 取消预约
     */
    public LiveData<BaseResponse<Object>> cancelAppointment(String appointment_id) {
        // Only the appointment id is sent; the request goes through createService with no
        // encryption step, whatever the login id.
        AppointmentParam paramAppointment = new AppointmentParam(appointment_id);
        return ServiceFactory.createService(BayService.class)
                .cancelAppointment(UserManager.getInstance().buildRequestHeaders(), paramAppointment);
    }

    /***
     * 提交预约记录
     */
    public LiveData<BaseResponse<AppointmentRes>> postAppointmentRecord(String config_id, String pay_mode, BayPackageRes.BayPackageItemClass packageResClass) {
        // Only pay mode, config id and the package item's network id are sent, with no period,
        // count or points, unlike the price queries. packageResClass must be non-null.
        AppointmentRecordParam param = new AppointmentRecordParam();
        param.setResource_type("cloudphone");
        AppointmentRecordParam.AppointResourceParam resourceParam = new AppointmentRecordParam.AppointResourceParam();
        resourceParam.setPay_mode(pay_mode);
        resourceParam.setConfig_id(config_id);
        resourceParam.setNetwork_id(packageResClass.getNetwork_id());
        param.setResource_param(resourceParam);
        return ServiceFactory.createService(BayService.class)
                .getAppointmentRecord(UserManager.getInstance().buildRequestHeaders(), param);
    }

}
