/*
 * Robolectric tests of the contacts list screen, its search box, its pick-up mode and the in-call
 * contact picker. Each test adds contacts through TestData and opens the activity, for picking
 * from an action intent resolved through the manifest. It then waits in loaded until the list,
 * filled off the main thread, shows every contact plus a footer. Finally it taps rows, the letter
 * bar or search results and checks the started detail intent or the returned result.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.tab.ContactDetailActivity;
import org.ralvoto.dialer.tab.ContactsPickActivity;
import org.ralvoto.dialer.tab.ContactsTab;
import org.ralvoto.dialer.widget.MyLetterView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

	/**
	 * Twenty-one Latin names with initials A to T, two of them starting with A. Tom comes first
	 * here but must sort after Sam.
	 */
	private static final String[] NAMES = {"Tom", "Adam", "Bob", "Carl", "Dora", "Emma", "Frank", "Gina", "Hank",
			"Ivy", "Jack", "Kate", "Leo", "Mia", "Nora", "Oscar", "Paul", "Quinn", "Rose", "Sam", "Alice"};

	@Before
	public void setUp() {
		TestData.register();
		Prefs.lastUpdated = 0; // a call's start time, kept in a static
	}

	/** Runs the main looper until the list shows what the provider holds (the query runs on a worker). */
	private static ListView loaded(Activity activity, int listId, int count) throws InterruptedException {
		ListView list = activity.findViewById(listId);
		// Waits up to 200 rounds of 10 ms, about two seconds, for the query result to reach the
		// adapter.
		for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() != count + 1); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count + 1, list.getAdapter().getCount()); // the contacts and the footer
		return list;
	}

	private static String name(ListView list, int position) {
		// Child views are counted from the first visible row, so the position is shifted by
		// getFirstVisiblePosition; the row must be on screen.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return ((TextView) row.findViewById(R.id.name)).getText().toString();
	}

	private static String header(ListView list, int position) {
		TextView header = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.header);
		// Returns null when the row's letter header is hidden, as for a second contact under the
		// same letter.
		return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
	}

	private static void touchLetter(MyLetterView bar, String letter) {
		// Touches the middle of the letter's slot, with the bar split into 27 equal slots, # first
		// and then A to Z. For J, at index 10, y is height * 10.5 / 27.
		float y = bar.getHeight() * ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) / 27;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void addAll() {
		for (String n : NAMES) {
			// Each number is 555 followed by the name's length, for example Adam gets 5554.
			TestData.addContact(n, "555" + n.length());
		}
	}

	private static String resolve(Intent intent) {
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	private static String detailId(Activity activity) {
		// Consumes the next started activity, so each call checks a new intent.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
		return started.getStringExtra("CONTACT_ID");
	}

	@Test
	public void listsContactsBySortKeyUnderLettersAndTheLetterBarJumps() throws Exception {
		addAll();
		// The Chinese name brings the count to 22 contacts.
		long zhang = TestData.addContact("张三", "5550199");
		ContactsTab tab = Robolectric.buildActivity(ContactsTab.class).setup().get();
		ListView list = loaded(tab, R.id.contactListView, 22);

		assertEquals("Adam", name(list, 0));
		assertEquals("A", header(list, 0));
		assertEquals("Alice", name(list, 1));
		assertEquals(null, header(list, 1));
		assertEquals("Bob", name(list, 2));
		assertEquals("B", header(list, 2));
		assertEquals("22 contacts", ((TextView) tab.findViewById(R.id.contact_count)).getText().toString());

		MyLetterView bar = tab.findViewById(R.id.contacts_main_indexer);
		touchLetter(bar, "J");
		// J jumps to Jack at position 10: Adam and Alice, then Bob to Ivy, fill 0 to 9.
		assertEquals(10, list.getFirstVisiblePosition());
		assertEquals("Jack", name(list, 10));
		touchLetter(bar, "X"); // no contact under X: the list stays
		assertEquals(10, list.getFirstVisiblePosition());
		touchLetter(bar, "#");
		assertEquals(0, list.getFirstVisiblePosition());

		// The Chinese name sorts after the Latin ones (its sort key is the name) and is under "#".
		list.setSelection(21);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("张三", name(list, 21));
		assertEquals("#", header(list, 21));
		// Tapping the row opens the detail with that contact's id as a string extra.
		list.performItemClick(list.getChildAt(21 - list.getFirstVisiblePosition()), 21, 21);
		assertEquals(String.valueOf(zhang), detailId(tab));
	}

	@Test
	public void searchFindsByNamePinyinAndDigitsAndTakesAnyCharacter() throws Exception {
		long bob = TestData.addContact("Bob", "5550100");
		TestData.addContact("张三", "5550199");
		ContactsTab tab = Robolectric.buildActivity(ContactsTab.class).setup().get();
		loaded(tab, R.id.contactListView, 2);
		EditText box = tab.findViewById(R.id.searchViewEdit);
		ListView results = tab.findViewById(R.id.myListView);
		// Entering the search box hides the main list.
		box.performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.contactListView).getVisibility());

		// Each query must give exactly one hit: the pinyin spelled out, the initials with a
		// separator, the character itself, a name prefix, and the trailing digits of a number.
		String[][] cases = {{"zhang", "张三"}, {"z-s", "张三"}, {"张", "张三"}, {"bo", "Bob"}, {"0199", "张三"}};
		for (String[] c : cases) {
			box.setText(c[0]);
			assertEquals(c[0], View.VISIBLE, results.getVisibility());
			assertEquals(c[0], 1, results.getAdapter().getCount());
			assertEquals(c[0], c[1], results.getAdapter().getItem(0).toString());
		}

		// Regex characters are matched as typed and do not break the screen.
		for (String typed : new String[] {"a(", "zh+"}) {
			// As a regular expression "zh+" would match the pinyin zhang. Taken literally, it
			// matches nothing, so the empty note shows.
			box.setText(typed);
			assertEquals(typed, View.VISIBLE, tab.findViewById(R.id.empty_info).getVisibility());
			assertEquals(typed, View.GONE, results.getVisibility());
		}

		box.setText("bo");
		// Tapping a hit opens its detail, and the screen leaves search: the main list is back and
		// the box is empty.
		results.performItemClick(null, 0, 0);
		assertEquals(String.valueOf(bob), detailId(tab));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.contactListView).getVisibility());
		assertEquals("", box.getText().toString());
	}

	@Test
	public void newOpensAnEmptyDetailAndAChangeReloadsTheList() throws Exception {
		TestData.addContact("Bob", "5550100");
		ContactsTab tab = Robolectric.buildActivity(ContactsTab.class).setup().get();
		loaded(tab, R.id.contactListView, 1);

		// New starts a detail screen flagged creatnewcontact.
		tab.findViewById(R.id.contact_new_activity_new_button).performClick();
		Intent started = shadowOf(tab).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("creatnewcontact", false));

		// A contact added after opening reaches the list without reopening and sorts ahead of Bob.
		TestData.addContact("Adam", "5550101");
		ListView list = loaded(tab, R.id.contactListView, 2);
		assertEquals("Adam", name(list, 0));
		assertEquals("2 contacts", ((TextView) tab.findViewById(R.id.contact_count)).getText().toString());
	}

	@Test
	public void pickUpReturnsTheTappedContactId() throws Exception {
		TestData.addContact("Adam", "5550101");
		long bob = TestData.addContact("Bob", "5550100");
		Intent pick = new Intent("org.ralvoto.contactlist.PICK_UP");
		// The PICK_UP action resolves to this same tab, which then runs in pick mode with Cancel
		// shown and New hidden.
		assertEquals(ContactsTab.class.getName(), resolve(pick));

		ContactsTab tab = Robolectric.buildActivity(ContactsTab.class, pick).setup().get();
		ListView list = loaded(tab, R.id.contactListView, 2);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.contact_cancel_button).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.contact_new_activity_new_button).getVisibility());
		// Position 1 is Bob, after Adam. In pick mode, the tap finishes with RESULT_OK and the id
		// instead of opening a detail.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(tab.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tab).getResultCode());
		assertEquals(String.valueOf(bob), shadowOf(tab).getResultIntent().getStringExtra("contact_id"));

		// A search hit in pick mode returns the id the same way.
		ContactsTab searched = Robolectric.buildActivity(ContactsTab.class, pick).setup().get();
		loaded(searched, R.id.contactListView, 2);
		EditText box = searched.findViewById(R.id.searchViewEdit);
		box.performClick();
		box.setText("bob");
		((ListView) searched.findViewById(R.id.myListView)).performItemClick(null, 0, 0);
		assertEquals(String.valueOf(bob), shadowOf(searched).getResultIntent().getStringExtra("contact_id"));

		ContactsTab cancelled = Robolectric.buildActivity(ContactsTab.class, pick).setup().get();
		// Cancel finishes with RESULT_CANCELED.
		cancelled.findViewById(R.id.contact_cancel_button).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void inCallPickerShowsTheTimerOpensTheDetailAndGoesBackToTheCall() throws Exception {
		long bob = TestData.addContact("Bob", "5550100");
		// With show_detail, a tap opens the contact's detail and the picker stays open instead of
		// returning a result.
		Intent intent = new Intent("org.ralvoto.contactlist.PICK_UP_CONTACT").putExtra("show_detail", true);
		assertEquals(ContactsPickActivity.class.getName(), resolve(intent));
		// The picker's call timer reads this static, so it is set before the activity starts.
		Prefs.lastUpdated = 65000;
		ContactsPickActivity picker = Robolectric.buildActivity(ContactsPickActivity.class, intent).setup().get();
		ListView list = loaded(picker, R.id.cp_lv_contact_list, 1);
		// The timer text appears later; this waits up to about a second for it.
		for (int i = 0; i < 100 && ((TextView) picker.findViewById(R.id.call_timer)).length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only the prefix is checked, so a second ticking past during the wait still passes.
		assertTrue(((TextView) picker.findViewById(R.id.call_timer)).getText().toString().startsWith("01:0"));
		assertEquals("Add call", ((TextView) picker.findViewById(R.id.title_text)).getText().toString());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.back_button).getVisibility());
		EditText box = picker.findViewById(R.id.dialtacts_name_filter_query);
		box.performClick();
		// A query with a regex character that matches nothing shows the empty text.
		box.setText("b(");
		assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_text).getVisibility());
		box.setText("bo");
		ListView found = picker.findViewById(R.id.et_searchlist);
		assertEquals("Bob", found.getAdapter().getItem(0).toString());
		found.performItemClick(null, 0, 0); // a search hit opens the detail as a list tap does
		assertEquals(String.valueOf(bob), detailId(picker));
		assertFalse(picker.isFinishing());
		picker.findViewById(R.id.cancel_search_bt).performClick();

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(String.valueOf(bob), detailId(picker));
		// Opening a detail from the list stores is_call as true.
		assertTrue(Prefs.getBoolean2(picker, "is_call", false));
		assertFalse(picker.isFinishing());

		// Back leaves only while a call screen is on.
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(picker.isFinishing());
		// With show_call_screen set, the back button finishes the picker.
		Prefs.putBoolean(picker, "show_call_screen", true);
		picker.findViewById(R.id.back_button).performClick();
		assertTrue(picker.isFinishing());
	}
}
