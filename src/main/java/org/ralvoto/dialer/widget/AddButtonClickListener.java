package org.ralvoto.dialer.widget;

import android.view.View;

/**
 * Adds a new empty entry to its category group when the group's add row is clicked.
 */
final class AddButtonClickListener implements View.OnClickListener {
    final ContactDetailItemCategoryView categoryView;

    AddButtonClickListener(ContactDetailItemCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    public final void onClick(View view) {
        ContactDetailItemCategoryView.addNewItem(categoryView);
    }
}
