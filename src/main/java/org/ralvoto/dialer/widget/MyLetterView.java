/*
 * Draws 27 index labels in equal horizontal cells down its full height and turns touch positions
 * into a label. Touch handling is done in dispatchTouchEvent, which maps the touch's y to a cell
 * and reports only when the cell changes, keeping the last one in chosen. Lifting or cancelling
 * clears the highlight background and chosen, so the next touch reports again.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.ralvoto.dialer.R;

/**
 * The A-Z index bar beside the contact list. "#" stands for the top of the list. Touching or
 * dragging over a letter reports it once to the listener.
 */
public class MyLetterView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	private int chosen = -1;
	private final Paint paint = new Paint();

	public MyLetterView(Context context) {
		this(context, null);
	}

	public MyLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.myletter_text_color));
		paint.setTextSize(getResources().getDimension(R.dimen.a_z_text_size));
		paint.setTypeface(BaseUtil.getBoldTypeface(context));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets an equal share of the height; at 540 px every cell is 20 px.
		float cell = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// Puts the baseline half the text size below the cell's centre, so with 20 px cells
			// and 14 px text the label at index i sits at y = 20i + 17.
			float y = cell * i + (cell + paint.getTextSize()) / 2;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps y to a cell: at height 540, y = 100 gives 100 / 540 * 27 = 5, the label "E". A drag
		// past the bottom gives 27 or more, which the range check below rejects.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.drawable.bg_contacts_letter_bar);
			// falls through: the touched letter is reported at once
		case MotionEvent.ACTION_MOVE:
			// Reporting only on a new index keeps a drag inside one cell from calling the listener
			// on every move.
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			break;
		default:
			setBackgroundResource(0);
			chosen = -1;
			break;
		}
		// Returning true for every action keeps the MOVE and UP events coming to this view.
		return true;
	}
}
