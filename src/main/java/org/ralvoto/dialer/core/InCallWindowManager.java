/*
 * Singleton that places an IncallScreen view in a full-screen, transparent system window and
 * removes it again. show and hide do nothing until setScreen supplies a view, and updatePhoneState
 * throws without one. show remembers the view as pendingScreen, while a successful hide clears
 * incallScreen, so a later show needs a new setScreen. show, hide and setScreen synchronize on the
 * instance, while updatePhoneState and the getters do not. The two mode integers are plain stored
 * values with no effect here.
 */
package org.ralvoto.dialer.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import org.ralvoto.dialer.widget.IncallScreen;

/**
 * 通话窗口管理器
 */
public final class InCallWindowManager {

    /**
     * Created by the first getInstance call; the Context given then is kept for the life of the
     * process, and later arguments are ignored.
     */
    private static InCallWindowManager instance;
    private final Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean shown = false;
    private IncallScreen incallScreen;
    private IncallScreen pendingScreen;
    private int displayMode = 0;
    private int secondaryMode = 0;

    private InCallWindowManager(Context context) {
        super();

        this.context = context;
        this.windowManager = (WindowManager) this.context
                        .getSystemService(Context.WINDOW_SERVICE);

        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.format = PixelFormat.TRANSPARENT;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }

    public synchronized static InCallWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new InCallWindowManager(context);
        }
        return instance;
    }

    public synchronized void show() {
        if (this.incallScreen != null) {
            this.pendingScreen = this.incallScreen;

            // WindowManager.addView throws when the view already has a parent, so an attached
            // screen is removed first and then re-added.
            if (this.incallScreen.getParent() != null)
                this.windowManager.removeView(this.incallScreen);

            try {
                this.windowManager.addView(this.incallScreen, this.layoutParams);
                this.shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void hide() {
        if ((this.windowManager != null) && (this.incallScreen != null)) {
            try {
                this.windowManager.removeView(this.incallScreen);
                this.incallScreen = null;
                this.shown = false;
            } catch (Exception e) {
                // When removing the current screen fails, the screen last passed to show is
                // removed instead if it is still attached; incallScreen and shown stay unchanged
                // in that case.
                if (this.pendingScreen != null && this.pendingScreen.getParent() != null)
                    this.windowManager.removeView(this.pendingScreen);
            }
        }
    }

    public synchronized void setScreen(IncallScreen screen) {
        this.incallScreen = screen;
    }

    /**
     * Calls straight into the screen, so it throws NullPointerException when no screen is set,
     * including right after a successful hide.
     */
    public final void updatePhoneState(String phoneNumber, String contactName, String phoneLocation) {
        this.incallScreen.setPhoneState(phoneNumber, contactName, phoneLocation);
    }

    public final IncallScreen getScreen() {
        if (this.incallScreen != null) {
            return this.incallScreen;
        } else
            return null;
    }

    public final IncallScreen getPendingScreen() {
        if (this.pendingScreen != null) {
            return this.pendingScreen;
        } else
            return null;
    }

    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final void setSecondaryMode(int mode) {
        this.secondaryMode = mode;
    }

    public final int getSecondaryMode() {
        return this.secondaryMode;
    }
}
