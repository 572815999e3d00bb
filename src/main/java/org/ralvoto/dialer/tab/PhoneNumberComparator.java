package org.ralvoto.dialer.tab;

import java.util.Comparator;

import org.ralvoto.dialer.model.Contact;

/**
 * Only the order of placeholder texts is used. The tab passed in is stored but not read here.
 */
public final class PhoneNumberComparator implements Comparator<Contact>{
	final PhoneTab tab;
	
	public PhoneNumberComparator(PhoneTab phoneTab) {
		this.tab = phoneTab;
	}
	
	// Numeric match texts come before non-numeric ones; among non-numeric ones the shorter comes first.
	public final int compare(Contact first, Contact second) {
		String firstText = first.placeholder;
		String secondText = second.placeholder;
		boolean firstNonNumeric;
		boolean secondNonNumeric;
		int result;
		// firstNonNumeric and secondNonNumeric are true when the text fails Long.parseLong. Null,
		// empty, letters and digit runs beyond the long range all count as non-numeric.
		try {
			Long.parseLong(firstText);
			firstNonNumeric = false;
		} catch(Exception e) {
			firstNonNumeric = true;
		}
		try {
			Long.parseLong(secondText);
			secondNonNumeric = false;
		} catch(Exception e) {
			secondNonNumeric = true;
		}
		result = 0;
		// Non-zero only when at least one text is non-numeric.
		if (firstNonNumeric || secondNonNumeric) {
			if (!firstNonNumeric) {
				result = -1;
			} else if (!secondNonNumeric || firstText.length() > secondText.length()) {
				result = 1;
			} else if (firstText.length() < secondText.length()) {
				result = -1;
			}
		}
		return result;
	}

}
