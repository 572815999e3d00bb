/*
 * Hosts the in-call screen. The one-argument constructor inflates the layout, and init wires three
 * child panels and the unlock slider back to this view, so button presses arrive in onBack and a
 * completed slide arrives in onTrigger. Answering and hanging up go through BaseUtil, update the
 * status text and clock, and post numbered messages to handler for later work; setPhoneState(int)
 * cancels the answer follow-up once the call is off hook. On attach, the background is a
 * lock-screen plugin wallpaper with its transparent borders cropped off, or else the system
 * wallpaper.
 */
package org.ralvoto.dialer.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.InCallWindowManager;
import org.ralvoto.dialer.core.OnBackListener;
import org.ralvoto.dialer.core.Prefs;

public class IncallScreen extends RelativeLayout implements OnBackListener, FmSliderView.OnTriggerListener {

    private DigitalClock clock;
    /**
     * Set only by the one-argument constructor. loadLockWallpaper, defaultWallpaper and several
     * onBack branches use it.
     */
    Context context;
    String phoneNumber = "";
    String contactName = "";
    String phoneLocation = "";
    private final String tag = "IncallScreen";
    private boolean callRinging = false;
    private NoScreenLockCalling noScreenLockCalling;
    private ScreenLockCalling screenLockCalling;
    private FmUnlockView unlockView;
    private CallScreenKeyBoradLayout keyboardLayout;
    private LinearLayout answerLayout;
    private LinearLayout ringLayout;
    /**
     * One scan buffer shared by every instance. Its 513 ints hold a whole sampled row or column,
     * because at most 512 pixels are read.
     */
    private static int pixelBuffer[] = new int[512 + 1];
    
    TextView statusText;
    TextView titleText;
    private onRingingCallBack ringingCallback;

    Runnable timeoutTask = new AnswerRingingRunnable(this);
    private final int initialState = 0;

    /**
     * Receives the numbered messages posted below; what each number does is decided by
     * IncallScreenHandler.
     */
    Handler handler = new IncallScreenHandler(this);

    /**
     * Only calls super. No layout is inflated, and context and the child fields stay unset, so
     * code that uses them needs the one-argument constructor.
     */
    public IncallScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncallScreen(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.incallscreen, this);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // Needs the inflated layout, since every lookup is cast and used without a null check. The
        // last lines route the child callbacks and the slider trigger back to this view.
        screenLockCalling = (ScreenLockCalling) findViewById(R.id.screenLockCalling);
        noScreenLockCalling = (NoScreenLockCalling) findViewById(R.id.noScreenLockCalling);
        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);
        ringLayout = (LinearLayout) findViewById(R.id.ringLayout);
        keyboardLayout = (CallScreenKeyBoradLayout) findViewById(R.id.csKeyBorad);
        clock = (DigitalClock) findViewById(R.id.timer);
        statusText = (TextView) findViewById(R.id.callStatus);
        titleText = (TextView) findViewById(R.id.title);
        unlockView = (FmUnlockView) findViewById(R.id.unlockview);
        unlockView.getFmSliderView().setOnTriggerListener(this);

        noScreenLockCalling.setCallback(this);
        screenLockCalling.setCallback(this);
        keyboardLayout.setCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = null;
        // The "is_lock" preference picks the source. loadLockWallpaper(true) itself falls back to
        // the other plugin and then to the system wallpaper.
        if (Prefs.getBoolean2(this.getContext(), "is_lock", false)) {
            drawable = loadLockWallpaper(true);
        } else {
            drawable = defaultWallpaper();
        }

        this.setBackgroundDrawable(drawable);
    }

    /**
     * 加载锁屏插件中的背景图片
     */
    private Drawable loadLockWallpaper(boolean useLauncher7Plugin) {

        Cursor cursor = null;
        Uri uri;
        String imgPath;
        // Each source has a fixed file path that is used when its content provider gives no row.
        // Any failure in the true call retries with false, and any failure in the false call
        // returns the system wallpaper, so the recursion goes at most two levels deep.
        if (useLauncher7Plugin) {
            uri = Uri.parse("content://mobi.ralvoto.launcher.plugin.screenlocker7/screen_bg_url");
            imgPath = "/data/data/mobi.ralvoto.launcher.plugin.screenlocker7/files/lockscreen-wallpaper.png";
        } else {
            uri = Uri.parse("content://mobi.ralvoto.launcher.plugin.screenlocker/screen_bg_url");
            imgPath = "/data/data/mobi.ralvoto.launcher.plugin.screenlocker/files/lockscreen-wallpaper.png";
        }

        // A failed query only prints the stack trace and leaves cursor null, so the fixed path is
        // used.
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 of the first row replaces the fixed path.
            imgPath = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        File img = new File(imgPath);

        // A missing or unreadable file takes the same fallback chain as every later failure.
        if (!img.exists() || !img.canRead()) {
            // 如果没有自定义图片，则返回默认壁纸
            if (useLauncher7Plugin) {
                return loadLockWallpaper(false);
            }
            else {
                return defaultWallpaper();
            }
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(img);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();

            if (useLauncher7Plugin) {
                return loadLockWallpaper(false);
            }
            else {
                return defaultWallpaper();
            }
        }

        // 解码图片
        Bitmap image = null;
        try {
            // decodeStream returns null for data it cannot decode. Out of memory is caught as well
            // and also leaves image null.
            image = BitmapFactory.decodeStream(is);
        }
        catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
        finally {
            try {
                is.close();
            }
            catch (IOException e) {
            }
        }

        // A failed decode, including out of memory, falls back to the next source.
        if (image == null) {
            if (useLauncher7Plugin) {
                return loadLockWallpaper(false);
            }
            else {
                return defaultWallpaper();
            }
        }
        // 然后crop出可见的部分

        int bmpW = image.getWidth();
        int bmpH = image.getHeight();
        // The offsets start at the full size, so the first opaque pixel found lowers them. If no
        // sampled line has one, they stay at the full size.
        int xOffset = bmpW;
        int yOffset = bmpH;

        // Read at most 512 pixels per sampled row or column
        int nPixelsX = (bmpW < 512) ? bmpW : 512;
        int nPixelsY = (bmpH < 512) ? bmpH : 512;
        // For purposes of crop detection, sample every quarter of the image
        int nStridesX = (bmpW >> 2);
        int nStridesY = (bmpH >> 2);


        // Crop horizontally 水平剪切
        for (int y = nStridesY; y < bmpH; y += nStridesY) {

            // reinitialize the pixel buffer
            Arrays.fill(pixelBuffer, 0);

            // read one row of pixels with getPixels()
            image.getPixels(pixelBuffer, 0, bmpW, 0, y, nPixelsX, 1);


            // find the first pixel whose alpha is not zero
            for (int x = 0; x < nPixelsX; x++) {
                // Alpha is the top byte of the ARGB int. The smallest x of any sampled row with
                // non-zero alpha becomes the left crop.
                if (((pixelBuffer[x] >> 24) & 0xff) > 0) {
                    if (xOffset > x)
                        xOffset = x;
                    break;
                }
            }
        }

        if (bmpH < 512) {
            nPixelsY = bmpH;
        }

        // Crop vertically 垂直剪切
        for (int x = nStridesX; x < bmpW; x += nStridesX) {

            // reinitialize the pixel buffer
            Arrays.fill(pixelBuffer, 0);

            // read one column of pixels with getPixels()
            image.getPixels(pixelBuffer, 0, 1, x, 0, 1, nPixelsY);


            for (int y = 0; y < nPixelsY; y++) {
                if (((pixelBuffer[y] >> 24) & 0xff) > 0) {
                    if (yOffset >= y)
                        yOffset = y;
                    break;
                }
            }
        }

        // The crop is symmetric: xOffset comes off both left and right, and yOffset off both top
        // and bottom. For example, a 720x1280 image with offsets 40 and 0 becomes 640x1280
        // starting at x 40. Borders of 10 px or less on both axes are kept.
        if (xOffset > 10 || yOffset > 10) {
            try {
                image = Bitmap.createBitmap(image, xOffset, yOffset, bmpW - (xOffset << 1), bmpH -
                        (yOffset << 1));
            }
            catch (IllegalArgumentException e) {
                // createBitmap rejects a width or height that is not positive, as when an offset
                // stayed at the full size, and that case also falls back.
                if (useLauncher7Plugin) {
                    return loadLockWallpaper(false);
                }
                else {
                    return defaultWallpaper();
                }
            }
        }

        if (image != null) {
            return new BitmapDrawable(image);

        }
        else {
            if (useLauncher7Plugin) {
                return loadLockWallpaper(false);
            }
            else {
                return defaultWallpaper();
            }
        }
    }

    /**
     * 加载系统默认壁纸
     */
    private Drawable defaultWallpaper() {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        return wm.getDrawable();
    }

    public void resetState(boolean flag) {
        // Restores the ringing state: both button rows and the lock panel become visible, and the
        // no-lock panel is reset.
        noScreenLockCalling.reset();

        answerLayout.setVisibility(View.VISIBLE);
        ringLayout.setVisibility(View.VISIBLE);

        screenLockCalling.setVisibility(View.VISIBLE);

    }

    /**
     * 设置Phone的信息
     * 
     * @param phoneNumber
     * @param contactName
     * @param phoneLocation
     */
    public void setPhoneState(String phoneNumber, String contactName, String phoneLocation) {

        // The fields are set before the message is posted, so the handler reads the new values
        // when it processes message 4.
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.phoneLocation = phoneLocation;

        handler.sendEmptyMessage(4);
    }

    @Override
    public void onBack(int action) {

        // Each action is a view id reported by one of the child panels. Pairs of ids share a
        // branch, so the matching button in either panel does the same thing.
        switch (action) {
            // 接听
            case R.id.answer_call:
            case R.id.right_button_layout:
                // 接听后，展示拒接窗口，并且显示按键窗口。
                answerCall();

                // After answering, the ring row is hidden, and the answer row is shown with the
                // no-lock panel in its answered view.
                ringLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);

                noScreenLockCalling.showAnswerView();
                break;
            // The reject ids end the call and post message 1 after 3 s; the ring-screen branch
            // below also tells the ringing callback.
            case R.id.no_screen_lock_reject:
            case R.id.left_button_layout:

                // 挂断电话
                haunupCall(1, 3000);

                break;
            case R.id.rejectCall:
            case R.id.call_screen_layout_ring:

                haunupCall(1, 3000);
                if (ringingCallback != null) {
                    ringingCallback.onRinging();
                }

                break;
            case R.id.trans_voice:
            case R.id.call_screen_layout_mute:

                BaseUtil.setPhoneMute(context);
                break;

            case R.id.keyboard:
            case R.id.call_screen_layout_keypad:
                // isShown also needs every ancestor to be visible, so a hidden ancestor sends this
                // toggle to the show branch.
                if (keyboardLayout.isShown()) {
                    keyboardLayout.setVisibility(View.GONE);
                }
                else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.handfree:
            case R.id.call_screen_layout_speaker:

                BaseUtil.turnOnSpeaker(context);

                break;

            case R.id.addTree:

                // The screen is removed with animation first. The new-task flag lets the contact
                // picker start from a context that may not be an activity.
                remvoveScreen(false);
                Intent intent = new Intent();
                intent.setAction("org.ralvoto.contactlist.PICK_UP_CONTACT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("show_detail", true);
                context.startActivity(intent);

                break;

            // Ending the call from the active-call panel posts message 2 after 2 s, instead of
            // message 1 after 3 s.
            case R.id.shut_down:
            case R.id.vincal_bottom_action_layout:
                // 取消通话

                haunupCall(2, 2000);

                break;

            // handoff hides the screen without animation, while the nonePowerCall branch below
            // hides it with animation.
            case R.id.handoff:

                // 隐藏该界面
                remvoveScreen(true);
                break;

            case R.id.nonePowerCall:
            case R.id.vincal_top_action_layout:
                remvoveScreen(false);

                break;

            default:
                break;
        }
    }

    /**
     * 去掉通话界面
     */
    public void remvoveScreen(boolean sendWithoutAnimation) {
    	// The window is hidden before the broadcast, so it goes away even if sending throws.
    	// "finish" is added only when the caller asks for no animation.
    	InCallWindowManager.getInstance(getContext().getApplicationContext()).hide();
        try {
            Intent intent = new Intent();
            intent.setAction("org.ralvoto.dialer.REMOVE_CALL_SCREEN");
            if (sendWithoutAnimation) {
                intent.putExtra("finish", true);
            }
            getContext().getApplicationContext().sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void haunupCall(int what, int delay) {
        // Stops the clock and shows the rejected text at once. The handler acts on what only after
        // delay ms.
        BaseUtil.endCall(getContext().getApplicationContext());

        clock.stop();

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getResources().getString(R.string.call_rejected));
        clock.setVisibility(View.GONE);

        handler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * 接电话
     */
    public void answerCall() {
        BaseUtil.answerCall(getContext());
        keyboardLayout.setVisibility(View.VISIBLE);
        // Message 3 stays pending for 1 s. setPhoneState(CALL_STATE_OFFHOOK) removes it, so it
        // only arrives if the call has not gone off hook by then.
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public void onTrigger() {

        // Reached when the slider is released at its right stop. After answering, the slider is
        // reset so its thumb is drawn at rest and reports 0.
        answerCall();
        answerLayout.setVisibility(View.VISIBLE);

        noScreenLockCalling.showAnswerView();
        noScreenLockCalling.setVisibility(View.VISIBLE);

        ringLayout.setVisibility(View.GONE);

        unlockView.getFmSliderView().reset();
    }

    public void setCallRinging(boolean v) {
        this.callRinging = v;
    }

    public void setOnRingingCallListener(onRingingCallBack ringingCallback) {
        this.ringingCallback = ringingCallback;

        keyboardLayout.setOnRingingCallListener(ringingCallback);
    }

    /**
     * 设置来拒按钮的显示状态
     * 
     * @param v
     */
    public void setCallViewVisble(boolean v) {
        if (v) {

            // Relabels the reject text with the keyboard string while the answer row and keyboard
            // are shown.
            TextView textViwe = (TextView) findViewById(R.id.rejectCallText);
            textViwe.setText(R.string.keyboard);
            answerLayout.setVisibility(View.VISIBLE);
            keyboardLayout.setVisibility(View.VISIBLE);

            ringLayout.setVisibility(View.GONE);

        }
        else {
            answerLayout.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.GONE);
            ringLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 开始计时服务
     */
    public void startTime() {
        statusText.setVisibility(View.GONE);
        clock.setVisibility(View.VISIBLE);

        clock.reset();
        clock.start();
    }

    /***
     * 计时停止
     */
    public void stopTime() {
        clock.stop();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getResources().getString(R.string.call_end));
        clock.setVisibility(View.GONE);
    }

    /**
     * 打开活跃通话计时器
     * 
     * @param state
     */

    public void setPhoneState(int state) {

        // Other call states are ignored.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            handler.removeMessages(3);
            startTime();
            Prefs.resetInt(context, "ring_count");
        }

    }

    /**
     * 活跃通话计时 startCalltime
     */

    public void startCallTime() {

        statusText.setVisibility(View.GONE);
        clock.setVisibility(View.VISIBLE);

        // Unlike startTime, the clock is not reset but starts from the stored Prefs.lastUpdated
        // base, so elapsed time counts from that moment.
        clock.setBaseTimeInMillis(Prefs.lastUpdated);

        clock.start();
    }

    public void reset() {

        statusText.setVisibility(View.VISIBLE);
        clock.setVisibility(View.GONE);
        clock.reset();
    }

    /**
     * The user ended the ringing or outgoing call; the host closes its screen.
     */
    public interface onRingingCallBack {
        void onRinging();
    }

}
