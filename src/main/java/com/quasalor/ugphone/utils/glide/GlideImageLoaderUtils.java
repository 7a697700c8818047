/*
 * Static helpers that load images with Glide into image views, view backgrounds and text-view
 * icons. Most methods first check that App.currentActivity exists and is not finishing or
 * destroyed, then tie the request to that activity and apply a fixed set of options: caching,
 * priority, decode format, and crop, rounding or blur transforms. Other methods take a Context or
 * activity from the caller and use SimpleTarget callbacks to resize views or set drawables
 * themselves. BitmapHolderDrawable and drawableToBitmap exist for setTextWithIcon.
 * App.currentActivity and App.instance are only read here, and every into(...) call must come from
 * the main thread, as Glide requires.
 */
package com.quasalor.ugphone.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.utils.Base64Utils;
import com.quasalor.ugphone.utils.DensityUtil;

import java.io.File;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoaderUtils {
    /**
     * A BitmapDrawable that takes its picture from the public bitmap field rather than from a
     * constructor argument. draw paints that bitmap unscaled at the canvas origin with the
     * drawable's paint, so the visible size is the bitmap's own pixel size. The bounds set on the
     * drawable only tell a TextView how much room to reserve.
     */
    public static class BitmapHolderDrawable extends BitmapDrawable {
        public BitmapHolderDrawable() {
        }

        /**
         * Null until the caller assigns it. While it is null, draw paints nothing.
         */
        public Bitmap bitmap;

        @Override
        public void draw(android.graphics.Canvas canvas) {
            if (this.bitmap != null) {
                Bitmap bitmap = this.bitmap;
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.getPaint());
            }
        }
    }

    /**
     * @param url base64字符串
     * @param img 加载到的imageView
     */
    public static void loadBase64(String url, ImageView img) {
        // Glide throws when a load starts for a destroyed activity, so this guard drops the
        // request instead. The ImageView then keeps whatever it already showed. The same check
        // opens most methods below.
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // The request is bound to App.instance rather than the activity, so the activity's
        // lifecycle does not pause or cancel it, even though the guard above consulted the
        // activity. The model passed to Glide is whatever Base64Utils.decode returns.
        Glide.with(App.instance).load(Base64Utils.decode(url)).into(img);
    }

    /**
     * @param url 图片url
     * @param img 加载到的imageView
     */
    public static void loadImage(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Binding to the activity lets Glide pause the request when the activity stops and cancel
        // it when the activity is destroyed.
        Glide.with(App.currentActivity).load(url).into(img);
    }

    /**
     * @param url 文件url
     * @param img 加载到的imageView
     */
    public static void loadFile(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // url is treated as a local filesystem path, and a path with no readable file makes the
        // request fail.
        File file = new File(url);
        // skipMemoryCache(false) keeps the memory cache on. DiskCacheStrategy.ALL stores both the
        // source data and the transformed result on disk. Priority.HIGH moves this request ahead
        // of normal-priority loads waiting in Glide's queue.
        Glide.with(App.currentActivity).load(file).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img);
    }

    /**
     * @param url        文件url
     * @param img        加载到的imageView
     * @param radius_dip 圆角弧度
     */
    public static void loadFilePathRounded(String url, ImageView img, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        File file = new File(url);
        // RoundedCornersTransformation with a margin of 0 rounds all four corners. The radius is
        // radius_dip passed through DensityUtil.dpToPxInt, not the raw value.
        Glide.with(App.currentActivity).load(file).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH).transform(new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0))
                .into(img);
    }

    /**
     * Sizes adImg so the longer side of the loaded image becomes maxWidth pixels, keeping the
     * aspect ratio. Only a null context stops it, so the caller must not pass an activity that is
     * already destroyed.
     */
    public static void loadFileRoundedResized(Context context, File file, final ImageView adImg, int radius_dip, final int maxWidth) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(file).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH).transform(new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();
                        // A square image gets maxWidth on both sides. For a portrait image of 400
                        // wide and 800 tall with maxWidth 300, height becomes 300 and width
                        // 400*300/800 = 150. For landscape 800 by 400, width becomes 300 and
                        // height 150.
                        if (height == width) {
                            // adImg must already have layout params (for example from being in a
                            // layout), because they are changed in place and then re-applied.
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.height = maxWidth;
                            l.width = maxWidth;
                            adImg.setLayoutParams(l);
                        } else if (height > width) {
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.height = maxWidth;
                            // Integer division truncates: 333 wide by 1000 tall with maxWidth 300
                            // gives a width of 99, not 99.9.
                            l.width = width * maxWidth / height;
                            adImg.setLayoutParams(l);
                        } else {
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.width = maxWidth;
                            l.height = height * maxWidth / width;
                            adImg.setLayoutParams(l);
                        }
                        adImg.setImageDrawable(resource);
                    }
                });
    }

    /**
     * @param file       文件url
     * @param img        加载到的imageView
     * @param radius_dip 圆角弧度
     */
    public static void loadFileRounded(File file, ImageView img, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same request as loadFilePathRounded, but the caller supplies the File directly instead
        // of a path string.
        Glide.with(App.currentActivity).load(file).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH).transform(new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0))
                .into(img);
    }

    /**
     * @param url  网络url
     * @param img  加载到imageview
     * @param rimg 占位图id
     */
    public static void loadCirclePlaceholder(String url, ImageView img, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions;
        // circleCrop cuts the image to a circle, and the placeholder resource shows until the load
        // finishes. dontAnimate drops the default fade so the circle appears at once.
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 where the decoder allows it.
        requestOptions = new RequestOptions().circleCrop()
                .placeholder(rimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    /**
     * 不用圆角截取，也显示圆形图片，
     *
     * @param url 图片
     * @param img imageView
     */
    public static void loadCircle(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions;
        // The same circular request as loadCirclePlaceholder, but with no placeholder, so the view
        // keeps its prior content while loading.
        requestOptions = new RequestOptions().circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     * @param rimg       占位图id
     */
    public static void loadRoundedPlaceholder(String url, ImageView img, int radius_dip, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // The CenterCrop listed first inside transform(...) runs before the rounding. Corners are
        // therefore cut from the cropped bitmap that matches the view's shape; in the other order,
        // the crop could trim the rounded edges away.
        Glide.with(App.currentActivity).load(url).skipMemoryCache(false).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(rimg)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     */
    public static void loadRounded(String url, ImageView img, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same transform order as loadRoundedPlaceholder, with no placeholder.
        Glide.with(App.currentActivity).load(url).skipMemoryCache(false).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     * @param rimg       占位图id
     */
    public static void loadRoundedNoHardware(String url, ImageView img, int radius_dip, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions options;
        // disallowHardwareConfig keeps the bitmap in ordinary memory. Hardware bitmaps cannot have
        // their pixels read or be drawn onto a software Canvas, so this is needed wherever the
        // result is used that way.
        options = new RequestOptions().centerCrop()
                .placeholder(rimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0))
                .disallowHardwareConfig();
        Glide.with(App.currentActivity).load(url).apply(options).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     */
    public static void loadRoundedNoHardwareOnly(String url, ImageView img, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same outcome as loadRoundedNoHardware, built on the request chain at high priority and
        // without a placeholder.
        Glide.with(App.currentActivity).load(url).skipMemoryCache(false).disallowHardwareConfig().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param rimg       占位图id
     * @param radius_dip 圆角弧度
     */
    public static void loadRightRounded(String url, ImageView img, int radius_dip, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // CornerType.RIGHT rounds only the top-right and bottom-right corners, so the left edge
        // stays square.
        Glide.with(App.currentActivity).load(url).placeholder(rimg).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0,
                        RoundedCornersTransformation.CornerType.RIGHT)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     * @param rimg       占位图id
     */
    public static void loadLeftRounded(String url, ImageView img, int radius_dip, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // CornerType.LEFT rounds only the top-left and bottom-left corners, so the right edge
        // stays square.
        Glide.with(App.currentActivity).load(url).placeholder(rimg).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0,
                        RoundedCornersTransformation.CornerType.LEFT)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param rimg       占位图id
     * @param radius_dip 圆角弧度
     */
    public static void loadTopRoundedPlaceholder(String url, ImageView img, int radius_dip, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // CornerType.TOP rounds the two top corners and leaves the bottom square, a common shape
        // for a card header image.
        Glide.with(App.currentActivity).load(url).placeholder(rimg).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0,
                        RoundedCornersTransformation.CornerType.TOP)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip 圆角弧度
     */
    public static void loadTopRounded(String url, ImageView img, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same top-only rounding as loadTopRoundedPlaceholder, without a placeholder.
        Glide.with(App.currentActivity).load(url).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0,
                        RoundedCornersTransformation.CornerType.TOP)).into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip Blur加权层次
     * @param sampling   Blur缩放倍数
     * @param rimg       占位图id
     */
    public static void loadBlurredPlaceholder(String url, ImageView img, int radius_dip, int sampling, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // radius_dip goes to BlurTransformation unconverted, unlike the corner radii elsewhere,
        // which pass through dpToPxInt. sampling shrinks the bitmap before blurring: sampling 4 on
        // a 400×400 image blurs and returns a 100×100 bitmap, which the view then scales up.
        Glide.with(App.currentActivity).load(url).placeholder(rimg).centerCrop()
                .dontAnimate()
                .transform(new BlurTransformation(radius_dip, sampling))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip Blur加权层次
     * @param sampling   Blur缩放倍数
     */
    public static void loadBlurred(String url, ImageView img, int radius_dip, int sampling) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same blur as loadBlurredPlaceholder, but with no placeholder and Glide's default
        // transition left on.
        Glide.with(App.currentActivity).load(url)
                .transform(new BlurTransformation(radius_dip, sampling))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    /**
     * @param url        网络url
     * @param img        加载到imageview
     * @param radius_dip Blur加权层次
     * @param sampling   Blur缩放倍数
     * @param rimg       占位图id
     * @param round      圆角弧度
     */
    public static void loadBlurredRounded(String url, ImageView img, int radius_dip, int sampling, int rimg, int round) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // MultiTransformation applies its parts in order. The image is blurred first and the
        // corners are cut afterwards, so the corners stay crisp instead of being smeared by the
        // blur. Only round is converted through dpToPxInt; the blur radius is used as given.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(rimg)
                .transform(new MultiTransformation(
                        new BlurTransformation(radius_dip, sampling),
                        new RoundedCornersTransformation(DensityUtil.dpToPxInt(round), 0)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    public static void loadCenterCrop(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // centerCrop scales the image to fill the view and crops whatever overflows, so no empty
        // bands show.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);

    }

    public static void loadRotated(String url, ImageView img) {
        // frameOf(1) selects the frame at 1 microsecond when the url points to a video, and
        // set(VideoDecoder.FRAME_OPTION, 3) passes that option value to the video decoder. For
        // still images these video settings play no part.
        RequestOptions requestOptions = RequestOptions
                .frameOf(1)
                .set(VideoDecoder.FRAME_OPTION, 3)
                .format(DecodeFormat.PREFER_RGB_565).transform(
                        // returns the bitmap unchanged; only contributes its own disk cache key
                        new BitmapTransformation() {
                            @Override
                            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                                       int outWidth, int outHeight) {
                                return toTransform;
                            }

                            @Override
                            public void updateDiskCacheKey(MessageDigest messageDigest) {
                                try {
                                    // Feeding the package name plus a fixed text into the digest
                                    // gives results of this transform their own disk-cache
                                    // entries, separate from plain loads of the same url. getBytes
                                    // with a charset name declares a checked exception, hence the
                                    // try; a failure is only printed.
                                    messageDigest.update((App.currentActivity.getPackageName() + "RotateTransform").getBytes("utf-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    public static void loadRotatedRounded(String url, ImageView img, int radius_dip, int rimg) {
        RequestOptions requestOptions = RequestOptions
                .frameOf(1)
                .placeholder(rimg)
                .set(VideoDecoder.FRAME_OPTION, 3)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(
                        // returns the bitmap unchanged; only contributes its own disk cache key
                        new BitmapTransformation() {
                            @Override
                            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                                       int outWidth, int outHeight) {
                                return toTransform;
                            }

                            @Override
                            public void updateDiskCacheKey(MessageDigest messageDigest) {
                                try {
                                    messageDigest.update((App.currentActivity.getPackageName() + "RotateTransform").getBytes("utf-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        // Only a positive radius_dip adds rounded corners; zero or less leaves the frame without
        // the corner transform.
        if (radius_dip > 0) {
            requestOptions.optionalTransform(new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0));
        }
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    public static void loadCenterCropPlaceholder(String url, ImageView img, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(rimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        // A center-cropped load with a placeholder shown until the image arrives.
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    /**
     * 不使用硬件位图加载图片
     *
     * @param url 路径
     * @param img 对象
     */
    public static void loadNoHardware(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565);
        // Combines centerCrop with ordinary, non-hardware bitmap memory, so the result can be read
        // or drawn in software.
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    public static void loadPlain(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        // No transform is set, so the ImageView's own scaleType decides how the image fits.
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    /**
     * The caller passes the activity instead of relying on App.currentActivity. With both the
     * memory cache and the disk cache off, every call fetches from the source, so changed content
     * behind the same url shows on the next call.
     */
    public static void loadNoCache(FragmentActivity activity, String url, ImageView img) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(activity).load(url).apply(requestOptions).into(img);
    }

    public static void loadNoCacheCropped(String url, ImageView img) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_RGB_565);
        // Same uncached, center-cropped request as loadNoCache, bound to App.currentActivity.
        Glide.with(App.currentActivity).load(url).apply(requestOptions).into(img);
    }

    public static void loadCrossFade(String url, ImageView img, int rimg) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(rimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        // withCrossFade(400) fades from the placeholder to the loaded image over 400 milliseconds.
        Glide.with(App.currentActivity).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade(400)).into(img);
    }

    public static void loadFitWidth(String url, final ImageView imageView, int maxWidth) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        Glide.with(App.currentActivity).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Only the width changes. It is scaled so the view keeps the image's
                        // aspect ratio at a height of maxWidth: a 200 by 100 image with maxWidth
                        // 60 gives a width of 200*60/100 = 120.
                        layoutParams.width = (width * maxWidth / height);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    public static void loadLayoutBackground(Context context, String url, final LinearLayout layout) {
        if (context == null)
            return;
        // The target is a new SimpleTarget on each call and is not tied to the view. Calling again
        // for the same layout does not cancel an earlier load, so whichever load finishes last
        // sets the background.
        Glide.with(context).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // setBackground stretches the drawable to the layout's bounds, whatever
                        // the image's own aspect ratio.
                        layout.setBackground(resource);
                    }
                });
    }

    public static void loadTextBackground(Context context, String url, final TextView textView) {
        if (context == null)
            return;
        Glide.with(context).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Same background load as loadLayoutBackground, applied to a TextView and
                        // stretched to its bounds.
                        textView.setBackground(resource);
                    }
                });
    }

    public static void loadFrameBackground(Context context, String url, final FrameLayout frameLayout) {
        if (context == null)
            return;
        Glide.with(context).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Same background load as loadLayoutBackground, applied to a FrameLayout.
                        frameLayout.setBackground(resource);
                    }
                });
    }

    public static void loadAspectWidth(String image, final ImageView imageView) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        Glide.with(App.currentActivity).load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Derives the width from the current layout height and the image's aspect
                        // ratio: a height of 100 with a 300 by 150 image gives 100*300/150 = 200.
                        layoutParams.width = (layoutParams.height * width / height);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap. It overwrites the drawable's
     * bounds as a side effect. The drawable must report a positive intrinsic width and height,
     * because Bitmap.createBitmap rejects sizes of zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // An opaque drawable gets RGB_565 at 2 bytes per pixel. Anything that may be translucent
        // gets ARGB_8888 so its alpha survives.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sets textStr only after the image has loaded, so a failed load leaves the text unchanged.
     * activity is passed straight to Glide.with, so it must be non-null and alive when this is
     * called.
     */
    public static void setTextWithIcon(final FragmentActivity activity, final int maxWidth, final int maxHeight,
                                       String url, final boolean drawRight, final TextView textView, final String textStr) {
        // Created once per call and captured by the callback, which fills in its bitmap before
        // handing it to the TextView.
        final BitmapHolderDrawable dr = new BitmapHolderDrawable();
        Glide.with(activity).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The result can arrive after the activity has started finishing; in that case the
                // TextView is left untouched.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                // Converting to a Bitmap gives fixed pixel dimensions that the Matrix can scale.
                Bitmap bitmap = drawableToBitmap(resource);
                Matrix matrix = new Matrix();
                Bitmap resizeBitmap;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (width > maxWidth || height > maxHeight) {
                    // Scaling both axes by maxWidth/width keeps the aspect ratio: a 200 by 100
                    // image with maxWidth 50 becomes 50 by 25.
                    matrix.postScale((float) (maxWidth * 1.0 / width), (float) (maxWidth * 1.0 / width));
                    resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                } else {
                    matrix.postScale((float) (maxWidth * 1.0 / width), (float) (maxWidth * 1.0 / width));
                    resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                }
                dr.bitmap = resizeBitmap;
                // TextView.setCompoundDrawables uses each drawable's existing bounds for layout,
                // so the bounds must match the scaled bitmap before the drawable is attached.
                dr.setBounds(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight());
                if (drawRight) {
                    textView.setCompoundDrawables(null, null, dr, null);
                } else {
                    textView.setCompoundDrawables(dr, null, null, null);
                }
                textView.setText(textStr);
                textView.invalidate();
            }
        });
    }

    public static void loadCustomTarget(String image, ImageView imageView) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // CustomViewTarget ties the request to imageView. A later load into the same view cancels
        // this one, and Glide can size the request from the view.
        Glide.with(App.currentActivity).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Sets the drawable directly, with no transition.
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceLoading(@Nullable Drawable placeholder) {
                        super.onResourceLoading(placeholder);
                    }

                    // A failed load does nothing, so the view keeps whatever it showed before.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
    }

    public static void loadRoundCorners(String picPath, ImageView pictureImage, int radius_dip) {
        if (App.currentActivity == null || App.currentActivity.isFinishing() || App.currentActivity.isDestroyed()) {
            return;
        }
        // Glide's own RoundedCorners rounds all four corners with the pixel radius from dpToPxInt.
        // It runs after CenterCrop so the corners sit on the cropped edges.
        Glide.with(App.currentActivity).load(picPath).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPxInt(radius_dip))).into(pictureImage);
    }
    public static void loadRoundedResized(String image, final ImageView adImg, int radius_dip, final int maxWidth) {
        if (App.currentActivity == null || App.currentActivity.isDestroyed() || App.currentActivity.isFinishing()) {
            return;
        }
        // Same sizing rules as loadFileRoundedResized, but for a url bound to the current activity
        // and center-cropped before rounding.
        Glide.with(App.currentActivity).load(image).centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH).transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dpToPxInt(radius_dip), 0))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();
                        if (height == width) {
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.height = maxWidth;
                            l.width = maxWidth;
                            adImg.setLayoutParams(l);
                        } else if (height > width) {
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.height = maxWidth;
                            l.width = width * maxWidth / height;
                            adImg.setLayoutParams(l);
                        } else {
                            ViewGroup.LayoutParams l = adImg.getLayoutParams();
                            l.width = maxWidth;
                            l.height = height * maxWidth / width;
                            adImg.setLayoutParams(l);
                        }
                        // adImg's tag must hold the url it is currently meant to show, as a String
                        // or null, because any other tag type fails the cast. If the view was
                        // given another url before this load finished, the stale image is not set.
                        // TextUtils.equals treats two nulls as equal.
                        if (TextUtils.equals((String) adImg.getTag(), image)) {
                            adImg.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * Shows text in the TextView with the image at url as its icon, width x height pixels, on the
     * left (or on the right when iconRight). The text shows at once; the icon when it has loaded.
     */
    public static void loadIconIntoTextView(Context context, int width, int height, String url, boolean iconRight,
                                            final TextView textView, String text) {
        // The text is set first, so it shows even when the context is null or the url is empty;
        // only the icon is skipped in those cases.
        textView.setText(text);
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The icon is drawn at width×height pixels whatever its intrinsic size.
                        // Its bounds must be set before setCompoundDrawables, which takes them as
                        // given.
                        resource.setBounds(0, 0, width, height);
                        if (iconRight) {
                            textView.setCompoundDrawables(null, null, resource, null);
                        } else {
                            textView.setCompoundDrawables(resource, null, null, null);
                        }
                    }
                });
    }
}
