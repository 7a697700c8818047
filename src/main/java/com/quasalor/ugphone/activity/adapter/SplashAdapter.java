/*
 * Builds onboarding pages for a ViewPager from three parallel lists: image resource ids, title
 * string ids and content string ids. reFresh replaces the lists and tells the pager to rebuild.
 * Each page is inflated on demand, sized from the screen width and filled from the three lists.
 * Every page but the last shows a row of page dots. The last page shows a start button that
 * reports to the SplashListener.
 */
package com.quasalor.ugphone.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashAdapter extends PagerAdapter {
    /**
     * Optional callback for the start button; clicks do nothing while it is null.
     */
    private SplashListener listener;
    /**
     * The page count comes from ids alone, so titles and contents need at least as many entries,
     * or the get calls below throw IndexOutOfBoundsException.
     */
    List<Integer> ids = new ArrayList<>();
    List<Integer> titles = new ArrayList<>();
    List<Integer> contents = new ArrayList<>();

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View inflate = inflater.inflate(R.layout.item_splash, container, false);
        ImageView imgLogo = inflate.findViewById(R.id.img_logo);
        ImageView imgSplash = inflate.findViewById(R.id.img_splash);

        // The casts assume both images sit directly in a LinearLayout in item_splash.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgSplash.getLayoutParams();
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
        // Both images keep fixed aspect ratios: the splash width is the screen width less
        // dp2px(20), and the logo width is the screen width less dp2px(230).
        // DensityUtil.scaleHeight then derives each height from that width with the 219/179 and
        // 81/26 pairs.
        int width = DensityUtil.getScreenWidth(inflate.getContext());
        int newWidth = width - DensityUtil.dp2px(20);
        int logoWidth = width - DensityUtil.dp2px(230);
        int newHeight = DensityUtil.scaleHeight(newWidth, 219, 179);
        int logoHeight = DensityUtil.scaleHeight(logoWidth, 81, 26);
        params.width = newWidth;
        params.height = newHeight;
        imgSplash.setLayoutParams(params);

        logoParams.width = logoWidth;
        logoParams.height = logoHeight;
        imgLogo.setLayoutParams(logoParams);
        imgSplash.setBackgroundResource(ids.get(position));
        imgLogo.setBackgroundResource(R.drawable.ic_splash_logo);

        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvTitle.setText(inflate.getContext().getString(titles.get(position)));
        tvContent.setText(inflate.getContext().getString(contents.get(position)));

        TextView start = inflate.findViewById(R.id.btn_start);
        LinearLayout ll_select = inflate.findViewById(R.id.ll_select);
        // Only the final page shows the start button; with three ids, positions 0 and 1 show the
        // dots and position 2 shows the button.
        if (position >= ids.size() - 1) {
            ll_select.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
        } else {
            start.setVisibility(View.GONE);
            ll_select.setVisibility(View.VISIBLE);
        }
        start.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartClicked();
            }
        });

        // Adds one dot per page to the freshly inflated row, so dots never pile up between calls.
        // The dot at the current position gets the selected drawable.
        for (int i = 0; i < ids.size(); i++) {
            TextView point = new TextView(container.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtil.dp2pxInt(10), DensityUtil.dp2pxInt(10));
            layoutParams.leftMargin = DensityUtil.dp2pxInt(15);
            point.setLayoutParams(layoutParams);
            if (i == position) {
                point.setBackgroundResource(R.drawable.shape_splash_select);
            } else {
                point.setBackgroundResource(R.drawable.shape_splash_select_un);
            }
            ll_select.addView(point, i);
        }
        // The pager needs the page added to its container here. The view itself is returned as the
        // key, which is why isViewFromObject compares by identity and destroyItem casts it back to
        // View.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Keeps the given lists by reference rather than copying them.
     */
    public void reFresh(List<Integer> ids, List<Integer> titles, List<Integer> contents) {
        this.ids = ids;
        this.titles = titles;
        this.contents = contents;
        notifyDataSetChanged();
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public interface SplashListener {
        void onStartClicked();
    }
}
