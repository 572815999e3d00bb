package org.ralvoto.dialer.model;

/**
 * 号码信息: one phone number of a contact (a phone data row), or the caller shown for a number.
 */
public class CallerInfo {

    /** The data row's _ID as text; matches a row against the contact's number list. */
    private String key;

    private String displayName;

    private String number;

    private String data;

    private String type;

    private String label;

    private String primary;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }
}
