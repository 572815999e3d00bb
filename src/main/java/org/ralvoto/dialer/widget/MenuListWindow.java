package org.ralvoto.dialer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.dialer.R;

/**
 * 列表菜单窗口: a bottom popup with one button per item and a Cancel button. Item clicks go to the
 * subclass's onClick. Items given as string resource ids get that id as view id and the string as
 * tag; items given as strings get the string as tag.
 */
public abstract class MenuListWindow implements View.OnClickListener {

    MenuWindow window;

    private final TextView titleView;

    private final LinearLayout itemContainer;

    public MenuListWindow(Context context, int layoutResID, int[] ids) {
        this(context, layoutResID, ids, null);
    }

    public MenuListWindow(Context context, int layoutResID, int[] ids, String title) {
        this(context, layoutResID);
        for (int id : ids) {
            String text = context.getString(id);
            addItem(text).setId(id);
        }
        if (title != null)
            setTitle(title);
    }

    public MenuListWindow(Context context, int layoutResID, String[] items) {
        this(context, layoutResID);
        for (String item : items) {
            addItem(item);
        }
    }

    private MenuListWindow(Context context, int layoutResID) {
        window = new MenuWindow(context, layoutResID);
        View view = window.inflater.inflate(R.layout.menu_list_window, null);
        titleView = view.findViewById(R.id.menu_list_title);
        itemContainer = view.findViewById(R.id.menu_list_layout);
        view.findViewById(R.id.menu_list_btn_cancel).setOnClickListener(new MenuListCloseListener(this));
        view.setOnClickListener(new MenuListDismissListener(this));
        window.setContentView(view);
    }

    private Button addItem(String text) {
        Button button = (Button) window.inflater.inflate(R.layout.menu_list_item, itemContainer, false);
        button.setText(text);
        button.setTag(text);
        button.setOnClickListener(this);
        itemContainer.addView(button);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void show() {
        window.show();
    }

    public void close() {
        window.close();
    }
}
