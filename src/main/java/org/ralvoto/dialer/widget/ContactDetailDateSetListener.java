/*
 * Takes the date chosen in a date picker dialog, stores it in the item view's calendar and shows
 * it formatted in the primary edit field.
 */
package org.ralvoto.dialer.widget;

import android.widget.DatePicker;

import java.util.Calendar;

 final class ContactDetailDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
	 ContactDetailItemView itemView;
	 ContactDetailDateSetListener(ContactDetailItemView itemView){
		 this.itemView = itemView;
	 }

	    public void onDateSet(DatePicker datepicker, int year, int month, int day)
	    {
	        // The month stays zero-based, as the picker delivers it.
	        itemView.calendar.set(Calendar.YEAR, year);
	        itemView.calendar.set(Calendar.MONTH, month);
	        itemView.calendar.set(Calendar.DAY_OF_MONTH, day);
	        // The field is filled from the updated calendar, so the text always matches the stored
	        // date.
	        itemView.primaryEditText.setText(ContactDetailItemView.formatDate(itemView.calendar));
	    }

}
