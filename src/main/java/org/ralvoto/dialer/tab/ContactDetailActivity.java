/*
 * Drives one contact screen through view, edit and save. onCreate reads the intent, builds an
 * empty Contact or loads a stored one, and calls render, which rebuilds the header and the eight
 * category groups for the current mode. Edits are held in four pending collections, which public
 * getters expose to other classes, until save. save turns those collections, plus any picked
 * photo, into provider inserts, deletes and updates. It then clears them and reloads the contact,
 * so the screen always shows what the provider holds. The fields detail, isEdit, isNewContact,
 * contactId, photoDataId and photoChanged are the state shared between these steps.
 */
package org.ralvoto.dialer.tab;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.model.ContactData;
import org.ralvoto.dialer.widget.ContactDetailItemCategoryView;

/**
 * Contact detail screen. With extra CONTACT_ID it shows that contact; Edit turns the rows into
 * fields and Done writes the queued inserts, updates and deletes to the contacts provider. With
 * creatnewcontact, or without CONTACT_ID, it creates a contact (extra phone fills its first number);
 * with CONTACT_ID, phone and AddExistingContacts it adds that number to the contact.
 */
public class ContactDetailActivity extends MultiLanguageBaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys read in onCreate. CONTACT_ID holds a Contacts _ID as a string and is later
	 * parsed with Long.parseLong.
	 */
	public static final String EXTRA_CONTACT_ID = "CONTACT_ID";
	public static final String EXTRA_NEW_CONTACT = "creatnewcontact";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_ADD_EXISTING = "AddExistingContacts";
	/**
	 * Sent with setPackage(getPackageName()), so the broadcast reaches only this app's receivers.
	 */
	public static final String ACTION_CHANGE_BTN_STATUS = "mobi.ralvoto.detail.CHANGE_BTN_STATUS_ACTION";

	/**
	 * Request codes matched in onActivityResult to tell a camera result from a gallery pick; they
	 * must stay distinct.
	 */
	static final int REQUEST_TAKE_PHOTO = 3001;
	static final int REQUEST_PICK_PHOTO = 3002;

	/** Data columns read into the rows; data15 holds the photo. */
	static final String[] DATA_PROJECTION = new String[] {
		ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE,
		"data1", "data2", "data3", "data4", "data5", "data7", "data8", "data9", "data15",
	};

	/** The category views, in the order of the category constants 0..7. */
	static final int[] GROUP_IDS = new int[] {
		R.id.display_body_number, R.id.display_body_mail, R.id.display_body_address, R.id.display_body_im,
		R.id.display_body_company, R.id.display_body_nickname, R.id.display_body_remark, R.id.display_body_birthday,
	};

	Context context;
	/**
	 * The contact on screen. loadContact replaces it on cancel and after save, so anything not
	 * queued in the pending collections is lost then.
	 */
	Contact detail;
	TextView nameText;
	EditText nameEdit;
	/**
	 * True until the first save; while true there is no raw contact yet, contactId is null and
	 * save must insert one.
	 */
	boolean isNewContact;
	/**
	 * Edit mode: rows are shown as fields, the name is editable and the Edit button reads Done.
	 */
	boolean isEdit;
	String contactId;

	/** Data _ID (Long) -> column number N -> value for column "dataN". */
	HashMap updateContactMap = new HashMap();
	/** Rows made by the add buttons, inserted on Done. */
	List addContactList = new ArrayList();
	/** Other new rows to insert on Done, such as a missing name row. */
	List newDataList = new ArrayList();
	/** Data _IDs to delete on Done. */
	List delContactList = new ArrayList();

	/**
	 * Each popup is built anew on every tap that shows it.
	 */
	ContactDeleteWindow deleteWindow;
	ContactPhotoWindow photoWindow;
	ContactSmsWindow smsWindow;

	private Button backButton;
	private Button editButton;
	private TextView titleView;
	private ImageView photoView;
	private TextView photoLabel;
	private View bottomLayout;
	private Button favoriteButton;
	private Button deleteButton;
	private View coverLayout;
	/**
	 * Indexed like GROUP_IDS; the index is passed to setData as the category.
	 */
	private ContactDetailItemCategoryView[] groups = new ContactDetailItemCategoryView[GROUP_IDS.length];
	/**
	 * Attached to nameEdit only in edit mode.
	 */
	private ContactDetailTextWatcher nameWatcher;
	/**
	 * _ID of the stored photo row, or null when there is none; save uses it to choose between
	 * update and insert.
	 */
	private Long photoDataId;
	/**
	 * Set when a new photo is picked and cleared by loadContact; save writes the photo only when
	 * it is true.
	 */
	private boolean photoChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contact_detail_activity);

		backButton = (Button) findViewById(R.id.btn_back);
		editButton = (Button) findViewById(R.id.btn_edit);
		titleView = (TextView) findViewById(R.id.id_title);
		photoView = (ImageView) findViewById(R.id.iv_contactPhoto);
		photoLabel = (TextView) findViewById(R.id.tv_contactPhoto);
		nameText = (TextView) findViewById(R.id.tv_name);
		nameEdit = (EditText) findViewById(R.id.add_edit_name);
		bottomLayout = findViewById(R.id.bottom_bt_layout);
		favoriteButton = (Button) findViewById(R.id.btn_addto_fav);
		deleteButton = (Button) findViewById(R.id.button_edit_delete);
		coverLayout = findViewById(R.id.cover_loayout);
		for (int i = 0; i < GROUP_IDS.length; i++)
			groups[i] = (ContactDetailItemCategoryView) findViewById(GROUP_IDS[i]);

		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		findViewById(R.id.btn_send_sms).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		coverLayout.setOnClickListener(this);
		// Built once with a blank ContactData; render detaches and reattaches it.
		nameWatcher = new ContactDetailTextWatcher(this, new ContactData());

		Intent intent = getIntent();
		contactId = intent.getStringExtra(EXTRA_CONTACT_ID);
		// A missing or empty CONTACT_ID also means a new contact. When creatnewcontact is true,
		// any id that was passed is dropped below.
		isNewContact = intent.getBooleanExtra(EXTRA_NEW_CONTACT, false) || TextUtils.isEmpty(contactId);
		String phone = intent.getStringExtra(EXTRA_PHONE);
		if (isNewContact) {
			contactId = null;
			detail = newContact();
		} else {
			detail = loadContact(contactId);
		}
		// A number handed in is added as a new phone row, to the new contact or to the picked one.
		if (!TextUtils.isEmpty(phone) && (isNewContact || intent.getBooleanExtra(EXTRA_ADD_EXISTING, false))) {
			ContactData number = new ContactData();
			number.setMimeType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			number.setType("7");
			number.setData(phone);
			detail.getNumbers().add(number);
			// The number goes into detail so it is shown, and into addContactList so save inserts
			// it.
			addContactList.add(number);
			// Edit mode keeps the number as an editable field; it is only written when Done is
			// tapped.
			isEdit = true;
		}
		if (isNewContact)
			isEdit = true;
		render();
	}

	/**
	 * These return the live collections, so changes made through them are exactly what save
	 * writes.
	 */
	public HashMap getUpdateContactMap() {
		return updateContactMap;
	}

	public List getAddContactList() {
		return addContactList;
	}

	public List getDelContactList() {
		return delContactList;
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	/**
	 * Shown while a row's Delete button is out; a tap on it tells the rows to hide their buttons.
	 */
	public void showCoverLayout() {
		// A tap on the cover sends ACTION_CHANGE_BTN_STATUS and hides the cover again.
		coverLayout.setVisibility(View.VISIBLE);
	}

	public void hideCoverLayout() {
		coverLayout.setVisibility(View.GONE);
	}

	void onTakePhotoChosen() {
		// No output location is given, so onActivityResult reads the picture from the "data"
		// extra.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
	}

	void onPickFromGalleryChosen() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result leaves the photo and photoChanged as they were.
		if (resultCode != RESULT_OK || data == null)
			return;
		Bitmap bitmap = null;
		if (requestCode == REQUEST_TAKE_PHOTO) {
			bitmap = (Bitmap) data.getParcelableExtra("data");
		} else if (requestCode == REQUEST_PICK_PHOTO && data.getData() != null) {
			try {
				// Any failure to open or decode the content leaves bitmap null, so nothing
				// changes.
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				bitmap = null;
			}
		}
		// The photo is only shown and marked here; save stores it.
		if (bitmap != null) {
			detail.photo = bitmap;
			photoChanged = true;
			photoView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// In edit mode on a stored contact, Back means Cancel. For a new contact it finishes
			// without writing anything.
			if (isEdit && !isNewContact) {
				// Cancel: drop the queued changes and show the stored contact again.
				clearPending();
				isEdit = false;
				// The reload also drops an unsaved name or photo, because loadContact resets
				// photoDataId and photoChanged.
				detail = loadContact(contactId);
				render();
			} else {
				finish();
			}
			break;
		case R.id.btn_edit:
			// The same button toggles: Edit enters edit mode, and Done saves, which leaves edit
			// mode.
			if (isEdit) {
				save();
			} else {
				isEdit = true;
				render();
			}
			break;
		case R.id.iv_contactPhoto:
			// The photo can only be changed while editing.
			if (isEdit) {
				photoWindow = new ContactPhotoWindow(this, this, new int[] {R.string.detail_take_photo, R.string.detail_choose_photo});
				photoWindow.show();
			}
			break;
		case R.id.btn_send_sms:
			// The numbers are taken at tap time, including rows not yet saved.
			smsWindow = new ContactSmsWindow(this, this, getNumbers());
			smsWindow.show();
			break;
		case R.id.btn_share:
			share();
			break;
		case R.id.btn_addto_fav:
			// Starring is written at once, outside the Done queue. contactId must hold a numeric
			// id here.
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.STARRED, 1);
			getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
					Long.parseLong(contactId)), values, null, null);
			detail.starred = true;
			// The button stays hidden from now on, because render also hides it while
			// detail.starred is true.
			favoriteButton.setVisibility(View.GONE);
			break;
		case R.id.button_edit_delete:
			deleteWindow = new ContactDeleteWindow(this, this);
			deleteWindow.show();
			break;
		case R.id.cover_loayout:
			Intent intent = new Intent(ACTION_CHANGE_BTN_STATUS);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			hideCoverLayout();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the header and rebuilds every category group for the current mode. setData only
	 * appends and only ever shows a group, so each group is emptied and hidden first.
	 */
	void render() {
		// The header, buttons and photo are set first; then every group is rebuilt.
		titleView.setText(isNewContact ? R.string.detail_new_title : R.string.detail_title);
		editButton.setText(isEdit ? R.string.detail_done : R.string.detail_edit);
		backButton.setText(isEdit ? R.string.detail_cancel : R.string.detail_back);
		nameText.setText(TextUtils.isEmpty(detail.displayName) ? getString(R.string.detail_no_name) : detail.displayName);
		nameText.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		// The watcher is detached before setText, so filling the field from detail is not taken as
		// a user edit. It is reattached only in edit mode.
		nameEdit.removeTextChangedListener(nameWatcher);
		nameEdit.setText(detail.displayName);
		nameEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		if (isEdit)
			nameEdit.addTextChangedListener(nameWatcher);
		if (detail.photo != null)
			photoView.setImageBitmap(detail.photo);
		else
			photoView.setImageResource(R.drawable.detail_photo_default);
		// The photo label shows only while editing a contact that has no photo.
		photoLabel.setVisibility(isEdit && detail.photo == null ? View.VISIBLE : View.GONE);
		bottomLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		favoriteButton.setVisibility(detail.starred ? View.GONE : View.VISIBLE);
		// Delete is offered only for a stored contact in edit mode.
		deleteButton.setVisibility(isEdit && !isNewContact ? View.VISIBLE : View.GONE);
		// A cover left from a swiped row does not survive a re-render.
		hideCoverLayout();
		for (int i = 0; i < groups.length; i++) {
			groups[i].removeAllViews();
			groups[i].setVisibility(View.GONE);
			groups[i].setData(this, i, detail, isEdit);
		}
	}

	/**
	 * The lists are created empty, so appends in onCreate and loadContact find a list instead of
	 * null.
	 */
	private Contact newContact() {
		Contact contact = new Contact(this);
		contact.displayName = "";
		contact.setNumbers(new ArrayList());
		contact.setAddresses(new ArrayList());
		contact.setNotes(new ArrayList());
		contact.setEmails(new ArrayList());
		contact.setRecords(new ArrayList());
		contact.setCalls(new ArrayList());
		return contact;
	}

	/**
	 * Reads the contact and its data rows into a Contact, in the lists the category views read:
	 * numbers, addresses (e-mails), notes (postal addresses), emails (IMs), records
	 * (organisations), calls (events), note (nickname) and description (note).
	 */
	Contact loadContact(String id) {
		// Starting from newContact gives empty lists and an empty name when the provider returns
		// nothing.
		Contact contact = newContact();
		contact.contactId = id;
		// The reloaded contact replaces any picked photo, so the photo state starts over.
		photoDataId = null;
		photoChanged = false;
		ContentResolver resolver = getContentResolver();
		// Reads the aggregate name and star flag; the name stays "" when no row matches.
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
				new String[] {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.STARRED},
				ContactsContract.Contacts._ID + "=?", new String[] {id}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contact.displayName = cursor.getString(0);
				contact.starred = cursor.getInt(1) == 1;
			}
			cursor.close();
		}
		// Reads the data rows of every raw contact joined to this contact id.
		cursor = resolver.query(ContactsContract.Data.CONTENT_URI, DATA_PROJECTION,
				ContactsContract.Data.CONTACT_ID + "=?", new String[] {id}, null);
		// With no data cursor, the contact keeps only its name and star flag.
		if (cursor == null)
			return contact;
		while (cursor.moveToNext()) {
			// Cursor index n follows DATA_PROJECTION: 0 _ID, 1 mimetype, 2 data1, 3 data2, 4
			// data3, 5 data4, 6 data5, 7 data7, 8 data8, 9 data9, 10 data15.
			long dataId = cursor.getLong(0);
			String mimeType = cursor.getString(1);
			ContactData data = new ContactData();
			data.setId(Long.valueOf(dataId));
			data.setMimeType(mimeType);
			data.setData(cursor.getString(2));
			data.setType(cursor.getString(3));
			if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// The name row's _ID is kept via setId. Its data1 overrides the aggregate name
				// only when non-empty.
				contact.setId(String.valueOf(dataId));
				if (!TextUtils.isEmpty(data.getData()))
					contact.displayName = data.getData();
			} else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// For phones the key is the data _ID, and the label comes from data3 (index 4).
				data.setKey(String.valueOf(dataId));
				data.setLabel(cursor.getString(4));
				contact.getNumbers().add(data);
			} else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
				contact.getAddresses().add(data);
			} else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// Postal columns: data4 street to setLastName, data7 to setNumber, data8 to
				// setAddress, data9 to setMemo. toValues writes them back from other getters.
				data.setLastName(cursor.getString(5));
				data.setNumber(cursor.getString(7));
				data.setAddress(cursor.getString(8));
				data.setMemo(cursor.getString(9));
				contact.getNotes().add(data);
			} else if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// Index 6 is data5, the IM protocol.
				data.setData5(cursor.getString(6));
				contact.getIms().add(data);
			} else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// Index 5 is data4, the organisation title.
				data.setNumber(cursor.getString(5));
				contact.getRecords().add(data);
			} else if (ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// Nickname and note hold one row each, so a later row of the same kind replaces an
				// earlier one.
				contact.setNote(data);
			} else if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
				contact.description = data;
			} else if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(mimeType)) {
				contact.getCalls().add(data);
			} else if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// The row id is kept even when the blob is null, so save updates this row instead
				// of adding a second photo row.
				photoDataId = Long.valueOf(dataId);
				byte[] bytes = cursor.getBlob(10);
				if (bytes != null)
					contact.photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		cursor.close();
		return contact;
	}

	/**
	 * Done: writes the new rows, the deletes and the queued updates, then shows the contact.
	 */
	void save() {
		ContentResolver resolver = getContentResolver();
		// Stays -1 when no raw contact is found for an existing contact.
		long rawContactId = -1;
		if (isNewContact) {
			// A new contact with no name and only blank added rows writes nothing and closes the
			// screen; a picked photo alone does not count.
			if (TextUtils.isEmpty(detail.displayName) && !hasNewValues()) {
				finish();
				return;
			}
			ContentValues values = new ContentValues();
			// Null account type and name make a raw contact that is not tied to any account.
			values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
			values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
			rawContactId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
			// Only a new contact gets its name row inserted here.
			if (!TextUtils.isEmpty(detail.displayName)) {
				ContactData name = new ContactData();
				name.setMimeType(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
				name.setData(detail.displayName);
				newDataList.add(name);
			}
		} else {
			// Inserted rows go to the first raw contact the query returns; no sort order is given.
			Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
					new String[] {ContactsContract.RawContacts._ID},
					ContactsContract.RawContacts.CONTACT_ID + "=?", new String[] {contactId}, null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					rawContactId = cursor.getLong(0);
				cursor.close();
			}
		}

		// User-added rows are inserted first, then newDataList; blank rows are skipped.
		List inserts = new ArrayList(addContactList);
		inserts.addAll(newDataList);
		for (Object o : inserts) {
			ContactData data = (ContactData) o;
			if (isEmptyRow(data))
				continue;
			resolver.insert(ContactsContract.Data.CONTENT_URI, toValues(rawContactId, data));
		}
		// Deletes by data _ID, with each queued id turned into text.
		for (Object id : delContactList) {
			resolver.delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?",
					new String[] {String.valueOf(id)});
		}
		// Example: an entry 42 -> {1 -> "555", 3 -> "null"} updates the data row with _ID 42,
		// setting data1 to "555" and data3 to NULL.
		for (Object o : updateContactMap.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			ContentValues values = new ContentValues();
			for (Object c : ((Map) entry.getValue()).entrySet()) {
				Map.Entry column = (Map.Entry) c;
				String value = (String) column.getValue();
				// The text "null" stands for a cleared column.
				if ("null".equals(value))
					values.putNull("data" + column.getKey());
				else
					values.put("data" + column.getKey(), value);
			}
			resolver.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + "=?",
					new String[] {String.valueOf(entry.getKey())});
		}
		// The whole bitmap is stored as PNG bytes in the photo column.
		if (photoChanged && detail.photo != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			detail.photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			ContentValues values = new ContentValues();
			values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, out.toByteArray());
			// An existing photo row is overwritten; otherwise a new photo row is linked to the raw
			// contact.
			if (photoDataId != null) {
				resolver.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + "=?",
						new String[] {String.valueOf(photoDataId)});
			} else {
				values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
				values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
				resolver.insert(ContactsContract.Data.CONTENT_URI, values);
			}
		}

		if (isNewContact) {
			// Looks up the contact id the provider gave the new raw contact, so the reload below
			// can query by it.
			Cursor cursor = resolver.query(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
					new String[] {ContactsContract.RawContacts.CONTACT_ID}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					contactId = cursor.getString(0);
				cursor.close();
			}
			isNewContact = false;
		}
		// Pending changes are cleared before the reload, so they cannot be written a second time.
		clearPending();
		isEdit = false;
		detail = loadContact(contactId);
		render();
	}

	/**
	 * Used on cancel and after save, so that each edit session starts with empty queues.
	 */
	private void clearPending() {
		updateContactMap.clear();
		addContactList.clear();
		newDataList.clear();
		delContactList.clear();
	}

	/**
	 * Only rows from the add buttons count; newDataList is not checked.
	 */
	private boolean hasNewValues() {
		for (Object o : addContactList) {
			if (!isEmptyRow((ContactData) o))
				return true;
		}
		return false;
	}

	/** A row left blank by the user (an add button tapped but nothing typed) is not written. */
	private static boolean isEmptyRow(ContactData data) {
		// A row counts as empty only when all five values are empty; for example, a postal row
		// with only a postcode is still written.
		return TextUtils.isEmpty(data.getData()) && TextUtils.isEmpty(data.getStreet())
				&& TextUtils.isEmpty(data.getSecondaryValue()) && TextUtils.isEmpty(data.getRegion())
				&& TextUtils.isEmpty(data.getPostcode());
	}

	/**
	 * The provider columns of a new row: data1 and data2 for every kind, plus the IM protocol
	 * (data5), the postal parts (street data4, city data7, region data8, postcode data9) and the
	 * organisation title (data4).
	 */
	private static ContentValues toValues(long rawContactId, ContactData data) {
		// Each row is linked to the raw contact through RAW_CONTACT_ID.
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, data.getMimeType());
		// data1 and data2 are always put, even when null.
		values.put("data1", data.getData());
		values.put("data2", data.getType());
		if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(data.getMimeType())) {
			values.put("data5", data.getData5());
		} else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(data.getMimeType())) {
			values.put("data4", data.getStreet());
			values.put("data7", data.getSecondaryValue());
			values.put("data8", data.getRegion());
			values.put("data9", data.getPostcode());
		} else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(data.getMimeType())) {
			values.put("data4", data.getSecondaryValue());
		}
		return values;
	}

	/**
	 * Returns the data1 text of each phone row in list order, unsaved rows included; the array is
	 * empty when there are none.
	 */
	private String[] getNumbers() {
		List numbers = detail.getNumbers();
		String[] result = new String[numbers.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((ContactData) numbers.get(i)).getData();
		return result;
	}

	/** Shares the contact's name and numbers as text. */
	private void share() {
		// Example: "Ann" with numbers 111 and 222 gives "Ann\n111\n222". A null name gives text
		// that starts with a newline.
		StringBuilder text = new StringBuilder(detail.displayName == null ? "" : detail.displayName);
		for (String number : getNumbers())
			text.append('\n').append(number);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		// The chooser shows every app that can take the text.
		startActivity(Intent.createChooser(intent, getString(R.string.detail_share)));
	}
}
