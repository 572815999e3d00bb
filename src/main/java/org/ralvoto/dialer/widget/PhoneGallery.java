/*
 * Gallery subclass that adds only the public isFlinged flag; nothing in this class reads or sets
 * it.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 扫描模式下的号码 Gallery；isFlinged 标记由按钮触发的滚动。
 */
public class PhoneGallery extends Gallery {

    public boolean isFlinged;

    public PhoneGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
