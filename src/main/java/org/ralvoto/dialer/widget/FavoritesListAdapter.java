/*
 * Binds a list of Contact objects to FavoriteItemView rows and keeps a static map from row
 * position to whether that row's delete button is open. getView reuses a recycled row by handing
 * it the new contact. It stores the position as the photo view's tag so the row can find its map
 * entry, then applies edit mode or screening mode from the adapter's flags. notifyDataSetChanged
 * resets each current position to closed, which provides the entries getView reads.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;

/*
 * 类名: FavoritesListAdapter
 * 描述: 提供收藏联系人列表
 */
public class FavoritesListAdapter extends BaseAdapter {

    private boolean showIcon = false;
    private boolean screening = false;
    private Handler handler;
    private List dataList;
    private Context context;
    private Typeface typeface;

    /**
     * Shared by all adapters and rows; getView unboxes the value for its position, so each
     * position it binds needs an entry, which notifyDataSetChanged puts in.
     */
    public static Map<Integer, Boolean> statusMap = new HashMap<Integer, Boolean>();

    public FavoritesListAdapter(Context c, List data, Handler h) {
        context = c;
        dataList = data;
        handler = h;
        typeface = BaseUtil.getTypeface(context);
    }

    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the position itself rather than the contact.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;
        FavoritesListViewHolder favoritesViewHolder = null;

        // A new row gets its holder once; a recycled row only has its contact swapped and its
        // holder read back from the tag.
        if (view == null) {
            view = new FavoriteItemView(context, (Contact) dataList.get(position), handler);
            favoritesViewHolder = new FavoritesListViewHolder(this);
            favoritesViewHolder.titleView = (TextView) view.findViewById(R.id.name);
            favoritesViewHolder.iconView = (ImageView) view.findViewById(R.id.photo);
            favoritesViewHolder.titleView.setTypeface(typeface);
            view.setTag(favoritesViewHolder);
        } else {
            ((FavoriteItemView) view).setContactPerson((Contact) dataList.get(position));
            favoritesViewHolder = (FavoritesListViewHolder) view.getTag();
        }
        // This tag is what FavoriteItemView reads as its statusMap key.
        favoritesViewHolder.iconView.setTag(new Integer(position));
        ((FavoriteItemView) view).setScreenEnable(screening);

        // In edit mode the row shows its icons and the edit icon's state follows the map; outside
        // it an open row shows only its delete button and a closed one is returned to normal.
        if (showIcon) {
            ((FavoriteItemView) view).showIcon();
            if (statusMap.get(new Integer(position))) {
                ((FavoriteItemView) view).setImageEditVertical();
            } else {
                ((FavoriteItemView) view).setImageEditHorizontal();
            }
        } else {
            if (statusMap.get(new Integer(position))) {
                ((FavoriteItemView) view).showOnlyDelDetailBtn();
            } else {
                ((FavoriteItemView) view).hitIcon();
            }
        }

        String displayName = ((Contact) dataList.get(position)).displayName;
        // An empty name clears whatever text a recycled view last showed.
        if (!TextUtils.isEmpty(displayName)) {
            favoritesViewHolder.titleView.setText(displayName);
        } else {
            favoritesViewHolder.titleView.setText("");
        }
        view.setTag(favoritesViewHolder);
        return view;
    }

    public void setDataList(List data) {
        dataList = data;
    }

    public void setShowIcon(boolean show) {
        // Entering or leaving edit mode also turns screening off.
        showIcon = show;
        screening = false;
    }

    public void setScreeningList(boolean screen) {
        screening = screen;
    }

    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Keys run from 0 to size minus 1; keys at or beyond the new size stay in the map with
        // their old values.
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                statusMap.put(i, false);
            }
        }
    }
}
