package org.ralvoto.dialer.widget;

import android.widget.DatePicker;

 final class ContactDetailDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
	 ContactDetailItemView itemView;
	 ContactDetailDateSetListener(ContactDetailItemView itemView){
		 this.itemView = itemView;
	 }

	    public void onDateSet(DatePicker datepicker, int year, int month, int day)
	    {
	        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month stays
	        // zero-based, as the picker delivers it.
	        itemView.calendar.set(1, year);
	        itemView.calendar.set(2, month);
	        itemView.calendar.set(5, day);
	        itemView.primaryEditText.setText(ContactDetailItemView.formatDate(itemView.calendar));
	    }

}
