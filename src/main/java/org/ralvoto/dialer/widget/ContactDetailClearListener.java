package org.ralvoto.dialer.widget;

import android.view.View;
import android.widget.EditText;

 /**
  * Empties the given edit field when the attached view, a clear button, is clicked.
  */
 final class ContactDetailClearListener implements android.view.View.OnClickListener {

    ContactDetailClearListener(ContactDetailItemView itemView,
			EditText editText) {
    	this.itemView =itemView;
    	this.editText = editText;
    }

    ContactDetailItemView itemView;
    final EditText editText;

    public void onClick(View view)
    {
        // setText fires any TextWatcher attached to the field, so the contact item is updated with
        // the empty text.
        editText.setText("");
    }
}
