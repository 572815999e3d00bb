/*
 * Implements a horizontal drag-to-trigger thumb. Touch events reach handleSlide, which clamps the
 * touch x between half the thumb width and a right stop, stores it in offset and reports a 0 to
 * 100 percentage to the OnSlide listener. onDraw paints the drawable shifted by that offset
 * instead of using ImageView's own drawing. Releasing at the right stop calls the
 * OnTriggerListener. Releasing earlier plays a short return animation whose end calls reset, which
 * zeroes offset and reports 0 again.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import org.ralvoto.dialer.R;

public class FmSliderView extends ImageView {

    /**
     * Serves as the left and right padding and as an extra inset on the right stop, so the thumb
     * stops this many pixels short of the edge.
     */
    private final int edgeMargin = 3;
    private OnTriggerListener triggerListener;
    private OnSlide slideListener;
    private boolean dragging = false;
    private final String tag = "FmSliderView";
    /**
     * Horizontal position of the thumb's centre in view coordinates. 0 means at rest, and onDraw
     * only shifts the drawable when it is positive.
     */
    private int offset;
    /**
     * Extra pixels taken off the right stop; FmUnlockView sets it while measuring.
     */
    private int scaleWidth;

    public FmSliderView(final Context context, OnSlide pListener) {
        super(context);
        scaleWidth = 0;
        this.slideListener = pListener;
        setup();
    }

    public FmSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleWidth = 0;
        setup();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 负责将TouchEvent转发给handleSlide
        return handleSlide(event);
    }

    /**
     * 初始化
     */
    private void setup() {
        setImageResource(R.drawable.fmsliderview_resource_sharp);
        setPadding(edgeMargin, 0, edgeMargin, 0);

        setOnTouchListener(new FmSliderTouchListener(this));
    }

    /**
     * 滑动处理器
     * 
     * @param ev 触碰Event
     * @return 始终返回true
     */
    final boolean handleSlide(MotionEvent ev) {

        // 触摸点的横坐标
        int touchLeft = (int) ev.getX();

        // Unless a drag is already under way, only touches within the measured width plus 5 px are
        // handled, so a gesture starting well right of the thumb is ignored, yet true is still
        // returned below.
        if ((dragging || touchLeft <= getMeasuredWidth() + 5)) {

            // The bounds are recomputed on every event from the current layout. Example: on a
            // slider whose right edge equals the parent's (over 0), with a 60 px measured width,
            // edgeMargin 3 and scaleWidth 0 and getRight() 400, leftV is 30 and rightV is 400 - 30
            // - 3 = 367.
            int parentRightV = ((View) getParent()).getRight();
            // 当前控件右边和父容器的右边差
            int over = getRight() - parentRightV;
            // 当前控件左边和父容器左边的最小差
            int leftV = getMeasuredWidth() / 2;
            // 当前控件右边和父容器右边的最小差（配合edgeMargin使用）
            final int rightV = getRight() - getMeasuredWidth() / 2 - edgeMargin -
                    over - scaleWidth;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE:

                    int left = touchLeft;

                    // Clamping keeps the thumb centre between leftV and rightV, so the percentage
                    // below stays within 0 to 100.
                    if (left <= leftV) {
                        left = leftV;
                    }
                    else if (left >= rightV) {
                        left = rightV;
                    }

                    offset = left;

                    Log.e(tag, " ACTION_MOVE mOffsetX " + offset);
                    if (slideListener != null) {
                        // Maps the clamped position linearly. With leftV 30 and rightV 367, a
                        // touch at 200 gives 100 * 170 / 337 = 50 after truncation.
                        int percentage = (int) (100.0 * (offset - leftV) / (rightV - leftV));
                        slideListener.onSlide(this, percentage);
                    }

                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                    dragging = false;
                    // 如果滑块大于最大值，就算是触发
                    if (offset >= rightV) {
                        // Reached only when the last move was clamped at the right stop. The thumb
                        // is not reset here, so the trigger listener is left to call reset, as
                        // IncallScreen.onTrigger does.
                        if (triggerListener != null) {
                            triggerListener.onTrigger();
                        }
                    }
                    else {
                        // 否则跑动画复位
                        TranslateAnimation anim = new TranslateAnimation(0,
                                -offset + getMeasuredWidth() / 2, 0, 0);

                        // Moves the drawing by -(offset - width/2), back to where the drawable
                        // sits at rest. Fill-after is off, and onAnimationEnd zeroes offset, so
                        // the thumb is then drawn at rest rather than at the drag position.
                        anim.setStartOffset(0);
                        anim.setDuration(100);
                        anim.setInterpolator(new AccelerateInterpolator(1));
                        anim.setFillAfter(false);

                        startAnimation(anim);

                        // Reports 0 at release rather than when the animation ends; reset reports
                        // 0 once more when it finishes.
                        if (slideListener != null) {
                            slideListener.onSlide(this, 0);
                        }

                    }

                    break;

                // A cancelled gesture returns the thumb at once, with no animation.
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    offset = 0;
                    invalidate();
                    if (slideListener != null) {
                        slideListener.onSlide(this, 0);
                    }
                    break;
                    
                default:break;
            }
        }

        // Returning true even for ignored touches keeps this view as the target for the rest of
        // the gesture.
        return true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();

        // Runs after the return animation and puts offset back to 0, so the next draw places the
        // drawable at rest.
        reset();
    }

    /**
     * Replaces ImageView drawing without calling super. The drawable is drawn at the padding plus
     * offset minus half the measured width, and it is centred vertically when the view is laid out
     * taller than it measured. Canvas state is restored to the earlier save count so the
     * translation does not carry over to other drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画view本身内容，根据偏移画
        final Drawable drawable = getDrawable();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        
        int currentOffset = 0;
        if (drawable != null) {

            // 横坐标偏移量
            if (offset > 0) {
                currentOffset += offset - getMeasuredWidth() / 2;
            }
            // 纵坐标偏移量
            int currentTop = (getHeight() - getMeasuredHeight()) / 2;
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate(paddingLeft + currentOffset, paddingTop + currentTop);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * 设置事件监听
     * 
     * @param listener OnTriggerListener
     */
    public void setOnTriggerListener(OnTriggerListener listener) {
        triggerListener = listener;
    }

    /**
     * 复位
     */
    public void reset() {
        // Called at animation end and by the trigger listener. It draws the thumb at rest and
        // tells the slide listener 0.
        Log.v(tag, "reset ==========================");
        offset = 0;

        invalidate();

        if (slideListener != null) {
            slideListener.onSlide(this, 0);
        }
    }
    
    /**
     * Takes effect on the next touch event, when rightV is recomputed.
     */
    public void setScaleWidth(int width){
        scaleWidth = width;
    }

    /**
     * Called once when the thumb is released at the right end.
     */
    public interface OnTriggerListener {
        void onTrigger();
    }

    /**
     * Drag progress of the thumb, 0 at rest to 100 at the right end.
     */
    public interface OnSlide {
        void onSlide(FmSliderView v, int percent);
    }

}
