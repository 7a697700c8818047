/*
 * Binds LeftListBean rows, each with an icon, a name, an optional value and an optional divider,
 * to the item_list layout through BaseQuickAdapter. The data comes in as a Set and is copied into
 * an ordered list before display. Row taps are reported through the adapter's child-click
 * mechanism.
 */
package com.quasalor.ugphone.ui.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.LeftListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class LeftListAdapter extends BaseQuickAdapter<LeftListBean, BaseViewHolder> {

    private List<LeftListBean> leftListBeanList=new ArrayList<>();

    public LeftListAdapter() {
        super(R.layout.item_list);
    }

    /**
     * The same list instance is cleared and refilled on each call, so rows appear in the set's
     * iteration order. setNewData then replaces the adapter's data and redraws the list.
     */
    public void reFresh(Set<LeftListBean> listBeanSet){
        leftListBeanList.clear();
        for (LeftListBean bean: listBeanSet
        ) {
            leftListBeanList.add(bean);
        }
        setNewData(leftListBeanList);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, LeftListBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        View view=helper.getView(R.id.line);

        imgIcon.setImageResource(item.drawableId);
        tvName.setText(item.name);
        // An empty or null value hides the value text entirely and writes "" into it, so a row
        // never shows a stale or "null" label.
        tvValue.setVisibility(TextUtils.isEmpty(item.value)?View.GONE:View.VISIBLE);
        tvValue.setText(TextUtils.isEmpty(item.value)?"":item.value);
        view.setVisibility(!item.isShowLine?View.GONE:View.VISIBLE);

        // Registering fl_item_list as a clickable child sends taps to the adapter's item-child
        // click listener rather than its item click listener.
        helper.addOnClickListener(R.id.fl_item_list);
    }
}
