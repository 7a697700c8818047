/*
 * Binds area-code entries to rows of a spinner layout, showing each code after a plus sign beside
 * its country name, with the text registered as a clickable child.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.SpinnerItem;

/**
 * Describe    :  选择地区adapter
 */
public class AreaAdapter extends BaseQuickAdapter<SpinnerItem, BaseViewHolder> {
    public AreaAdapter() {
        super(R.layout.item_area_spinner);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SpinnerItem item) {
        TextView tvName = helper.getView(R.id.tv_item_spinner);
        // For area_code 44 the text reads "+44" followed by two spaces and the country name.
        tvName.setText("+" + item.area_code + "  " + item.country_name);
        helper.addOnClickListener(R.id.tv_item_spinner);
    }
}
