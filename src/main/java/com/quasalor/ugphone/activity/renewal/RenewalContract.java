package com.quasalor.ugphone.activity.renewal;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.PointsDeductionItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 续费页面契约类
 */
public interface RenewalContract {
    /**
     * 视图接口，负责与用户界面交互。
     */
    interface View extends BaseView {

        /**
         * 展示支付国家及支付方式
         *
         * @param payCountries 支付国家数据
         */
        void showPayCountries(@NotNull PayCountriesItem payCountries);

        /**
         * 发送请求查询价格失败
         *
         * @param msg 消息提示
         */
        void showPostQueryRenewalPriceError(@Nullable String msg);

        /**
         * 填充刷新展示时间和可选列表
         *
         * @param bayTimeItemList 时间列表
         */
        void showPostRenewalList(@NotNull List<BayTimeItem> bayTimeItemList);

        /**
         * 填充刷新未完成订单数据
         *
         * @param unFinishedOrdersRes 未完成订单列表而
         */
        void showUnFinishedOrdersList(@NotNull UnFinishedOrdersRes unFinishedOrdersRes);

        /**
         * 选择一个时间项
         *
         * @param time 选中的时间（时间段或总时间）。
         * @param unit 选中的时间单位。
         */
        void refreshSelectBuyTimeItem(int time, @NotNull String unit);

        /**
         * 发送请求查询价格成功
         *
         * @param queryResourcePrice 价格信息
         */
        void showPostQueryRenewalPriceSuccess(@NotNull QueryResourceRes queryResourcePrice);

    }

    /**
     * 表示器接口，负责与后台数据交互。
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 绑定 ViewModel 和相关数据到当前上下文，允许进行数据操作。
         *
         * @param bayViewModel           用于管理套餐相关数据的 BayViewModel。
         * @param orderViewModel         用于管理订单相关数据的 OrderViewModel。
         * @param owner                  用于生命周期的 LifecycleOwner。
         * @param context                上下文对象。
         */
        void bindViewModels(@NotNull BayViewModel bayViewModel, @NotNull OrderViewModel orderViewModel, @NotNull LifecycleOwner owner, @NotNull Context context);
        /**
         * 查询上一笔订单，预选其时长
         * */
        void queryLastOrder(@NotNull String service_id);
        /**
         * 查询续费列表。
         *
         * @param service_id   服务或订阅的 ID，用于标识特定服务。
         * @param subscription 是否订阅，1 表示订阅，0 表示非订阅。
         */
        void loadRenewalList(@NotNull String service_id, int subscription);
        /**
         * 查询未完成订单
         * */
        void queryUnFinishedOrders();
        /**
         * 查询支付国家
         * */
        void queryPayCountries();
        /**
         * 请求价格
         * @param bayTimeItem 时间
         * @param service_id 云机 ID
         * @param subscription 是否订阅
         * @param pointsDeductionItem 可用钻石
         */
        void queryRenewalPrice(@NotNull BayTimeItem bayTimeItem, @Nullable PointsDeductionItem pointsDeductionItem, @NotNull String service_id, int subscription);
    }
}
