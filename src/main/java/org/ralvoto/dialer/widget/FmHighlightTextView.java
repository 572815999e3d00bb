/*
 * Draws one line of text centred in a set width, with a bright band that sweeps from left to right
 * across it. initPaint builds a paint whose shader is an 80 dp horizontal gradient, grey to white
 * to grey. onDraw shifts that shader 4 dp at most once every 10 milliseconds and invalidates
 * itself while highlighting is on, so the band keeps moving. The text is either the default string
 * resource or one chosen through setTextResId, and the width switches between two dimension
 * resources through setTextChangeEnable and setCameraShowEnable. stopHighlight parks the band left
 * of the text, and startHighlight resumes it.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.ralvoto.dialer.R;

public class FmHighlightTextView extends TextView {

    private Paint paint;
    private int gradientWidth = 0, gradientStep = 0;
    private Rect textBounds;
    private long lastTime = 0;
    private int offset = 0, startX = 0, endX = 0;
    private boolean highlighting;
    private Paint.FontMetrics fontMetrics;
    Matrix shaderMatrix = new Matrix();
    private boolean hasText;
    private final Context context;
    private String text;
    private final int defaultTextRes = R.string.ispeaker;
    private int width;
    private int textOffset = 0;
    private boolean changeEnabled = false;
    /**
     * Both widths are replaced by dimension resources in initPaint.
     */
    private int normalWidth = 250;
    private int changeWidth = 330;
	private int scaleWidth = 0;

    public FmHighlightTextView(Context context) {
        super(context);
        this.context = context;
        // 初始化画笔
        initPaint();
    }

    public FmHighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化画笔
        initPaint();
    }

    private void initPaint() {
        // setText and setTextSize run first so that getTextSize and getText below read these
        // values; the paint copies the size and measures the default text.
        setText(defaultTextRes);
        setTextSize(22);

        // 默认宽度 尺寸
        normalWidth = context.getResources()
                .getDimensionPixelOffset(R.dimen.highlight_text_width);
        changeWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.highlight_text_width_change);

        width = normalWidth;
        setWidth(width);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(0xff565656);

        String text = getText().toString();
        textBounds = new Rect();
        // textBounds is measured once for the default text, so the sweep range stays based on it
        // after setTextResId changes what is drawn.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // dip2px rounds to pixels: at density 2.0, 80 dp gives 160 px and 4 dp gives 8 px.
        gradientWidth = dip2px(getContext(), 80);
        gradientStep = dip2px(getContext(), 4);

        // CLAMP extends the edge grey beyond the gradient, so text outside the band stays plain
        // grey.
        LinearGradient gradient = new LinearGradient(0, 0, gradientWidth, 0,
                new int[] { 0xff565656, 0xffffffff, 0xff565656 }, new float[] {
                        0, 0.5f, 1.0F }, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        fontMetrics = paint.getFontMetrics();
        lastTime = System.nanoTime();
        // The band starts one gradient width left of the text and wraps after passing one width
        // beyond its right edge. Example: bounds 0 to 200 with a 160-pixel gradient give startX
        // -160 and endX 360.
        startX = textBounds.left - gradientWidth;
        endX = textBounds.right + gradientWidth;
        highlighting = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long thisTime = System.nanoTime();
        long delaTime = TimeUnit.MILLISECONDS.convert(thisTime - lastTime,
                TimeUnit.NANOSECONDS);

        // A frame less than 10 ms after the last shift redraws without moving the band; the
        // conversion truncates to whole milliseconds.
        if (highlighting && delaTime >= 10) {
            // 修改时间
            lastTime = thisTime;
            if (offset > endX) {
                offset = startX;
            }
            shaderMatrix.setTranslate(offset, 0);
            offset += gradientStep;
            paint.getShader().setLocalMatrix(shaderMatrix);

        }
        // Centres the font's full height vertically, with >> 1 halving the gap. Example: height 60
        // and bottom minus top of 30 give 15.
        int height = (getHeight() - (int) (fontMetrics.bottom - fontMetrics.top)) >> 1;
        String text = hasText ? this.text : getText().toString();

        // 平移后绘制文字
        canvas.save();
        // Centres on the width field rather than getWidth, then moves 3 dp left; drawing at
        // -ascent puts the glyph tops at the translated origin.
        canvas.translate((width - paint.measureText(text)) / 2 - dip2px(getContext(), 3), height + getPaddingTop());
        canvas.drawText(text, 0, -fontMetrics.ascent, paint);
        canvas.restore();

        // Invalidating from onDraw requests the next frame, which keeps the band moving until
        // stopHighlight clears the flag.
        if (highlighting)
            invalidate();
    }

    public void setTextResId(int resId) {
        // Passing the default resource falls back to the TextView's own text instead of loading a
        // string.
        if (defaultTextRes == resId) {
            hasText = false;
        } else {
            hasText = true;
            text = context.getString(resId);
        }
    }

    public void setTextChangeEnable(boolean enable) {
        changeEnabled = enable;
        textOffset = 0;
        if (enable) {
            width = changeWidth;
        } else {
            width = normalWidth;
        }
        setWidth(width);
    }

    public void setCameraShowEnable(boolean enable) {
        // Inverse mapping of setTextChangeEnable: disabling selects the wider change width.
        if (!enable) {
            width = changeWidth;
        } else {
            width = normalWidth;
        }
        setWidth(width);
    }

    public void stopHighlight() {
        if (highlighting) {
            highlighting = false;
            // With the shader at startX the band ends at the text's left edge, so the last frame
            // shows no highlight; offset is kept, so startHighlight resumes from where the sweep
            // stopped.
            shaderMatrix.setTranslate(startX, 0);
            paint.getShader().setLocalMatrix(shaderMatrix);
            invalidate();
        }
    }

    public void startHighlight() {
        if (!highlighting) {
            highlighting = true;
            invalidate();
        }
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Applies alpha to both the TextView colours and the paint; returning true tells the view
        // system the alpha was handled here.
        setTextColor(getTextColors().withAlpha(alpha));
        paint.setColor(Color.argb(alpha, Color.red(0xFF565656),
                Color.green(0xFF565656), Color.green(0xFF565656)));
        return true;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public void onDescory() {
        // Afterwards shaderMatrix is null, and onDraw while highlighting and stopHighlight both
        // use it, so call this only once the view will no longer be drawn or highlighted.
        if (textBounds != null) {
            textBounds.setEmpty();
            textBounds = null;
        }
        shaderMatrix = null;
    }

    public boolean getTextChangeEnable() {
        return changeEnabled;
    }
	/**
	* 函数名：	setScaleWidth
	* 函数功能： 缩放后宽度
	* 参数：	
	* 返回值：
	*/
    public void setScaleWidth(int width){
    	scaleWidth = width;
    }
}
