/*
 * Shows the details of one or more call log rows and offers call, SMS and contact actions for
 * their number. Each resume rebuilds the screen: it turns the intent data or the id array extra
 * into call URIs, loads each row into a CallRecord, and closes if none load. The first record sets
 * the title, the number and the contact or no-contact layout. The remaining records fill at most
 * two columns split by call type. Each column opens with a full header entry, and the entries
 * after it are compact rows that show a date only when it differs from the header's date.
 */
package org.ralvoto.dialer.tab;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.io.IOException;
import java.io.InputStream;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.model.CallRecord;
import org.ralvoto.dialer.model.CallRecordLoader;
import org.ralvoto.dialer.model.ContactKey;
import org.ralvoto.dialer.model.DialerResources;
import org.ralvoto.dialer.model.SpecialNumberLabels;
import org.ralvoto.dialer.widget.BaseUtil;

public class CallLogDetailActivity extends MultiLanguageBaseActivity implements View.OnClickListener {

	public static final String TAG = "CallLogDetailActivity";

	/**
	 * loadCallRecord reads columns by index (0 date, 1 duration, 2 number, 3 type), so this order
	 * must stay fixed.
	 */
	static final String[] DETAIL_PROJECTION = new String[] {
		CallLog.Calls.DATE,
		CallLog.Calls.DURATION,
		CallLog.Calls.NUMBER,
		CallLog.Calls.TYPE,
		CallLog.Calls.CACHED_NAME,
	};
	
	boolean simContacts;
	private final boolean simContactsFlag = false;

	public static final int MSG_TYPE_UPDATE_CONTACT_STATE = 1001;
    public static final String MSG_DATE_STARRED = "contactStarred";
	public static final String MSG_DATE_NUM_TYPE = "numberType";

	/**
	 * Int array of call log row ids, read only when the intent carries no data URI.
	 */
	public static final String EXTRA_CALL_LOG_IDS = "EXTRA_CALL_LOG_IDS";
	public static final String EXTRA_VOICEMAIL_URI = "EXTRA_VOICEMAIL_URI";
	public static final String EXTRA_CALL_LOG_SIM_CONTACTS = "simContacts";
	public static final String EXTRA_VOICEMAIL_START_PLAYBACK = "EXTRA_VOICEMAIL_START_PLAYBACK";
	private Button backButton;
	private TextView titleView;
	private ImageView photoView;
	Button callButton;
	Button sendSmsButton;
	private Button addContactButton;
	private Button callButton2;
	private Button sendSmsButton2;
	
	private Button pickContactButton;
	private LinearLayout   contactLayout;
	private LinearLayout   noContactLayout;
	
	private Bitmap photo;
	private String contactName;
	private String contactId;

    private Typeface typeface;
    private Typeface boldTypeface;
    
    
	Context context;
	private CallRecordLoader callRecordLoader;
	Resources resources;
	private DialerResources resourceHelper;
	private SpecialNumberLabels contactNameFormatter;

	RelativeLayout dialLayout;
	/**
	 * Index 0 is the left column and index 1 the right one. The arrays below hold each column's
	 * header type and date, written by addCallEntry and compared by addFollowingCallEntry.
	 */
	private final LinearLayout[] detailLayouts = new LinearLayout[2];
	private final int[] callTypes = {0, 0};
	private final int[] years = {0, 0};
	/**
	 * Months are stored 1-based, as shown on screen.
	 */
	private final int[] months = {0, 0};
	private final int[] monthDays = {0, 0};
	/**
	 * Set once the right column gets its header entry, and reset at the start of each onResume.
	 */
	private boolean hasSecondGroup = false;
	
	TextView nameView;
	TextView numberView;
	ImageView addIcon;
	/**
	 * Both are taken from the first loaded record in onResume and used by the click handlers.
	 */
	private Uri contactUri;
	private String number = null;
	
	
    final Handler handler = new CallLogDetailHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calldetail);

		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.dt_title);
		titleView.setTypeface(boldTypeface);
		photoView = (ImageView) findViewById(R.id.detail_photo);
		
		contactLayout = (LinearLayout) findViewById(R.id.dt_contact_layout);
		noContactLayout = (LinearLayout) findViewById(R.id.dt_no_contact_layout);
		
		detailLayouts[0] = (LinearLayout) findViewById(R.id.dt_container_left);
		detailLayouts[1] = (LinearLayout) findViewById(R.id.dt_container_right);
		sendSmsButton = (Button) findViewById(R.id.btn_dt_sms);
		callButton = (Button) findViewById(R.id.btn_dt_call);
		sendSmsButton2 = (Button) findViewById(R.id.btn_dt_sms_no_contact);
		callButton2 = (Button) findViewById(R.id.btn_dt_call_no_contact);
		addContactButton = (Button) findViewById(R.id.btn_add_contact);
		pickContactButton = (Button) findViewById(R.id.btn_pick_contact);
		
		addIcon = (ImageView) findViewById(R.id.add_icon);
		
		sendSmsButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		sendSmsButton2.setOnClickListener(this);
		callButton2.setOnClickListener(this);
		addContactButton.setOnClickListener(this);
		pickContactButton.setOnClickListener(this);
		
		dialLayout = (RelativeLayout) findViewById(R.id.contacts_top_view);
		nameView = (TextView) findViewById(R.id.contacts_name_view);
		numberView = (TextView) findViewById(R.id.contacts_number_view);
		
		dialLayout.setOnClickListener(this);
		dialLayout.setOnTouchListener(new CallLogDetailTouchListener(this));
		
		// Kept so that formatDuration and onClick can resolve strings and start actions.
		context = this;

        typeface = BaseUtil.getTypeface(this);
        boldTypeface = BaseUtil.getBoldTypeface(this);
		
		resources = getResources();
		
		resourceHelper = new DialerResources(getResources());
		// Gives loadCallRecord the display label for numbers that have no matching contact.
		contactNameFormatter = new SpecialNumberLabels(resources);
		callRecordLoader = new CallRecordLoader(resources, resourceHelper, contactNameFormatter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmap decoded in onResume.
		if (null != photo) {
			photo.recycle();
			photo = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs again after returning from another screen, so old entries are removed
		// first or they would be appended twice.
		hasSecondGroup = false;
		detailLayouts[0].removeAllViews();
		detailLayouts[1].removeAllViews();
		detailLayouts[1].setVisibility(ViewGroup.GONE);

		// Show the details for all call log records with the specified number
		final Uri singleUri = getIntent().getData();
		Uri[] callUris;
		// Intent data takes precedence. Otherwise the id array extra must be present.
		if (singleUri != null) {
			callUris = new Uri[] {singleUri};
		} else {
		    final int[] callLogIds = getIntent().getIntArrayExtra(EXTRA_CALL_LOG_IDS);
		    callUris = new Uri[callLogIds.length];
		    for (int index = 0; index < callLogIds.length; ++index) {
		        // Each id is appended to CallLog.Calls.CONTENT_URI; for example, id 42 gives that
		        // URI with /42 at the end.
		        callUris[index] = ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, callLogIds[index]);
		    }
		}
		// Successful loads are packed from slot 0. With three URIs where the second row is gone,
		// slots 0 and 1 are filled and slot 2 stays null, so only the first numDetails slots may
		// be read.
		int numDetails = 0;
		final CallRecord[] callDetails = new CallRecord[callUris.length];
		for(int i= 0; i < callUris.length;i++) {
			// loadCallRecord throws IllegalArgumentException for a URI with no row: a call deleted
			// since is skipped, and with none left the screen closes.
			try {
				callDetails[numDetails] = loadCallRecord(callUris[i]);
				numDetails++;
			} catch (IllegalArgumentException e) {
			}
		}
		if (numDetails == 0) {
			finish();
			return;
		}
		
		// The first loaded record alone decides the title, the number and the contact state for
		// the whole screen.
		CallRecord callDetail = callDetails[0];
		number = callDetail.number.toString();
		contactUri = callDetail.contactUri;
		
		Log.e(TAG, "callUris  " + callUris.toString()+ "  mNumber " + number + " mContactUri " + contactUri + "   isSimContacts false");
		// Without a matching contact, the layout with call, SMS, add-contact and pick-contact
		// buttons is shown.
		if(contactUri == null) {
			contactLayout.setVisibility(LinearLayout.GONE);
			noContactLayout.setVisibility(LinearLayout.VISIBLE);
			photoView.setBackgroundResource(R.drawable.default_img);
		} else {
			// ContactInfoLoader is started on a new thread with the first record, while the photo
			// below is loaded on this thread.
			Thread loader = new Thread(new ContactInfoLoader(this, callDetail));
			loader.start();
			contactLayout.setVisibility(LinearLayout.VISIBLE);
			noContactLayout.setVisibility(LinearLayout.GONE);
			numberView.setText(number);
			
			//获取到的联系人Uri
			Uri uri = callDetail.contactUri;
	    	//联系人_id
	        long contactsId = ContentUris.parseId(uri);
	        System.out.println(" contactUri " + uri.toString());
			// parseId returns -1 when the URI has no last path segment, so this check then falls
			// through to the default image.
			if(contactsId > 0) {
				
			    Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactsId);
			    // The stream is null when the contact has no photo; decodeStream then returns null
			    // and the default image is used.
			    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), person);
			   
			    photo = BitmapFactory.decodeStream(input);
			    if(null != photo)
			    {
			    	photoView.setImageBitmap(photo);
			    }else{
			    	photoView.setImageResource(R.drawable.default_img);
			    }
			    if(null != input)
			    {
			    	try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			    }
			}else{
				photoView.setImageResource(R.drawable.default_img);
			}
			
		}
		
        titleView.setTypeface(BaseUtil.getBoldTypeface(this));
        // The title falls back to the raw number when the lookup gave no display name.
        CharSequence contactName = callDetail.number;

        if (!TextUtils.isEmpty(callDetail.displayName)) {
            contactName = callDetail.displayName;
        }
            
        titleView.setText(contactName);

	    // This header sets callTypes[0]. Later records go to column 0 as compact rows if their
	    // type matches. The first record of another type opens column 1, and every later record of
	    // any other type joins it. For example, the types incoming, missed, incoming, outgoing
	    // give: left, an incoming header and an incoming row; right, a missed header and an
	    // outgoing row.
	    addCallEntry(callDetail, 0);
	    if(numDetails > 1) {
	    	for(int i = 1; i < numDetails; i++) {
	    		CallRecord record = callDetails[i];
	    		if(record.types[0] !=callTypes[0]&& !hasSecondGroup) {
	    			detailLayouts[1].setVisibility(ViewGroup.VISIBLE);
	    			addCallEntry(record, 1);
	    			hasSecondGroup = true;
	    		} else if(hasSecondGroup && record.types[0] !=callTypes[0]) {
	    			addFollowingCallEntry(record, 1);
	    		} else {
	    			addFollowingCallEntry(record, 0);
	    		}
	    	}
	    }
	}

	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {

		super.onStop();
	}


	
	/**
	 * Queries a single call URI and builds a CallRecord from it. It throws
	 * IllegalArgumentException when the cursor is null or empty, and the finally block closes the
	 * cursor on both paths. phoneType and phoneLabel are always empty, and types always has
	 * exactly one element.
	 */
	private CallRecord loadCallRecord(Uri callUri) {
		final ContentResolver resolver = getContentResolver();
		final Cursor callCursor = resolver.query(callUri, DETAIL_PROJECTION, null, null, null);
		CallRecord callRecord = null;
		try {
			if (callCursor == null || !callCursor.moveToFirst()) {
				// Something is wrong with the URI, don't handle the given Uri.
				throw new IllegalArgumentException("Cannot find content: " + callUri);
			}

			final String number = callCursor.getString(2);
			final long date = callCursor.getLong(0);
			final long duration = callCursor.getLong(1);
			final int callType = callCursor.getInt(3);

			// This logs the fields contactName and contactId, not values from this row.
			Log.e(TAG, " Call log  contact id nameText   " + contactName + "   contact_id " + contactId 
					+ "  number " + number );
            ContactKey contactInfo = null;
			// An empty number and the three literal values listed skip the contact lookup.
			boolean isOrdinaryNumber = !(TextUtils.isEmpty(number) || number.equals("-1") || number.equals("-2") || number.equals("-3"));
            if (isOrdinaryNumber) {
            	contactInfo = BaseUtil.queryContactInfoForPhoneNumber(this, number);
            } else {
            	contactInfo = null;
            }

            CharSequence name;
            String phoneType = "";
            String phoneLabel = "";
            int[] callTypes = new int[1];
            String displayName = "";
            int phoneType2 = 0;
            String phoneLabel2 = "";
            Uri contactUri = null;
            Uri photoUri = null;

        	// A null lookup result means no matching contact. displayName then stays empty and
        	// contactUri stays null, which selects the no-contact layout in onResume.
        	if (contactInfo == null) {
                name = contactNameFormatter.getDisplayLabel(number);
            } else {
                name = contactInfo.formattedNumber;
                displayName = contactInfo.displayName;
                phoneType2 = contactInfo.type;
                phoneLabel2 = contactInfo.label;
                photoUri = contactInfo.photoUri;
                contactUri = contactInfo.contactUri;
            }

			callTypes[0] = callType;

			callRecord = new CallRecord(number, name, phoneType, phoneLabel, callTypes, date,
					duration, displayName, phoneType2, phoneLabel2, contactUri, photoUri);
		} finally {
			if (callCursor != null) {
				callCursor.close();
			}
		}
		return callRecord;
	}

	/**
	 * Inflates a full header entry with type, date, time and duration, and stores the group's type
	 * and date. It must run for a group before addFollowingCallEntry is called for that group.
	 */
	private void addCallEntry(CallRecord record, int groupIndex) {

		final LinearLayout entryHeader = (LinearLayout) LinearLayout.inflate(this,
				R.layout.call_detail_history_header, null);
		final TextView callTypeTextView = (TextView) entryHeader.findViewById(R.id.call_type_text);
		final TextView dateTextView = (TextView) entryHeader.findViewById(R.id.date_text);
		final TextView timeTextView = (TextView) entryHeader.findViewById(R.id.time_text);
		final TextView duration = (TextView) entryHeader.findViewById(R.id.duration_text);
		callTypeTextView.setTypeface(typeface);
		dateTextView.setTypeface(typeface);
		timeTextView.setTypeface(typeface);
		duration.setTypeface(typeface);
		callTypes[groupIndex] = record.types[0];
		// Any other call type leaves the label empty.
		switch (callTypes[groupIndex]) {
			case CallLog.Calls.INCOMING_TYPE:
				callTypeTextView.setText(R.string.recentCall_callIn);
				break;
			case CallLog.Calls.OUTGOING_TYPE:
				callTypeTextView.setText(R.string.recentCall_callOut);
				break;
			case CallLog.Calls.MISSED_TYPE:
				callTypeTextView.setText(R.string.recentCall_callmissed);
				break;
			default:
				break;
		}
		
		Time time = new Time();
		time.set(record.date);
		years[groupIndex] = time.year;
		// Time.month is 0-based, hence the +1. The date prints as year-month-day with no zero
		// padding.
		months[groupIndex] = time.month + 1;
		monthDays[groupIndex] = time.monthDay;
		int minuts = time.minute;
		dateTextView.setText(years[groupIndex] + "-" + months[groupIndex] + "-" + monthDays[groupIndex]);
		
		String hourTemp = "";
		// Hour and minute are padded to two digits, so 9 hours and 5 minutes shows as 09:05 and 14
		// hours and 30 minutes as 14:30.
		if(time.hour >= 10){
			hourTemp = time.hour + "";
		}else{
			hourTemp = "0" + time.hour;
		}
		
		if(minuts >= 10){
			timeTextView.setText(hourTemp + ":" + minuts);
		}else{
			timeTextView.setText(hourTemp + ":0" + minuts);
		}
		duration.setText(formatDuration(record.duration));

		detailLayouts[groupIndex].addView(entryHeader);
	}

	/**
	 * Adds a compact row to a group whose header was already added by addCallEntry. The date is
	 * compared with the group's header date, not with the previous row.
	 */
	private void addFollowingCallEntry(CallRecord record, int groupIndex) {
		final RelativeLayout entryFollowing = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.call_detail_history_following, null);
		final TextView dateTextView = (TextView) entryFollowing.findViewById(R.id.date_text_following);
		final TextView timeTextView = (TextView) entryFollowing.findViewById(R.id.time_text_following);
		final TextView duration = (TextView) entryFollowing.findViewById(R.id.duration_text_following);
		dateTextView.setTypeface(typeface);
		timeTextView.setTypeface(typeface);
		duration.setTypeface(typeface);
		Time time = new Time();
		time.set(record.date);
		final int yearCur = time.year;
		final int monthCur = time.month + 1;
		final int monthDayCue = time.monthDay;
		// When the date matches the header's date, the date view keeps whatever the inflated
		// layout holds.
		if (monthDayCue != monthDays[groupIndex]
				|| monthCur != months[groupIndex]
				|| yearCur != years[groupIndex]) {
			dateTextView.setText(yearCur + "-" + monthCur + "-" + monthDayCue);
		}

		int minuts = time.minute;

		String hourTemp = "";
		if(time.hour >= 10){
			hourTemp = time.hour + "";
		}else{
			hourTemp = "0" + time.hour;
		}
		
		if(minuts >= 10){
			timeTextView.setText(hourTemp + ":" + minuts);
		}else{
			timeTextView.setText(hourTemp + ":0" + minuts);
		}
		
		duration.setText(formatDuration(record.duration));

		detailLayouts[groupIndex].addView(entryFollowing);
	}
	
	/**
	 * Splits seconds into whole minutes and the remainder. For example, 125 gives 2 and 5, and 45
	 * gives 0 and 45. Both are passed to the minSecondsText format string.
	 */
	private String formatDuration(long durations) {
		long mint = 0;
		long sedconds = durations;
		if (sedconds >= 60) {
			mint = sedconds / 60;
			sedconds -= mint * 60;
		}
		
		return context.getString(R.string.minSecondsText, mint, sedconds);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_edit:
			Log.e(TAG, "title edit isSimContacts  false");
			break;
		// Tapping the top view dials the number directly, whether or not a contact matched.
		case R.id.contacts_top_view: {
			BaseUtil.call(this, number);
		}
			break;
		case R.id.btn_dt_call: {
			// In the contact layout, the call goes through the contact URI rather than the raw
			// number.
			CallerInfoHelper.callContact(context, contactUri);
		}
			break;
		case R.id.btn_dt_sms:
			BaseUtil.sendSMS(context, number);
			break;
		case R.id.btn_add_contact:
			BaseUtil.createNewContacts(this, number);
			break;
        case R.id.btn_pick_contact:
			// Request code 1; the result is handled in onActivityResult.
			Intent intent = new Intent();
			intent.setAction("org.ralvoto.contactlist.PICK_UP");
            intent.putExtra("hide_title",true);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_dt_call_no_contact:
			BaseUtil.call(this, number);
			break;
		case R.id.btn_dt_sms_no_contact:
			BaseUtil.sendSMS(context, number);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request and result codes are not checked. Any returned intent with a contact_id
		// extra opens ContactDetailActivity with this screen's number and the AddExistingContacts
		// flag.
		if(data != null) {
			String contactId = data.getStringExtra("contact_id");
			if (contactId != null)
			{
		        Intent intent = new Intent(this, ContactDetailActivity.class);
                intent.putExtra("CONTACT_ID", contactId);
                intent.putExtra("phone", number);
                intent.putExtra("AddExistingContacts", true);
                startActivity(intent);
			}
		}
	}
}
