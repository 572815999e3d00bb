/*
 * Holds a two-value status and reports each change to an optional listener, once before and once
 * after the field is updated. changeStatus flips the status, toNormal only leaves the expanded
 * one, and while touch scaling is on, a downward drag in the normal state is intercepted to
 * expand. The layout request after each change lets the new status take effect on the next
 * measure.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 缩放布局：搜索结果区域在普通状态与展开状态之间切换。
 * 状态改变前通知 statusStartChange，改变后通知 statusChanged。
 * 可触摸缩放时，普通状态下向下拖动即展开。
 */
public class ScaleLayout extends LinearLayout {

    public enum Status {
        NORMAL_STATUS, SCALE_STATUS
    }

    public interface StatusListener {
        void statusChanged(Status newStatus);

        void statusStartChange(Status oldStatus, Status newStatus);
    }

    /**
     * Public and written by setStatus only; assigning it from outside skips both listener calls
     * and the relayout.
     */
    public Status mCurrentStatus = Status.NORMAL_STATUS;

    private StatusListener statusListener;

    private boolean canTouchScale;

    private float downY;

    private final int touchSlop;

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's scaled slop, in pixels, is how far a finger may drift before the movement
        // counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Status getCurrentStatus() {
        return mCurrentStatus;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void setCanTouchScale(boolean canTouchScale) {
        this.canTouchScale = canTouchScale;
    }

    /**
     * 在普通与展开状态之间切换
     */
    public void changeStatus() {
        setStatus(mCurrentStatus == Status.NORMAL_STATUS ? Status.SCALE_STATUS
                : Status.NORMAL_STATUS);
    }

    /**
     * 恢复普通状态，已是普通状态时不做任何事
     */
    public void toNormal() {
        if (mCurrentStatus != Status.NORMAL_STATUS) {
            setStatus(Status.NORMAL_STATUS);
        }
    }

    private void setStatus(Status newStatus) {
        // The old value is saved so statusStartChange can see both states before the field
        // changes.
        Status oldStatus = mCurrentStatus;
        if (statusListener != null) {
            statusListener.statusStartChange(oldStatus, newStatus);
        }
        mCurrentStatus = newStatus;
        requestLayout();
        if (statusListener != null) {
            statusListener.statusChanged(newStatus);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Expanded layouts and disabled touch scaling never intercept, so children get the whole
        // gesture.
        if (!canTouchScale || mCurrentStatus != Status.NORMAL_STATUS) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion counts: with a 16 px slop, a touch down at 100 and a move
                // to 117 gives 17 and expands; upward moves give negative values.
                if (ev.getY() - downY > touchSlop) {
                    changeStatus();
                    // Returning true takes the rest of the gesture from the children; the state
                    // change has already happened.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
