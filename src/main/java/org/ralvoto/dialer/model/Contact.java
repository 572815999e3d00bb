/*
 * Mutable contact record filled field by field by loaders such as ContactLoader. Fields used for
 * list display are public, while the lists are private behind getters and setters. Two members
 * compute lazily: getPinyin caches BaseUtil's result in pinyin, and getNumbers for type 1 loads
 * numbers through CallerInfoHelper using the stored Context and contactId. Lists are raw and
 * stored by reference, so callers share them with this object.
 */
package org.ralvoto.dialer.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.widget.BaseUtil;

/**
 * 联系人model.
 */
public final class Contact {
    /**
     * Null when the no-argument constructor is used; getNumbers passes it on when it has to load
     * numbers.
     */
    private Context context;

    public Contact() {
    }

    public Contact(Context context) {
        this.context = context;
    }

    public String contactId;

    public boolean starred;

    public String photoId;

    public String placeholder = "";

    private List calls;

    private String organization;

    private String nickname;

    private ContactData activeEntry;

    private List records;

    private List emails;

    private int contactType;

    private List addresses;

    private List notes;

    public String displayName;

    public String sortKey;

    public String pinyin;

    public String lookupKey;

    public int type;

    public Bitmap photo;

    public String account;

    public String normalizedNumber;

    public ContactData primaryPhone;

    /**
     * The note row of the contact detail screen.
     */
    public ContactData description;

    /**
     * The _ID of the contact's name data row, as text; null when it has none.
     */
    private String id;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public String alias;

    public String number;

    public String label;

    public final List getCalls() {
        return this.calls;
    }

    public final void setCalls(List calls) {
        this.calls = calls;
    }

    public final void setOrganization(String organization) {
        this.organization = organization;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final ContactData getActiveEntry() {
        return this.activeEntry;
    }

    public final void setActiveEntry(ContactData activeEntry) {
        this.activeEntry = activeEntry;
    }

    /**
     * The nickname row of the contact detail screen.
     */
    public final void setNote(ContactData note) {
        this.activeEntry = note;
    }

    public final List getRecords() {
        return this.records;
    }

    public final void setRecords(List records) {
        this.records = records;
    }

    public final List getEmails() {
        return this.emails;
    }

    public final void setEmails(List emails) {
        this.emails = emails;
    }

    /**
     * The IM rows of the contact detail screen, kept in the emails list.
     */
    public final List getIms() {
        return this.emails;
    }

    public final List getAddresses() {
        return this.addresses;
    }

    public final void setAddresses(List addresses) {
        this.addresses = addresses;
    }

    public final List getNotes() {
        return this.notes;
    }

    public final void setNotes(List notes) {
        this.notes = notes;
    }

    public final int getContactType() {
        return this.contactType;
    }

    public final void setContactType(int contactType) {
        this.contactType = contactType;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException when displayName is null.
        return this.displayName.toString();
    }

    public final String getPinyin() {
        // Recomputed while the cached value is null or empty, so an empty result from getPingYin
        // means a new call each time.
        if (this.pinyin == null || this.pinyin.equals("")) {
            this.pinyin = BaseUtil.getPingYin(this);
        }
        return this.pinyin;
    }

    private List numbers;

    public final void setNumbers(List numbers) {
        this.numbers = numbers;
    }

    public final List getNumbers() {
        // Any type other than 1 returns the stored list as is, possibly null; type 1 with a
        // non-empty list also returns it unchanged.
        if (this.type != 1 || (this.numbers != null && this.numbers.size() != 0)) {
            return this.numbers;
        }
        // Type 1 with a null or empty list triggers a load; if the load returns an empty list, it
        // runs again on the next call.
        this.numbers = CallerInfoHelper.loadNumbers(this.context, this.contactId);
        return this.numbers;
    }

    public final void addNumber(CallerInfo number) {
        // Requires numbers to be set first; a null list throws NullPointerException.
        this.numbers.add(number);
    }
}
