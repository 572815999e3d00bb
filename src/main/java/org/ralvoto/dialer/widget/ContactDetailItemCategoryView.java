/*
 * Builds one group of a contact detail screen: one row per entry of a single category, plus a
 * trailing add button in edit mode. setData must run first. It records the context, category and
 * Contact, creates a ContactDetailItemView for each entry in the Contact list tied to that
 * category, and appends the button through addAddButton. addNewItem makes an empty entry in that
 * same list, inserts its row before the button and restyles the group. removeView restyles the
 * remaining children and puts the button back for single-entry categories, and applyItemStyle sets
 * backgrounds and dividers from a row's position and the group size.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.model.ContactData;
import org.ralvoto.dialer.tab.ContactDetailActivity;

public class ContactDetailItemCategoryView extends LinearLayout implements View.OnClickListener {

    /**
     * Category codes stored in category; they choose which Contact list setData reads and
     * addNewItem appends to, and which label the add button shows.
     */
    public static final int PHONE    = 0;
    public static final int EMAIL    = 1;
    public static final int ADDRESS  = 2;
    public static final int IM       = 3;
    public static final int COMPANY  = 4;
    public static final int NICKNAME = 5;
    public static final int REMARK   = 6;
    public static final int EVENT    = 7;

    /**
     * Cast to ContactDetailActivity in addNewItem, removeView and addAddButton, so it must be that
     * activity for those paths to run.
     */
    Context context;

    Contact contactData;

    /**
     * Stays 0, which equals PHONE, until setData assigns the real category.
     */
    int category = 0;

    /**
     * Overwritten on every applyItemStyle call, so it only ever refers to the last styled row.
     */
    private LinearLayout contentLayout;
    private View divider;

    /**
     * Background view of the most recently inflated add button; addNewItem restyles it once rows
     * sit above it.
     */
    View addIconView;

    // Adds a new empty, editable entry of this category in front of the add button.
    static void addNewItem(ContactDetailItemCategoryView view) {
        // Each case writes into the same Contact slot that setData reads for that category, e.g.
        // EMAIL appends to getAddresses and IM to getEmails, so the new row belongs to this
        // group's data; NICKNAME and REMARK store a single value instead of appending.
        ContactData newData = new ContactData();
        switch (view.category) {
            case PHONE:
                newData.setMimeType("vnd.android.cursor.item/phone_v2");
                newData.setType("7");
                view.contactData.getNumbers().add(newData);
                break;
            case EMAIL:
                newData.setMimeType("vnd.android.cursor.item/email_v2");
                view.contactData.getAddresses().add(newData);
                break;
            case ADDRESS:
                newData.setMimeType("vnd.android.cursor.item/postal-address_v2");
                view.contactData.getNotes().add(newData);
                break;
            case IM:
                newData.setMimeType("vnd.android.cursor.item/im");
                view.contactData.getEmails().add(newData);
                break;
            case COMPANY:
                newData.setMimeType("vnd.android.cursor.item/organization");
                view.contactData.getRecords().add(newData);
                break;
            case NICKNAME:
                newData.setMimeType("vnd.android.cursor.item/nickname");
                view.contactData.setNote(newData);
                break;
            case REMARK:
                newData.setMimeType("vnd.android.cursor.item/note");
                view.contactData.description = newData;
                break;
            case EVENT:
                newData.setMimeType("vnd.android.cursor.item/contact_event");
                view.contactData.getCalls().add(newData);
                break;
            default:
                break;
        }
        ContactDetailItemView newItemView = new ContactDetailItemView(view.context, true, view.category, newData, view.contactData);
        ((ContactDetailActivity) view.context).getAddContactList().add(newData);
        // The last child is taken to be the add button, so the new row goes just before it: with
        // two phone rows plus the button, getChildCount is 3, the row lands at index 2 and the
        // button moves to 3.
        int index = view.getChildCount() - 1;
        view.addView(newItemView, index);
        switch (view.category) {
            case PHONE:
            case EMAIL:
            case ADDRESS:
            case IM:
            case COMPANY:
            case EVENT:
                // The count now includes the new row and the button, e.g. index 2 of 4, which
                // gives the new row the middle-item background.
                view.applyItemStyle(newItemView, index, view.getChildCount());
                // When the group was empty the button carried the first-item background; it now
                // follows at least one row, so it takes the ordinary one.
                view.addIconView.setBackgroundResource(R.drawable.add_item_bg);
                break;
            case NICKNAME:
            case REMARK:
                // only one entry allowed: drop the add button
                view.removeViewAt(view.getChildCount() - 1);
                // removeViewAt does not go through the removeView override below, so the button is
                // not put back; the lone row is styled as index 0 of 1.
                view.applyItemStyle(newItemView, 0, 1);
                break;
            default:
                break;
        }
        ((EditText) newItemView.findViewById(R.id.details_value_edit)).requestFocus();
    }

    public ContactDetailItemCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactDetailItemCategoryView(Context context) {
        super(context);
    }

    /**
     * Plain delegation; setData and addAddButton append rows through this method.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * Removing a row can leave the group empty or change which child is first, so visibility, the
     * add button and the first child's background are recomputed after the removal.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);

        // Checked before the add button is restored, so a single-entry group in edit mode is
        // hidden here and then made visible again by addAddButton.
        if (this.getChildCount() <= 0) {
            this.setVisibility(GONE);
        }

        // NICKNAME and REMARK show their button only while they have no entry, so removing their
        // only row in edit mode brings the button back with the first-item background.
        switch (this.category) {
            case NICKNAME:
                if (((ContactDetailActivity) context).getIsEdit()) {
                    this.addAddButton(0);
                }
                break;
            case REMARK:
                if (((ContactDetailActivity) context).getIsEdit()) {
                    this.addAddButton(0);
                }
                break;
            default:

                break;
        }

        // A lone child that has add_btn_bg_ll is the add button, which then takes the first-item
        // background; a lone data row is left as styled.
        if (this.getChildCount() == 1) {
            View addButtonBackground = this.getChildAt(0).findViewById(R.id.add_btn_bg_ll);
            if (addButtonBackground != null) {
                addButtonBackground.setBackgroundResource(R.drawable.first_add_item_bg);
            }
        } else if (this.getChildCount() > 1) {
            // Only the first child is restyled, with the new child count, so it picks up the
            // first-item background; the other rows keep their earlier style.
            this.applyItemStyle(this
                    .getChildAt(0), 0, getChildCount());
        }

    }

    /**
     * Must precede addNewItem and removeView, which depend on the context, category and Contact
     * saved here. showAddButton is passed on to each row and widens the count used for styling;
     * whether the add button is attached depends only on the activity's edit flag.
     */
    public void setData(Context context, int category, Contact contactData, boolean showAddButton) {
        this.context = context;
        this.category = category;
        this.contactData = contactData;
        // onClick is empty, so taps on the group container itself have no effect.
        this.setOnClickListener(this);

        // With the add button shown the group draws no background of its own; otherwise it uses
        // the group background.
        if (showAddButton) {
            this.setBackgroundResource(android.R.color.transparent);
        } else {
            this.setBackgroundResource(R.drawable.group_layout_bg);
        }

        switch (this.category) {
            case PHONE:
                List<CallerInfo> numbers = contactData.getNumbers();
                int pos = 0;
                // pos stays 0 for an empty list so addAddButton gives the button the first-item
                // background; otherwise it is the row count and the button follows the rows.
                if (numbers.size() > 0) {
                    setVisibility(VISIBLE);
                    pos = numbers.size();
                    int i = 0;
                    for (CallerInfo rawData : numbers) {
                        // Phone entries may be plain CallerInfo objects; a ContactData is reused
                        // as is, while any other entry is copied into a new ContactData with its
                        // data, type, label and, where possible, id.
                        ContactData contactPhoneData = rawData instanceof ContactData ? (ContactData) rawData : new ContactData();
                        contactPhoneData.setData(rawData.getData());
                        contactPhoneData.setType(rawData.getType());
                        // The key becomes the id only when it is non-empty and parses as a long; a
                        // non-numeric key throws inside the try and the id stays as it was.
                        if (rawData.getKey() != null && rawData.getKey().length() > 0) {
                            try {
                                contactPhoneData.setId(Long.valueOf(Long.parseLong(rawData.getKey())));
                            } catch (Exception ex) {

                            }
                        }
                        contactPhoneData.setLabel(rawData.getLabel());
                        ContactDetailItemView phoneItemView = new ContactDetailItemView(this.context, showAddButton, PHONE, contactPhoneData, this.contactData);
                        if (showAddButton) {
                            // Counting the add button as one more child keeps the last data row
                            // from being styled as the group's end, e.g. two numbers give index 0
                            // and 1 of 3.
                            this.applyItemStyle(phoneItemView, i, numbers.size() + 1);
                        } else {
                            this.applyItemStyle(phoneItemView, i, numbers.size());
                        }
                        // Phone rows are tagged with the raw key string, while the other
                        // categories are tagged with the entry id.
                        phoneItemView.setTag(rawData.getKey());
                        this.addView(phoneItemView);
                        i++;
                    }
                }
                // Runs even for an empty list; the button is attached only in edit mode.
                this.addAddButton(pos);
                break;
            case EMAIL:
                List<ContactData> emails = contactData.getAddresses();
                pos = 0;
                if (emails.size() > 0) {
                    pos = emails.size();
                    setVisibility(VISIBLE);
                    int i = 0;
                    for (ContactData email : emails) {
                        ContactDetailItemView emailItemView = new ContactDetailItemView(this.context, showAddButton, EMAIL, email, this.contactData);
                        emailItemView.setTag(email.getId());
                        if (showAddButton) {
                            this.applyItemStyle(emailItemView, i, emails.size() + 1);
                        } else {
                            this.applyItemStyle(emailItemView, i, emails.size());
                        }
                        this.addView(emailItemView);
                        i++;
                    }
                }
                this.addAddButton(pos);
                break;
            case ADDRESS:
                List<ContactData> notes = contactData.getNotes();
                pos = 0;
                if (notes.size() > 0) {
                    pos = notes.size();
                    setVisibility(VISIBLE);
                    int i = 0;
                    for (ContactData note : notes) {
                        ContactDetailItemView noteItemView = new ContactDetailItemView(this.context, showAddButton, ADDRESS, note, this.contactData);
                        noteItemView.setTag(note.getId());
                        if (showAddButton) {
                            this.applyItemStyle(noteItemView, i, notes.size() + 1);
                        } else {
                            this.applyItemStyle(noteItemView, i, notes.size());
                        }
                        this.addView(noteItemView);
                        i++;
                    }
                }
                this.addAddButton(pos);
                break;
            case IM:
                List<ContactData> ims = contactData.getEmails();
                pos = 0;
                if (ims.size() > 0) {
                    pos = ims.size();
                    setVisibility(VISIBLE);
                    int i = 0;
                    for (ContactData im : ims) {
                        ContactDetailItemView imItemView = new ContactDetailItemView(this.context, showAddButton, IM, im, this.contactData);
                        imItemView.setTag(im.getId());
                        if (showAddButton) {
                            this.applyItemStyle(imItemView, i, ims.size() + 1);
                        } else {
                            this.applyItemStyle(imItemView, i, ims.size());
                        }
                        this.addView(imItemView);
                        i++;
                    }
                }
                this.addAddButton(pos);
                break;
            case COMPANY:
                List<ContactData> records = contactData.getRecords();
                // Rows, and with them pos, come only when the first record has non-empty data.
                pos = 0;
                // An empty first record hides every record and leaves pos at 0, so the add button
                // is then styled as the first item.
                if (records.size() > 0 && !TextUtils.isEmpty(records.get(0).getData())) {
                    pos = records.size();
                    setVisibility(VISIBLE);
                    int i = 0;
                    for (ContactData record : records) {
                        ContactDetailItemView recordItemView = new ContactDetailItemView(this.context, showAddButton, COMPANY, record, this.contactData);
                        recordItemView.setTag(record.getId());
                        if (showAddButton) {
                            this.applyItemStyle(recordItemView, i, records.size() + 1);
                        } else {
                            this.applyItemStyle(recordItemView, i, records.size());
                        }
                        this.addView(recordItemView);
                        i++;
                    }
                }
                this.addAddButton(pos);
                break;
            case NICKNAME:
                // A single nickname entry is shown without an add button; a missing or empty entry
                // yields only the button, which addNewItem later swaps for a row.
                ContactData nicknames = contactData.getActiveEntry();
                if (nicknames != null && !TextUtils.isEmpty(nicknames.getData())) {
                    setVisibility(VISIBLE);
                    ContactDetailItemView nicknameItemView = new ContactDetailItemView(this.context, showAddButton, NICKNAME, nicknames, this.contactData);
                    this.addView(nicknameItemView);
                    this.applyItemStyle(nicknameItemView, 0, 1);
                    nicknameItemView.setTag(nicknames.getId());
                } else {
                    this.addAddButton(0);
                }
                break;
            case REMARK:
                ContactData remark = contactData.description;
                // Same single-entry rule as NICKNAME, read from description.
                if (remark != null && !TextUtils.isEmpty(remark.getData())) {
                    setVisibility(VISIBLE);
                    ContactDetailItemView remarkItemView = new ContactDetailItemView(this.context, showAddButton, REMARK, remark, this.contactData);
                    remarkItemView.setTag(remark.getId());
                    // Here the row is styled before it is added, the reverse of the nickname
                    // order; applyItemStyle only looks up views inside the row, so either order
                    // works.
                    this.applyItemStyle(remarkItemView, 0, 1);
                    this.addView(remarkItemView);
                } else {
                    this.addAddButton(0);
                }
                break;
            case EVENT:
                // Events follow the same row-then-button layout as the other list categories, read
                // from getCalls.
                List<ContactData> events = contactData.getCalls();
                pos = 0;
                if (events.size() > 0) {
                    pos = events.size();
                    setVisibility(VISIBLE);
                    int i = 0;
                    for (ContactData event : events) {
                        ContactDetailItemView eventItemView = new ContactDetailItemView(this.context, showAddButton, EVENT, event, this.contactData);
                        eventItemView.setTag(event.getId());
                        if (showAddButton) {
                            this.applyItemStyle(eventItemView, i, events.size() + 1);
                        } else {
                            this.applyItemStyle(eventItemView, i, events.size());
                        }
                        this.addView(eventItemView);
                        i++;
                    }
                }
                this.addAddButton(pos);
                break;
            default:

                break;
        }
    }

    /**
     * length is the number of rows already placed above the button and only decides between the
     * first-item and ordinary background. The button is inflated and labelled in every case but is
     * attached only in edit mode, so outside edit mode nothing is added, although addIconView
     * still points at the new view.
     */
    private void addAddButton(int length) {
        View addView = View.inflate(this.context, R.layout.contact_list_item_view, null);
        this.addIconView = addView.findViewById(R.id.add_btn_bg_ll);
        // The listener is given this group, the same group addNewItem later fills in.
        addView.setOnClickListener(new AddButtonClickListener(this));
        TextView textView = (TextView) addView.findViewById(R.id.item_text_view);
        // An unknown category leaves the label as inflated from the layout.
        switch (this.category) {
            case PHONE:
                textView.setText(this.context.getResources().getString(
                        R.string.group_phone_txt));

                break;
            case EMAIL:
                textView.setText(this.context.getResources().getString(
                        R.string.group_email_txt));

                break;
            case ADDRESS:
                textView.setText(this.context.getResources().getString(
                        R.string.group_address_txt));

                break;
            case IM:
                textView.setText(this.context.getResources().getString(
                        R.string.group_im_txt));

                break;
            case COMPANY:
                textView.setText(this.context.getResources().getString(
                        R.string.group_company_txt));
                break;
            case NICKNAME:
                textView.setText(this.context.getResources().getString(
                        R.string.group_nickname_txt));
                break;
            case REMARK:
                textView.setText(this.context.getResources().getString(
                        R.string.group_remark_txt));
                break;
            case EVENT:
                textView.setText(this.context.getResources().getString(
                        R.string.group_event_txt));
                break;
            default:

                break;
        }

        // Also makes the group visible, which undoes the GONE that removeView sets on an emptied
        // single-entry group.
        if (((ContactDetailActivity) this.context).getIsEdit()) {
            this.setVisibility(VISIBLE);
            // 0 means the button is the group's only child and so takes the first-item background.
            if (length == 0) {
                addIconView.setBackgroundResource(R.drawable.first_add_item_bg);
            } else {
                addIconView.setBackgroundResource(R.drawable.add_item_bg);
            }
            this.addView(addView);
        }
    }

    /**
     * Intentionally empty; it only satisfies the OnClickListener that setData registers on the
     * container.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Sets the background and divider of an item according to its position in the group.
     *
     * @param view
     * @param index
     * @param childNumber
     */
    final void applyItemStyle(View view, int index, int childNumber) {
        // Rows with item_ll get a background by position; views without it only have their divider
        // hidden on the last position. The view is expected to contain group_item_divider whenever
        // the divider is touched.
        contentLayout = (LinearLayout) view.findViewById(R.id.item_ll);
        divider = view.findViewById(R.id.group_item_divider);
        // A group of one has nothing below the row, so its divider is always hidden.
        if (childNumber == 1) {
            divider.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            // Backgrounds: a sole child gets first_add_item_bg, index 0 of several gets
            // first_item_bg, and every later row gets item_bg; e.g. index 1 of 3 gets item_bg.
            if (childNumber == 1) {
                contentLayout.setBackgroundResource(R.drawable.first_add_item_bg);
            } else if (index == 0) {
                contentLayout.setBackgroundResource(R.drawable.first_item_bg);
            } else {
                contentLayout.setBackgroundResource(R.drawable.item_bg);
            }
        } else {
            // Without item_ll only the divider changes: it is hidden on the last position, e.g.
            // index 2 of 3.
            if (index == childNumber - 1) {
                divider.setVisibility(View.GONE);
            }
        }
    }

}
