package org.ralvoto.dialer.model;

import android.content.res.Resources;

import org.ralvoto.dialer.R;

/**
 * 信息显示标签
 */
public final class DialerResources {
  private final CharSequence firstLabel;
  private final CharSequence fourthLabel;
  private final CharSequence secondLabel;
  private final CharSequence thirdLabel;
  private final int colorPrimary;
  private final int colorSecondary;

  /**
   * Reads every label and color once here, so a later locale or theme change is not picked up by
   * an existing instance.
   */
  public DialerResources(Resources paramResources)
  {
    this.firstLabel = paramResources.getString(R.string.calllog_type_incoming);
    this.secondLabel = paramResources.getString(R.string.calllog_type_outgoing);
    this.thirdLabel = paramResources.getString(R.string.calllog_type_missed);
    this.fourthLabel = paramResources.getString(R.string.calllog_type_voicemail);
    this.colorPrimary = paramResources.getColor(R.color.call_log_missed_call_highlight_color);
    this.colorSecondary = paramResources.getColor(R.color.call_log_voicemail_highlight_color);
  }
}
