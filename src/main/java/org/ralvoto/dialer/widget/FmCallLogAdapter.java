/*
 * Binds call-log entries to CallLogItemView rows. A static raw map holds each position's
 * open-delete-button flag, and the position is stored in the icon view's tag. The edit and
 * screening flags choose which row method runs on each bind. While refreshName is on, each bind
 * tags the name view with the number and asks ContactNameResolver to fill the name; setRefreshName
 * lets a caller switch that lookup off. The one-argument constructor sets only the activity,
 * leaving the list, handler and resolver null, though setData can supply the list.
 */
package org.ralvoto.dialer.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.ContactNameResolver;
import org.ralvoto.dialer.model.CallLogBean;

public class FmCallLogAdapter extends BaseAdapter {
    private final Activity activity;
    private List callLogs;
    private Handler handler;

    private boolean showIcon = false;
    private boolean screening = false;

    // TextViewNameResolve会重复去读取数据库，数据多时影响以及滑动效果，是否允许去加载数据库设置默认为true
    private boolean refreshName = true;

    /**
     * Raw map from Integer position to Boolean; getView casts and unboxes each value, so
     * notifyDataSetChanged has to have filled a position before it is bound.
     */
    public static Map statusMap = new HashMap();
    public FmCallLogAdapter(Context context) {
        super();
        // The cast requires an Activity; any other Context throws ClassCastException.
        this.activity = (Activity) context;
    }

    private ContactNameResolver photoLoader = null;

    public FmCallLogAdapter(Context context, List data, Handler h) {
        super();
        this.activity = (Activity) context;
        callLogs = data;
        handler = h;
        photoLoader = new ContactNameResolver(activity);
    }

    public void setData(List data) {
        callLogs = data;
    }

    public int getCount() {
        // A null list counts as empty.
        return callLogs == null ? 0 : callLogs.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CallLogViewHolder callLogViewHolder = null;

        // 优化的地方
        if (view == null) {
            view = new CallLogItemView(activity, (CallLogBean) callLogs.get(position), handler);

            callLogViewHolder = new CallLogViewHolder();
            callLogViewHolder.nameView = (TextView) view.findViewById(R.id.call_log_list_view_item_name);
            callLogViewHolder.iconView = (ImageView) view.findViewById(R.id.call_log_list_view_item_icon);

            view.setTag(callLogViewHolder);
        } else {
            ((CallLogItemView) view).setCallLogBean((CallLogBean) callLogs.get(position));
            callLogViewHolder = (CallLogViewHolder) view.getTag();
        }
        // The row reads this position tag as its statusMap key.
        callLogViewHolder.iconView.setTag(new Integer(position));
        ((CallLogItemView) view).setScreenEnable(screening);

        // In edit mode the row shows its icons and the edit icon follows the map; otherwise an
        // open row shows only its delete button and a closed one is returned to normal.
        if (showIcon) {
            ((CallLogItemView) view).showIcon();
            if ((Boolean) statusMap.get(new Integer(position))) {
                ((CallLogItemView) view).setImageEditVertical();
            } else {
                ((CallLogItemView) view).setImageEditHorizontal();
            }
        } else {
            if ((Boolean) statusMap.get(new Integer(position))) {
                ((CallLogItemView) view).showOnlyDelDetailBtn();
            } else {
                ((CallLogItemView) view).hitIcon();
            }
        }

        // 处理联系人名字
        Log.i("xsm",
                "-------------------------------------------- begin "
                        + position);

        // With refreshName off, this adapter leaves the name view's text and tag untouched.
        if (refreshName) {
            CallLogBean bean = ((CallLogBean) callLogs.get(position));
            // The tag is set first so it already holds this row's number when resolveName receives
            // the name, number and view.
            callLogViewHolder.nameView.setTag(bean.getNumber());
            photoLoader
                    .resolveName(bean.getName(), bean.getNumber(), callLogViewHolder.nameView);
        }
        Log.i("xsm",
                "------------------------------------------ end " + position);

        return view;
    }

    public void setDataList(List data) {
        callLogs = data;
    }

    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Keys run from 0 to size minus 1; keys at or beyond the new size keep their old values.
        if (callLogs.size() > 0) {
            for (int i = 0; i < callLogs.size(); i++) {
                statusMap.put(i, false);
            }
        }
    }

    public void setShowIcon(boolean show) {
        // Entering or leaving edit mode also turns screening off.
        showIcon = show;
        screening = false;
    }

    public void setScreeningList(boolean screen) {
        screening = screen;
    }

    /**
     * 函数名：setRefreshName 函数功能：设置是否要去取联系人名字，防止滑动卡顿 参数： enable 返回值：
     */
    public void setRefreshName(boolean enable) {
        refreshName = enable;
    }
}
