/*
 * Drives the dial pad screen under Robolectric: each test seeds contacts or calls through
 * TestData, starts a PhoneTab, taps keys or sends key events, then asserts on views and on the
 * intents the screen starts. Searches run on background threads, so settle alternates advancing
 * the main looper with real sleeps until no SearchThread is alive, then checks the result count.
 * The other helpers reach views by id: type clicks keypad buttons, results returns the popup list,
 * and text and rowName read shown strings.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.tab.PhoneNumberComparator;
import org.ralvoto.dialer.tab.PhoneTab;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneTabTest {

    /**
     * Indexed by digit value through c - '0', so '7' maps to index 7 and R.id.seven.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};

    @Before
    public void setUp() {
        // Runs before every test because each Robolectric test gets a new application, so the
        // providers must be registered again before any data is added or any screen queries it.
        TestData.register();
    }

    private static PhoneTab start() {
        // setup() drives the activity through create, start and resume, so the keypad is live when
        // this returns.
        return Robolectric.buildActivity(PhoneTab.class).setup().get();
    }

    /** Taps the keypad keys for the given digits (and * / #). */
    private static void type(Activity tab, String digits) {
        for (char c : digits.toCharArray()) {
            // Only digits, '*' and '#' are valid; any other character indexes outside KEYS or
            // picks a wrong key, e.g. 'a' - '0' is 49 and throws ArrayIndexOutOfBoundsException.
            int id = c == '*' ? R.id.star : c == '#' ? R.id.pound : KEYS[c - '0'];
            tab.findViewById(id).performClick();
        }
    }

    private static ListView results(Activity tab) {
        // The list lives inside the result popup, which the screen shows only while it has
        // matches.
        return (ListView) tab.findViewById(R.id.popup_listview);
    }

    /** Lets the debounce, the search thread and the main looper run until the search is done. */
    private static void settle(Activity tab, int count) throws InterruptedException {
        // At most 600 rounds of 250 ms looper time plus 50 ms real sleep, which caps the wait at
        // about 30 seconds of real time.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // The first three rounds never stop the loop, so the delayed search gets at least a
            // second of looper time to start its thread before an absent SearchThread counts as
            // finished.
            if (i > 2 && !searching()) {
                // One more idle delivers results the thread posted to the main looper just before
                // it ended.
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
            // The real sleep is what lets the background search thread make progress; looper
            // idling alone does not run it.
            Thread.sleep(50);
        }
        // Asserted even when the loop ran out of rounds, so a search that never finishes shows up
        // as a wrong count.
        assertEquals(count, results(tab).getAdapter().getCount());
    }

    private static boolean searching() {
        // Scans every live thread in the process and matches by simple class name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SearchThread") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Name shown in the given result row. */
    private static String rowName(Activity tab, int position) {
        ListView list = results(tab);
        // Asks the adapter for a fresh row instead of reading laid-out children, so the list needs
        // no measure or layout pass.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.contactNameTv)).getText().toString();
    }

    @Test
    public void typingPartOfAStoredNumberListsThatContact() throws Exception {
        TestData.addContact("Bob Smith", "13800138000");
        TestData.addContact("Ann", "5550101");
        PhoneTab tab = start();

        // "3800" occurs inside 13800138000 but not in 5550101, so exactly one contact matches.
        type(tab, "3800");
        settle(tab, 1);
        assertEquals("Bob Smith", rowName(tab, 0));
        assertEquals("1", text(tab, R.id.result_count));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.popup_container).getVisibility());

        // the full number is formatted in the display and names its contact
        tab.findViewById(R.id.deleteButton).performLongClick();
        // Long-pressing delete cleared the input first, so these eleven digits replace the earlier
        // query.
        type(tab, "13800138000");
        settle(tab, 1);
        // Eleven digits display as groups of 3, 4 and 4 separated by hyphens.
        assertEquals("138-0013-8000", text(tab, R.id.digits_edit));
        assertEquals("Bob Smith", text(tab, R.id.contact_name));
        // a mobile number (Phone.TYPE 2) is labelled mobile; it showed the work label
        assertEquals(tab.getString(R.string.phone_type_mobile), text(tab, R.id.contact_detail));

        // tapping the result calls its number
        results(tab).performItemClick(null, 0, 0);
        // performItemClick with a null view still reaches the list's item click handler for
        // position 0.
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
    }

    @Test
    public void t9DigitsOfPinyinInitialsOrSpellingListAChineseName() throws Exception {
        TestData.addContact("张三", "555");
        TestData.addContact("李四", "666");
        PhoneTab tab = start();

        // On a T9 pad 9 covers WXYZ and 7 covers PQRS, matching the initials Z and S of the pinyin
        // Zhang San.
        type(tab, "97");   // Z S
        settle(tab, 1);
        assertEquals("张三", rowName(tab, 0));

        tab.findViewById(R.id.deleteButton).performLongClick();
        // 9-4-2-6-4 spells Z-H-A-N-G, so the full pinyin of the family name also matches.
        type(tab, "94264");   // Zhang
        settle(tab, 1);
        assertEquals("张三", rowName(tab, 0));

        // with the T9 setting off only numbers match
        Prefs.setT9SearchEnabled(RuntimeEnvironment.getApplication(), false);
        // The preference is stored, so a newly started screen reads it and "97" now has to match a
        // number, which neither contact has.
        PhoneTab off = start();
        type(off, "97");
        settle(off, 0);
        assertEquals(View.GONE, off.findViewById(R.id.popup_container).getVisibility());
    }

    @Test
    public void callButtonCallsTheTypedNumberOrFillsInTheLastDialled() {
        long now = System.currentTimeMillis();
        // The outgoing call is a minute older than the incoming one, so the fill-in picks the
        // latest outgoing number rather than the newest call.
        TestData.addCall("0123456", CallLog.Calls.OUTGOING_TYPE, now - 60000, 10);
        TestData.addCall("999", CallLog.Calls.INCOMING_TYPE, now, 5);
        PhoneTab tab = start();

        // With an empty input the call button starts no call and only fills in the number.
        tab.findViewById(R.id.dialButton).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertEquals("0123456", text(tab, R.id.digits_viewflipper_input));
        assertEquals("0123456", text(tab, R.id.digits_edit));

        // keys type, long-press 0 gives "+", delete removes one digit, long-press delete clears
        tab.findViewById(R.id.deleteButton).performLongClick();
        assertEquals("", text(tab, R.id.digits_viewflipper_input));
        type(tab, "5551234");
        // A long press on 0 appends '+' after the typed digits.
        tab.findViewById(R.id.zero).performLongClick();
        assertEquals("5551234+", text(tab, R.id.digits_viewflipper_input));
        // A short press removes just the last character, here the '+'.
        tab.findViewById(R.id.deleteButton).performClick();
        assertEquals("5551234", text(tab, R.id.digits_edit));
        tab.findViewById(R.id.dialButton).performClick();
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
    }

    @Test
    public void hardwareKeysTypeCallGoBackAndLongPressOneCallsVoicemail() {
        PhoneTab tab = start();
        // ACTION_DOWN of hardware digit and pound keys types them like the on-screen keys.
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND));
        assertEquals("5#", text(tab, R.id.digits_viewflipper_input));
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CALL));
        // '#' is percent-encoded as %23 inside the tel: URI.
        assertEquals("tel:5%23", shadowOf(tab).getNextStartedActivity().getDataString());

        // BACK first closes the expanded result list, then leaves
        tab.findViewById(R.id.scale_toggle_button).performClick();
        // The scale toggle hides the dial pad to give the result list the whole screen.
        assertEquals(View.GONE, tab.findViewById(R.id.dialpad_container).getVisibility());
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dialpad_container).getVisibility());
        assertFalse(tab.isFinishing());

        long now = SystemClock.uptimeMillis();
        // A down time 2000 ms before the event time makes this a long press of 1, which calls
        // voicemail and then finishes the screen.
        tab.dispatchKeyEvent(new KeyEvent(now - 2000, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1, 0));
        Intent voicemail = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, voicemail.getAction());
        assertEquals("voicemail", voicemail.getData().getScheme());
        assertTrue(tab.isFinishing());
    }

    @Test
    public void addContactMenuItemsOpenNewContactAndThePicker() {
        PhoneTab tab = start();
        type(tab, "5550000");

        // The add button opens a popup menu; menuItem then finds an entry by using its string
        // resource id as the view id.
        tab.findViewById(R.id.add_contact_button).performClick();
        menuItem(R.string.popup_menu_dialer_add_contact).performClick();
        Intent create = shadowOf(tab).getNextStartedActivity();
        assertEquals("org.ralvoto.dialer.tab.ContactDetailActivity", create.getComponent().getClassName());
        assertEquals("5550000", create.getStringExtra("phone"));
        assertTrue(create.getBooleanExtra("creatnewcontact", false));

        tab.findViewById(R.id.add_contact_button).performClick();
        menuItem(R.string.popup_menu_dialer_add_exist_contact).performClick();
        Intent pick = shadowOf(tab).getNextStartedActivity();
        assertEquals("org.ralvoto.contactlist.PICK_UP", pick.getAction());

        // the picked contact opens in the detail screen with the number to add
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contact_id", "7"));
        // receiveResult feeds the picked contact_id "7" back to the screen, which forwards it as
        // CONTACT_ID together with the typed number.
        Intent add = shadowOf(tab).getNextStartedActivity();
        assertEquals("org.ralvoto.dialer.tab.ContactDetailActivity", add.getComponent().getClassName());
        assertEquals("7", add.getStringExtra("CONTACT_ID"));
        assertEquals("5550000", add.getStringExtra("phone"));
    }

    @Test
    public void resultsOrderPutsNumericMatchesFirstThenShorterTextsEitherWayRound() {
        // Built with null; the comparison reads only each Contact's placeholder.
        PhoneNumberComparator order = new PhoneNumberComparator(null);
        Contact number = new Contact(), shortText = new Contact(), longText = new Contact();
        number.placeholder = "555";
        shortText.placeholder = "ab";
        longText.placeholder = "abc";
        // "555" is numeric and sorts before "ab" in both argument orders; between texts "ab" beats
        // "abc" by length, and a contact compared with itself gives 0.
        assertTrue(order.compare(number, shortText) < 0);
        assertTrue(order.compare(shortText, number) > 0);
        assertTrue(order.compare(shortText, longText) < 0);
        assertTrue(order.compare(longText, shortText) > 0);
        assertEquals(0, order.compare(shortText, shortText));
    }

    private static View menuItem(int stringId) {
        // Takes the popup most recently shown by the application, so it must run right after the
        // click that opened the menu.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        View item = window.getContentView().findViewById(stringId);
        assertNotNull(item);
        return item;
    }

    @Test
    public void contactAddedLaterIsFoundAfterABackgroundReloadAndStarMatchesLiterally() throws Exception {
        TestData.addContact("Bob", "5550000");
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<PhoneTab> controller = Robolectric.buildActivity(PhoneTab.class).setup();
        PhoneTab tab = controller.get();
        type(tab, "555");
        settle(tab, 1);

        // a contact saved while the dial pad is away is loaded in the background at resume
        controller.pause();
        TestData.addContact("Ann", "12*345");
        // Idling while paused runs any work the provider change posted before the screen comes
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming is what starts the background reload that picks up Ann.
        controller.resume();
        tab.findViewById(R.id.deleteButton).performLongClick();
        // "2*3" only matches if '*' is compared as a literal character inside 12*345, not as a
        // wildcard.
        type(tab, "2*3");
        settle(tab, 1);
        assertEquals("Ann", rowName(tab, 0));
    }
}
