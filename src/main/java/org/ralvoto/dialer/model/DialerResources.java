package org.ralvoto.dialer.model;

import android.content.res.Resources;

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
    this.firstLabel = paramResources.getString(2131165828);
    this.secondLabel = paramResources.getString(2131165829);
    this.thirdLabel = paramResources.getString(2131165933);
    this.fourthLabel = paramResources.getString(2131165830);
    this.colorPrimary = paramResources.getColor(2131296306);
    this.colorSecondary = paramResources.getColor(2131296307);
  }
}
