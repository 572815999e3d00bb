/*
 * Lock-screen calling panel with two press-and-hold buttons and two tappable action rows. Its
 * child views are looked up once, after inflation. Pressing a button gives it a pressed look and
 * reports its id to the reject listener; lifting the finger restores the normal look and reports
 * the id to the callback. Both listeners must be set through setCallback and setOnRejectback
 * before the user touches the panel, because every handler calls them directly. The four labels
 * are reloaded from string resources each time the view is attached.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.BackKeyListener;
import org.ralvoto.dialer.core.OnBackListener;

public class ScreenLockCalling extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
    private TextView topActionText,bottomActionText,leftButtonText,rightButtonText;
    private LinearLayout rightButtonLayout,leftButtonLayout,topActionLayout,bottomActionLayout;
    private ImageView leftButtonIcon,rightButtonIcon;
    private OnBackListener callback;
    private final boolean disabled = false;
    private BackKeyListener rejectListener;

    public ScreenLockCalling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLockCalling(Context context) {
        super(context);
    }

    /**
     * Child views exist only once inflation has finished, so the lookups run here rather than in
     * the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Caches the child views and wires the listeners. The two buttons get touch handling so their
     * pressed state can follow the finger, while the action rows only need clicks.
     */
    public void init(){
        leftButtonLayout = (LinearLayout) findViewById(R.id.left_button_layout);
        rightButtonLayout =(LinearLayout)findViewById(R.id.right_button_layout);
        leftButtonText =  (TextView) findViewById(R.id.left_button_text);
        rightButtonText = (TextView) findViewById(R.id.right_button_text);
        leftButtonIcon = (ImageView) findViewById(R.id.left_button_icon);
        rightButtonIcon =(ImageView) findViewById(R.id.right_button_icon);
        topActionLayout =(LinearLayout)findViewById(R.id.vincal_top_action_layout);
        bottomActionLayout = (LinearLayout)findViewById(R.id.vincal_bottom_action_layout);
        topActionText =  (TextView) findViewById(R.id.vincal_top_action_text);
        bottomActionText = (TextView) findViewById(R.id.vincal_bottom_action_text);
        leftButtonLayout.setOnTouchListener(this);
        rightButtonLayout.setOnTouchListener(this);
        topActionLayout.setOnClickListener(this);
        bottomActionLayout.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                setViewChange(v.getId(),true);
                rejectListener.onBack(v.getId());
                break;
            case MotionEvent.ACTION_MOVE:
                setViewChange(v.getId(),true);
                rejectListener.onBack(v.getId());
                break;
            case MotionEvent.ACTION_UP:
                setViewChange(v.getId(),false);
                callback.onBack(v.getId());
                break;
            case MotionEvent.ACTION_CANCEL:
                setViewChange(v.getId(),false);
                break;
        }
        return true;
    }

    /**
     * Only the two button layouts change, and any other id falls through with no effect. When
     * isDown is true the button gets white text, the _down icon and the red background; when it is
     * false it gets black text, the plain icon and the circle background again.
     */
    public void setViewChange(int viewId, boolean isDown){
        switch (viewId){
            case R.id.left_button_layout:
                if (isDown){
                    leftButtonText.setTextColor(Color.WHITE);
                    leftButtonIcon.setBackgroundResource(R.drawable.instance_calling_decline_down);
                    leftButtonLayout.setBackgroundResource(R.drawable.shape_bg_red);
                }else{
                    leftButtonText.setTextColor(Color.BLACK);
                    leftButtonIcon.setBackgroundResource(R.drawable.instance_calling_decline);
                    leftButtonLayout.setBackgroundResource(R.drawable.shape_circle_bg);
                }
                break;
            case R.id.right_button_layout:
                if (isDown){
                    rightButtonText.setTextColor(Color.WHITE);
                    rightButtonIcon.setBackgroundResource(R.drawable.instance_calling_decline_down);
                    rightButtonLayout.setBackgroundResource(R.drawable.shape_bg_red);
                }else{
                    rightButtonText.setTextColor(Color.BLACK);
                    rightButtonIcon.setBackgroundResource(R.drawable.instance_calling_decline);
                    rightButtonLayout.setBackgroundResource(R.drawable.shape_circle_bg);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vincal_bottom_action_layout:
                callback.onBack(v.getId());
                rejectListener.onBack(v.getId());
                break;
            case R.id.vincal_top_action_layout:
                callback.onBack(v.getId());
                break;
        }
    }

    public void setCallback(OnBackListener callback) {
        this.callback = callback;
    }

    public void setOnRejectback(BackKeyListener listener){
        this.rejectListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        topActionText.setText(getContext().getResources().getString(R.string.screen_lock_top_action));
        bottomActionText.setText(getContext().getResources().getString(R.string.screen_lock_bottom_action));
        leftButtonText.setText(getContext().getResources().getString(R.string.screen_lock_left_button));
        rightButtonText.setText(getContext().getResources().getString(R.string.screen_lock_right_button));
    }
}
