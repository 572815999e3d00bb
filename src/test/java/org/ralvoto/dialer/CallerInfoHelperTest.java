package org.ralvoto.dialer;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.core.ContactLoader;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallerInfoHelperTest {

    private Application app;

    @Before
    public void setUp() {
        TestData.register();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void findsLoadsCallsAndDeletesASavedContact() {
        long id = TestData.addContact("Anna Berg", "5550101", "5550102");
        TestData.addContact("Carl Dahl", "5550199");

        List numbers = CallerInfoHelper.loadNumbers(app, String.valueOf(id));
        assertEquals(2, numbers.size());
        CallerInfo first = (CallerInfo) numbers.get(0);
        assertEquals("5550101", first.getNumber());
        assertEquals("5550101", first.getData());
        assertEquals("2", first.getType());
        assertNotNull(first.getKey());

        assertEquals("Anna Berg", CallerInfoHelper.lookupCallerInfo(app, "5550102").getDisplayName());
        assertNull(CallerInfoHelper.lookupCallerInfo(app, "5550000"));
        assertEquals(CallerInfoHelper.getPhoneTypeLabel(app, 2).toString(),
                CallerInfoHelper.getNumberType(app, "5550102"));
        // An unknown caller still gets an entry, with no name.
        CallerInfo unknown = CallerInfoHelper.getCallerInfo(app, "5550000");
        assertNull(unknown.getDisplayName());
        assertEquals("5550000", unknown.getNumber());

        assertFalse(CallerInfoHelper.isStarred(app, String.valueOf(id)));
        TestData.star(id);
        assertTrue(CallerInfoHelper.isStarred(app, String.valueOf(id)));

        CallerInfoHelper.callContact(app,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getData().toString());

        CallerInfoHelper.deleteContact(app, String.valueOf(id));
        assertTrue(CallerInfoHelper.loadNumbers(app, String.valueOf(id)).isEmpty());
        assertNull(CallerInfoHelper.lookupCallerInfo(app, "5550101"));
        assertEquals("Carl Dahl", CallerInfoHelper.getCallerInfo(app, "5550199").getDisplayName());
    }

    @Test
    public void labelsMobileNumbersAsMobile() {
        TestData.addContact("Anna Berg", "5550101");

        List contacts = ContactLoader.loadPhoneContacts(app);
        assertEquals(1, contacts.size());
        CallerInfo info = (CallerInfo) ((Contact) contacts.get(0)).getNumbers().get(0);
        // Phone.TYPE 2 is mobile; the keypad search showed the work label for it.
        assertEquals(app.getString(R.string.phone_type_mobile), info.getLabel());
    }
}
