// Stand-in for the maker's free/full-version (billing) SDK, which is not available here.
package mobi.ralvoto.freeversion;

public interface VersionSwitchCallback {

	void switchToNormalVersion();

	void switchToFreeVersion();
}
