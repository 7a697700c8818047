/*
 * Supplies a GridView with one image per URL in imageUrls. Each image is 41dp square with corners
 * rounded by 2dp and is loaded through GlideImageLoaderUtils. A null list gives zero items.
 */
package com.quasalor.ugphone.ui.bay.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    public List<String> imageUrls;


    /**
     * Stores the caller's list by reference and tells the grid to redraw.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public String getItem(int position) {
        return imageUrls == null ? "" : imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // Inflates a new view on every call and ignores converView, so no item view is reused.
        View view = View.inflate(parent.getContext(), R.layout.item_bay_list_img, null);
        ImageView img = view.findViewById(R.id.img);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
        params.width = DensityUtil.dp2px(41);
        params.height = DensityUtil.dp2px(41);
        img.setLayoutParams(params);
        GlideImageLoaderUtils.loadRoundCorners(getItem(position), img, DensityUtil.dp2px(2));
        return view;
    }

}
