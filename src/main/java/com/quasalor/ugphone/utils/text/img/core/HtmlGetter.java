/*
 * Resolves HTML image sources to drawables for one TextView. getDrawable chooses a loader by the
 * source's prefix. Assets, local file and drawable sources are decoded at once into an
 * HtmlDrawable sized to the bitmap. Http and https sources get an empty LevelListDrawable that
 * Glide fills later. Both paths share the view, resources and package name captured at
 * construction.
 */
package com.quasalor.ugphone.utils.text.img.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasalor.ugphone.utils.text.img.interfase.IHtmlImageGetter;
import com.quasalor.ugphone.utils.text.img.util.Tools;

public class HtmlGetter implements IHtmlImageGetter {

    public String packageName;
    public Resources resources;
    public TextView textView;

    public HtmlGetter(@NonNull TextView textView) {
        this.textView = textView;
        this.resources = textView.getResources();
        this.packageName = this.textView.getContext().getPackageName();
    }

    /**
     * 获取远程图片
     *
     * @param imageUrl 图片的 url
     * @return 图片 drawable
     */
    public final Drawable loadRemoteDrawable(final String imageUrl) {
        // 返回多个图片作为不同资源使用的占位符，当图片加载完成之后修改占位符展示网络加载图片
        final LevelListDrawable levelListDrawable = new LevelListDrawable();

        // The load runs asynchronously, so the placeholder is returned before the bitmap arrives,
        // and the request is tied to the view's lifecycle.
        Glide.with(textView)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Drawable drawable = new BitmapDrawable(resources, resource);
                        // Until setLevel(1), no child matches the default level 0, so the drawable
                        // draws nothing; the bounds then take the bitmap's pixel size.
                        levelListDrawable.addLevel(1, 1, drawable);
                        levelListDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                        levelListDrawable.setLevel(1);
                        // The span was laid out with the empty placeholder, so a relayout is needed
                        // to show the image.
                        textView.setText(textView.getText());
                    }
                });
        // Returned with empty bounds, so the image takes no space until onResourceReady sets them.
        return levelListDrawable;
    }

    /**
     * 获取资源路径对应的 drawable
     *
     * @param source 资源路径
     * @return 如果资源存在则返回 drawable, 或者 null
     */
    @Nullable
    @Override
    public Drawable getDrawable(String source) {
        // A null or empty source gives null before any prefix is checked.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Bitmap bitmap = null;
        Drawable drawable;

        if (source.startsWith("assets://")) {
            String path = source.substring(9);
            bitmap = Tools.getAssetBitmap(resources, path);
        } else if (source.startsWith("file://")) {
            bitmap = BitmapFactory.decodeFile(source.substring(7));
        } else if (source.startsWith("drawable://")) {
            String path = source.substring(11);
            bitmap = Tools.getDrawableBitmap(resources, path, packageName);
        } else if ((source.startsWith("http://") || source.startsWith("https://"))){
            return loadRemoteDrawable(source);
        }

        // Reached with a null bitmap for an unknown prefix or a failed decode, which gives null.
        if (bitmap != null) {
            drawable = new HtmlDrawable(resources, bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        }
        return null;
    }
}
