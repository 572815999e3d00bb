/*
 * Runs one dial-pad search on its own thread. Holding phoneTab.dialLock, it gives the tab fresh
 * filtered lists, waits in 300 ms steps while contacts are loading, fills the lists with matches,
 * and, unless stopped is set, sends HANDLER_WHAT_END_QUERY with the query to digitsHandler. The
 * lock keeps two searches from filling the lists at once. Setting stopped ends the matching loop
 * early and suppresses the result message.
 */
package org.ralvoto.dialer.tab;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.DialpadHelper;
import org.ralvoto.dialer.core.Prefs;

final class SearchThread extends Thread{
	final PhoneTab phoneTab;
	private final String query;
	/**
	 * Checked between contacts and before the result is sent; setting it from another thread
	 * cancels the search.
	 */
	public boolean stopped;
	
	public SearchThread(PhoneTab phoneTab, String query) {
		super();
		this.phoneTab = phoneTab;
		this.query = query;
	}
	
	public final void run() {
		synchronized(phoneTab.dialLock) {
			phoneTab.filteredContacts = new ArrayList();
			phoneTab.filteredPhones = new ArrayList();
			// The wait holds dialLock, so the contact load must finish without needing that lock,
			// or this loop never ends.
			while (phoneTab.loadingContacts) {
				try {
					sleep(300L);
				} catch (InterruptedException e) {
					// An interrupt is only printed, and waiting goes on until loadingContacts
					// clears.
					e.printStackTrace();
				}
			}
			filterContacts(query, phoneTab.filteredContacts, phoneTab.filteredPhones);
			if (!stopped) {
				Message message = new Message();
				message.obj = query;
				message.what = PhoneTab.HANDLER_WHAT_END_QUERY;
				phoneTab.digitsHandler.sendMessage(message);
			}
		}
	}
	
	private void filterContacts(String digits, List contacts, List phones) {
		// Each "*" becomes "[*]", so once the key is built into a regex the star matches literally
		// instead of acting as a quantifier.
		String key = (digits.replace("*", "[*]"));
		// Contacts are loaded here only if no load is running and both lists are still null.
		if (!phoneTab.loadingContacts && phoneTab.contactList == null && phoneTab.recentList == null) {
			phoneTab.loadContacts(false);
		}
		phones.clear();
		contacts.clear();
		// With T9 search on, queries starting with "1", "0" or "+" still skip letter matching and
		// go to number matching alone.
		if (Prefs.t9SearchEnabled && !key.startsWith("1") && !key.startsWith("0") && !key.startsWith("+")) {
			// Turn each digit into its keypad letters, separated by "-"
			StringBuffer stringbuffer = new StringBuffer();
			for (int i = 0; i < key.length(); i++) {
				// Digits are replaced through DialpadHelper.T9_LETTERS and other characters are
				// copied as they are. For key "23" the buffer becomes T9_LETTERS[2], then "-",
				// then T9_LETTERS[3].
				stringbuffer.append(key.charAt(i) <= '9' && key.charAt(i) >= '0' ? DialpadHelper.T9_LETTERS[key.charAt(i) - '0'] : Character.valueOf(key.charAt(i)));
				if (i != key.length() - 1) {
					stringbuffer.append("-");
				}
			}
			Pattern prefix = null;
			String t9 = stringbuffer.toString();
			// A prefix pattern is built only for keys shorter than 6 characters; longer keys rely
			// on the infix and number matches.
			if (key.length() < 6) {
				// Each "-" becomes [*+#a-z]*, so letters and symbols may sit between consecutive
				// digit groups after the "^" anchor.
				prefix = Pattern.compile("^" + t9.toUpperCase().replace("-", "[*+#a-z]*"));
			}
			// "+" is escaped so it matches literally.
			Pattern infixPattern = Pattern.compile(t9.replace("-", "").replace("+", "[+]"), Pattern.CASE_INSENSITIVE);
			for (Contact contact : (List<Contact>) phoneTab.contactList) {
				if (stopped) {
					break;
				}
				// Clearing these fields drops values left by an earlier search; placeholder is the
				// text PhoneNumberComparator sorts on.
				contact.placeholder = "";
				contact.account = "";
				contact.normalizedNumber = "";
				if (phoneTab.contains(contact, key, prefix, infixPattern)) {
					contacts.add(contact);
				} else if (PhoneTab.matchesNumber(contact, digits)) {
					contacts.add(contact);
				}
			}

			// Letter-mode results are ordered by placeholder; the number-only branch keeps
			// contactList order.
			Collections.sort(contacts, new PhoneNumberComparator(phoneTab));
		} else {
			for (Contact contact : (List<Contact>) phoneTab.contactList) {
				if (stopped) {
					break;
				}
				contact.placeholder = "";
				contact.account = "";
				contact.normalizedNumber = "";
				try {
					if (PhoneTab.matchesNumber(contact, digits)) {
						contacts.add(contact);
					}
				} catch (Exception e) {
					// A failing number match is logged and skipped, so one bad contact does not
					// stop the search.
					Log.e("null", (new StringBuilder()).append("PhoneTat Exception e=").append(e.getMessage()).toString());
				}
			}

			return;
		}
	}
}
