/*
 * Turns the special number markers "-1", "-2" and "-3" into the unknown, private and payphone
 * strings from resources, and returns every other number unchanged.
 */
package org.ralvoto.dialer.model;

import android.content.res.Resources;
import android.text.TextUtils;

import org.ralvoto.dialer.R;

/**
 * 将特殊号码标记转换为资源文件中的显示文字。
 */
public final class SpecialNumberLabels {

    private final Resources resources;
    private final String unknownNumber = "-1";
    private final String privateNumber = "-2";
    private final String payphoneNumber = "-3";

    public SpecialNumberLabels(Resources resources)
    {
        this.resources = resources;
    }

    public final CharSequence getDisplayLabel(CharSequence number)
    {
        // Null and empty input both come back as the empty string, never null.
        if (TextUtils.isEmpty(number))
        {
            number = "";
        }
        else if (number.equals(this.unknownNumber))
        {
            number = resources.getString(R.string.number_unknown);
        }
        else if (number.equals(this.privateNumber))
        {
            number = resources.getString(R.string.number_private);
        }
        else if (number.equals(this.payphoneNumber))
        {
            number = resources.getString(R.string.number_payphone);
        }
        // Example: "-2" returns the number_private string, while "12345" is returned as given.
        return number;
    }
}
