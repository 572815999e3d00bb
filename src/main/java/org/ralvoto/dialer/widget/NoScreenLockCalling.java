/*
 * Connects a fixed set of call buttons to one OnBackListener and switches between two button
 * groups. onFinishInflate finds both groups and the ten buttons after inflation, each click passes
 * its view id to the callback, and reset or showAnswerView make exactly one group visible.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.OnBackListener;

/**
 * Call panel for an unlocked phone. Clicks on its buttons go to the OnBackListener as the clicked
 * view id. reset() shows the ringing buttons, showAnswerView() the ones for an answered call.
 */
public class NoScreenLockCalling extends LinearLayout implements View.OnClickListener {

    /**
     * Every id here must exist in the inflated layout, since onFinishInflate calls
     * setOnClickListener on each lookup without a null check.
     */
    private static final int[] buttonIds = {
            R.id.answer_call, R.id.no_screen_lock_reject, R.id.rejectCall, R.id.trans_voice,
            R.id.keyboard, R.id.handfree, R.id.addTree, R.id.shut_down, R.id.handoff,
            R.id.nonePowerCall
    };
    private View ringView;
    private View answerView;
    private OnBackListener callback;

    public NoScreenLockCalling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScreenLockCalling(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ringView = findViewById(R.id.no_screen_lock_ring_view);
        answerView = findViewById(R.id.no_screen_lock_answer_view);
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setCallback(OnBackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // setCallback must have been called before any click, because the callback is used without
        // a null check.
        callback.onBack(v.getId());
    }

    public void reset() {
        ringView.setVisibility(View.VISIBLE);
        answerView.setVisibility(View.GONE);
    }

    public void showAnswerView() {
        ringView.setVisibility(View.GONE);
        answerView.setVisibility(View.VISIBLE);
    }
}
