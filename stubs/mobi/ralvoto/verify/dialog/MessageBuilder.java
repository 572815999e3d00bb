// Stand-in for the maker's licence-server SDK, which is not available here: builds a plain message
// dialog with an OK button.
package mobi.ralvoto.verify.dialog;

import android.app.AlertDialog;
import android.content.Context;

import mobi.ralvoto.verify.MessageStyle;

public class MessageBuilder {

	private final AlertDialog.Builder builder;

	public MessageBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public MessageBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public MessageBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public MessageBuilder applyDefaultButtons() {
		builder.setPositiveButton(android.R.string.ok, null);
		return this;
	}

	public MessageBuilder applyDefaultStyle() {
		return this;
	}

	public AlertDialog build(MessageStyle style) {
		return builder.create();
	}
}
