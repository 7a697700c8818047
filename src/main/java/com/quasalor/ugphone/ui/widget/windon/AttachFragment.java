/*
 * Hosts a draggable floating badge that shows one notice image at a time, with a close button.
 * Touch handling moves the view inside its parent, clamped to the parent's bounds. A plain tap
 * falls through to the click listener that bindNotice installs. The snap methods slide the view to
 * a parent edge with a 500ms bouncing animation, then chain to a bounce method that shifts it 20dp
 * further and dims the background; the parent size they use is cached on each touch-down.
 * bindNotice consumes the notice list from its head, and each close tap rebinds with the same list
 * until it is empty and the view is hidden.
 */
package com.quasalor.ugphone.ui.widget.windon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.presenter.MainPresenter;
import com.quasalor.ugphone.api.response.NewNoticeItem;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AttachFragment extends FrameLayout {
    public final String logTag = "AttachButton";
    /**
     * Read from the customIsAttach attribute, default true; ACTION_UP stops at once unless this is
     * set and the gesture was a drag.
     */
    public boolean attachEnabled;

    /**
     * Read from the customIsDrag attribute, default true; when false, onTouchEvent skips all
     * position tracking and only the default View handling runs.
     */
    public boolean dragEnabled;
    /**
     * Raw screen coordinates of the last accepted event, so each move applies only the delta since
     * the previous one.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Set once a single move event covers 2px or more; it then stays true until the next
     * ACTION_DOWN and decides whether events reach the default click handling.
     */
    public boolean dragging = false;
    /**
     * Parent size and window top, cached on ACTION_DOWN; they stay 0 until the first touch, so a
     * snap before any touch computes its target from 0.
     */
    public int parentWidth = 0;
    public int parentHeight = 0;
    public int parentTop = 0;

    /**
     * Guard against overlapping bounce animations: each bounce method returns at once while it is
     * true, and the end or cancel listener clears it.
     */
    public AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * True when the view last settled on the left; snapToLeft sets it at once, while bounceLeft
     * and bounceRight set it when their animation ends.
     */
    public AtomicBoolean leftLocation = new AtomicBoolean(true);
    /**
     * True from a touch-down until a bounce animation ends.
     */
    public AtomicBoolean show = new AtomicBoolean(false);

    public ImageView contentImage;
    public ImageView closeButton;

    public AttachFragment(Context context) {
        this(context, null);
    }

    public AttachFragment(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachFragment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable, so super.onTouchEvent handles press and click for taps.
        setClickable(true);
        // Runs after the field initializers, so the inflated children exist as soon as the view is
        // built.
        initViews(context, attrs);
    }

    /**
     * Slides the view down with a 500ms bounce, then bounceDown shifts it 20dp further. The target
     * y subtracts the view's width and a 5dp inset from the cached parent height; with
     * parentHeight 2000, width 150 and 5dp = 15px, it is 1835.
     */
    public final void snapToBottom() {
        LogUtil.debug(logTag, "自动贴底边");
        animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .y(parentHeight - getWidth() - DensityUtil.dp2px(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bounceDown();
                    }
                })
                .start();
    }

    /**
     * Slides the view to 5dp below the parent's top edge, then bounceUp shifts it 20dp further up.
     */
    public final void snapToTop() {
        LogUtil.debug(logTag, "自动贴上边");
        animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .y(DensityUtil.dp2px(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bounceUp();
                    }
                })
                .start();
    }

    /**
     * Marks the left side before animating, so getIsLeftLocation reads true while the slide is
     * still running; the target x is a 5dp inset from the left edge.
     */
    public final void snapToLeft() {
        leftLocation.set(true);
        animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .x(DensityUtil.dp2px(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bounceLeft();
                    }
                })
                .start();
    }

    /**
     * Target x is parentWidth minus the view's width minus 5dp; with parentWidth 1080, width 150
     * and 5dp = 15px, the view ends at x 915. leftLocation turns false only when bounceRight
     * finishes.
     */
    public final void snapToRight() {
        animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .x(parentWidth - getWidth() - DensityUtil.dp2px(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bounceRight();
                    }
                })
                .start();
    }

    public boolean getIsLeftLocation() {
        return leftLocation.get();
    }

    public boolean getIsShow() {
        return show.get();
    }

    /**
     * Claims every event it is handed, even when children and onTouchEvent decline, so the view
     * keeps receiving the moves and the release of a gesture that began on it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            // Raw coordinates are screen based while getX and getY are parent based; this works
            // because only deltas between events are applied.
            final float x = event.getRawX();
            final float y = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    show.set(true);
                    dragging = false;
                    lastTouchX = x;
                    lastTouchY = y;
                    // Parent bounds are cached here for the move clamping and the snap targets;
                    // location[1] is the parent's top in window coordinates.
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Points outside the cached parent area are dropped without updating
                    // lastTouchX and lastTouchY, so the next accepted move measures its delta from
                    // the last point inside.
                    if (x < 0 || x > parentWidth || y < parentTop || y > parentTop + parentHeight) {
                        break;
                    }
                    // A view with no background is never moved.
                    if (getBackground() == null) {
                        break;
                    }

                    // Restores full opacity while moving; the bounce methods drop it back to 95 of
                    // 255.
                    getBackground().setAlpha(255);
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;
                    // Only a move covering 2px or more switches into dragging; for example, dx 1
                    // and dy 1 give about 1.41px and leave it false. The view is still moved below
                    // by that small delta either way.
                    if (!dragging) {
                        // 真实移动的距离
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        if (distance < 2) {

                            //当距离小于 2 像素不算移动。用于过滤点击事件中的抖动。
                            dragging = false;
                        } else {
                            dragging = true;
                        }
                    }
                    // 本 view 平移到的位置
                    float newX = this.getX() + dx;
                    float newY = this.getY() + dy;
                    // 最大可移动的位置（到达此位置后，本 view 将到达父 view 边缘）
                    float xMax = parentWidth - this.getWidth();
                    float yMax = parentHeight - this.getHeight();
                    // Clamps to the parent: parentWidth 1080 and width 150 give xMax 930, so a
                    // newX of 1000 becomes 930 and -20 becomes 0.
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > xMax) {
                        newX = xMax;
                    }
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > yMax) {
                        newY = yMax;
                    }
                    this.setX(newX);
                    this.setY(newY);
                    // Stored after the move so the next event's delta starts from this point.
                    lastTouchX = x;
                    lastTouchY = y;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // A tap, or a drag with attaching turned off, ends here without any snap.
                    if (!attachEnabled || !dragging) {
                        break;
                    }
                    int mode = getContext().getResources().getConfiguration().orientation;
                    if (mode == Configuration.ORIENTATION_PORTRAIT) {
                        if (lastTouchY > getWidth() * 2) {
                            getWidth();
                        }
                    } else {
                        getWidth();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // A gesture that never became a drag goes to the default handling, which performs the
        // click on release; after a drag the event is consumed here, so the release does not count
        // as a click.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        return dragging;
    }

    /**
     * 用于初始化相关变量。
     */
    @SuppressLint("MissingInflatedId")
    public final void initViews(Context context, AttributeSet attrs) {
        // Values come from the AttachButton styleable, and the TypedArray is recycled right after
        // the two reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        attachEnabled = ta.getBoolean(R.styleable.AttachButton_customIsAttach, true);
        dragEnabled = ta.getBoolean(R.styleable.AttachButton_customIsDrag, true);
        ta.recycle();
        // Inflated against this view without attaching, so the root gets layout params generated
        // for this FrameLayout before it is added below. bindNotice relies on closeButton being
        // found in this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.free_diamond, this, false);
        closeButton = rootView.findViewById(R.id.btn_free_diamond_close);
        contentImage = rootView.findViewById(R.id.image_content);

        addView(rootView);
    }

    /**
     * Advances to the next notice by binding again with the same list, whose head was already
     * removed.
     */
    public final void onCloseClick(FragmentActivity activity, List<NewNoticeItem> notices, MainPresenter presenter, View view) {
        bindNotice(activity, notices, presenter);
    }

    /**
     * Shows the head of notices and removes it, so the list must be mutable and is shared with the
     * caller. With three notices, the first appears and two close taps show the second and third;
     * the third close finds the list empty and hides the view with GONE. The image and tap-to-open
     * are set only when contentImage and presenter are both non-null.
     */
    public final void bindNotice(FragmentActivity activity, List<NewNoticeItem> notices, MainPresenter presenter) {
        if (null == notices || notices.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        NewNoticeItem newNoticeItem = notices.remove(0);
        if (contentImage != null && presenter != null) {
            GlideImageLoaderUtils.loadNoCache(activity, newNoticeItem.getImg(), contentImage);
            // The listener captures this notice, so a tap opens the redirect of the one currently
            // shown.
            setOnClickListener((it) -> {
                openRedirect(activity, newNoticeItem , it);
            });
        }
        // Set again on each bind with the same list and arguments, so every close tap moves one
        // step along the list.
        closeButton.setOnClickListener((it) -> {
            onCloseClick(activity, notices, presenter, it);
        });
    }

    public void setNotices(FragmentActivity activity, List<NewNoticeItem> no, MainPresenter presenter) {
        bindNotice(activity, no, presenter);
    }
    /**
     * Hands the notice's redirect URL to PageRouter for navigation from the given activity.
     */
    public static void openRedirect(FragmentActivity mActivity, NewNoticeItem item, View view) {
        PageRouter.INSTANCE.route(mActivity, item.getRedirect_url());
    }
    /**
     * Shifts the view 20dp up after snapToTop and dims it; does nothing while another bounce is
     * running.
     */
    public void bounceUp() {
        if (animating.get()) {
            return;
        }
        animating.set(true);
        // The offset is read when the animation is built. With one repeat in RESTART mode, the
        // tween runs twice from the same start, so the view ends a single 20dp shift up, tucked
        // in at the edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - DensityUtil.dp2px(20));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        AnimatorSet animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to its child animator, so each 1ms run takes
        // effect almost at once.
        animatorSet.setDuration(1);
        animatorSet.playTogether(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating.set(false);
                show.set(false);
                // 95 of 255 leaves the resting badge partly transparent until a drag sets it back
                // to 255.
                getBackground().setAlpha(95);
            }
        });
        animatorSet.start();
    }

    /**
     * Same pattern as bounceUp, moving translationY 20dp down after snapToBottom.
     */
    public void bounceDown() {
        if (animating.get()) {
            return;
        }
        animating.set(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() + DensityUtil.dp2px(20));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1);
        animatorSet.playTogether(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating.set(false);
                show.set(false);
                getBackground().setAlpha(95);
            }
        });
        animatorSet.start();
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void bounceLeft() {
        if (animating.get()) {
            return;
        }
        animating.set(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), getTranslationX() - DensityUtil.dp2px(20));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1);
        animatorSet.playTogether(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating.set(false);
                leftLocation.set(true);
                show.set(false);
                getBackground().setAlpha(95);
            }
        });
        animatorSet.start();
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void bounceRight() {
        if (animating.get()) {
            return;
        }
        animating.set(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), getTranslationX() + DensityUtil.dp2px(20));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1);
        animatorSet.playTogether(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating.set(false);
                leftLocation.set(false);
                show.set(false);
                getBackground().setAlpha(95);
            }
        });
        animatorSet.start();
    }
}
