/*
 * A LinearLayout row that shows or edits one contact detail: phone, email, address, IM,
 * organization, note, description or event, chosen by the integer viewType. The constructor
 * inflates a display or edit layout, binds up to four value panels, and fills them from a
 * ContactData item. In edit mode it also wires a type spinner, four edit fields with text watchers
 * and clear icons, a delete control and a broadcast receiver. Spinner choices are written to the
 * item and recorded in the hosting ContactDetailActivity's update map under the item's id.
 * Deletion updates that activity's add or delete lists and the Contact store, then removes this
 * row from its parent. The update and delete paths cast the context to ContactDetailActivity.
 */
package org.ralvoto.dialer.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.model.ContactData;
import org.ralvoto.dialer.tab.ContactDetailActivity;

/**
 * The row listens to itself. Clicks come from the display value text and the delete controls.
 * Focus changes come from the edit fields and drive the clear icons. Spinner selections change the
 * detail's type.
 */
public class ContactDetailItemView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
	/**
	 * The four edit fields are set only in edit mode and stay null in display mode. Each comes
	 * from the same id inside its own panel. Address rows use all four fields, organization rows
	 * use the first two, and the other types use the first.
	 */
	EditText primaryEditText;
	EditText secondaryEditText;
	EditText tertiaryEditText;
	EditText quaternaryEditText;
	/**
	 * Starts as the first panel's label. An address row in display mode may point it at a later
	 * panel's label instead.
	 */
	private TextView labelView;
	/**
	 * The value views are set only in display mode. Each is looked up inside its own panel.
	 */
	private TextView valueView;
	private TextView valueViewSecond;
	private TextView valueViewThird;
	private TextView valueViewFourth;
	Context context;
	boolean editMode = false;
	/**
	 * When false, a tap on the delete area shows the delete button. When true, the tap hides it
	 * again.
	 */
	boolean delButtonShown = false;
	Button deleteButton;
	ImageView deleteAnimTarget;
	private RelativeLayout deleteButtonLayout;
	
	private LinearLayout layoutFirst, layoutSecond, layoutThird, layoutFourth;
	private Spinner typeSpinner;
	private ContactDetailAdapter typeAdapter;
	
	/**
	 * Parallel to phoneData2: spinner position i stands for the type string phoneData2[i]. The
	 * constructor selects position type−1. For example, type "2" gives index 1, and type "7" gives
	 * index 6, which is out of range and falls back to the last index 5, whose string is "7"
	 * again.
	 */
	public static int[] phoneType = new int[] {R.string.phone_type_home, R.string.type_mobile, R.string.phone_type_work, R.string.type_fax_work,
		R.string.type_fax_home, R.string.type_other};
    public static String[] phoneData2 = new String[] {"1", "2", "3", "4", "5", "7"}; 
	
    /**
     * Address, email and event types map one to one: type "1" to "3" selects positions 0 to 2, and
     * the same strings are written back.
     */
    public static int[] addressType = new int[] {R.string.type_home, R.string.type_work, R.string.type_other};
    public static String[] addressData2 = new String[] {"1", "2", "3"};
    
    public static int[] emailType = new int[] {R.string.type_home, R.string.type_work, R.string.type_other};
    public static String[] emailData2 = new String[] {"1", "2", "3"};
    
    /**
     * For IM the spinner position is data5 itself, not data5−1. For example, data5 "4" selects
     * index 4. Data5 "-1" parses to −1, is clamped to the last index 8, and that position writes
     * "-1" back.
     */
    public static int[] imType = new int[] {R.string.type_aim, R.string.type_microsoftmsn, R.string.type_yahoo, R.string.type_skype,
    	R.string.type_qq, R.string.type_gtalk, R.string.type_icq, R.string.type_jabber, R.string.im_type_other};
    public static String[] imData5 = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "-1"};
    
    public static int[] eventType = new int[] {R.string.type_anniversary, R.string.type_other, R.string.type_birthday};
    public static String[] eventData2 = new String[] {"1", "2", "3"};
    
    private View dividerFirst, dividerSecond, dividerThird, dividerFourth;
    /**
     * The first panel's divider by default. Address and organization rows in edit mode swap in the
     * divider of their last panel. Whichever one is chosen gets hidden after the constructor's
     * switch.
     */
    private View divider;
    
	/**
	 * 0 phone, 1 email, 2 address, 3 IM, 4 organization, 5 note, 6 description, 7 event, going by
	 * the constructor's switch.
	 */
	int viewType;
	
	ContactData contactItem;
	private ContactDetailReceiver contactReceiver;
	
	private Typeface typeface, boldTypeface;
	private Contact contactStore;
	private ImageView clearButton;
	
	/**
	 * Both are created on the first call to showDatePicker and reused afterwards.
	 */
	Calendar calendar;
	DatePickerDialog datePickerDialog;

	/**
	 * Produces a four-digit year, then a two-digit month and day, joined by hyphens, in the
	 * default locale. "MM" prints the calendar's zero-based month plus one.
	 */
	static String formatDate(Calendar calendar) {
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/**
	 * The first call sets the calendar to the current time. Later calls clear it instead. The
	 * dialog reads year, month and day only when it is built on the first call, and later calls
	 * reshow that same dialog.
	 */
	static void showDatePicker(ContactDetailItemView view) {
		if (view.calendar == null) {
			view.calendar = Calendar.getInstance();
		} else {
			view.calendar.clear();
		}
		if (view.datePickerDialog == null) {
			view.datePickerDialog = new DatePickerDialog(view.context, new ContactDetailDateSetListener(view),
					view.calendar.get(Calendar.YEAR), view.calendar.get(Calendar.MONTH),
					view.calendar.get(Calendar.DAY_OF_MONTH));
		}
		view.datePickerDialog.show();
	}

	/**
	 * Asks for the clear icon as if the field had focus, so the icon shows whenever the field
	 * holds text.
	 */
	static void showClearButton(ContactDetailItemView view, EditText editText) {
		view.updateClearButton(editText, true);
	}

	/** Event rows: a tap on the date field opens the date picker. */
	final void handleDetailClick() {
		showDatePicker(this);
	}

	/** The text watchers' form: the clear icon follows the field's own focus. */
	final void updateClearButton(EditText et) {
		updateClearButton(et, et.hasFocus());
	}

	/**
	 * The constructor used for XML inflation. It runs none of the setup below, so all panels,
	 * views and fields keep their defaults.
	 */
	public ContactDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * In edit mode this registers a broadcast receiver on the context. onWindowVisibilityChanged
	 * unregisters it once the window becomes GONE, and registers it again when the window shows.
	 */
	public ContactDetailItemView(Context context , boolean editmode , int viewType , ContactData contactItem, Contact contactStore){
		super(context);
		this.contactItem = contactItem;
		this.editMode = editmode;
		this.context = context;
		this.contactStore = contactStore;
		
		this.typeface = BaseUtil.getTypeface(this.context);
		this.boldTypeface = BaseUtil.getBoldTypeface(this.context);
		
		this.viewType = viewType;
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// Inflating with attachToRoot true makes the layout's views children of this row, which
		// lets findViewById below work on this.
		if(this.editMode) {
			inflater.inflate(R.layout.contact_item_edit, this , true);
		} else {
			inflater.inflate(R.layout.contact_item, this , true);
		}
		
		// Every layout has four panels. Only the panels a case below makes VISIBLE change
		// visibility here; the rest keep what the layout declares.
		layoutFirst = (LinearLayout) findViewById(R.id.details_first_value_panel);
		layoutSecond = (LinearLayout) findViewById(R.id.details_second_value_panel);
		layoutThird = (LinearLayout) findViewById(R.id.details_third_value_panel);
		layoutFourth = (LinearLayout) findViewById(R.id.details_fourth_value_panel);
		
		labelView = (TextView) layoutFirst.findViewById(R.id.details_value_label);
		// Only the first value text gets a click listener, so in display mode a phone row is
		// dialled by tapping its first value.
		if(!this.editMode) {
			valueView = ((TextView) layoutFirst.findViewById(R.id.details_value_first));
			valueViewSecond = ((TextView) layoutSecond.findViewById(R.id.details_value_first));
			valueViewThird = ((TextView) layoutThird.findViewById(R.id.details_value_first));
			valueViewFourth = ((TextView) layoutFourth.findViewById(R.id.details_value_first));
			
			valueView.setOnClickListener(this);
		} else {
			// The spinner is made visible for every edit row. Organization, note and description
			// hide it again in their cases.
			typeAdapter = new ContactDetailAdapter(this);
			typeSpinner = (Spinner) layoutFirst.findViewById(R.id.details_type_spinner);
			typeSpinner.setVisibility(View.VISIBLE);
			
			deleteAnimTarget = (ImageView) this.findViewById(R.id.detail_item_delimage);
			
			deleteButtonLayout = (RelativeLayout) this.findViewById(R.id.details_item_del);
			deleteButton = (Button) this.findViewById(R.id.details_item_delbtn);
			deleteButtonLayout.setVisibility(this.VISIBLE);
			deleteButtonLayout.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			
			primaryEditText = ((EditText) layoutFirst.findViewById(R.id.details_value_edit));
			secondaryEditText = ((EditText) layoutSecond.findViewById(R.id.details_value_edit));
			tertiaryEditText = ((EditText) layoutThird.findViewById(R.id.details_value_edit));
			quaternaryEditText = ((EditText) layoutFourth.findViewById(R.id.details_value_edit));
			divider = layoutFirst.findViewById(R.id.details_edit_divider);
			dividerFirst = layoutFirst.findViewById(R.id.details_edit_inputdivider);
			dividerSecond = layoutSecond.findViewById(R.id.details_edit_inputdivider);
			dividerThird = layoutThird.findViewById(R.id.details_edit_inputdivider);
			dividerFourth = layoutFourth.findViewById(R.id.details_edit_inputdivider);
			
			// Focus changes on any of the four fields reach onFocusChange, which toggles that
			// panel's clear icon.
			primaryEditText.setOnFocusChangeListener(this);
			secondaryEditText.setOnFocusChangeListener(this);
			tertiaryEditText.setOnFocusChangeListener(this);
			quaternaryEditText.setOnFocusChangeListener(this);
		}
		
		switch(viewType) {
		case 0: // Phone
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				primaryEditText.setInputType(InputType.TYPE_CLASS_PHONE);
				
				typeAdapter.setValues(phoneType);
				typeSpinner.setAdapter(typeAdapter);
				
				Log.i("abc", "-----type----------" + this.contactItem.getType());
				// Defaults to "other". For example, type "3" gives index 2 (work). An unparseable
				// type becomes −1 through parseIntOrDefault, then −2, and the range check below
				// moves it back to the last index.
				int dataType = phoneType.length - 1;
				if (this.contactItem.getType() != null && contactItem.getType().length() > 0) {
					dataType = parseIntOrDefault(this.contactItem.getType()) - 1;
				}
				if (dataType < 0 || dataType >= phoneType.length) {
					dataType = phoneType.length - 1;
				}
				typeSpinner.setSelection(dataType);
				
				// An empty or null value sets only a hint, so the field's text stays empty.
				if (TextUtils.isEmpty(this.contactItem.getValue())) {
					primaryEditText.setHint(R.string.keyboard_alpha_name);
				} else {
					primaryEditText.setText(this.contactItem.getValue());
				}
			} else { 
				// With a null type the label text is left as inflated. An unparseable type reaches
				// the label lookup as −1.
				if(this.contactItem.getType() != null)
					labelView.setText(CallerInfoHelper.getPhoneTypeLabel(context, parseIntOrDefault(contactItem.getType())));
				valueView.setText(this.contactItem.getValue());
			}
			break;

		case 1: // Email
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				typeAdapter.setValues(emailType);
				typeSpinner.setAdapter(typeAdapter);
				
				Log.i("abc", "-----type----------" + this.contactItem.getType());
				
				int dataType = emailType.length - 1;
				// Unlike the phone case, an empty type string is still parsed here. It yields −1,
				// then −2, which is clamped to the last index, so the result matches the phone
				// case.
				if(this.contactItem.getType() != null)
					dataType = parseIntOrDefault(this.contactItem.getType()) - 1;
				if(dataType < 0 || dataType > emailType.length - 1)
					dataType = emailType.length - 1;
				typeSpinner.setSelection(dataType);
				
				if (TextUtils.isEmpty(this.contactItem.getValue())) {
					primaryEditText.setHint(R.string.keyboard_alpha_email);
				} else {
					primaryEditText.setText(this.contactItem.getValue());
				}
			} else { 
				if(this.contactItem.getType() != null)
					labelView.setText(CallerInfoHelper.getTypeLabel(context, parseIntOrDefault(contactItem.getType())));
				valueView.setText(this.contactItem.getValue());
			}
			break;

		// In edit mode all four address fields are shown. In display mode only the non-empty parts
		// are shown, and the type label goes on the first panel that is shown.
		case 2: // Address
			if (this.editMode) {
				typeAdapter.setValues(addressType);
				typeSpinner.setAdapter(typeAdapter);
				
				
				Log.i("abc", "-----type----------" + this.contactItem.getType());
				int dataType = addressType.length - 1;
				if(this.contactItem.getType() != null)
					dataType = parseIntOrDefault(this.contactItem.getType()) - 1;
				if(dataType < 0 || dataType > addressType.length - 1)
					dataType = addressType.length - 1;
				typeSpinner.setSelection(dataType);

				layoutFirst.setVisibility(this.VISIBLE);
				layoutSecond.setVisibility(this.VISIBLE);
				layoutThird.setVisibility(this.VISIBLE);
				layoutFourth.setVisibility(this.VISIBLE);

				if (TextUtils.isEmpty(this.contactItem.getStreet())) {
					primaryEditText.setHint(R.string.keyboard_alpha_address);
				} else {
					primaryEditText.setText(this.contactItem.getStreet());
				}
				if (TextUtils.isEmpty(this.contactItem.getSecondaryValue())) {
					secondaryEditText.setHint(R.string.keyboard_alpha_city);
				} else {
					secondaryEditText.setText(this.contactItem.getSecondaryValue());
				}
				if (TextUtils.isEmpty(this.contactItem.getRegion())) {
					tertiaryEditText.setHint(R.string.keyboard_alpha_state);
				} else {
					tertiaryEditText.setText(this.contactItem.getRegion());
				}
				if (TextUtils.isEmpty(this.contactItem.getPostcode())) {
					quaternaryEditText.setHint(R.string.keyboard_alpha_zipcode);
				} else {
					quaternaryEditText.setText(this.contactItem.getPostcode());
				}
				
				// The address's last panel divider replaces the first panel's one as the divider
				// to hide.
				divider = layoutFourth.findViewById(R.id.details_edit_divider);
			} else {
				if (!TextUtils.isEmpty(this.contactItem.getStreet())) {
					layoutFirst.setVisibility(this.VISIBLE);
					if(this.contactItem.getType() != null)
						labelView.setText(CallerInfoHelper.getTypeLabel(context, parseIntOrDefault(contactItem.getType())));
					valueView.setText(this.contactItem.getStreet());
				} else {
					// The first panel stays hidden, so the label goes to the next panel with a value.
					labelView = null;
				}
				// For example, with an empty street, a non-empty secondary value and a non-empty
				// postcode, the label moves to the second panel. The fourth panel then shows its
				// value without any label text set here.
				if (!TextUtils.isEmpty(this.contactItem.getSecondaryValue())) {
					layoutSecond.setVisibility(this.VISIBLE);
					if(labelView == null) {
						labelView = (TextView) layoutSecond.findViewById(R.id.details_value_label);
						if(this.contactItem.getType() != null)
							labelView.setText(CallerInfoHelper.getTypeLabel(context, parseIntOrDefault(contactItem.getType())));
					}
					valueViewSecond.setText(this.contactItem.getSecondaryValue());
				}
				if (!TextUtils.isEmpty(this.contactItem.getRegion())) {
					layoutThird.setVisibility(this.VISIBLE);
					if(labelView == null) {
						labelView = (TextView) layoutThird.findViewById(R.id.details_value_label);
						if(this.contactItem.getType() != null)
							labelView.setText(CallerInfoHelper.getTypeLabel(context, parseIntOrDefault(contactItem.getType())));
					}
					valueViewThird.setText(this.contactItem.getRegion());
				}
				if (!TextUtils.isEmpty(this.contactItem.getPostcode())) {
					layoutFourth.setVisibility(this.VISIBLE);
					if(labelView == null) {
						labelView = (TextView) layoutFourth.findViewById(R.id.details_value_label);
						if(this.contactItem.getType() != null)
							labelView.setText(CallerInfoHelper.getTypeLabel(context, parseIntOrDefault(contactItem.getType())));
					}
					valueViewFourth.setText(this.contactItem.getPostcode());
				}
			}
			break;

		case 3: // IM
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				typeAdapter.setValues(imType);
				typeSpinner.setAdapter(typeAdapter);
				Log.i("abc", "-----type----------" + this.contactItem.getType());
				
				int dataType = imType.length - 1;
                // Reads the IM protocol from data5, not from type. A null or empty data5 leaves
                // the last position selected.
                if(this.contactItem.getData5() != null && this.contactItem.getData5().length() > 0)
                	dataType = parseIntOrDefault(this.contactItem.getData5());
                if(dataType < 0 || dataType > imType.length - 1)
                	dataType = imType.length - 1;
				typeSpinner.setSelection(dataType);
				
				if (TextUtils.isEmpty(this.contactItem.getValue())) {
					primaryEditText.setHint(R.string.keyboard_alpha_im);
				} else {
					primaryEditText.setText(this.contactItem.getValue());
				}
			} else { 
				if(this.contactItem.getData5() != null && this.contactItem.getData5().length() > 0)
					labelView.setText(CallerInfoHelper.getImTypeLabel(context, parseIntOrDefault(contactItem.getData5())));
				valueView.setText(this.contactItem.getValue());
			}
			break;

		case 4: // Organization
			// The organization label is set in both modes, so it shows whether or not the row is
			// being edited.
			labelView.setVisibility(this.VISIBLE);
			labelView.setText(R.string.organization_company);
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				typeSpinner.setVisibility(View.GONE);
				layoutSecond.setVisibility(this.VISIBLE);
				if (TextUtils.isEmpty(this.contactItem.getValue())) {
					primaryEditText.setHint(R.string.organization_company);
				} else {
					primaryEditText.setText(this.contactItem.getValue());
				}
				if (TextUtils.isEmpty(this.contactItem.getSecondaryValue())) {
					secondaryEditText.setHint(R.string.organization_title);
				} else {
					secondaryEditText.setText(this.contactItem.getSecondaryValue());
				}
				
				divider = layoutSecond.findViewById(R.id.details_edit_divider);
			} else {
				valueView.setText(this.contactItem.getValue());
				// The title panel becomes visible only when the title is non-empty, though its
				// text is set either way.
				if (this.contactItem.getSecondaryValue() != null
						&& this.contactItem.getSecondaryValue().length() > 0) {
					layoutSecond.setVisibility(this.VISIBLE);
				}
				valueViewSecond.setText(this.contactItem.getSecondaryValue());
			}
			break;

		case 5: // note
			labelView.setVisibility(this.VISIBLE);
			labelView.setText(R.string.note_title);
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				typeSpinner.setVisibility(View.GONE);
				if(TextUtils.isEmpty(this.contactItem.getValue())){
					primaryEditText.setHint(R.string.note_title);
				}else {
					primaryEditText.setText(this.contactItem.getValue());
				}
			} else {
				valueView.setText(this.contactItem.getValue());
			}
			break;

		case 6: // description
			labelView.setVisibility(this.VISIBLE);
			labelView.setText(R.string.description_title);
			layoutFirst.setVisibility(this.VISIBLE);
			if (this.editMode) {
				// Description fields allow several lines in both modes.
				primaryEditText.setSingleLine(false);
				typeSpinner.setVisibility(View.GONE);
				if(TextUtils.isEmpty(this.contactItem.getValue())){
					primaryEditText.setHint(R.string.description_title);
				}else {
					primaryEditText.setText(this.contactItem.getValue());
				}
			} else {
				valueView.setSingleLine(false);
				valueView.setText(this.contactItem.getValue());
			}
			break;
		case 7: // Event
			layoutFirst.setVisibility(this.VISIBLE);
			
			if (this.editMode) {
				typeAdapter.setValues(eventType);
				typeSpinner.setAdapter(typeAdapter);
				
				Log.i("abc", "-----type----------" + this.contactItem.getType());
				int dataType = eventType.length - 1;
				if(this.contactItem.getType() != null)
					dataType = parseIntOrDefault(this.contactItem.getType()) - 1;
				if(dataType < 0 || dataType > eventType.length - 1)
					dataType = eventType.length - 1;
				typeSpinner.setSelection(dataType);
				
				if (TextUtils.isEmpty(this.contactItem.getValue())) {
					primaryEditText.setHint(R.string.keyboard_alpha_event);
				} else {
					primaryEditText.setText(this.contactItem.getValue());
				}

				// With no input type and no focus, the event field can't be typed into and never
				// sends focus changes. The ContactDetailClickListener set below handles taps on it
				// instead.
				primaryEditText.setInputType(InputType.TYPE_NULL);
				primaryEditText.setFocusable(false);
				primaryEditText.setFocusableInTouchMode(false);
				primaryEditText.setOnClickListener(new ContactDetailClickListener(this));
			} else { 
				if(this.contactItem.getType() != null)
					labelView.setText(CallerInfoHelper.getEventTypeLabel(context, parseIntOrDefault(contactItem.getType())));
				valueView.setText(this.contactItem.getValue());
			}
			break;
		}
		
		// These steps run after the switch so they use the divider each case chose and the fields
		// it filled.
		if(this.editMode) {
			divider.setVisibility(View.GONE);
			// Each field gets its own watcher, and each watcher is given this row.
			primaryEditText.addTextChangedListener(new ContactDetailNameWatcher(this));
			secondaryEditText.addTextChangedListener(new ContactDetailPhoneWatcher(this));
			tertiaryEditText.addTextChangedListener(new ContactDetailEmailWatcher(this));
			quaternaryEditText.addTextChangedListener(new ContactDetailNoteWatcher(this));
			
			IntentFilter intentfilter = new IntentFilter();
	        // The same action string is used when onWindowVisibilityChanged registers a receiver
	        // again.
	        intentfilter.addAction("mobi.ralvoto.detail.CHANGE_BTN_STATUS_ACTION");
	        if(contactReceiver == null) {
	        	contactReceiver = new ContactDetailReceiver(this);
	        }
	        this.context.registerReceiver(contactReceiver, intentfilter);
	        
	        /* for listen Spinner */
	        typeSpinner.setOnItemSelectedListener(this);
		}
		
	} 
	
	@Override
	public void onClick(View v) {
		// The click is dispatched on the id of the view that was tapped.
		Intent intent = null;
		switch(v.getId()){
		case R.id.details_value_first :{
			switch(this.viewType){
			case 0:{
				// A call starts only while the "is_call" preference is false. The number is saved
				// under "dial_number" before the call intent is sent.
				if(!Prefs.getBoolean2(getContext(), "is_call" , false)){
					String num = valueView.getText().toString();
					
					Log.i("lena", " num " + num);
					Uri uri;
					// With a blank number only the toast is shown; no call is started.
					if(num == null || num.trim().length() == 0){
						Toast.makeText(context, R.string.hint_no_number, 2).show();
						return;
					}else {
						Prefs.putString(context, "dial_number", num);
						uri = Uri.fromParts("tel", num, null);
					}
					
					// ACTION_CALL dials at once rather than opening the dialer, and the platform
					// requires the CALL_PHONE permission for it. NEW_TASK lets the call start from
					// a context that may not be an activity.
					intent = new Intent(Intent.ACTION_CALL, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					this.context.startActivity(intent);
				}
				break;
				}
			}
			break;
		}
		// The delete area toggles the confirm button: the first tap shows it and the next one
		// hides it.
		case R.id.details_item_del:{
			if(delButtonShown){
				hitDelDetailBtn();
			}else {
				showDelDetailBtn();
			}
			break;
		}
		case R.id.details_item_delbtn:{
			
			// An item with a null or negative id is taken off the activity's add list. Any other
			// item has its id queued on the delete list.
			if( contactItem.getId() == null || contactItem.getId() < 0){
				((ContactDetailActivity)context).getAddContactList().remove(contactItem);
			} else {
				((ContactDetailActivity)context).getDelContactList().add(contactItem.getId());  
			}
			
			switch(this.viewType){
			case 0:
				// Without a key, the item is removed from the numbers list by the list's own
				// matching. With a key, the last entry whose key equals the item's is removed. If
				// none matches, the fallback removes contactItem itself.
				if(contactItem.getKey() == null){
					contactStore.getNumbers().remove(contactItem);
				} else {
					List<CallerInfo> dataList = contactStore.getNumbers();
					// falls back to this item when no entry in the list matches its key
					CallerInfo match = contactItem;
					if (dataList != null && dataList.size() > 0) {
						for (CallerInfo p : dataList) {
							if (TextUtils.equals(p.getKey(), contactItem.getKey()))
								match = p;
						}
						if (match != null)
							dataList.remove(match);
					}
				}
				break;
			case 1:
				contactStore.getAddresses().remove(contactItem);
				break;
			case 2:
				contactStore.getNotes().remove(contactItem);
				break;
			case 3:
				contactStore.getIms().remove(contactItem);
				break;
			case 4:
				// The store change depends on viewType. Other cases remove the item from the list
				// that case names, or clear the note or description.
				contactStore.getRecords().remove(contactItem);
				break;
			case 5:
				contactStore.setNote(null);
				break;
			case 6:
				contactStore.description = null;
				break;
			}
			((LinearLayout)this.getParent()).removeView(this);
			((ContactDetailActivity)this.context).hideCoverLayout();
			break;
		}
		}
	}
	
	/**
	 * Returns −1 for null, empty, non-numeric or out-of-range text, since Integer.parseInt throws
	 * NumberFormatException for all of these. For example, "12" gives 12 and "abc" gives −1.
	 */
	private static int parseIntOrDefault(String data) {
		int ret = -1;
		try {
			ret = Integer.parseInt(data);
		} catch (Exception ex) {

		}
		return ret;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int selectedID, long id) {
		switch(viewType){
		case 0:{
			String dataType = phoneData2[selectedID];
			List<CallerInfo> dataList = contactStore.getNumbers();
			// falls back to this item when no entry in the list matches its key
			CallerInfo match = contactItem;
			// The last list entry whose key equals the item's gets the new type. If the item has
			// no key, match stays contactItem. The type is set only when the numbers list is
			// non-empty.
			if (dataList != null && dataList.size() > 0) {
				for (CallerInfo p : dataList) {
					if (contactItem.getKey() != null && TextUtils.equals(p.getKey(), contactItem.getKey()))
						match = p;
				}
				match.setType(dataType);
			}
			
			typeSpinner.setSelection(selectedID);
			
			// After the item is updated, the new type string is recorded for saving under the
			// item's id.
			saveUpdatedValue(phoneData2[selectedID]);
			break;
		}
		case 1:{
			this.contactItem.setData2(emailData2[selectedID]);
			typeSpinner.setSelection(selectedID);
			saveUpdatedValue(emailData2[selectedID]);
			break;
		}
		case 2:{
			this.contactItem.setData2(addressData2[selectedID]);
			typeSpinner.setSelection(selectedID);
			saveUpdatedValue(addressData2[selectedID]);
			break;
		}
		case 3:{
			this.contactItem.setData5(imData5[selectedID]);
			typeSpinner.setSelection(selectedID);
			// The IM protocol is recorded for any id of zero or more, while saveUpdatedValue
			// records only ids above zero.
			if(this.contactItem.getId() != null && this.contactItem.getId() >= 0) {
				HashMap<Integer, String> coldata = (HashMap<Integer, String>) ((ContactDetailActivity)this.context).getUpdateContactMap().get(this.contactItem.getId());
				// key 5 holds the IM protocol (data5)
				if(coldata == null) {
					coldata = new HashMap<Integer, String>();
					coldata.put(5, imData5[selectedID]);
					((ContactDetailActivity)this.context).getUpdateContactMap().put(this.contactItem.getId(), coldata);
				} else {
					coldata.put(5, imData5[selectedID]);
				}
			}
			break;
		}
		case 7:{
			this.contactItem.setData2(eventData2[selectedID]);
			typeSpinner.setSelection(selectedID);
			saveUpdatedValue(eventData2[selectedID]);
			break;
		}
		}
	}
	
	/**
	 * Records columnString as column 2 of the per-id map in the activity's update map. The inner
	 * map is created on the first change, and later changes overwrite key 2. For example, id 42
	 * with "work" phone selected gives {42: {2: "3"}}.
	 */
	private void saveUpdatedValue(String columnString) {
		if (this.contactItem.getId() != null && this.contactItem.getId() > 0) {
			HashMap<Integer, String> coldata = (HashMap<Integer, String>) ((ContactDetailActivity) this.context)
					.getUpdateContactMap().get(this.contactItem.getId());
			// key 2 holds the type (data2)
			if(coldata == null) {
				coldata = new HashMap<Integer, String>();
				coldata.put(2, columnString);
				((ContactDetailActivity) this.context)
				.getUpdateContactMap().put(this.contactItem.getId(), coldata);
			} else {
				coldata.put(2, columnString);
			}
		}
	}
	
	/**
	 * Nothing is selected, so the item's type is left unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
	/**
	 * Animates the delete icon, makes the confirm button visible and animates it in, sets the
	 * flag, and covers the activity behind the row.
	 */
	public void showDelDetailBtn(){
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.detail_del_img_hitbtn);
		deleteAnimTarget.startAnimation(anim);
		
		deleteButton.setVisibility(View.VISIBLE);
		Animation buttonAnim = AnimationUtils.loadAnimation(context, R.anim.detail_btn_setvisible);
		deleteButton.startAnimation(buttonAnim);
		delButtonShown = true;	
		((ContactDetailActivity)this.context).showCoverLayout();
	}
	
	/**
	 * The flag is reset straight away, but the button's visibility is not changed here. Only the
	 * DeleteAnimationListener attached to the fade-out animation reacts when that animation ends.
	 */
	public void hitDelDetailBtn(){
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.detail_del_img_loseshow);
		deleteAnimTarget.startAnimation(anim);
		
		Animation buttonAnim = AnimationUtils.loadAnimation(context, R.anim.detail_btn_setinvisible);
		buttonAnim.setAnimationListener(new DeleteAnimationListener(this));
		deleteButton.startAnimation(buttonAnim);
		delButtonShown = false;
	}

	/**
	 * Registered only on the four edit fields, so the cast to EditText holds.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		updateClearButton((EditText) v, hasFocus);
	}
	
	/**
	 * Picks the clear icon of the panel that owns et, comparing by identity. If et matches none of
	 * the fields, the icon found on the previous call is used. The icon shows only while the field
	 * is focused and non-empty. Each call attaches a new ContactDetailClearListener for et.
	 */
	final void updateClearButton(EditText et, boolean hasFocus) {
		if(et == primaryEditText) {
			clearButton = (ImageView) layoutFirst.findViewById(R.id.details_value_clear);
		} else if(et == secondaryEditText){
			clearButton = (ImageView) layoutSecond.findViewById(R.id.details_value_clear);
		} else if(et == tertiaryEditText){
			clearButton = (ImageView) layoutThird.findViewById(R.id.details_value_clear);
		} else if(et == quaternaryEditText){
			clearButton = (ImageView) layoutFourth.findViewById(R.id.details_value_clear);
		}
		
		if (hasFocus && !TextUtils.isEmpty(et.getText())) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
		clearButton.setOnClickListener(new ContactDetailClearListener(this, et));
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The field is nulled so a later GONE does not unregister the receiver a second time,
		// which would throw. When the window shows again, an edit row registers a new one.
		if (visibility == View.GONE) {
			if(contactReceiver != null) {
				this.context.unregisterReceiver(contactReceiver);
				contactReceiver = null;
			}
		} else if (editMode && contactReceiver == null) {
			contactReceiver = new ContactDetailReceiver(this);
			this.context.registerReceiver(contactReceiver, new IntentFilter("mobi.ralvoto.detail.CHANGE_BTN_STATUS_ACTION"));
		}
	}

}
