// Stand-in for the maker's licence-server SDK, which is not available here: where the licence
// app can be had.
package mobi.ralvoto.verify.common;

public class AppInfo {
	public String updateUrl;
	public String downloadUrl;
}
