package org.ralvoto.dialer.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends each touch on the attached view to the slider's handleSlide, whose result decides whether
 * the touch is consumed.
 */
final class FmSliderTouchListener implements View.OnTouchListener {

	private final FmSliderView slider;

	FmSliderTouchListener(FmSliderView fmSliderView) {
		slider = fmSliderView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return slider.handleSlide(event);
	}

}
