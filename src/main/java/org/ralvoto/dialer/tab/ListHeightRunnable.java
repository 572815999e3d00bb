package org.ralvoto.dialer.tab;

final class ListHeightRunnable implements Runnable {
	final MoreTab tab;

	ListHeightRunnable(MoreTab moreTab) {
		tab = moreTab;
	}

	@Override
	public final void run() {
		tab.appHubLoader.load();
	}
}
