/*
 * Dial pad number field whose setPadding treats -1 on a side as "keep that side's current
 * padding", so a caller can change one side alone.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 拨号号码显示框：setPadding 中值为 -1 的一边保持原来的 padding。
 */
public class DigitsShowEditText extends EditText {

    public DigitsShowEditText(Context context) {
        super(context);
    }

    public DigitsShowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Example: setPadding(-1, 10, -1, -1) changes only the top, to 10.
        super.setPadding(left == -1 ? getPaddingLeft() : left,
                top == -1 ? getPaddingTop() : top,
                right == -1 ? getPaddingRight() : right,
                bottom == -1 ? getPaddingBottom() : bottom);
    }
}
