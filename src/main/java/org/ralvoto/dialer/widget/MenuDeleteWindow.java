/*
 * Wraps a MenuWindow in a delete confirmation sheet: the constructor inflates the bottom layout
 * into that window's content container, and show, close and the location setter only forward to
 * it. The location must be set before show, since MenuWindow reads it only when showing.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.ralvoto.dialer.R;

/**
 * 删除确认窗口: a bottom sheet with a delete button, whose clicks go to the subclass's onClick,
 * and a Cancel button that closes the window.
 */
public abstract class MenuDeleteWindow implements View.OnClickListener {

    MenuWindow window;

    private final Button deleteButton;

    public MenuDeleteWindow(Context context, int layoutResID) {
        window = new MenuWindow(context, layoutResID);
        View view = window.inflater.inflate(R.layout.fmlib_menu_delete_bottom, null);
        deleteButton = view.findViewById(R.id.menu_delete_done);
        // Registering this object sends every delete-button click to onClick, which this abstract
        // class leaves for each subclass to implement.
        deleteButton.setOnClickListener(this);
        view.findViewById(R.id.menu_delete_cancel).setOnClickListener(new MenuDeleteCloseListener(this));
        window.setContentView(view);
    }

    public Button getDeleteBtn() {
        return deleteButton;
    }

    public void setDeleteButtonText(String text) {
        deleteButton.setText(text);
    }

    public void setLacationInParent(MenuWindow.Location location) {
        window.setLacationInParent(location);
    }

    public void show() {
        window.show();
    }

    public void close() {
        window.close();
    }
}
