/*
 * Fades the unlock highlight as the slider moves, and starts or stops its animation depending on
 * the slide percentage.
 */
package org.ralvoto.dialer.widget;

import android.util.Log;

final class FmUnlockSlideListener implements FmSliderView.OnSlide {

	private final FmUnlockView unlockView ;

	FmUnlockSlideListener(FmUnlockView fmUnlockView) {
		unlockView = fmUnlockView;
	}

	public void onSlide(FmSliderView v, int percent)
	{
		int alpha;
		Log.d("XXX", "initLockView  percent: " + percent);
		// Doubles the progress past 5 so the highlight fades out by mid-slide. Then caps it at
		// 100, so 30 becomes 60 and alpha is 40*255/100 = 102.
		if (percent > 5)
			percent = 2 * percent;
		if (percent > 100)
			percent = 100;
		alpha = (100 - percent) * 255 / 100;
		unlockView.highlightView.onSetAlpha(alpha);
		// At 0 the highlight restarts. From 1 to 4 it is left as it is; from 5 on it stops.
		if (percent == 0)
			unlockView.highlightView.startHighlight();
		else if (percent >= 5) {
			unlockView.highlightView.stopHighlight();
		}
	}
}
