/*
 * LinearLayout subclass that defines only the inflation constructor taking a Context and
 * attributes.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 扫描模式下号码扫描线的容器。
 */
public class ScrollSelfLayout extends LinearLayout {

    public ScrollSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
