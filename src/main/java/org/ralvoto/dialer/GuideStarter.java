/*
 * Guide callback that, when told it is the first launch, opens Guide_Activity from the DialerMain
 * it was built with.
 */
package org.ralvoto.dialer;

import android.content.Intent;

import mobi.ralvoto.guide.Guide_Activity;

import org.ralvoto.uihelper.util.GuideCallback;

final class GuideStarter implements GuideCallback {

	final DialerMain mainActivity;

	GuideStarter(DialerMain mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onFirstLaunch() {
		mainActivity.startActivity(new Intent(mainActivity,Guide_Activity.class));
	}

}
