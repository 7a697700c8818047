/*
 * Lists BitRateItem choices for the service given at construction, and marks the item whose id
 * equals selectedId with the highlighted background and text color. Binding the selected row also
 * passes its id to FlowConfigUtils.saveSelectedId under serviceId, so every redraw after
 * setSelectedId records the choice again.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.utils.FlowConfigUtils;

import org.jetbrains.annotations.NotNull;

public class RateAdapter2 extends BaseQuickAdapter<BitRateItem, BaseViewHolder> {

    /**
     * Compared with TextUtils.equals, so while it is still null it matches any item whose id is
     * null.
     */
    private String selectedId;

    private String serviceId;

    public RateAdapter2(String serviceId) {
        super(R.layout.item_rate_2);
        this.serviceId = serviceId;
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, BitRateItem bitRateItem) {
        TextView tv = helper.getView(R.id.tv_item_hang_time);
        helper.addOnClickListener(R.id.tv_item_hang_time);

        if (TextUtils.equals(bitRateItem.getId(), selectedId)) {
            tv.setBackgroundResource(R.drawable.selector_rate_bg_y);
            tv.setTextColor(Color.parseColor("#FFF94647"));

            // A null or empty id is passed as an empty string, so saveSelectedId gets no null from
            // here.
            FlowConfigUtils.INSTANCE
                    .saveSelectedId(serviceId,TextUtils.isEmpty(bitRateItem.getId())?"":bitRateItem.getId());
        } else {
            tv.setBackgroundResource(R.drawable.selector_rate_bg_n);
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.white));
        }

        tv.setText(TextUtils.isEmpty(bitRateItem.getName()) ? " " : bitRateItem.getName());
    }
}
