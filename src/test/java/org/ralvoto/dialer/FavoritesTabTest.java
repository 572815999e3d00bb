/*
 * Drives FavoritesTab over contacts added through TestData: starred contacts become rows, a tap
 * calls, a swipe reveals Delete, and the plus button starts a pick. setUp resets two statics that
 * the tab and its adapter keep across tests, then adds Alice and Bob, whom each test stars as
 * needed. A query worker fills the list, so tests wait in settle before reading rows. The helpers
 * tap, swipe and touch feed raw motion events straight to a row view.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.tab.ContactDetailActivity;
import org.ralvoto.dialer.tab.FavoritesTab;
import org.ralvoto.dialer.widget.FavoriteItemView;
import org.ralvoto.dialer.widget.FavoritesListAdapter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {

	private long alice;
	private long bob;

	@Before
	public void setUp() {
		TestData.register();
		// The flag is static, so a row left open by an earlier test would make the first tap here
		// only close Delete, as the last test shows.
		FavoritesTab.hasDelButShow = false;
		// The map is static as well, so it is emptied to start each test from the same state.
		FavoritesListAdapter.statusMap.clear();
		alice = TestData.addContact("Alice", "5551");
		// Bob has two numbers, which makes a tap on his row open a chooser instead of calling.
		bob = TestData.addContact("Bob", "5552", "5553");
	}

	/** Lets the query worker and the main looper run until the list shows count rows. */
	private static void settle(Activity tab, int count) {
		ListView list = list(tab);
		// Polls up to 100 times, 20 ms apart (about 2 s at most). The i > 10 condition forces at
		// least 12 passes even when the count matches early, so a count seen before a pending
		// reload lands is not taken as final.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (list.getAdapter() != null && list.getAdapter().getCount() == count && i > 10) {
				break;
			}
			SystemClock.sleep(20);
		}
		// A ListView creates its child rows only on layout, so measuring and laying it out at
		// 320x480 is what lets row() find views with getChildAt.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 480);
		// Fails here if the loop ran out before the expected count arrived.
		assertEquals(count, list.getAdapter().getCount());
	}

	private static ListView list(Activity tab) {
		return (ListView) tab.findViewById(R.id.favorite_list);
	}

	private static FavoriteItemView row(Activity tab, int position) {
		// The child index equals the list position only while the list is at its top, which holds
		// for these short lists laid out in 480 px.
		return (FavoriteItemView) list(tab).getChildAt(position);
	}

	private static String name(Activity tab, int position) {
		return ((TextView) row(tab, position).findViewById(R.id.name)).getText().toString();
	}

	/**
	 * actionsAndX holds pairs, each an action followed by its x; y is fixed at 10 and every event
	 * shares one timestamp. For example, swipe sends DOWN at 20, MOVE at 90 and UP at 90, a 70 px
	 * move.
	 */
	private static void touch(View row, int... actionsAndX) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < actionsAndX.length; i += 2) {
			row.onTouchEvent(MotionEvent.obtain(t, t, actionsAndX[i], actionsAndX[i + 1], 10, 0));
		}
		// Idling runs anything the row posted while it handled the events.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View row) {
		touch(row, MotionEvent.ACTION_DOWN, 20, MotionEvent.ACTION_UP, 20);
	}

	private static void swipe(View row) {
		touch(row, MotionEvent.ACTION_DOWN, 20, MotionEvent.ACTION_MOVE, 90, MotionEvent.ACTION_UP, 90);
	}

	private static int starred(long contactId) {
		// Reads STARRED back through the resolver, so the asserts check the stored flag rather
		// than what the list shows.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
				new String[] { ContactsContract.Contacts.STARRED }, null, null, null);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}

	@Test
	public void tappingAFavouriteWithoutANumberShowsTheHintAndCallsNobody() {
		// Dan is added with no number and starred, so the single row has nothing to dial.
		TestData.star(TestData.addContact("Dan"));
		FavoritesTab tab = Robolectric.buildActivity(FavoritesTab.class).setup().get();
		settle(tab, 1);
		tap(row(tab, 0));
		assertEquals(tab.getString(R.string.no_number_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void listsStarredContactsAndCallsTheTappedOne() {
		// Carol stays unstarred and must not appear; the starred rows come out in name order.
		TestData.addContact("Carol", "5554");
		TestData.star(alice);
		TestData.star(bob);
		FavoritesTab tab = Robolectric.buildActivity(FavoritesTab.class).setup().get();
		settle(tab, 2);
		assertEquals("Alice", name(tab, 0));
		assertEquals("Bob", name(tab, 1));

		tap(row(tab, 0));
		Intent call = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());

		// two numbers: a chooser offers both, and the one picked is called
		tap(row(tab, 1));
		// Nothing is started yet, because with two numbers the tap opens a popup instead.
		assertNull(shadowOf(tab).getNextStartedActivity());
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		// Each chooser entry is tagged with its number, which is how the entry for 5553 is found.
		View second = window.getContentView().findViewWithTag("5553");
		assertTrue(window.getContentView().findViewWithTag("5552") != null && second != null);
		second.performClick();
		assertEquals("tel:5553", shadowOf(tab).getNextStartedActivity().getDataString());

		// ">" opens the contact's detail screen
		row(tab, 1).findViewById(R.id.btn_to_detail).performClick();
		// The detail screen is started through the application context, so it is read from the
		// application's shadow. The contact id travels as a string extra.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("" + bob, detail.getStringExtra("CONTACT_ID"));
	}

	@Test
	public void plusStarsThePickedContactAndDeleteUnstarsIt() {
		long carol = TestData.addContact("Carol", "5554");
		TestData.star(alice);
		FavoritesTab tab = Robolectric.buildActivity(FavoritesTab.class).setup().get();
		settle(tab, 1);

		// The plus button starts the picker by its custom action. The result is fed back with the
		// picked id as a string under contact_id.
		tab.findViewById(R.id.favorite_add_contact_button).performClick();
		Intent pick = shadowOf(tab).getNextStartedActivity();
		assertEquals("org.ralvoto.contactlist.PICK_UP", pick.getAction());
		shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contact_id", "" + carol));
		// The star is already stored when the result returns, before the list reloads, which is
		// why it is checked ahead of settle.
		assertEquals(1, starred(carol));
		settle(tab, 2);
		assertEquals("Carol", name(tab, 1));

		// a swipe shows Delete, which unstars the contact and the list follows
		swipe(row(tab, 0));
		// The swipe on row 0 makes its Delete button visible. Clicking it clears Alice's star, and
		// the reload leaves Carol alone at row 0.
		View delete = row(tab, 0).findViewById(R.id.btn_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertEquals(0, starred(alice));
		settle(tab, 1);
		assertEquals("Carol", name(tab, 0));

		// Edit shows each row's edit icon, which opens its Delete
		tab.findViewById(R.id.favorite_edit_button).performClick();
		// One second of looper time lets whatever the edit button posted finish before the icon is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View edit = row(tab, 0).findViewById(R.id.iv_edit);
		assertEquals(View.VISIBLE, edit.getVisibility());
		// The edit icon opens that row's Delete directly, with no swipe.
		edit.performClick();
		row(tab, 0).findViewById(R.id.btn_delete).performClick();
		assertEquals(0, starred(carol));

		// with the last one gone edit mode ends: "+" shows and opens the picker again
		settle(tab, 0);
		View add = tab.findViewById(R.id.favorite_add_contact_button);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		assertEquals("org.ralvoto.contactlist.PICK_UP", shadowOf(tab).getNextStartedActivity().getAction());
	}

	@Test
	public void noFavouritesShowsTheEmptyStateUntilOneIsStarredAndANamelessOneNoName() {
		FavoritesTab tab = Robolectric.buildActivity(FavoritesTab.class).setup().get();
		View none = tab.findViewById(R.id.none_layout);
		// The empty view appears only after the query worker reports no rows, so this loop polls
		// like settle but waits on visibility.
		for (int i = 0; i < 100 && none.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, list(tab).getVisibility());

		TestData.star(bob);
		settle(tab, 1);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(View.VISIBLE, list(tab).getVisibility());
		assertEquals("Bob", name(tab, 0));

		// a contact with no name sorts first, into the row that showed Bob
		TestData.star(TestData.addContact(""));
		settle(tab, 2);
		assertEquals("", name(tab, 0));
		assertEquals("Bob", name(tab, 1));
	}

	@Test
	public void openDeleteButtonsCloseAndTapsCallAgainAfterResumeOrCancelledDrag() {
		TestData.star(alice);
		TestData.star(bob);
		ActivityController<FavoritesTab> controller = Robolectric.buildActivity(FavoritesTab.class).setup();
		FavoritesTab tab = controller.get();
		settle(tab, 2);

		// a tap while a row shows Delete only closes it (the row is found by its photo's tag)
		swipe(row(tab, 0));
		// The swipe sets the static flag. The tap on the other row only clears it, restores row
		// 0's detail button and starts nothing.
		assertTrue(FavoritesTab.hasDelButShow);
		tap(row(tab, 1));
		assertEquals(false, FavoritesTab.hasDelButShow);
		assertEquals(View.VISIBLE, row(tab, 0).findViewById(R.id.btn_to_detail).getVisibility());
		assertNull(shadowOf(tab).getNextStartedActivity());

		// a row left open when the tab is left does not swallow the next tap on return
		swipe(row(tab, 0));
		// A pause and resume with a row still open; after the reload, the first tap on that row
		// dials instead of being used to close Delete.
		controller.pause().resume();
		settle(tab, 2);
		tap(row(tab, 0));
		assertEquals("tel:5551", shadowOf(tab).getNextStartedActivity().getDataString());

		// a drag the list takes over (cancel) does not turn the next tap into a swipe
		touch(row(tab, 0), MotionEvent.ACTION_DOWN, 20, MotionEvent.ACTION_MOVE, 90, MotionEvent.ACTION_CANCEL, 90);
		tap(row(tab, 0));
		assertEquals(View.GONE, row(tab, 0).findViewById(R.id.btn_delete).getVisibility());
		assertEquals("tel:5551", shadowOf(tab).getNextStartedActivity().getDataString());
	}
}
