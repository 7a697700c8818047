/*
 * Pairs the callbacks a device-change screen implements with the operations its presenter offers.
 * The presenter side covers loading payment countries and supported configurations, starting a
 * change, pricing an order, binding to lifecycle owners and replacing a device directly. The view
 * side receives the resulting lists, order data and payment routes.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quasalor.ugphone.api.param.UpdateSupportConfigItem;
import com.quasalor.ugphone.api.response.AmountInfoRes;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

public interface ChangeDeviceContract {


    /**
     * Receives the presenter's results: supported configurations, payment countries, a priced
     * amount for the cashier, and the order data to confirm.
     */
    interface View extends BaseView {

        void showSupportConfigList(List<UpdateSupportConfigItem> list);

        void showPayCountries(PayCountriesItem payCountries);

        void goToPay(AmountInfoRes amountInfoRes);

        void handleOrder(QueryResourceRes queryResourceRes);

    }

    interface presenter extends BasePresenter<View> {
        void loadPayCountries();

        void loadSupportConfig(String service_id);

        void changeDevice(String service_id, String new_config_id, String new_network_id);

        /**
         * total_amount is a boxed Double, so a caller may pass null.
         */
        void createAmountOrder(String amount_id, Double total_amount);

        void initialize(ViewModelStoreOwner owner, LifecycleOwner lifecycle, Context context);

        void replaceDevice(String service_id, String amount_id);
    }
}
