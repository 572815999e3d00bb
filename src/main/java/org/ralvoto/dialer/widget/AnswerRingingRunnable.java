/*
 * Answers the ringing call when run: it logs a line, then hands the incall screen's context to
 * BaseUtil.answerRingingCall, so it can be posted to run later.
 */
package org.ralvoto.dialer.widget;

import android.util.Log;

final class AnswerRingingRunnable implements Runnable {
    final IncallScreen incallScreen;

    AnswerRingingRunnable(IncallScreen screen) {
        incallScreen = screen;
    }

    @Override
    public void run() {
        Log.e("IncallScreen", "send answerRingingCall ");
        BaseUtil.answerRingingCall(incallScreen.getContext());
    }
}
