/*
 * Binds HangBean entries into a column of time labels whose look comes from selector drawables
 * rather than from built shapes. Clickable rows get the enabled selector and white text, and
 * setSelected drives the selected look when the row's layout position equals selectedId. Other
 * rows get the disabled selector, and setSelectedId redraws every row.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.HangBean;

import org.jetbrains.annotations.NotNull;

public class LeftHangTimeAdapter extends BaseQuickAdapter<HangBean, BaseViewHolder> {


    /**
     * A layout position; -1 matches no row.
     */
    private int selectedId = -1;

    public LeftHangTimeAdapter() {
        super(R.layout.item_left_hang_time);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, HangBean item) {
        TextView tv = helper.getView(R.id.tv_item_hang_time);
        helper.addOnClickListener(R.id.tv_item_hang_time);

        if (item.isClick) {
            tv.setEnabled(true);
            // The background and text color are set again on every bind because a recycled view
            // may still carry the disabled look from another row.
            tv.setBackgroundResource(R.drawable.selector_text_left_time_bg);
            tv.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
            if (helper.getLayoutPosition() == selectedId) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        } else {
            tv.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_333333));
            tv.setBackgroundResource(R.drawable.selector_text_left_time_bg_un_en);
            tv.setEnabled(false);
        }

        tv.setText(item.period_time_str);
    }

}
