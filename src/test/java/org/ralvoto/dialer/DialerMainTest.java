/*
 * Runs DialerMain under Robolectric with TestData's provider data registered before each test, and
 * checks which of its five tabs opens first. The first test builds the activity twice to show that
 * the guide screen starts on the first launch only. The second test feeds launch intents through
 * open and reads the current tab.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.widget.TabHost;
import android.widget.TextView;

import mobi.ralvoto.guide.Guide_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialerMainTest {

	@Before
	public void setUp() {
		TestData.register();
	}

	private static TabHost open(Intent intent) {
		// setup() runs the activity through create, start and resume, so the tab chosen from the
		// intent is already current when getTabHost returns.
		return Robolectric.buildActivity(DialerMain.class, intent).setup().get().getTabHost();
	}

	@Test
	public void opensOnTheDialPadWithFiveTabsAndTheGuideOncePerVersion() {
		DialerMain main = Robolectric.buildActivity(DialerMain.class).setup().get();
		TabHost host = main.getTabHost();
		String[] titles = {"Favorites", "Recents", "Contacts", "Keypad", "More"};
		assertEquals(titles.length, host.getTabWidget().getTabCount());
		for (int i = 0; i < titles.length; i++) {
			TextView title = host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.text_tab);
			assertEquals(titles[i], title.getText().toString());
		}
		// Index 3 is Keypad in the titles above, so a plain launch opens the dial pad.
		assertEquals(3, host.getCurrentTab());
		assertEquals(Guide_Activity.class.getName(),
				shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());

		// A second launch in the same test starts no activity, so the guide is shown only on the
		// first.
		DialerMain again = Robolectric.buildActivity(DialerMain.class).setup().get();
		assertNull(shadowOf((Activity) again).getNextStartedActivity());
	}

	@Test
	public void launchIntentsPickTheTab() {
		assertEquals(1, open(new Intent(Intent.ACTION_VIEW).setType(CallLog.Calls.CONTENT_TYPE)).getCurrentTab());
		assertEquals(2, open(new Intent(Intent.ACTION_VIEW).setType("vnd.android.cursor.dir/contact")).getCurrentTab());
		assertEquals(3, open(new Intent(Intent.ACTION_DIAL)).getCurrentTab());
		// Once a missed call is logged, the same dial intent that opened tab 3 above opens Recents
		// (tab 1) instead.
		TestData.addCall("5550100", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
		assertEquals(1, open(new Intent(Intent.ACTION_DIAL)).getCurrentTab());
	}
}
