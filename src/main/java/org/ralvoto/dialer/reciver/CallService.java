package org.ralvoto.dialer.reciver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.ralvoto.dialer.CallScreenActivity;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.core.InCallWindowManager;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.IncallScreen;

/**
 * Watches the call state while a call-screen setting is on (BaseUtil.startCallService).
 * A ringing call shows the incoming call window ("show_call_screen"); a call dialled from the
 * app ("dial_number") opens CallScreenActivity ("outgoing_call_screen"); idle removes the window.
 */
public class CallService extends Service {

    private TelephonyManager telephonyManager;
    private final PhoneStateListener stateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String number) {
            callStateChanged(state, number);
        }
    };
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    final void callStateChanged(int state, String number) {
        Context context = getApplicationContext();
        InCallWindowManager windowManager = InCallWindowManager.getInstance(context);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                if (!Prefs.getBoolean2(context, "show_call_screen", false)) {
                    break;
                }
                KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                Prefs.putBoolean(context, "is_lock", keyguard.isKeyguardLocked());
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("ring_count", Prefs.getInt2(context, "ring_count") + 1).commit();

                if (windowManager.getScreen() == null) {
                    IncallScreen screen = new IncallScreen(context);
                    screen.resetState(true);
                    screen.setCallViewVisble(false);
                    windowManager.setScreen(screen);
                    windowManager.show();
                }
                // The contact's name; empty for a number that is no contact, which the window
                // shows as "unknown" above the number.
                String name = CallerInfoHelper.getCallerInfo(context, number).getDisplayName();
                windowManager.updatePhoneState(number, name, number);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    // The ringing call was answered: the window runs the call timer.
                    if (windowManager.getScreen() != null) {
                        windowManager.getScreen().setPhoneState(TelephonyManager.CALL_STATE_OFFHOOK);
                        windowManager.setDisplayMode(2);
                    }
                } else if (lastState == TelephonyManager.CALL_STATE_IDLE) {
                    // A call going out; dial_number is set only when the app dialled it.
                    String dialed = Prefs.getString2(context, "dial_number", "");
                    if (!TextUtils.isEmpty(dialed)) {
                        Prefs.putString(context, "dial_number", "");
                        if (Prefs.getBoolean2(context, "outgoing_call_screen", false)) {
                            Intent intent = new Intent(context, CallScreenActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("number", dialed);
                            startActivity(intent);
                        }
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                if (windowManager.getScreen() != null) {
                    windowManager.getScreen().stopTime();
                    windowManager.hide();
                }
                windowManager.setDisplayMode(0);
                // The call is over: the detail screen dials again (set by the in-call contact picker).
                Prefs.putBoolean(context, "is_call", false);
                break;
        }
        lastState = state;
    }
}
