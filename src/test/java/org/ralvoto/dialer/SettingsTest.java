/*
 * Tests the More tab, the settings screen and the about screen, and how each reacts to the free or
 * full licence state. setUp clears the FreeVersionManager singleton by reflection and reruns
 * Application.onCreate, so every test begins free with no callbacks left from the one before;
 * tearDown clears it again. Lists are measured and laid out at a fixed size so getChildAt returns
 * real rows, rows are found by SettingInfo id, and assertPadFinds runs a dial-pad search to show
 * that toggled preferences change what the pad finds.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;
import mobi.ralvoto.freeversion.FreeVersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.apphelper.apphub.AppHubDatabase;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.settings.AboutUsActivity;
import org.ralvoto.dialer.settings.DialerSettings;
import org.ralvoto.dialer.tab.MoreTab;
import org.ralvoto.dialer.tab.PhoneTab;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		TestData.register();
		app = RuntimeEnvironment.getApplication();
		// this application starts again on a new version manager, in the free version
		dropVersionManager();
		// Runs only after the singleton field is cleared, so the application starts again against
		// a fresh manager.
		app.onCreate();
	}

	/** The next test's application starts on a new version manager too. */
	@After
	public void tearDown() throws Exception {
		dropVersionManager();
	}

	/** The version manager is a process-wide singleton that keeps each test's callbacks and version. */
	private static void dropVersionManager() throws Exception {
		// Reads the private static field by name; if it is renamed, getDeclaredField throws
		// NoSuchFieldException and every test fails in setUp.
		Field instance = FreeVersionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView laidOut(ListView list) {
		// Without a measure and layout pass a ListView has no child rows and getChildAt returns
		// null; the 320 by 800 size holds only the rows that fit.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 800);
		return list;
	}

	/** The settings list of a DialerSettings or AboutUsActivity screen. */
	private static ListView settings(Activity screen) {
		ViewGroup main = (ViewGroup) screen.findViewById(R.id.mainContainer);
		// The screen's list sits in the first child of mainContainer.
		return laidOut(((IosLikeListContainer) main.getChildAt(0)).getListView());
	}

	/**
	 * Returns -1 when no row carries the id, which the tests use to prove an item is hidden.
	 */
	private static int position(ListView list, String id) {
		for (int i = 0; i < list.getCount(); i++) {
			if (id.equals(((SettingInfo) list.getItemAtPosition(i)).getId())) {
				return i;
			}
		}
		return -1;
	}

	private static CompoundButton toggle(ListView list, String id) {
		// Treats the adapter position as a child index, which holds only while the list is
		// unscrolled; a missing id gives getChildAt(-1), then a NullPointerException.
		return (CompoundButton) list.getChildAt(position(list, id)).findViewById(R.id.setting_line_switch);
	}

	@Test
	public void moreRowsOpenTheScreensTheirTitlesNameAndTheFreeVersionShowsTheAppList() {
		MoreTab tab = Robolectric.buildActivity(MoreTab.class).setup().get();
		ListView menu = laidOut((ListView) tab.findViewById(R.id.menu_list));
		String[] titles = new String[3];
		Intent[] opened = new Intent[3];
		for (int i = 0; i < 3; i++) {
			titles[i] = ((TextView) menu.getChildAt(i).findViewById(R.id.appTitle)).getText().toString();
			// Each click is read back at once so opened[i] pairs with titles[i].
			menu.performItemClick(menu.getChildAt(i), i, i);
			opened[i] = shadowOf(tab).getNextStartedActivity();
		}
		assertEquals("Settings", titles[0]);
		assertEquals(DialerSettings.class.getName(), opened[0].getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, opened[1].getAction());
		assertTrue(opened[1].getDataString().startsWith("http://m.vendor.example/?clientID="));
		assertEquals("Help & About", titles[2]);
		assertEquals(AboutUsActivity.class.getName(), opened[2].getComponent().getClassName());

		// the silent licence check is refused: no dialog, and the recommended apps show
		idle();
		// Idling lets the silent licence check finish; it is refused without raising any dialog.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(Prefs.isFullVersion(app));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.app_list).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyView).getVisibility());

		// ads removed: the list goes, and later app data changes no longer reach its adapter
		app.sendBroadcast(new Intent("org.ralvoto.dialer.REMOVE_ADMOD_ACTION").putExtra("rmflag", true));
		idle();
		assertEquals(View.GONE, tab.findViewById(R.id.app_list).getVisibility());
		// No assertion follows: these steps pass as long as inserting and deleting app data after
		// removal throws nothing.
		AppHubDatabase.getInstance(app).insert("com.example.recommended");
		idle();
		AppHubDatabase.getInstance(app).deleteByPackage("com.example.recommended");
		idle();
	}

	@Test
	public void closingTheMoreTabReleasesItsAppList() {
		ActivityController<MoreTab> controller = Robolectric.buildActivity(MoreTab.class).setup();
		idle();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.app_list).getVisibility());
		controller.destroy();
		// Destroying the tab must unregister every observer it put on the app database URI.
		assertTrue(shadowOf(app.getContentResolver()).getContentObservers(AppHubDatabase.CONTENT_URI).isEmpty());
	}

	@Test
	public void fullVersionRunsNoLicenceCheckAndIgnoresInstalledPackages() {
		// Set before the tab starts, so it hides the app list from the first layout.
		Prefs.setFullVersion(app, true);
		MoreTab tab = Robolectric.buildActivity(MoreTab.class).setup().get();
		idle();
		assertEquals(View.GONE, tab.findViewById(R.id.app_list).getVisibility());
		// A package-added broadcast must leave the full version in place.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		idle();
		assertTrue(Prefs.isFullVersion(app));
	}

	@Test
	public void switchesShowTheirStoredStateAndTogglesChangeThePrefsTheirJobsRead() {
		TestData.addContact("张三", "555");
		Prefs.setKeyboardClicksEnabled(app, true);
		Prefs.setT9SearchEnabled(app, true);
		// With T9 on, "97" finds Zhang San by pinyin initials before any setting changes.
		assertPadFinds("97", 1);

		ActivityController<DialerSettings> controller = Robolectric.buildActivity(DialerSettings.class).setup();
		DialerSettings screen = controller.get();
		assertEquals("Settings", ((TextView) screen.findViewById(R.id.title_view)).getText().toString());
		ListView list = settings(screen);
		// free version: call screens off, ad items hidden
		assertFalse(toggle(list, "show_call_screen").isChecked());
		// Each switch shows the value stored in Prefs before the screen opened.
		assertTrue(toggle(list, "keyboard_clicks").isChecked());
		assertTrue(toggle(list, "t9_search").isChecked());
		// -1 means the ad items are absent from the free version's list.
		assertEquals(-1, position(list, "remove_admod_key"));
		assertEquals(-1, position(list, "ads_section"));

		// A click on a switch writes the new value straight to the preference it shows.
		toggle(list, "show_call_screen").performClick();
		assertTrue(Prefs.getBoolean2(app, "show_call_screen", false));
		toggle(list, "keyboard_clicks").performClick();
		assertFalse(Prefs.isKeyboardClicksEnabled(app));
		toggle(list, "t9_search").performClick();
		controller.destroy();
		assertFalse(Prefs.isT9SearchEnabled(app));
		// With T9 now off, the same digits find nothing on a new dial pad.
		assertPadFinds("97", 0);
	}

	/** Types digits on a new dial pad and checks that it lists count contacts. */
	private static void assertPadFinds(String digits, int count) {
		// Digits only; '*' and '#' are not mapped here.
		int[] keys = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
				R.id.eight, R.id.nine };
		ActivityController<PhoneTab> controller = Robolectric.buildActivity(PhoneTab.class).setup();
		PhoneTab pad = controller.get();
		for (char c : digits.toCharArray()) {
			pad.findViewById(keys[c - '0']).performClick();
		}
		ListView results = (ListView) pad.findViewById(R.id.popup_listview);
		// the search runs on SearchThread threads: wait (real time) until none is left
		for (int i = 0; i < 600; i++) {
			// Same wait as PhoneTabTest.settle: at least four rounds, then stop once no
			// SearchThread is alive.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			if (i > 2 && !searching()) {
				shadowOf(Looper.getMainLooper()).idle();
				break;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Rethrown as an AssertionError because this helper declares no checked
				// exceptions.
				throw new AssertionError(e);
			}
		}
		assertEquals(count, results.getAdapter().getCount());
		// Destroying the pad keeps it from outliving the check.
		controller.destroy();
	}

	private static boolean searching() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("SearchThread") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void removeAdsShowsTheLicenceRefusalAndTheFreeVersionRebuildsTheList() {
		// Full version first, so the remove-ads row is present in the list.
		FreeVersionManager.getInstance(app).setFullVersion(true);
		ActivityController<DialerSettings> controller = Robolectric.buildActivity(DialerSettings.class).setup();
		ListView list = settings(controller.get());
		int removeAds = position(list, "remove_admod_key");
		assertTrue(removeAds >= 0);

		// The click asks for a licence, which is refused: a dialog appears and the full version
		// flag is cleared.
		list.performItemClick(list.getChildAt(removeAds), removeAds, removeAds);
		idle();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(refusal.isShowing());
		assertEquals(app.getString(0x7f07024f), shadowOf(refusal).getTitle().toString());
		assertFalse(Prefs.isFullVersion(app));

		// Switching back to free rebuilds the open list, dropping remove-ads while ordinary
		// settings stay.
		FreeVersionManager.getInstance(app).setFullVersion(false);
		assertEquals(-1, position(list, "remove_admod_key"));
		assertTrue(position(list, "t9_search") >= 0);
		controller.destroy();
	}

	@Test
	public void aboutSharesThroughAChooserAndThreeQuickVersionTapsShowTheBuild() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		ListView list = settings(about);

		// The share row starts a chooser wrapping an ACTION_SEND whose text names the app.
		list.performItemClick(null, position(list, "share"), 0);
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Dialer"));

		// Ten seconds of looper time pass before the tap sequence starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		int version = position(list, "version");
		list.performItemClick(null, version, 0);
		list.performItemClick(null, version, 0);
		// Two taps are not enough; the third within the quick window shows the build toast.
		assertNull(ShadowToast.getLatestToast());
		list.performItemClick(null, version, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Builder: local build"));

		// the donate bar opens the app's store page
		((View) about.findViewById(R.id.setting_donate_donate).getParent()).performClick();
		// The click goes to the donate view's parent bar, which opens the app's store page.
		assertEquals("market://details?id=org.ralvoto.dialer", shadowOf(about).getNextStartedActivity().getDataString());
	}
}
