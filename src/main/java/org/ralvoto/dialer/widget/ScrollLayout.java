package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Content of the lock-screen call panel that ScrollerSildView slides. Its measured height is the
 * drag range.
 */
public class ScrollLayout extends LinearLayout {

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
