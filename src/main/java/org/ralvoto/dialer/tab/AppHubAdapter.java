/*
 * Binds the app hub database rows to MoreTab's app list and appends one fixed row at the end that
 * links to the app hub page. The constructor opens a cursor over all rows and registers a
 * CursorChangeObserver. That observer's onChange calls reload, which requeries, notifies the list
 * and then tells the DataChangeListener. getView picks a rounded background by position, fills
 * each data row's MoreTabItem from fixed cursor columns, and sets its button and progress bar from
 * the status column.
 */
package org.ralvoto.dialer.tab;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.belrotor.base.util.ClientInfo;

import org.ralvoto.apphelper.apphub.AppHubDatabase;
import org.ralvoto.apphelper.apphub.AppHubDownloadManager;
import org.ralvoto.dialer.R;

import java.util.Locale;

/**
 * 
 * Adapter for showing item in listview of more tab
 * 
 */

public final class AppHubAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Null only after release. getCount and getView then treat the list as just the fixed row.
     */
    private Cursor cursor = null;
    private LayoutInflater inflater = null;
    private DataChangeListener listener = null;
    private String apphubUrl = null;
    /**
     * Set by requestPauseDownloads and cleared once the last data row has been bound, so it covers
     * one full binding pass.
     */
    private boolean pauseOnBind = false;
    private int textColor;
    private ContentObserver co = null;

    public AppHubAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The fixed row's target is read once at construction. Its query parameters carry this
        // client's id, the default locale (such as en_US) and the channel id.
        this.apphubUrl = "http://3g.vendor.example/index.php/tools/apphub.php"
                + "?clientID="
                + ClientInfo.getClientId(this.context)
                + "&locale="
                + Locale.getDefault().toString()
                + "&channelID="
                + ClientInfo.getChannelId(this.context);
        cursor = AppHubDatabase.getInstance(this.context).queryAll();
        ContentResolver contentResolver = this.context.getContentResolver();
        // The Handler belongs to the constructing thread's Looper, so onChange and therefore
        // reload run on that thread. notifyForDescendants is false, so only changes notified on
        // CONTENT_URI itself trigger it.
        co = new CursorChangeObserver(this, new Handler());
        contentResolver.registerContentObserver(
                AppHubDatabase.CONTENT_URI, false, co);
    }

    public final void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public final void reload() {
        // The old cursor is closed before the new query, so each reload leaves one open cursor.
        cursor.close();
        cursor = AppHubDatabase.getInstance(context).queryAll();
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the listener (in MoreTab, a height recalculation)
        // sees the new count.
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    @Override
    public final int getCount() {
        // One extra row for the fixed row: 3 database rows give 4, and a null cursor gives 1.
        return cursor != null ? cursor.getCount() + 1 : 1;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are filled from the cursor inside getView, so no item object is exposed here.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.apphub_list_row, null);
        }
        // Only the fixed row exists here, so it takes the single-item background.
        if (getCount() - 1 == 0) {
            // Amount == 1
            convertView.setBackgroundResource(R.drawable.tab_list_bg_all);
        } else {
            // With 4 rows, position 0 is top, 1 and 2 are middle, and 3 (the fixed row) is bottom.
            if (position == 0) {
                // Top item
                convertView.setBackgroundResource(R.drawable.tab_list_bg_top);
            } else if (position == getCount() - 1) {
                // Bottom item
                convertView.setBackgroundResource(R.drawable.tab_list_bg_bottom);
            } else {
                // Middle item
                convertView.setBackgroundResource(R.drawable.tab_list_bg_middle);
            }

        }

        MoreTabItem tabItem = (MoreTabItem) convertView;
        if (textColor != 0) {
            tabItem.setTextColor(textColor);
        }
        // The fixed row sits at index cursor.getCount(), one past the last data row. It has no
        // description, download button or progress bar, and shows the arrow instead.
        if (cursor == null || position == cursor.getCount()) {
            tabItem.setTitle(context.getString(R.string.vip));
            tabItem.setIcon(R.drawable.ic_more_vip);
            tabItem.setApkUrl(apphubUrl);
            
            tabItem.setDescEnabled(false);
            tabItem.getDownButton().setVisibility(View.GONE);
            //set arrow left visible
            tabItem.getArrowLeft().setVisibility(View.VISIBLE);
            tabItem.getProgressBar().setVisibility(View.GONE);
        } else {
            tabItem.setDescEnabled(true);
            tabItem.getDownButton().setVisibility(View.VISIBLE);
            
            //set arrow left invisible
            tabItem.getArrowLeft().setVisibility(View.GONE);

            // Columns are read by index: 3 title, 4 short description, 6 icon URL, 10 APK URL, 2
            // package name, 13 status, 17 total size and 14 downloaded size.
            cursor.moveToPosition(position);
            tabItem.setTitle(cursor.getString(3));
            tabItem.setShortDesc(cursor.getString(4));
            tabItem.setIconUrl(cursor.getString(6));
            tabItem.setApkUrl(cursor.getString(10));
            tabItem.setPackageName(cursor.getString(2));

            int status = cursor.getInt(13);
            tabItem.setStatus(status);
            float totalSize = cursor.getFloat(17);
            float downSize = cursor.getFloat(14);
            // The percentage is truncated: 2.5 of 10 gives 25.
            int progress = (int) ((downSize / totalSize) * 100);
            // For any status not listed, a reused convertView keeps its previous bar visibility
            // and button text.
            switch (status) {
                case 0:
                case 3:
                    tabItem.getProgressBar().setVisibility(View.GONE);
                    tabItem.getDownButton().setText(
                            context.getResources()
                                    .getString(R.string.button_download));
                    break;
                case 1:
                case 4:
                    // Only rows bound while the flag is set ask their item to pause, which hands
                    // the item's APK URL to the download manager.
                    if (pauseOnBind) {
                        tabItem.pauseDownLoad();
                    }
                    tabItem.getProgressBar().setVisibility(View.VISIBLE);
                    tabItem.getProgressBar().setProgress(progress);
                    tabItem.setDescEnabled(false);
                    tabItem.getDownButton()
                            .setText(
                                    context.getResources().getString(
                                            R.string.button_continue));
                    break;
                case 2:
                    tabItem.getProgressBar().setVisibility(View.VISIBLE);
                    tabItem.setDescEnabled(false);
                    tabItem.getProgressBar().setProgress(progress);
                    tabItem.getDownButton()
                            .setText(
                                    context.getResources().getString(
                                            R.string.button_download));
                    break;

                case 10:
                    tabItem.getProgressBar().setVisibility(View.VISIBLE);
                    tabItem.getProgressBar().setProgress(progress);
                    tabItem.setDescEnabled(false);
                    tabItem.getDownButton()
                            .setText(
                                    context.getResources().getString(
                                            R.string.button_pause));
                    break;
                // The bar is set full and then hidden, and the button offers install.
                case 7:
                    tabItem.getProgressBar().setProgress(100);
                    tabItem.getProgressBar().setVisibility(View.GONE);
                    tabItem.getDownButton()
                        .setText(
                                context.getResources().getString(
                                        R.string.button_install));              
                    break;

                default:
                    break;
            }
            // Clearing the flag here ends the pause pass once every data row has been bound once.
            if (position == cursor.getCount() - 1) {
                pauseOnBind = false;
            }
            // Icons load per data row; setIconUrl has already tagged the image view with this URL.
            AppHubDownloadManager.getInstance(context).loadImage(
                    tabItem.getIconUrl(), tabItem.getImageView());
        }
        return convertView;
    }

    /**
     * After this, getCount is 1 and only the fixed row binds; the observer is unregistered so no
     * reload follows.
     */
    public final void release() {
        context.getContentResolver().unregisterContentObserver(co);
        listener = null;
        cursor.close();
        cursor = null;
    }

    /**
     * Takes effect on the next getView of rows in status 1 or 4.
     */
    public final void requestPauseDownloads() {
        pauseOnBind = true;
    }

}
