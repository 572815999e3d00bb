// Stand-in for the maker's UI helper SDK, which is not available here.
package org.ralvoto.uihelper.util;

public interface GuideCallback {

	void onFirstLaunch();
}
