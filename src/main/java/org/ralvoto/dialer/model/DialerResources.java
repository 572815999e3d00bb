/*
 * Loads, once at construction, the call-log labels for incoming, outgoing, missed and voicemail
 * calls and the highlight colors for missed and voicemail calls. All six are final, so a
 * configuration change needs a new instance. A missing resource makes the constructor throw
 * Resources.NotFoundException.
 */
package org.ralvoto.dialer.model;

import android.content.res.Resources;

import org.ralvoto.dialer.R;

/**
 * 信息显示标签
 */
public final class DialerResources {
  private final CharSequence incomingLabel;
  private final CharSequence voicemailLabel;
  private final CharSequence outgoingLabel;
  private final CharSequence missedLabel;
  private final int missedColor;
  private final int voicemailColor;

  public DialerResources(Resources resources)
  {
    this.incomingLabel = resources.getString(R.string.calllog_type_incoming);
    this.outgoingLabel = resources.getString(R.string.calllog_type_outgoing);
    this.missedLabel = resources.getString(R.string.calllog_type_missed);
    this.voicemailLabel = resources.getString(R.string.calllog_type_voicemail);
    this.missedColor = resources.getColor(R.color.call_log_missed_call_highlight_color);
    this.voicemailColor = resources.getColor(R.color.call_log_voicemail_highlight_color);
  }
}
