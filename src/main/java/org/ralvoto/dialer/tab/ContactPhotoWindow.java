/*
 * Photo menu on the contact detail screen. Each item's tag text is compared with the take-photo
 * and choose-photo strings to choose between the camera and the gallery. The window closes after
 * any click, including one that matches neither string.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.MenuListWindow;

final class ContactPhotoWindow extends MenuListWindow {
    final ContactDetailActivity activity;

    ContactPhotoWindow(ContactDetailActivity contactdetailactivity, Context context, int[] itemIds) {
        super(context, R.layout.favorite_list, itemIds);
        activity = contactdetailactivity;
    }

    public final void onClick(View view) {
        // The comparison is on text, so a tag must equal the localized resource string exactly to
        // match.
        if (TextUtils.equals(activity.context.getString(R.string.detail_take_photo), view.getTag().toString()))
            activity.onTakePhotoChosen();
        else if (TextUtils.equals(activity.context.getString(R.string.detail_choose_photo), view.getTag().toString()))
            activity.onPickFromGalleryChosen();
        activity.photoWindow.close();
    }
}
