/*
 * Exercises the call UI: CallService reacting to TelephonyManager states, the IncallScreen window
 * it adds through InCallWindowManager, the picker's return to that window, PhoneTab dialling and
 * CallScreenActivity. Two shadows are installed for the whole class: one counts answers and ends,
 * the other gives a plain wallpaper. Each test resets Prefs.lastUpdated and the window manager
 * singleton at its start and at its end, because both are static and would carry one call into the
 * next test. callState changes the shadow telephony state and idles the main looper, and windows()
 * then picks the call screens out of every view added to the window manager.
 */
package org.ralvoto.dialer;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.core.InCallWindowManager;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.reciver.CallService;
import org.ralvoto.dialer.tab.ContactsPickActivity;
import org.ralvoto.dialer.tab.PhoneTab;
import org.ralvoto.dialer.widget.FmUnlockView;
import org.ralvoto.dialer.widget.IncallScreen;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InCallTest.RecordingTelecomManager.class, InCallTest.PlainWallpaper.class})
public class InCallTest {

    /** Robolectric's TelecomManager records no answer or end; this one counts them. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * The counters are static so tests read them without the shadow instance; setUp zeroes
         * both.
         */
        static int accepted;
        static int ended;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            accepted++;
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            // Returning true reports the call as ended to the caller.
            return true;
        }
    }

    /**
     * Robolectric 4.18's own WallpaperManager shadow needs a class that SDK 35 lacks; this one
     * gives a plain wallpaper.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // Shadow.newInstanceOf builds a WallpaperManager without running its constructor, so
            // no system service is needed.
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected Drawable getDrawable() {
            // A solid dark gray drawable gives the call screen something to draw behind it.
            return new ColorDrawable(Color.DKGRAY);
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestData.register();
        app = RuntimeEnvironment.getApplication();
        RecordingTelecomManager.accepted = 0;
        RecordingTelecomManager.ended = 0;
        clearCallStatics();
    }

    /** Later tests start with no call either. */
    @After
    public void tearDown() throws Exception {
        clearCallStatics();
    }

    /** The call's start time and the window manager (a singleton holding the first context) are statics. */
    private static void clearCallStatics() throws Exception {
        // The picker test shows how this value is used: setting it to 65000 makes the returning
        // timer read 01:05, so it is read as milliseconds of call time.
        Prefs.lastUpdated = 0;
        // The singleton is reached by reflection and set to null, so the next getInstance builds a
        // new manager bound to this test's application.
        Field instance = InCallWindowManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void callState(int state, String number) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Idling the main looper lets the service's listener handle the new state before the test
        // looks.
        shadowOf(tm).setCallState(state, number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call windows among the windows added (activities add theirs too). */
    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The list is copied before filtering, so removeIf leaves the shadow's own list unchanged.
        List<View> views = new ArrayList<>(wm.getViews());
        views.removeIf(v -> !(v instanceof IncallScreen));
        return views;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the clock's start thread hand its first tick to the main thread. */
    private static void tick() {
        // Ten passes of 20 ms each (about 200 ms) give the background thread time to post and the
        // looper a chance to run that post.
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private IncallScreen ringingScreen() {
        TestData.addContact("Alice Smith", "5551234");
        // The preference is set before the service is created; the ringing state then must add
        // exactly one IncallScreen, which is returned.
        Prefs.putBoolean(app, "show_call_screen", true);
        Robolectric.buildService(CallService.class).create();
        callState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertEquals(1, windows().size());
        return (IncallScreen) windows().get(0);
    }

    @Test
    public void incomingCallWindowAnswersMutesAndGoes() {
        IncallScreen screen = ringingScreen();
        assertEquals("Alice Smith", text(screen, R.id.title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answer_call).getVisibility());

        screen.findViewById(R.id.answer_call).performClick();
        assertEquals(1, RecordingTelecomManager.accepted);
        // Answering brings the mute control into view, and the click after it mutes the
        // microphone.
        assertTrue(screen.findViewById(R.id.trans_voice).isShown());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        screen.findViewById(R.id.trans_voice).performClick();
        assertTrue(audio.isMicrophoneMute());

        callState(TelephonyManager.CALL_STATE_OFFHOOK, "5551234");
        tick();
        assertTrue(screen.findViewById(R.id.timer).isShown());
        // Once the call is offhook and the first tick has run, the manager reports display mode 2.
        assertEquals(2, InCallWindowManager.getInstance(app).getDisplayMode());

        // A contact opened from the in-call picker set is_call (no dialling from the detail screen).
        Prefs.putBoolean(app, "is_call", true);
        // Going idle removes the call window and clears is_call.
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(windows().isEmpty());
        assertFalse(Prefs.getBoolean2(app, "is_call", true));
    }

    @Test
    public void unknownCallerShowsUnknownAboveTheNumber() {
        Prefs.putBoolean(app, "show_call_screen", true);
        Robolectric.buildService(CallService.class).create();
        // 5550000 was never added as a contact, so the title falls back to number_unknown and the
        // number moves to the status line.
        callState(TelephonyManager.CALL_STATE_RINGING, "5550000");
        View screen = windows().get(0);
        assertEquals(app.getString(R.string.number_unknown), text(screen, R.id.title));
        assertEquals("5550000", text(screen, R.id.callStatus));
    }

    @Test
    public void slideTextDrawsTheTextSetAndAClosedWindowAfterTeardownDoesNotThrow() {
        FmUnlockView unlock = (FmUnlockView) ringingScreen().findViewById(R.id.unlockview);
        // The text resource is changed after the view was built. The Canvas subclass records each
        // drawText, so exactly one call carrying the new text is expected.
        unlock.setTextResId(R.string.call_end);
        List<String> drawn = new ArrayList<>();
        unlock.getFmHighlightTextView().draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(List.of(app.getString(R.string.call_end)), drawn);

        // onDescory tears the view down before the call ends; the idle state that follows must
        // still remove the window without an exception.
        unlock.onDescory();
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(windows().isEmpty());
    }

    @Test
    public void addCallOpensPickerAndReturnsToTheCallWindow() {
        IncallScreen screen = ringingScreen();
        screen.findViewById(R.id.answer_call).performClick();
        callState(TelephonyManager.CALL_STATE_OFFHOOK, "5551234");

        screen.findViewById(R.id.addTree).performClick();
        // Opening the picker removes the call window and starts the picker by its action. That
        // intent has no component, so setClass points it at ContactsPickActivity for Robolectric
        // to build.
        assertTrue(windows().isEmpty());
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals("org.ralvoto.contactlist.PICK_UP_CONTACT", pick.getAction());

        // Back from the picker after 65 s of call: the window returns and its timer goes on.
        pick.setClass(app, ContactsPickActivity.class);
        ContactsPickActivity picker = Robolectric.buildActivity(ContactsPickActivity.class, pick)
                .setup().get();
        String shown = text(screen, R.id.timer);
        // Setting 65000 ms just before callBack makes the restored timer go on from 65 s; shown
        // keeps the text from before the return.
        Prefs.lastUpdated = 65000;
        picker.callBack();
        assertEquals(1, windows().size());
        // The clock's start thread leaves the view to the main thread.
        SystemClock.sleep(200);
        // Right after callBack the start thread has not yet touched the view, so the text is
        // unchanged. Only after tick delivers the first update does it read 01:05 (65 s is 1 min 5
        // s).
        assertEquals(shown, text(screen, R.id.timer));
        tick();
        assertEquals("01:05", text(screen, R.id.timer));
    }

    @Test
    public void panelsReportActionsTheScreenHandles() {
        IncallScreen screen = ringingScreen();

        // Lock panel: a touch on the right button answers (and no longer crashes).
        View right = screen.findViewById(R.id.right_button_layout);
        // A raw down and up at (5,5) on the right button count as one answer.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, RecordingTelecomManager.accepted);

        // Keypad panel: speaker, mute and keypad act.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        View panel = screen.findViewById(R.id.csKeyBorad);
        assertTrue(panel.isShown());
        screen.findViewById(R.id.call_screen_layout_speaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.call_screen_layout_mute).performClick();
        assertTrue(audio.isMicrophoneMute());
        screen.findViewById(R.id.call_screen_layout_keypad).performClick();
        // The keypad button hides the panel it sits in.
        assertFalse(panel.isShown());

        // The left button rejects: the call ends and the window goes after 3 s.
        View left = screen.findViewById(R.id.left_button_layout);
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, RecordingTelecomManager.ended);
        // The rejected status shows at once, but the window stays until three seconds of looper
        // time have passed.
        assertEquals(app.getString(R.string.call_rejected), text(screen, R.id.callStatus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(windows().isEmpty());

        // Hiding a screen that was never shown does not throw.
        InCallWindowManager.getInstance(app).setScreen(new IncallScreen(app));
        InCallWindowManager.getInstance(app).hide();
    }

    @Test
    public void numberDialledFromDialPadOpensCallScreen() {
        TestData.addContact("Bob Jones", "5559876");
        Prefs.putBoolean(app, "outgoing_call_screen", true);
        Robolectric.buildService(CallService.class).create();

        PhoneTab tab = Robolectric.buildActivity(PhoneTab.class).setup().get();
        for (char c : "5559876".toCharArray()) {
            // Each digit indexes the id table by c - '0'; for example '5' picks R.id.five.
            tab.findViewById(new int[] {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
                    R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine}[c - '0']).performClick();
        }
        tab.findViewById(R.id.dialButton).performClick();
        // Dialling starts ACTION_CALL through the application.
        assertEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());

        callState(TelephonyManager.CALL_STATE_OFFHOOK, "5559876");
        // Going offhook for the number the app dialled makes the service start CallScreenActivity
        // with that number as an extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5559876", started.getStringExtra("number"));

        CallScreenActivity screen = Robolectric.buildActivity(CallScreenActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob Jones", text(screen.getWindow().getDecorView(), R.id.title));
        assertFalse(screen.isFinishing());

        // A call the app did not dial opens no screen.
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        // Going idle finishes the open screen. A later offhook for 5550000, which the app did not
        // dial, starts nothing.
        assertTrue(screen.isFinishing());
        callState(TelephonyManager.CALL_STATE_OFFHOOK, "5550000");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void endCallButtonEndsTheCallAndTheClosedScreenStartsNoTimer() throws Exception {
        // Built straight from an intent with a number extra; no call state is set first.
        ActivityController<CallScreenActivity> controller = Robolectric.buildActivity(CallScreenActivity.class,
                new Intent(app, CallScreenActivity.class).putExtra("number", "5550000")).setup();
        CallScreenActivity screen = controller.get();
        screen.findViewById(R.id.call_screen_layout_ring).performClick();
        assertEquals(1, RecordingTelecomManager.ended);
        // One second of looper time lets the screen finish after the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());

        // closed within the connect delay: its timer never starts
        controller.pause().stop().destroy();
        // A real 3.5 s wait lets anything held behind the connect delay off the main thread finish
        // and post. Idling then runs those posts, and the timer must stay gone on the destroyed
        // screen.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.timer).getVisibility());
    }

    @Test
    public void backKeyClosesCallScreen() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Offhook is set with no number and no idling, so the screen is built while a call is
        // active.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        CallScreenActivity screen = Robolectric.buildActivity(CallScreenActivity.class,
                new Intent(app, CallScreenActivity.class).putExtra("number", "5550000")).setup().get();
        // Back is passed straight to onKeyDown rather than dispatched through the window.
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
