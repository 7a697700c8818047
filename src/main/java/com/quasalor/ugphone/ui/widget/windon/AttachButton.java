/*
 * Implements a floating button image that the user can drag inside its parent; on release it snaps
 * to an edge and later shifts partly past it. Touches go from dispatchTouchEvent, which keeps
 * every gesture on this view, into onTouchEvent: a press cancels pending hides and records the
 * parent bounds, each move shifts and clamps the button, and a release picks an edge from the last
 * finger position and the screen orientation. Each attach method runs a 500 ms bounce and then
 * starts the matching translation method. That method, after 3 s, shifts the button 26 dp toward
 * the edge, dims it and saves its position per orientation through LocalDataSource; the isLoading
 * flag keeps at most one such hide scheduled.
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
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 实现悬浮球的拖拽以及松手后贴边效果，继承AppCompatImageView
 */
public class AttachButton extends AppCompatImageView {
    private final String TAG = "AttachButton";

    /**
     * 左右贴边动画
     */
    private AnimatorSet animatorSetLeft;
    private AnimatorSet animatorSetRight;
    /**
     * 上下贴边动画
     */
    private AnimatorSet animatorSetTop;
    private AnimatorSet  animatorSetBottom;

    /**
     * Read from the customIsDrag XML attribute, default true; when false, onTouchEvent skips all
     * drag handling and every event goes to the superclass.
     */
    private boolean customIsDrag;

    /**
     * Read from XML, default true; when false a drag ends where the finger lifts, with no edge
     * snap and no later hide.
     */
    private boolean customIsAttach;

    /**
     * Set on the first move step of 2 px or more and kept until the next ACTION_DOWN; while true,
     * onTouchEvent consumes events without the superclass, so a drag is not also reported as a
     * click.
     */
    private boolean isDrug;

    /**
     * Raw screen coordinates of the last accepted touch point: MOVE measures its next offset from
     * them and UP uses them to choose the edge.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Parent size, captured on each ACTION_DOWN; both stay 0 until the first press.
     */
    private int mRootMeasuredWidth;
    private int mRootMeasuredHeight;
    /**
     * 父布局在窗口中的顶部Y坐标
     */
    private int mRootTopY;
    /**
     * True from when an edge-hide animator set is scheduled until it ends or is cancelled; every
     * translation method returns early while it is set.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);



    /**
     * Set at once by a left snap, but cleared only when the right hide ends; top and bottom snaps
     * leave it unchanged.
     */
    private AtomicBoolean isLeftLocation = new AtomicBoolean(true);



    /**
     * True from ACTION_DOWN until a hide animation ends; callers read it through getIsShow.
     */
    private AtomicBoolean isShow = new AtomicBoolean(false);
    private int orientation; // 0:设置为竖屏   1:设置为横屏

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the superclass onTouchEvent handle taps and report them as
        // consumed.
        setClickable(true);
        initAttrs(context,attrs);
    }


    private void initAttrs(Context context,@Nullable AttributeSet attrs){
        // With null attrs, as from the one-argument constructor, both flags fall back to their
        // default of true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = typedArray.getBoolean(R.styleable.AttachButton_customIsAttach,true);
        customIsDrag = typedArray.getBoolean(R.styleable.AttachButton_customIsDrag,true);
        typedArray.recycle();
    }

    /**
     * Returning true even when nothing handled the event keeps this view the touch target, so it
     * receives the MOVE and UP events of every gesture that starts on it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 始终视为已消费该事件
        super.dispatchTouchEvent(event);

        return true;
    }


    public boolean getIsLeftLocation(){
      return isLeftLocation.get();
    }

    public boolean getIsShow(){

        return isShow.get();
    }

    /**
     * 触摸事件监听，实现拖动以及可选的自动贴边
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With dragging disabled no branch runs and isDrug stays false, so the return below always
        // defers to the superclass.
        if (customIsDrag) {
            float curRawX = ev.getRawX();
            float curRawY = ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Stops any pending edge hide, so it cannot shift or dim the button after the
                    // user picks it up again.
                    if (animatorSetLeft!=null){
                        animatorSetLeft.cancel();
                    }
                    if (animatorSetRight!=null){
                        animatorSetRight.cancel();
                    }
                    if (animatorSetTop!=null){
                        animatorSetTop.cancel();
                    }
                    if (animatorSetBottom!=null){
                        animatorSetBottom.cancel();
                    }

                    isShow.set(true);
                    isDrug = false;
                    mLastRawX = curRawX;
                    mLastRawY = curRawY;
                    // Bounds are refreshed at each press so this gesture follows the parent's
                    // current layout; without a parent the previous values stay.
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    if (viewGroup!=null){
                        int[] loca = new int[2];
                        viewGroup.getLocationInWindow(loca);
                        mRootMeasuredHeight = viewGroup.getMeasuredHeight();
                        mRootMeasuredWidth = viewGroup.getMeasuredWidth();
                        mRootTopY = loca[1];
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {//触摸位置超出界限后，MotionEvent停止更新位置与状态
                    // The last point is not updated here either, so when the finger comes back
                    // inside, the first step moves by the whole distance travelled outside.
                    if (curRawX < 0 || curRawX > mRootMeasuredWidth || curRawY < mRootTopY || curRawY > mRootMeasuredHeight + mRootTopY) {
                        break;
                    }
                    // Restores full opacity, undoing the alpha of 95 that a hide sets.
                    getDrawable().setAlpha(255);
                    float offsetX = curRawX - mLastRawX;//手指滑动的距离偏移量
                    float offsetY = curRawY - mLastRawY;
                    // The 2 px test applies per step: offsets (1,1) give about 1.41 and keep a
                    // click, while (3,4) give 5 and mark a drag for the rest of the gesture.
                    if (!isDrug) {
                        //移动距离小于2视为点击
                        if (Math.sqrt(offsetX * offsetX + offsetY * offsetY) < 2) {
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }
                    // Moves by the finger delta rather than to the finger position, so the point
                    // where the button was grabbed stays under the finger.
                    float currentX = getX();
                    float currentY = getY();
                    float newX = currentX + offsetX;
                    float newY = currentY + offsetY;
                    // With a 1080 px parent and a 120 px button, maxX is 960, so a newX of -10
                    // becomes 0 and 1000 becomes 960.
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    //限制在父布局范围内
                    newX = newX < 0 ? 0 : (newX > maxX ? maxX : newX);
                    newY = newY < 0 ? 0 : (newY > maxY ? maxY : newY);
                    setX(newX);
                    setY(newY);
                    mLastRawX = curRawX;
                    mLastRawY = curRawY;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // A tap, or a drag with attaching disabled, leaves the button where it was
                    // dropped.
                    if (customIsAttach && isDrug) {
                        Configuration mConfiguration = getContext().getResources().getConfiguration(); //获取设置的配置信息
                        int ori = mConfiguration.orientation; //获取屏幕方向
                        // In portrait, a release within twice the button width of the screen top,
                        // in raw Y, goes to the top first; otherwise the integer half width picks
                        // the side, e.g. 540 for a 1080 px parent.
                        if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            float middleWidth = mRootMeasuredWidth / 2;
                            if (mLastRawY <= getWidth() * 2) {//最后一次抬起时，判断Y轴的距离如果小于按钮宽度 * 2
                                attachTopButton();
                            } else if (mLastRawX <= middleWidth) {//如果比半屏幕小
                                attachLeftButton();
                            } else {
                                attachRightButton();
                            }
                        } else {
                            // In landscape the side strips win first: with a 2400 px parent and a
                            // 120 px button, raw X up to 240 snaps left and from 2160 snaps right;
                            // between them, the half height chooses top or bottom.
                            float middleHeight = mRootMeasuredHeight / 2;
                            int moveArea = getWidth() * 2;
                            if (mLastRawX <= moveArea) {
                                attachLeftButton();
                            } else if (mLastRawX >= (mRootMeasuredWidth - moveArea)) {
                                attachRightButton();
                            } else if (mLastRawY <= middleHeight) {
                                attachTopButton();
                            } else {
                                attachBottomButton();
                            }
                        }
                    }
                    break;
                }
            }
        }
        // A drag is consumed here without the superclass; otherwise the superclass decides, which
        // handles taps as clicks.
        return isDrug ? isDrug : super.onTouchEvent(ev);
    }

    /**
     * 自动贴向四边的方法实现
     */
    private void attachLeftButton() {
        isLeftLocation.set(true);
        this.animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .x(0 + DensityUtil.dpToPx(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        translationLeft();
                    }
                })
                .start();

    }

    /**
     * The target x keeps the button's right side 5 dp inside the parent; the left flag is only
     * cleared when translationRight finishes.
     */
    private void attachRightButton() {
        this.animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .x(mRootMeasuredWidth - getWidth() - DensityUtil.dpToPx(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        translationRight();
                    }
                })
                .start();
    }


    /**
     * Bounces y to 5 dp from the top, then schedules the upward hide.
     */
    private void attachTopButton() {
        LogUtil.debug(TAG,"自动贴上边");
        this.animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .y(0 + DensityUtil.dpToPx(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        translationTop();
                    }
                })
                .start();
    }




    /**
     * The target y is the parent height minus the view's width, not its height, minus 5 dp.
     */
    private void attachBottomButton() {
        LogUtil.debug(TAG,"自动贴底边");
        this.animate()
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .y(mRootMeasuredHeight - getWidth() - DensityUtil.dpToPx(5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        translationBottom();
                    }
                })
                .start();
    }


    public void setDrawable(int drawable){
        setImageResource(drawable);
    }

    /**
     * After a 3 s delay, shifts translationX 26 dp to the left, or by 0 if x is already 0 or less.
     * When it ends, it dims the button, marks it hidden on the left and stores the new position.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void translationLeft() {
        //防止重复执行隐藏动画
        if (isLoading.get()){
            return;
        }
        isLoading.set(true);

        LogUtil.debug("1111111111111111",getX()+"");
        LogUtil.debug("1111111111111111",""+DensityUtil.dpToPx(26));
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationX",  getTranslationX(),
                getTranslationX()- (getX() <=0 ? 0 : DensityUtil.dpToPx(26)));
        translation.setInterpolator(new LinearInterpolator());
        // The child runs twice, but each run goes from the same start to the same end value, so
        // the net shift is one step.
        translation.setRepeatCount(1);
        animatorSetLeft = new AnimatorSet();
        // The set's duration overrides the child's own, so the shift itself takes 1 ms once the
        // 3000 ms delay has passed.
        animatorSetLeft.setDuration(1);
        animatorSetLeft.setStartDelay(3000);
        animatorSetLeft.playTogether(translation);
        animatorSetLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Clearing the guard on cancel lets the next snap schedule a fresh hide after
                // ACTION_DOWN cancels this one.
                super.onAnimationCancel(animation);
                 isLoading.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLoading.set(false);
                isLeftLocation.set(true);
                isShow.set(false);
                // Alpha 95 of 255 dims the parked button until the next move restores it.
                getDrawable().setAlpha(95);



                // Saves the position after the shift, under the key pair that orientation selects.
                savePosition(getX(),getY());
            }
        });
        animatorSetLeft.start();
    }

    /**
     * Mirrors translationLeft, but shifts 26 dp right with no position check and records the
     * button as being on the right.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void translationRight() {
        //防止重复执行隐藏动画
        if (isLoading.get())
            return;
        isLoading.set(true);
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), getTranslationX() + DensityUtil.dpToPx(26));
        translation.setInterpolator(new LinearInterpolator());
        translation.setRepeatCount(1);
        animatorSetRight = new AnimatorSet();
        animatorSetRight.setDuration(1);
        animatorSetRight.setStartDelay(3000);
        animatorSetRight.playTogether(translation);
        animatorSetRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isLoading.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLoading.set(false);
                isLeftLocation.set(false);
                isShow.set(false);
                getDrawable().setAlpha(95);
                savePosition(getX(),getY());
            }
        });
        animatorSetRight.start();
    }

    /**
     * Same delayed scheme, moving 26 dp up; the side flag keeps its value.
     */
    public void translationTop() {
        //防止重复执行隐藏动画
        if (isLoading.get())
            return;
        isLoading.set(true);
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - DensityUtil.dpToPx(26));
        translation.setInterpolator(new LinearInterpolator());
        translation.setRepeatCount(1);
         animatorSetTop = new AnimatorSet();
        animatorSetTop.setDuration(1);
        animatorSetTop.setStartDelay(3000);
        animatorSetTop.playTogether(translation);
        animatorSetTop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isLoading.set(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLoading.set(false);
                isShow.set(false);
                getDrawable().setAlpha(95);
                savePosition(getX(),getY());
            }
        });
        animatorSetTop.start();
    }

    /**
     * Same delayed scheme, moving 26 dp down; the side flag keeps its value.
     */
    public void translationBottom() {
        //防止重复执行隐藏动画
        if (isLoading.get())
            return;
        isLoading.set( true);
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY",
                getTranslationY(),
                getTranslationY() + DensityUtil.dpToPx(26));
        translation.setInterpolator(new LinearInterpolator());
        translation.setRepeatCount(1);
        animatorSetBottom = new AnimatorSet();
        animatorSetBottom.setDuration(1);
        animatorSetBottom.setStartDelay(3000);
        animatorSetBottom.playTogether(translation);
        animatorSetBottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isLoading.set(  false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLoading.set(  false);
                isShow.set(false);
                getDrawable().setAlpha(95);
                savePosition(getX(),getY());
            }
        });
        animatorSetBottom.start();
    }


    /**
     * Only affects which keys savePosition writes; 0 picks the portrait pair and any other value
     * the landscape pair.
     */
    public void setOrientation(int ori){
        orientation = ori;
    }

    /**
     * Since orientation starts at 0, positions go to the portrait pair until setOrientation is
     * called with another value.
     */
    private void savePosition(float x,float y){
        LogUtil.info(TAG,"orientation: "+orientation);
        LogUtil.info(TAG,"AttachButton--savePosition: "+x+"  "+y);
        if (orientation==0){
            LocalDataSource.getInstance().setFloatVX(x);
            LocalDataSource.getInstance().setFloatVY(y);

        }else{
            LocalDataSource.getInstance().setFloatHX(x);
            LocalDataSource.getInstance().setFloatHY(y);

        }



    }

}
