package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;

/**
 * Handler that applies dial pad updates on the UI thread.
 *
 */
final class PhoneTabHandler extends Handler {
    final PhoneTab tab;

    PhoneTabHandler(PhoneTab phoneTabActivity) {
        tab = phoneTabActivity;
    }

    /**
     * 200 clears the input, 201 starts a search, 202 and 203 take a String in obj, 204 replaces
     * the whole input with obj, 205 relayouts the digits, 207 opens the dialer, 208 marks the
     * number as added to a contact. obj must be a String for 202 to 204, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case PhoneTab.HANDLER_WHAT_CLEAR_DIGITS:
            tab.numberInput.getText().clear();
            break;
        case PhoneTab.HANDLER_WHAT_START_QUERY:
            tab.startNumberSearch();
            break;
        case PhoneTab.HANDLER_WHAT_UPDATE_DIGISHOW:
            tab.digitsEditor.setText((String) message.obj);
            break;
        case PhoneTab.HANDLER_WHAT_END_QUERY:
            PhoneTab.showFilteredResults(tab, (String) message.obj);
            break;
        case PhoneTab.HANDLER_WHAT_DIGITS_CHANGED:
            Editable input = tab.numberInput.getText();
            String digits = (String) message.obj;
            input.replace(0, input.length(), digits);
            // Called directly with the replaced text, so search logic runs as after typing.
            tab.afterTextChanged(input);
            break;
        case PhoneTab.HANDLER_WHAT_VALIDATE_DIGITS_LAYOUT:
            tab.digitsContainer.requestLayout();
            break;
        case 207:
            tab.openOrCloseDialer(true);
            break;
        case PhoneTab.HANDLER_WHAT_SET_ISADDED_NUMBRER_TRUE:
            tab.createNewContacts();
            break;
        default:
            break;
        }
    }
}
