/*
 * Holds the search results as a list of Contact objects and builds one row per contact, using a
 * ViewHolder to avoid repeated view lookups. For each row it highlights a prefix of the name whose
 * length comes from the contact's account field, and the first match of either the contact's
 * normalizedNumber or the last searched number inside the first number. Callers swap data with
 * setPhoneData and the search text with setSearchedNumber; neither triggers a redraw, so the
 * caller must notify the list view afterwards.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;

/**
 * 拨号盘搜索结果列表：每行显示联系人名称、第一个号码及其类型。
 * 号码匹配时高亮号码中的匹配部分，首字母匹配时高亮名称中对应的字。
 */
public class PhonePopupListAdapter extends BaseAdapter {
    /**
     * An opaque ARGB colour, alpha ff, used for every highlighted range.
     */
    private static final int HIGHLIGHT_COLOR = 0xff1a7cf9;

    private final Context context;
    private List searchedPhones;
    private List searchedDetails;
    private String searchedNumber;
    private final Typeface typeface;

    public PhonePopupListAdapter(Context context, List searchedPhones, List searchedDetails) {
        this.context = context;
        this.searchedPhones = searchedPhones;
        this.searchedDetails = searchedDetails;
        typeface = BaseUtil.getTypeface(context);
    }

    public void setSearchedNumber(String number) {
        searchedNumber = number;
    }

    public void setPhoneData(List searchedPhones, List searchedDetails) {
        this.searchedPhones = searchedPhones;
        this.searchedDetails = searchedDetails;
    }

    @Override
    public int getCount() {
        // A null result list counts as empty, but getItem and getView still need a non-null list.
        return searchedPhones == null ? 0 : searchedPhones.size();
    }

    @Override
    public Object getItem(int position) {
        return searchedPhones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView nameText;
        TextView typeText;
        TextView numberText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Only freshly inflated rows get the typeface and a new holder; recycled rows reuse both
        // from their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialpad_phonelist_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.contactNameTv);
            holder.typeText = (TextView) view.findViewById(R.id.phoneTypeTv);
            holder.numberText = (TextView) view.findViewById(R.id.phoneTv);
            holder.nameText.setTypeface(typeface);
            holder.numberText.setTypeface(typeface);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Contact contact = (Contact) searchedPhones.get(position);
        String name = contact.displayName == null ? "" : contact.displayName;
        // Takes the first number, so each contact in the list must carry at least one number.
        CallerInfo info = (CallerInfo) contact.getNumbers().get(0);
        String number = info.getNumber();

        // 首字母匹配：名称开头的字与匹配到的首字母一一对应
        int initials = TextUtils.isEmpty(contact.account) ? 0 : contact.account.length();
        // With an account of length 2 and a three-character name, characters 0 and 1 are
        // highlighted; Math.min stops the range from passing the end of a shorter name, and an
        // empty name gives an empty range.
        holder.nameText.setText(highlight(name, 0, Math.min(initials, name.length())));

        // normalizedNumber takes precedence over the searched text; with neither set, start stays
        // -1 and the number is shown plain.
        int start = -1;
        if (!TextUtils.isEmpty(contact.normalizedNumber)) {
            start = number.indexOf(contact.normalizedNumber);
        } else if (!TextUtils.isEmpty(searchedNumber)) {
            start = number.indexOf(searchedNumber);
        }
        int length = !TextUtils.isEmpty(contact.normalizedNumber) ? contact.normalizedNumber.length()
                : (searchedNumber == null ? 0 : searchedNumber.length());
        // For number "5551234" and search "123", start is 3 and length 3, so characters 3 to 5 are
        // highlighted.
        holder.numberText.setText(start < 0 ? number : highlight(number, start, start + length));
        holder.typeText.setText(info.getLabel());
        return view;
    }

    private static CharSequence highlight(String text, int start, int end) {
        // An empty range, such as no initials or zero match length, returns the plain string with
        // no span.
        if (end <= start) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
