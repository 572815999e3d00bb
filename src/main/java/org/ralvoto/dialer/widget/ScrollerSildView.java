/*
 * Sliding container that holds the calling panel and shows either an unlock row or a slide row,
 * depending on the stored "is_lock" preference. When measured, it works out a start offset from
 * the heights of the calling panel, the visible row and the bottom bar, then scrolls its content
 * to that offset. Drags are fed through a GestureDetector; they scroll the content from that
 * offset toward zero and switch between the two rows. The flags mLockViewMoving, mScrollerFinish
 * and backPressed stop a new measure pass from snapping the content back. That happens while a
 * drag is under way, after a drag has reached the top, or after a calling button or the bottom
 * action has been pressed. The view registers itself as the calling panel's reject listener to
 * learn of those presses.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.BackKeyListener;
import org.ralvoto.dialer.core.Prefs;

public class ScrollerSildView extends RelativeLayout implements GestureDetector.OnGestureListener,View.OnTouchListener, BackKeyListener {
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private RelativeLayout unlockLayout;
    private LinearLayout slideLayout;
    private ScrollLayout lockLayout;
    private LinearLayout headerLayout,bottomLayout;
    private ImageView lockIcon;
    private ScreenLockCalling screenLockCalling;
    private final String logTag = "ScrollerSildView";
    /**
     * Read from preferences on attach. It decides which row is visible and whose height goes into
     * scrollRange.
     */
    private boolean isLocked = false;
    /**
     * Offset worked out in onMeasure. At rest the content sits at scrollY = -scrollRange, and
     * drags subtract it from the finger distance.
     */
    private int scrollRange = 0;
    private int lockHeight = 0;

    public boolean         mLockViewMoving   = false;
    public boolean         mScrollerFinish   = false;
    public boolean         mDirection        = false;
    /**
     * Set by onBack when a calling button or the bottom action is touched; nothing in this class
     * clears it.
     */
    private boolean backPressed = false;

    public ScrollerSildView(Context context) {
        super(context);
    }

    public ScrollerSildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * The detector reports gestures back to this class. The extra padding is applied only when
     * Build.MODEL matches one exact device string.
     */
    public void init() {
        gestureDetector = new GestureDetector(this);
        scroller = new Scroller(getContext());
        lockIcon = (ImageView) findViewById(R.id.instance_lock_icon);
        lockLayout = (ScrollLayout) findViewById(R.id.lock_layout);
        unlockLayout = (RelativeLayout) findViewById(R.id.instance_unlock);
        slideLayout = (LinearLayout) findViewById(R.id.slide_layout);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        screenLockCalling = (ScreenLockCalling) findViewById(R.id.screenLockCalling);
        screenLockCalling.setOnRejectback(this);
        headerLayout = (LinearLayout) findViewById(R.id.instance_header);
        if(Build.MODEL.equals("HTC 802w")) {
            int imagePadLeft = getResources().getDimensionPixelSize(R.dimen.spacing_small);
            int layoutPadLeft = getResources().getDimensionPixelSize(R.dimen.sliding_layout_padding_left);
            int helpPadRight = getResources().getDimensionPixelSize(R.dimen.help_image_padding_right);
            lockIcon.setPadding(imagePadLeft,0,layoutPadLeft,0);
            slideLayout.setPadding(helpPadRight,0,layoutPadLeft,0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the key "is_lock", and false when nothing is stored.
        isLocked = Prefs.getBoolean2(this.getContext(), "is_lock", false);
        if(isLocked) {
            unlockLayout.setVisibility(View.VISIBLE);
            slideLayout.setVisibility(View.GONE);
        } else {
            unlockLayout.setVisibility(View.GONE);
            slideLayout.setVisibility(View.VISIBLE);
        }
        // Reapplies an offset measured earlier when the view is attached again. On the first
        // attach the offset is still 0, so this is skipped.
        if(scrollRange != 0) {
            scrollTo(0, - scrollRange);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height of 0 means the calling panel has not been measured yet, so the offset is left
        // unchanged.
        lockHeight = screenLockCalling.getMeasuredHeight();
        if(lockHeight > 0) {
            // Start offset derived from the calling panel, the visible lock row and the bottom bar
            int lockRawHeight = isLocked ? unlockLayout.getMeasuredHeight() :slideLayout.getMeasuredHeight();
            int bottomHeight = bottomLayout.getMeasuredHeight();
            // The multiplication happens before the integer division. With a bottom bar of 200, a
            // panel of 500 and a visible row of 150: (500 - 150 - 200) * 2 / 3 = 100, so
            // scrollRange = 200 - 100 = 100 and the content is scrolled to y = -100.
            scrollRange = bottomHeight - (lockHeight - lockRawHeight-bottomHeight) * 2 / 3;
            // Skipped while a drag is in progress, after a drag has reached the top, or once a
            // button press has been reported. This keeps the relayouts caused by the drag's
            // visibility changes from resetting the position.
            if(!mScrollerFinish && !mLockViewMoving && !backPressed) {
                scrollTo(0, - scrollRange);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cleared after every layout, so mScrollerFinish only guards the measure pass that comes
        // just before this layout.
        mScrollerFinish = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Applies the Scroller's current Y and invalidates again until its animation finishes.
        if (scroller.computeScrollOffset()) {

            Log.i(logTag, " y " + scroller.getCurrY());
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int y = (int) (e1.getY() - e2.getY());
        int height = lockLayout.getMeasuredHeight();
        if (y <= height)
        {
            y = y < 0 ? 0 : y;
        } else
        {
            y = height;
        }
        y = y - scrollRange;
        if (y > 0)
        {
            mScrollerFinish = true;
            scrollTo(0, 0);
            slideLayout.setVisibility(View.VISIBLE);
            unlockLayout.setVisibility(View.GONE);
        }
        if (y <= 0)
        {
            if (isLocked) {
                // The threshold is two thirds of the range, which is 200 when scrollRange is 300.
                // A 50 px drag (y = -250) keeps the unlock row shown and sets mDirection to false.
                // A 150 px drag (y = -150) switches to the slide row and sets mDirection to true.
                if (Math.abs(y) >= (Math.abs(scrollRange) * 2 / 3))
                {
                    mDirection = false;
                    slideLayout.setVisibility(View.GONE);
                    unlockLayout.setVisibility(View.VISIBLE);
                } else
                {
                    mDirection = true;
                    slideLayout.setVisibility(View.VISIBLE);
                    unlockLayout.setVisibility(View.GONE);
                }
            } else {
                slideLayout.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.GONE);
            }


            scrollTo(0, y);
        }
        // Marks a drag in progress, so onMeasure leaves the offset alone until the drag ends.
        mLockViewMoving = true;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Ends the drag state; the content stays where the last scroll left it.
        mLockViewMoving = false;
        int sy = getScrollY();
        int lockHeight = lockLayout.getMeasuredHeight();
        Log.i(logTag, "sy " + sy + " lockH " + lockHeight + " velocityY " + velocityY + " mDirection " + mDirection);
        postInvalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector handles are consumed as they are. An up event it does not handle,
        // such as a drag released without a fling, ends the drag state and stops any running
        // Scroller animation. Always returns true, so the whole gesture stays with this view.
        if(gestureDetector.onTouchEvent(event)) {
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e(logTag, " ACTION_UP    mLockViewMoving " + mLockViewMoving);
                    if (mLockViewMoving)
                    {
                        mLockViewMoving = false;
                        int lockHeight = lockLayout.getMeasuredHeight();
                        int sy = lockLayout.getScrollY();
                        if (!scroller.isFinished())
                        {
                            scroller.abortAnimation();
                        }
                        Log.i(logTag, " sy " + sy + " lockHeight " + lockHeight);
                        postInvalidate();
                    }
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }



    /**
     * Converts dp to pixels using the screen density, rounded to the nearest pixel. With a density
     * of 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which is truncated to 21.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBack(int id) {
        switch (id){
            case R.id.vincal_bottom_action_layout:
                backPressed = true;
                break;
            case R.id.left_button_layout:
                backPressed = true;
                break;
            case R.id.right_button_layout:
                backPressed = true;
                break;
        }
    }
}
