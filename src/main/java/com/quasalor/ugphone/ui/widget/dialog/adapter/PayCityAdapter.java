/*
 * Lists PayCountriesItem entries by country_name. Taps are registered on the ll_pay container, so
 * they arrive through the base adapter's child click listener with the row's position.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.PayCountriesItem;

public class PayCityAdapter extends BaseQuickAdapter<PayCountriesItem, BaseViewHolder> {


    public PayCityAdapter() {
        super(R.layout.pay_city_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PayCountriesItem item) {
        TextView tv = helper.getView(R.id.tv_name);
        helper.addOnClickListener(R.id.ll_pay);
        tv.setText(item.country_name);
    }
}
