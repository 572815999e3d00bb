/*
 * Lays out the in-call control buttons and reports clicks on them to an OnBackListener by view id.
 * onFinishInflate finds the children and wires the speaker, ring, mute and keypad layouts to
 * onClick; mute and speaker clicks first restyle their own backgrounds from BaseUtil's current
 * state. Each time the panel is attached to a window it resets those two backgrounds, unless a
 * one-shot state_change preference says to keep them, and reloads the six labels.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.OnBackListener;
import org.ralvoto.dialer.core.Prefs;

public class CallScreenKeyBoradLayout extends LinearLayout implements View.OnClickListener{

    private LinearLayout ringLayout;
    private LinearLayout muteLayout;
    private LinearLayout speakerLayout;
    private LinearLayout keypadLayout;
    private TextView addCallLabel;
    private TextView muteLabel;
    private TextView speakerLabel;
    private TextView holdLabel;
    private TextView mergeLabel;
    private TextView endCallLabel;

    /**
     * Must be set before a mute, speaker or keypad click, or a ring click with no ringing
     * listener, since each of those calls it.
     */
    private OnBackListener callback;

    /**
     * Optional. When set, ring clicks end the call and go here instead of the callback.
     */
    private IncallScreen.onRingingCallBack ringingCallListener;

    /**
     * Used when inflated from XML; child lookups wait for onFinishInflate, once the children
     * exist.
     */
    public CallScreenKeyBoradLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallScreenKeyBoradLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.init();
    }

    /**
     * Must run after the children are inflated, since it looks them up by id and sets listeners on
     * four of them.
     */
    public void init(){

        this.speakerLayout = (LinearLayout)findViewById(R.id.call_screen_layout_speaker);
        this.ringLayout = (LinearLayout)findViewById(R.id.call_screen_layout_ring);
        this.muteLayout = (LinearLayout)findViewById(R.id.call_screen_layout_mute);
        this.keypadLayout = (LinearLayout)findViewById(R.id.call_screen_layout_keypad);


        this.muteLabel = (TextView) findViewById(R.id.call_screen_layout_mute_label);
        this.speakerLabel = (TextView) findViewById(R.id.call_screen_layout_speaker_label);
        this.addCallLabel = (TextView) findViewById(R.id.call_screen_layout_add_call_label);
        this.holdLabel = (TextView) findViewById(R.id.call_screen_layout_hold_label);
        this.mergeLabel = (TextView) findViewById(R.id.call_screen_layout_merge_label);
        this.endCallLabel = (TextView) findViewById(R.id.call_screen_layout_end_call_label);

        this.speakerLayout.setOnClickListener(this);
        this.ringLayout.setOnClickListener(this);
        this.muteLayout.setOnClickListener(this);
        this.keypadLayout.setOnClickListener(this);
    }

    public void setCallback(OnBackListener callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.call_screen_layout_mute:
                // The state is read before the callback runs, so the background shows mute as it
                // stands at the click, not any change the callback then makes.
                if(BaseUtil.getIsMute(getContext())){   //mute == true ; 表示按下去了
                    muteLayout.setBackgroundResource(R.drawable.btn_active_and_held);
                }else{  // 没有mute
                    muteLayout.setBackgroundResource(R.drawable.btn_active);
                }
                callback.onBack(view.getId());
                break;
            case R.id.call_screen_layout_ring:
                if(ringingCallListener != null){
                    // Ends the call through the application Context, then notifies the listener;
                    // the callback is not told.
                    BaseUtil.endCall(getContext().getApplicationContext());
                    ringingCallListener.onRinging();
                    break;
                }
                // without a ringing listener the click goes to the callback
            case R.id.call_screen_layout_keypad:
                callback.onBack(view.getId());
                break;
            case R.id.call_screen_layout_speaker:
                // Same order as mute, with the selected backgrounds.
                if(BaseUtil.getIsSpeaker(getContext())){    //speaker == true : 表示打开扬声器
                    speakerLayout.setBackgroundResource(R.drawable.btn_selected_and_held);
                }else{  //没有打开扬声器
                    speakerLayout.setBackgroundResource(R.drawable.btn_selected);
                }
                callback.onBack(view.getId());
                break;
            default:
                break;
        }
    }

    public void setOnRingingCallListener(IncallScreen.onRingingCallBack ringingCallListener){
        this.ringingCallListener = ringingCallListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is consumed: when set it is cleared and both backgrounds keep their current
        // look; otherwise mute and speaker go back to their _and_held drawables.
        if(Prefs.getBoolean2(getContext().getApplicationContext(),"state_change",false)){
            Prefs.putBoolean(getContext().getApplicationContext(),"state_change",false);
        }else {
            speakerLayout.setBackgroundResource(R.drawable.btn_selected_and_held);
            muteLayout.setBackgroundResource(R.drawable.btn_active_and_held);
        }

        // Labels are reloaded from resources on every attach.
        muteLabel.setText(getContext().getResources().getString(R.string.incall_label_mute));
        speakerLabel.setText(getContext().getResources().getString(R.string.incall_label_speaker));
        addCallLabel.setText(getContext().getResources().getString(R.string.incall_label_addcall));
        holdLabel.setText(getContext().getResources().getString(R.string.incall_label_hold));
        mergeLabel.setText(getContext().getResources().getString(R.string.incall_label_merge));
        endCallLabel.setText(getContext().getResources().getString(R.string.incall_label_endcall));
    }
}
