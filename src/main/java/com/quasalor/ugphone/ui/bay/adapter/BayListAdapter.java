/*
 * Binds each ModelListRes into a list row that shows its name, sell status or price, description,
 * supported network rooms and a horizontal strip of supported-app icons. The highlighted row is
 * tracked by adapter position in selectedId, and setSelectedId rebinds every row so that only the
 * matching one is marked selected. Each bind fills the icon strip through a new GridViewAdapter.
 * The grid is sized so that all icons sit in a single row, which the enclosing
 * HorizontalScrollView scrolls.
 */
package com.quasalor.ugphone.ui.bay.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.utils.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class BayListAdapter extends BaseQuickAdapter<ModelListRes, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is selected until
     * setSelectedId changes it.
     */
    private int selectedId = 0;

    public BayListAdapter() {
        super(R.layout.item_bay_list);

    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must rebind to update their selected state.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, ModelListRes item) {
        // Marks the holder as not recyclable, so its views are not handed back to the RecyclerView
        // pool for another item.
        helper.setIsRecyclable(false);
        LinearLayout ll_bay_list = helper.getView(R.id.ll_bay_list);
        TextView tv_name = helper.getView(R.id.tv_name);//名字
        TextView tv_bay_complete = helper.getView(R.id.tv_bay_complete);//售罄
        TextView tv_bay_praise = helper.getView(R.id.tv_bay_praise);//价格
        TextView tv_memory = helper.getView(R.id.tv_memory);
        TextView tv_location_room = helper.getView(R.id.tv_location_room);
        GridView gridview = helper.getView(R.id.gridview);
        LinearLayout ll_price = helper.getView(R.id.ll_price);
        HorizontalScrollView hs_bay = helper.getView(R.id.hs_bay);
        //名字
        if (TextUtils.isEmpty(item.getConfigName())) {
            tv_name.setText("");
        } else {
            tv_name.setText(item.getConfigName());
        }
        // A positive sell_status means available. A non-empty status string then replaces the
        // price block; otherwise the price block shows and the status text is blank. Zero or a
        // negative value means sold out: the price is hidden and the status string is shown, or
        // the sold_out resource if that string is empty.
        if (item.getSell_status() > 0) { //可用
            tv_bay_complete.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSell_status_str())) {
                ll_price.setVisibility(View.GONE);
                tv_bay_complete.setText(item.getSell_status_str());
            } else {
                tv_bay_complete.setText("");
                ll_price.setVisibility(View.VISIBLE);
            }
        } else {//售罄
            tv_bay_complete.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
            String sold_out = mContext.getString(R.string.sold_out);
            if (TextUtils.isEmpty(item.getSell_status_str())) {
                tv_bay_complete.setText(sold_out);
            } else {
                tv_bay_complete.setText(item.getSell_status_str());
            }
        }
        //价格
        if (TextUtils.isEmpty(item.getPrice())) {
            tv_bay_praise.setText("");
        } else {
            tv_bay_praise.setText(item.getPrice().toString());
        }
        //简介
        if (TextUtils.isEmpty(item.getDesc())) {
            tv_memory.setText("");
        } else {
            tv_memory.setText(item.getDesc());
        }
        //支持机房
        if (item.getNetwork_support() != null && item.getNetwork_support().size() > 0) {
            // Joins the room names with "/" between them, so [A, B, C] becomes "A/B/C", then fills
            // the result into the location_room format string. With no rooms, tv_location_room is
            // left untouched.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < item.getNetwork_support().size(); i++) {
                String str = item.getNetwork_support().get(i);
                stringBuffer.append(str);
                if (i != item.getNetwork_support().size() - 1)
                    stringBuffer.append("/");
            }
            tv_location_room.setText(String.format(helper.itemView.getContext().getString(R.string.location_room), stringBuffer.toString()));
        }

        helper.addOnClickListener(R.id.ll_bay_list);//点击事件
        // Compares against the layout position, so the selection follows a row's position rather
        // than the item's data.
        if (selectedId == helper.getLayoutPosition()) {
            ll_bay_list.setSelected(true);
        } else {
            ll_bay_list.setSelected(false);
        }

        //支持APP
        if (item.getSupportApp() != null && item.getSupportApp().size() > 0) {
            hs_bay.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = gridview.getLayoutParams();
            // Sizes the grid so every icon fits on one row: 41dp per icon plus one 10dp gap per
            // icon plus two extra gaps. For 3 apps that is 3*41 + 5*10 = 173dp, converted to
            // pixels. The column count equals the app count, so the grid never wraps.
            layoutParams.width = DensityUtil.dp2px(41) * (item.getSupportApp().size()) + DensityUtil.dp2px(10) * (item.getSupportApp().size() + 2);
            layoutParams.height = DensityUtil.dp2px(42);
            gridview.setLayoutParams(layoutParams);//设置GradView的参数
            gridview.setHorizontalSpacing(DensityUtil.dp2px(0));//间隔
            gridview.setNumColumns(item.getSupportApp().size());
            // Creates a new adapter on each bind. setImageUrls runs after setAdapter and calls
            // notifyDataSetChanged, which draws the icons.
            GridViewAdapter gridViewAdapter = new GridViewAdapter();
            gridview.setAdapter(gridViewAdapter);//设置Adapter数据适配器
            gridViewAdapter.setImageUrls(item.getSupportApp());
        } else {
            hs_bay.setVisibility(View.GONE);
        }

    }
}
