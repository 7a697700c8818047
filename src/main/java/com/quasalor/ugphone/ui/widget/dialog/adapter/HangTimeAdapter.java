/*
 * Binds HangBean entries into a list of time chips, one ShapeTextView per row showing
 * period_time_str. Rows with isClick set are enabled and styled by whether their layout position
 * equals selectedId, while the other rows are greyed out and disabled. Calling setSelectedId
 * redraws every row. Taps reach the base adapter's child click listener because convert registers
 * the chip.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.HangBean;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.utils.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class HangTimeAdapter extends BaseQuickAdapter<HangBean, BaseViewHolder> {

    /**
     * Holds a layout position, not an item id; -1 matches no row, so nothing is highlighted until
     * setSelectedId is called.
     */
    private int selectedId = -1;


    public HangTimeAdapter() {
        super(R.layout.item_hang_time);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, HangBean item) {
        ShapeTextView tv = helper.getView(R.id.tv_item_hang_time);
        helper.addOnClickListener(R.id.tv_item_hang_time);

        tv.setText(item.period_time_str);

        if (item.isClick) {
            tv.setEnabled(true);
            // For the selected chip, the text, the stroke and a translucent fill all use the same
            // color, drawn with a 12dp corner radius and a 1dp stroke.
            if (helper.getLayoutPosition() == selectedId) {
                tv.setSelected(true);

                tv.setTextColor(Color.parseColor("#F94647"));

                tv.shape()
                        .setCornerRadius(DensityUtil.dp2px(12))
                        .setStrokeWidth(DensityUtil.dp2px(1))
                        .setStrokeColor(Color.parseColor("#F94647"))
                        .setBackgroundNormal(Color.parseColor("#1AF94647"))
                        .build();
            } else {

                // An unselected chip is rebuilt with only the corner radius and a white fill, so a
                // recycled view loses the stroke from an earlier selected bind.
                tv.setSelected(false);
                tv.shape()
                        .setCornerRadius(DensityUtil.dp2px(12))
                        .setBackgroundNormal(Color.WHITE)
                        .build();

                // The last row in the data gets a different text color from the others when it is
                // not selected; with three items, only position 2 gets it.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    tv.setTextColor(Color.parseColor("#ABAEB6"));
                } else {
                    tv.setTextColor(Color.parseColor("#252525"));
                }
            }

        } else {
            tv.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_D9D9D9));
            tv.setEnabled(false);
        }
    }
}
