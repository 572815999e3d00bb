/*
 * Lays out a text view and a FmSliderView side by side as one unlock bar. onMeasure adds up the
 * visible children's widths and takes the tallest height. onLayout stretches the slider over the
 * content width and places the text view just right of the slider's measured width. The slider is
 * added after the text, so it is drawn above it, and the public setters forward to the text view.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.ralvoto.dialer.R;

public class FmUnlockView extends ViewGroup {

    /**
     * Built in the field initializer, which runs after the super constructor has stored the
     * context, so getContext() already returns it here.
     */
    FmHighlightTextView highlightView = new FmHighlightTextView(getContext());
    private FmSliderView slider;

    public FmUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slider's OnSlide listener is fixed here. Its trigger listener is set later by the
        // owner through getFmSliderView.
        slider = new FmSliderView(getContext(), new FmUnlockSlideListener(this)); 
        initLockView();
    }

    private void initLockView() {
        Log.d("XXX","initLockView");
        
        setBackgroundResource(R.drawable.fmwidget_unlockview_bg_blank);
        highlightView.setPadding(0, 2, 0, 0);
        addView(highlightView);
        addView(slider);
        
        Log.v("devtrace", "FmUnlockView  =============== ");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final FmSliderView slider = this.slider;

        // The slider gets the whole content width, so its right stop, which is computed from
        // getRight(), lies near the far end of the bar.
        if (slider.getVisibility() != View.GONE) {
            final int parentWidth = getMeasuredWidth();
            final int parentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            final int paddingLeft = getPaddingLeft();
            final int paddingTop = getPaddingTop();

            slider.layout(paddingLeft, paddingTop, parentWidth + paddingLeft, parentHeight +
                    paddingTop);
        }
        final FmHighlightTextView highlightView = this.highlightView;

        if (highlightView.getVisibility() != View.GONE) {
            final int highlightWidth = highlightView.getMeasuredWidth();
            final int parentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // The text starts where the slider's measured width ends, so it sits to the right of
            // the thumb at rest.
            final int paddingLeft = getPaddingLeft() + slider.getMeasuredWidth();
            final int paddingTop = getPaddingTop();

            highlightView.layout(paddingLeft, paddingTop, highlightWidth + paddingLeft,
                    parentHeight + paddingTop);
        }

    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Width is a sum because the children sit side by side. For example, a 60 px slider and a
        // 300 px text with 10 px padding on each side ask for 380 px before resolveSize.
        int count = getChildCount();
        int width = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                measureChild(child, widthSpec, heightSpec);
                width += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        height = Math.max(height, getSuggestedMinimumHeight());
        width = Math.max(width, getSuggestedMinimumWidth());

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The density is truncated to an int, so for example 2.75 counts as 2 in the check below.
        int density = (int) dm.density;
        int measuredWidth;
        
        // On displays 1080 px wide with a truncated density of at least 3, one device model string
        // gets a bar 20 px narrower and a scaleWidth of 20 on both children, which moves the
        // slider's right stop in by 20 px. Other such displays set the slider's scaleWidth back to
        // 0.
        if (dm.widthPixels ==1080 && density >= 3) {
            if(Build.MODEL.equals("HTC 802w")) {
                measuredWidth = resolveSize(width, widthSpec) - 20;
                slider.setScaleWidth(20);
                highlightView.setScaleWidth(20);
            } else {
                measuredWidth = resolveSize(width, widthSpec);
                slider.setScaleWidth(0);
            }
        } else {
            measuredWidth = resolveSize(width, widthSpec);
        }
            
        setMeasuredDimension(measuredWidth, resolveSize(height,
                heightSpec));
    }

    public FmSliderView getFmSliderView() {
        return slider;
    }
    
    public FmHighlightTextView getFmHighlightTextView() {
        return highlightView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This resets the text each time the view leaves the window, so the next attach starts
        // with the clean title. After onDescory there is no text view left to reset.
        if (highlightView != null) {
            setTextResId(R.string.text_clean_fm_title);
        }
    }

    /**
     * Both child fields are null afterwards, so only the detach from the window may follow.
     */
    public void onDescory(){
        highlightView.destroyDrawingCache();
        highlightView.onDescory();
        highlightView = null;
        
        slider.destroyDrawingCache();
        slider = null;
    }
   
    public void setTextChangeEnable(boolean flag){
        highlightView.setTextChangeEnable(flag);
    }
    
    public void setCameraShowEnable(boolean flag){
        highlightView.setCameraShowEnable(flag);
    }
    
    public void setTextResId(int resId){
        highlightView.setTextResId(resId);
    }
    
    public boolean getTextChangeEnable(){
        return highlightView.getTextChangeEnable();
    }
}
