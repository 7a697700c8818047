/*
 * Binds each MeBean to an item_me row, using its drawable id as the icon and its name as the
 * title.
 */
package com.quasalor.ugphone.ui.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.MeBean;

import org.jetbrains.annotations.NotNull;

public class MeAdapter extends BaseQuickAdapter<MeBean, BaseViewHolder> {

    public MeAdapter() {
        super(R.layout.item_me);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, MeBean item) {
        ImageView mIvIcon = helper.getView(R.id.img_me_item);
        TextView mTvTitle = helper.getView(R.id.tv_me_item_name);
        mIvIcon.setImageResource(item.drawableId);
        mTvTitle.setText(item.name);
        // Registers the row container for the adapter's child-click callback, which the hosting
        // screen handles.
        helper.addOnClickListener(R.id.ll_item_me);
    }


}
