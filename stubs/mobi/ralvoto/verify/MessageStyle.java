// Stand-in for the maker's licence-server SDK, which is not available here: the kinds of message.
package mobi.ralvoto.verify;

public enum MessageStyle {
	SUCCESS
}
