/*
 * Calls load on the given tab's appHubLoader each time it runs.
 */
package org.ralvoto.dialer.tab;

final class AppHubLoadRunnable implements Runnable {
	final MoreTab tab;

	AppHubLoadRunnable(MoreTab moreTab) {
		tab = moreTab;
	}

	@Override
	public final void run() {
		tab.appHubLoader.load();
	}
}
