/*
 * Builds a PopupWindow around an inflated frame whose title view and content container are filled
 * by callers through setTitle and setContentView. At show time the window either drops down under
 * the anchor, if one was given, or is placed at the bottom or centre of the activity's decor view.
 * A main-looper Handler lets close and dismissDelayed be called off the UI thread, because each
 * dismissal is reposted to the main thread. Configuration calls such as the location, width and
 * content should happen before show.
 */
package org.ralvoto.dialer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.ralvoto.dialer.R;

/**
 * 弹出菜单窗口: a popup over the screen holding one content view, shown at the bottom or middle
 * of its parent, or under an anchor view.
 */
public class MenuWindow {

    /**
     * Where the window shows in its parent.
     */
    public enum Location {
        /**
         * SHOW_IN_BOTTOM is the default; show maps SHOW_IN_MIDDLE to Gravity.CENTER and any other
         * value to Gravity.BOTTOM.
         */
        SHOW_IN_BOTTOM, SHOW_IN_MIDDLE
    }

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * The view the window shows under; null when the window shows in the activity's screen.
     */
    private View anchor;

    private Location location = Location.SHOW_IN_BOTTOM;

    private final PopupWindow popupWindow;

    private final LinearLayout frame;

    private final TextView titleView;

    private final LinearLayout viewContainer;

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With an anchor set, show ignores the location and drops the window under this view.
     */
    public MenuWindow(Context context, View anchor) {
        this(context, 0);
        this.anchor = anchor;
    }

    public MenuWindow(Context context, int layoutResID) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        frame = (LinearLayout) inflater.inflate(R.layout.fmlib_menu_window, null);
        titleView = frame.findViewById(R.id.title);
        viewContainer = frame.findViewById(R.id.viewContainer);
        // The final true makes the popup focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(frame, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setContentView(View view) {
        // Clearing first makes each call replace the content rather than stack a second view under
        // the first.
        viewContainer.removeAllViews();
        viewContainer.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setLacationInParent(Location location) {
        this.location = location;
    }

    /**
     * Makes the window fill the activity's width.
     */
    public void updatePopupWindow(Activity activity) {
        // The decor view reports width 0 until it has been laid out; in that case the width falls
        // back to FILL_PARENT.
        popupWindow.setWidth(activity.getWindow().getDecorView().getWidth() > 0
                ? activity.getWindow().getDecorView().getWidth() : ViewGroup.LayoutParams.FILL_PARENT);
    }

    public void setBackgroundResource(int resId) {
        frame.setBackgroundResource(resId);
    }

    public void setTitle(int resId) {
        setTitle(context.getResources().getText(resId));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public TextView getTitle() {
        return titleView;
    }

    /**
     * Edits the container's current params in place; the cast holds only while that container's
     * parent is a LinearLayout.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((LinearLayout.LayoutParams) viewContainer.getLayoutParams()).setMargins(left, top, right, bottom);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void show() {
        // The anchor check comes first, so a window built with an anchor never uses the location.
        if (anchor != null) {
            popupWindow.showAsDropDown(anchor);
            return;
        }
        int gravity = location == Location.SHOW_IN_MIDDLE ? Gravity.CENTER : Gravity.BOTTOM;
        // This branch requires the context to be an Activity; any other context fails the cast.
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    /**
     * Closes the window; may be called from any thread.
     */
    public void close() {
        // On the UI thread it dismisses directly; from any other thread it reposts itself through
        // the main-looper handler, so the second run takes this branch. The isShowing check makes
        // repeated or late close calls do nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        } else {
            handler.post(new Runnable() {
                public void run() {
                    close();
                }
            });
        }
    }

    /**
     * Closes the window after a short delay.
     */
    public void dismissDelayed() {
        // After 300 ms close runs on the main thread, since the handler belongs to the main
        // looper.
        handler.postDelayed(new Runnable() {
            public void run() {
                close();
            }
        }, 300);
    }
}
