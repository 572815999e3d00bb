/*
 * Resizes MoreTab's app list to fit all its rows each time the app hub adapter reports reloaded
 * data.
 */
package org.ralvoto.dialer.tab;

final class AppHubReloadCallback implements DataChangeListener {
	final MoreTab tab;

	AppHubReloadCallback(MoreTab moreTab) {
		tab = moreTab;
	}

	@Override
	public final void onDataChanged() {
		tab.setListHeight(tab.appList);
	}
}
