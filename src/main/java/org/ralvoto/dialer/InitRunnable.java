/*
 * Deferred task that builds an AppHelperTask for the given DialerMain and shows it when run.
 */
package org.ralvoto.dialer;

import org.ralvoto.apphelper.core.AppHelperTask;

final class InitRunnable implements Runnable {
	
	final DialerMain activity;
	InitRunnable(DialerMain dialerMain) {
		this.activity=dialerMain;
	}

	@Override
	public final void run() {
		AppHelperTask appHelperTask = new AppHelperTask(activity);
		appHelperTask.show();
	}

}
