/*
 * Robolectric tests of ContactDetailActivity driven through its own views. Each test opens the
 * screen from an intent, types into fields, picks spinner types and presses buttons, then reads
 * the saved ContactsContract data rows back through the resolver. The btn_edit button toggles the
 * screen: on a stored contact, the first click enters edit mode and the second saves. An intent
 * with creatnewcontact or AddExistingContacts opens already in edit mode, so a single click saves.
 * Fields are found by their order in a row's view tree and types by the string resource each
 * spinner entry holds. A few private members are read by reflection to reach popup listeners and
 * the loaded contact.
 */
package org.ralvoto.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.tab.ContactDetailActivity;
import org.ralvoto.dialer.widget.MenuDeleteWindow;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The contact detail screen through its own views: create, edit, add rows, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    static {
        // Spinners tell their listener of a selection only when it changes, on layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The application's resolver, taken again in setUp; tests insert raw provider rows with it and
     * read the saved results back.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        TestData.register();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * setup drives the activity through create, start and resume. The extra idle lets work that
     * the screen posts within 50 ms finish before the test touches views.
     */
    private ContactDetailActivity open(Intent intent) {
        ActivityController<ContactDetailActivity> controller =
                Robolectric.buildActivity(ContactDetailActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Takes extras as key, value pairs: intent("CONTACT_ID", "5") puts one string extra. An odd
     * count reads past the end of the array and throws.
     */
    private static Intent intent(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    private static void idle() {
        // idleFor advances the main looper's clock by 50 ms, so runnables delayed up to that point
        // run as well, unlike a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private static void click(ContactDetailActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The rows of a group; in edit mode the last child is the add button. */
    private static ViewGroup group(ContactDetailActivity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    /**
     * Clicks the group's last child, the add button in edit mode, which places a new empty row
     * ahead of it.
     */
    private static void addRow(ContactDetailActivity a, int groupId) {
        ViewGroup g = group(a, groupId);
        g.getChildAt(g.getChildCount() - 1).performClick();
        idle();
    }

    /** The n-th edit field (0..3) of a row. */
    private static EditText field(View row, int n) {
        // Collects EditTexts depth-first in child order, so n follows the layout's order. A row
        // with fewer fields than n throws IndexOutOfBoundsException.
        List<View> fields = new ArrayList<>();
        collect(row, fields);
        return (EditText) fields.get(n);
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof EditText) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Picks the spinner entry whose label is the given string resource. */
    private static void selectType(View row, int labelRes) {
        // Each spinner item is the Integer id of its label string, so entries are matched by
        // resource id, not by displayed text.
        Spinner spinner = (Spinner) row.findViewById(R.id.details_type_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Integer) spinner.getItemAtPosition(i)) == labelRes) {
                // The idle runs the layout that delivers the changed selection to the screen's
                // listener.
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // A type the spinner does not offer fails the test rather than silently keeping the old
        // selection.
        throw new AssertionError("no such type");
    }

    /** "data1|data2" of each row of one mimetype for a contact, in _id order. */
    private List<String> rows(long contactId, String mimeType, String... columns) {
        List<String> out = new ArrayList<>();
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, columns,
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[] {String.valueOf(contactId), mimeType}, ContactsContract.Data._ID);
        while (c.moveToNext()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < columns.length; i++)
                sb.append(i == 0 ? "" : "|").append(c.getString(i));
            out.add(sb.toString());
        }
        c.close();
        return out;
    }

    private long onlyContactId() {
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[] {ContactsContract.Contacts._ID},
                null, null, null);
        // Fails unless exactly one contact exists, so the id it reads is unambiguous.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    @Test
    public void newContactWithNameAndTwoNumbersIsSavedWithTheirTypes() {
        Intent in = intent();
        // creatnewcontact opens the screen straight in edit mode with no number rows, so two add
        // clicks give rows 0 and 1.
        in.putExtra("creatnewcontact", true);
        ContactDetailActivity a = open(in);
        ((EditText) a.findViewById(R.id.add_edit_name)).setText("Ann Lee");
        addRow(a, R.id.display_body_number);
        addRow(a, R.id.display_body_number);
        ViewGroup numbers = group(a, R.id.display_body_number);
        field(numbers.getChildAt(0), 0).setText("5551");
        selectType(numbers.getChildAt(0), R.string.type_mobile);
        field(numbers.getChildAt(1), 0).setText("5552");
        selectType(numbers.getChildAt(1), R.string.phone_type_work);
        // One click saves here, since the screen is already editing.
        click(a, R.id.btn_edit);

        long id = onlyContactId();
        assertEquals(List.of("Ann Lee"), rows(id, StructuredName.CONTENT_ITEM_TYPE, "data1"));
        // data2 holds the phone type, so each number must keep the type its row's spinner showed.
        assertEquals(List.of("5551|" + Phone.TYPE_MOBILE, "5552|" + Phone.TYPE_WORK),
                rows(id, Phone.CONTENT_ITEM_TYPE, "data1", "data2"));
        // Back in read mode, showing the saved contact.
        assertFalse(a.getIsEdit());
        // Two children and no add button, because read mode lists only the saved numbers.
        assertEquals(2, group(a, R.id.display_body_number).getChildCount());
    }

    @Test
    public void aNumberIsTypedWithPlusStarAndHash() {
        long id = TestData.addContact("Al", "111");
        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        EditText number = field(group(a, R.id.display_body_number).getChildAt(0), 0);
        // The field is cleared first, so the saved value is exactly what the keys typed.
        number.setText("");
        // Keys go in as down/up pairs through dispatchKeyEvent, as hardware keys arrive, so the
        // field's key handling must accept +, * and #.
        for (int key : new int[] {KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_POUND}) {
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        click(a, R.id.btn_edit);
        assertEquals(List.of("+1*#"), rows(id, Phone.CONTENT_ITEM_TYPE, "data1"));
    }

    @Test
    public void aNumberHandedInIsAddedToTheNewOrThePickedContact() {
        Intent in = intent("phone", "777");
        // The number handed in under "phone" fills the new contact's number row and is saved
        // without a type being picked.
        in.putExtra("creatnewcontact", true);
        ContactDetailActivity a = open(in);
        ((EditText) a.findViewById(R.id.add_edit_name)).setText("Bo");
        click(a, R.id.btn_edit);
        long id = onlyContactId();
        assertEquals(List.of("777"), rows(id, Phone.CONTENT_ITEM_TYPE, "data1"));

        in = intent("CONTACT_ID", String.valueOf(id), "phone", "888");
        // With AddExistingContacts, the screen loads the contact from CONTACT_ID and opens in edit
        // mode. The handed-in number becomes child 1, after the stored 777.
        in.putExtra("AddExistingContacts", true);
        a = open(in);
        assertTrue(a.getIsEdit());
        selectType(group(a, R.id.display_body_number).getChildAt(1), R.string.type_mobile);
        click(a, R.id.btn_edit);
        // 777 stays TYPE_OTHER, and only the new 888 row gets the mobile type picked for it.
        assertEquals(List.of("777|" + Phone.TYPE_OTHER, "888|" + Phone.TYPE_MOBILE),
                rows(id, Phone.CONTENT_ITEM_TYPE, "data1", "data2"));
    }

    @Test
    public void editingANumberAndItsTypeUpdatesThatRowOnly() {
        long id = TestData.addContact("Cy", "111", "222");
        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        assertEquals(2, group(a, R.id.display_body_number).getChildCount());
        click(a, R.id.btn_edit);
        View first = group(a, R.id.display_body_number).getChildAt(0);
        field(first, 0).setText("333");
        selectType(first, R.string.phone_type_work);
        click(a, R.id.btn_edit);

        // Only the first row changes. The second keeps its number and its stored mobile type, and
        // the name row still holds Cy.
        assertEquals(List.of("333|" + Phone.TYPE_WORK, "222|" + Phone.TYPE_MOBILE),
                rows(id, Phone.CONTENT_ITEM_TYPE, "data1", "data2"));
        assertEquals(List.of("Cy"), rows(id, StructuredName.CONTENT_ITEM_TYPE, "data1"));
    }

    @Test
    public void imAndEventTypesFollowContactsContract() {
        long id = TestData.addContact("Ivy", "111");
        ContentValues v = new ContentValues();
        // Data rows must point at the raw contact, not at the aggregate contact id the screen
        // opens with; rawId looks it up.
        v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId(id));
        v.put(ContactsContract.Data.MIMETYPE, Im.CONTENT_ITEM_TYPE);
        // Im.DATA is column data1 and Im.PROTOCOL is data5; QQ is one of the contract's predefined
        // protocols.
        v.put(Im.DATA, "12345");
        v.put(Im.PROTOCOL, Im.PROTOCOL_QQ);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
        // The same ContentValues is reused. Event.START_DATE is also data1 and overwrites the IM
        // handle, Event.TYPE goes to data2, and removing Im.PROTOCOL keeps data5 off the event
        // row. RAW_CONTACT_ID carries over unchanged.
        v.put(ContactsContract.Data.MIMETYPE, Event.CONTENT_ITEM_TYPE);
        v.put(Event.START_DATE, "2000-01-02");
        v.put(Event.TYPE, Event.TYPE_BIRTHDAY);
        v.remove(Im.PROTOCOL);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);

        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        // When edit mode opens, the spinners must show the labels that match the stored protocol
        // and event type.
        assertEquals(R.string.type_qq, selectedType(group(a, R.id.display_body_im).getChildAt(0)));
        assertEquals(R.string.type_birthday, selectedType(group(a, R.id.display_body_birthday).getChildAt(0)));
        addRow(a, R.id.display_body_im);
        View added = group(a, R.id.display_body_im).getChildAt(1);
        field(added, 0).setText("ivy@jabber");
        // The "other" IM label is expected to be saved as PROTOCOL_CUSTOM in data5.
        selectType(added, R.string.im_type_other);
        click(a, R.id.btn_edit);
        assertEquals(List.of("12345|" + Im.PROTOCOL_QQ, "ivy@jabber|" + Im.PROTOCOL_CUSTOM),
                rows(id, Im.CONTENT_ITEM_TYPE, "data1", "data5"));
        assertEquals(List.of("2000-01-02|" + Event.TYPE_BIRTHDAY), rows(id, Event.CONTENT_ITEM_TYPE, "data1", "data2"));
    }

    /**
     * Spinner items are Integer label resource ids, so the selected item is the label of the type
     * shown.
     */
    private static int selectedType(View row) {
        return (Integer) ((Spinner) row.findViewById(R.id.details_type_spinner)).getSelectedItem();
    }

    @Test
    public void addedEmailAndAddressAndEditedAddressGoToTheirColumns() {
        long id = TestData.addContact("Di", "111");
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId(id));
        v.put(ContactsContract.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
        v.put(StructuredPostal.STREET, "Old St");
        v.put(StructuredPostal.CITY, "Oldtown");
        v.put(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);

        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        // The stored address: new street and city.
        View stored = group(a, R.id.display_body_address).getChildAt(0);
        // Address fields go by tree order: 0 is the street, 1 the city and, as the added row
        // shows, 3 the postcode.
        field(stored, 0).setText("New St");
        field(stored, 1).setText("Newtown");
        addRow(a, R.id.display_body_mail);
        // The mail group had no rows, so the added one is child 0.
        field(group(a, R.id.display_body_mail).getChildAt(0), 0).setText("di@example.org");
        addRow(a, R.id.display_body_address);
        View added = group(a, R.id.display_body_address).getChildAt(1);
        field(added, 0).setText("1 Main St");
        field(added, 1).setText("Springfield");
        field(added, 3).setText("12345");
        click(a, R.id.btn_edit);

        assertEquals(List.of("di@example.org"), rows(id, Email.CONTENT_ITEM_TYPE, "data1"));
        // The stored address never had a postcode, so its POSTCODE stays null and reads as "null".
        assertEquals(List.of("New St|Newtown|null", "1 Main St|Springfield|12345"),
                rows(id, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.STREET, StructuredPostal.CITY,
                        StructuredPostal.POSTCODE));
    }

    @Test
    public void deletingARowAlsoAfterLeavingTheScreenRemovesItFromItsOwnListAndTheProvider() {
        long id = TestData.addContact("Ed", "111");
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId(id));
        v.put(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        v.put(Email.ADDRESS, "ed@example.org");
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);

        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        // The window is shown (Robolectric leaves it hidden), left and shown again, as on a device.
        for (boolean shown : new boolean[] {true, false, true}) {
            // Each visibility change goes through the window's ViewRootImpl and is followed by an
            // idle, so what the screen does in response runs before the next change.
            a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(shown);
            idle();
        }
        View row = group(a, R.id.display_body_mail).getChildAt(0);
        // The row's delete icon reveals its own Delete button and shows the cover view.
        row.findViewById(R.id.details_item_del).performClick();
        Button delete = (Button) row.findViewById(R.id.details_item_delbtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // A tap on the cover tells the rows to put their Delete buttons away.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cover_loayout).getVisibility());
        click(a, R.id.cover_loayout);
        assertEquals(View.GONE, a.findViewById(R.id.cover_loayout).getVisibility());
        // The row took the broadcast: the next tap shows its Delete button (and the cover) again.
        row.findViewById(R.id.details_item_del).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cover_loayout).getVisibility());
        // Deleting removes the row at once, so the add button is the group's only child, and
        // empties getAddresses of the screen's loaded contact.
        delete.performClick();
        idle();
        assertEquals(1, group(a, R.id.display_body_mail).getChildCount());
        assertEquals(0, activityDetailEmails(a));
        // After saving, the contact has no email row, and its phone row is untouched.
        click(a, R.id.btn_edit);
        assertEquals(List.of(), rows(id, Email.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(List.of("111"), rows(id, Phone.CONTENT_ITEM_TYPE, "data1"));
    }

    @Test
    public void aContactWithoutANameRowGetsOneNameRow() {
        // A raw contact with a null account type and only a phone row, so the aggregated contact
        // has no StructuredName row.
        ContentValues v = new ContentValues();
        v.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, v));
        v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        v.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        v.put(Phone.NUMBER, "999");
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
        long id = onlyContactId();

        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        EditText name = (EditText) a.findViewById(R.id.add_edit_name);
        // Two edits in a row must still end in one name row holding the final text, not one row
        // per change.
        name.setText("F");
        name.setText("Fay");
        click(a, R.id.btn_edit);
        assertEquals(List.of("Fay"), rows(id, StructuredName.CONTENT_ITEM_TYPE, "data1"));
    }

    @Test
    public void deleteRemovesTheContact() {
        long id = TestData.addContact("Gil", "111");
        TestData.addContact("Other", "222");
        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        click(a, R.id.btn_edit);
        // Delete in edit mode opens a MenuDeleteWindow, whose confirm button is reached by
        // reflection and clicked directly.
        click(a, R.id.button_edit_delete);
        Button confirm = deleteWindowButton(a);
        assertNotNull(confirm);
        confirm.performClick();
        idle();
        // Confirming finishes the screen and removes only the shown contact; the second contact
        // must survive.
        assertTrue(a.isFinishing());
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[] {ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Other", c.getString(0));
        c.close();
    }

    @Test
    public void photoAndMessageMenus() {
        long id = TestData.addContact("Hal", "123");
        ContactDetailActivity a = open(intent("CONTACT_ID", String.valueOf(id)));
        // The SMS button readies the smsWindow listener. The test calls it with a view tagged with
        // the number, and it must send SENDTO to smsto: plus that tag.
        click(a, R.id.btn_send_sms);
        View number = new View(a);
        number.setTag("123");
        ((View.OnClickListener) member(a, "smsWindow")).onClick(number);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:123", sms.getDataString());

        click(a, R.id.btn_edit);
        click(a, R.id.iv_contactPhoto);
        View takePhoto = new View(a);
        // The photo listener chooses its action by the tag's text, here the take-photo label,
        // which starts the camera.
        takePhoto.setTag(a.getString(R.string.detail_take_photo));
        ((View.OnClickListener) member(a, "photoWindow")).onClick(takePhoto);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent result = new Intent();
        // The camera result is sent back with a 4x4 bitmap in its "data" extra.
        result.putExtra("data", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, result);
        click(a, R.id.btn_edit);
        // Saving must write the received picture as exactly one Photo data row.
        assertEquals(1, rows(id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, "_id").size());
    }

    /**
     * Reads the first raw contact id of the contact. An id with no raw contact leaves the cursor
     * empty, and getLong then throws.
     */
    private long rawId(long contactId) {
        Cursor c = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[] {ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + "=?", new String[] {String.valueOf(contactId)}, null);
        c.moveToFirst();
        long raw = c.getLong(0);
        c.close();
        return raw;
    }

    /** A package-private field of the activity. */
    private static Object member(ContactDetailActivity a, String name) {
        try {
            // getDeclaredField finds a field of any access declared on ContactDetailActivity
            // itself, not inherited ones. A missing name fails the test as an AssertionError.
            java.lang.reflect.Field f = ContactDetailActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int activityDetailEmails(ContactDetailActivity a) {
        // "detail" holds the screen's loaded Contact; the size of its getAddresses list is what
        // the delete test checks.
        return ((Contact) member(a, "detail")).getAddresses().size();
    }

    private static Button deleteWindowButton(ContactDetailActivity a) {
        return ((MenuDeleteWindow) member(a, "deleteWindow")).getDeleteBtn();
    }
}
