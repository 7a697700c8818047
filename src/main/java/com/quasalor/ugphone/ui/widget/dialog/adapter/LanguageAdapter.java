/*
 * Renders the language list from CountryVo entries, showing each name with a check icon and
 * highlighted text when the entry reports itself selected. Row backgrounds depend on position so
 * that the rows read as one rounded card. This adapter only reads isSelected and never changes it,
 * so selection is set on the items before the list is redrawn.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.CountryVo;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<CountryVo, BaseViewHolder> {
    public List<CountryVo> mList;


    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    public void setData(List<CountryVo> data) {
        mList = data;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CountryVo item) {
        TextView show_Name = helper.getView(R.id.tv_name);
        TextView tv_line = helper.getView(R.id.tv_line);
        ConstraintLayout ll_language = helper.getView(R.id.ll_language);
        ImageView iv_show_select = helper.getView(R.id.iv_select);


        show_Name.setText(item.getName());
        if (item.isSelected()) {
            iv_show_select.setVisibility(View.VISIBLE);
            show_Name.setTextColor(Color.parseColor("#F94647"));
        } else {
            iv_show_select.setVisibility(View.GONE);
            show_Name.setTextColor(Color.parseColor("#262222"));
        }

        // Example with three rows: position 0 gets top corners and a divider, position 1 a plain
        // white background and a divider, and position 2 bottom corners with no divider. A single
        // row is rounded on all corners, so in both cases no divider follows the last row.
        if (getItemCount() == 1) {
            ll_language.setBackgroundResource(R.drawable.shape_round_white_12);
            tv_line.setVisibility(View.GONE);
        } else {
            if (helper.getAdapterPosition() == 0) {
                ll_language.setBackgroundResource(R.drawable.shape_top_left_right_white_12);
                tv_line.setVisibility(View.VISIBLE);
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                ll_language.setBackgroundResource(R.drawable.shape_bottom_left_right_white_12);
                tv_line.setVisibility(View.GONE);
            } else {
                ll_language.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_line.setVisibility(View.VISIBLE);
            }
        }


    }
}
