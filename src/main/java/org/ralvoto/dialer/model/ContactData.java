package org.ralvoto.dialer.model;

/**
 * 联系人数据行: one data row of a contact (mimetype, data1, data2 = type, data5, ...), as shown and
 * edited on the contact detail screen.
 *
 * data1 is held in CallerInfo's data (value / display name), data2 in its type. The second to
 * fourth fields of a row (street, city or title, region, postcode) are written by the detail
 * watchers through setLastName, setNumber, setAddress and setMemo.
 */
public class ContactData extends CallerInfo {

    private Long id;

    private String mimeType;

    private String data5;

    private String street;

    private String region;

    private String postcode;

    public final Long getId() {
        return this.id;
    }

    /** The key (CallerInfo) is the same row id as text. */
    public final void setId(Long id) {
        this.id = id;
        setKey(id == null ? null : String.valueOf(id));
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getValue() {
        return getData();
    }

    public final void setValue(String value) {
        setData(value);
    }

    /** The name edit of a row writes its data1. */
    @Override
    public final void setDisplayName(String value) {
        setData(value);
    }

    public final void setData2(String data2) {
        setType(data2);
    }

    public final String getData5() {
        return this.data5;
    }

    public final void setData5(String data5) {
        this.data5 = data5;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setLastName(String street) {
        this.street = street;
    }

    /** City of an address, title of an organization: written through setNumber. */
    public final String getSecondaryValue() {
        return getNumber();
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setAddress(String region) {
        this.region = region;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final void setMemo(String postcode) {
        this.postcode = postcode;
    }
}
