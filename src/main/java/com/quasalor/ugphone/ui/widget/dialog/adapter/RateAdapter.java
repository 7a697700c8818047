/*
 * Shows bit-rate options and marks the row whose layout position equals selectedId as selected;
 * binding that row also saves its position through LocalDataSource.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.utils.LocalDataSource;

import org.jetbrains.annotations.NotNull;

public class RateAdapter extends BaseQuickAdapter<BitRateItem, BaseViewHolder> {

    /**
     * Holds a layout position, not an item id; 0 selects the first row until setSelectedId is
     * called.
     */
    private int selectedId = 0;

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // Rebinds every row so the previously selected one clears.
        notifyDataSetChanged();
    }

    public RateAdapter() {
        super(R.layout.item_rate);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, BitRateItem item) {
        TextView tv_name = helper.getView(R.id.tv_item_hang_time);
        // Label taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_item_hang_time);
        if (helper.getLayoutPosition() == selectedId) {
            tv_name.setSelected(true);
            // Remember the selected position locally
            LocalDataSource.getInstance().setPixelModel(helper.getLayoutPosition());
        }else {
            tv_name.setSelected(false);
        }
        // A null or empty name shows a single space.
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? " " : item.getName());
    }
}
