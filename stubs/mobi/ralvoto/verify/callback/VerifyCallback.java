// Stand-in for the maker's licence-server SDK, which is not available here: the answers a check
// can give.
package mobi.ralvoto.verify.callback;

import mobi.ralvoto.verify.common.AppInfo;

public interface VerifyCallback {
	void onNetError();

	void onNotFound();

	void onVerifyError();

	void onUnknown();

	void onPass();

	void onNeedInstall(AppInfo info);

	void onNeedUpdate(AppInfo info);

	void onNeedUpgrade(AppInfo info);
}
