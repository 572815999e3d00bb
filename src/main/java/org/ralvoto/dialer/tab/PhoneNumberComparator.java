package org.ralvoto.dialer.tab;

import java.util.Comparator;

import org.ralvoto.dialer.model.Contact;

/**
 * Only the order of placeholder texts is used. The tab passed in is stored but not read here.
 */
public final class PhoneNumberComparator implements Comparator{
	final PhoneTab tab;
	
	public PhoneNumberComparator(PhoneTab phoneTab) {
		this.tab = phoneTab;
	}
	
	// Numeric match texts come before non-numeric ones; among non-numeric ones the shorter comes first.
	public final int compare(Object obj, Object obj1) {
		Contact contact = (Contact)obj;
		Contact contact1 = (Contact)obj1;
		String s = contact.placeholder;
		String s1 = contact1.placeholder;
		boolean flag1;
		boolean flag2;
		int i;
		// flag1 and flag2 are true when the text fails Long.parseLong. Null, empty, letters and
		// digit runs beyond the long range all count as non-numeric.
		try {
			Long.parseLong(s);
			flag1 = false;
		} catch(Exception e) {
			flag1 = true;
		}
		try {
			Long.parseLong(s1);
			flag2 = false;
		} catch(Exception e) {
			flag2 = true;
		}
		i = 0;
		// Non-zero only when at least one text is non-numeric.
		if (flag1 || flag2) {
			if (!flag1) {
				i = -1;
			} else if (!flag2 || s.length() > s1.length()) {
				i = 1;
			} else if (s.length() < s1.length()) {
				i = -1;
			}
		}
		return i;
	}

}
