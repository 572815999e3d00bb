/*
 * Keeps PhoneTab's dial pad and toggle icon in step with its ScaleLayout. When scaling starts, the
 * pad is hidden at once. When returning to normal, the icon changes at the start, but the pad
 * reappears only once the change has finished.
 */
package org.ralvoto.dialer.tab;

import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.ScaleLayout.Status;
import org.ralvoto.dialer.widget.ScaleLayout.StatusListener;

final class ScaleStatusListener implements StatusListener {
    final PhoneTab tab;

    ScaleStatusListener(PhoneTab phoneTabActivity) {
        tab = phoneTabActivity;
    }

    @Override
    public final void statusChanged(Status newStatus) {
        if (newStatus == Status.NORMAL_STATUS) {
            tab.dialpadContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void statusStartChange(Status oldStatus, Status newStatus) {
        switch (newStatus) {
            case SCALE_STATUS:
                tab.dialpadContainer.setVisibility(View.GONE);
                tab.scaleToggleButton.setImageResource(R.drawable.icon_arrow_down);
                break;
            case NORMAL_STATUS:
                tab.scaleToggleButton.setImageResource(R.drawable.icon_bar_handle);
                // Recent calls reload only when there are no search results (null or empty), so a
                // shown search is kept.
                if (tab.searchedPhones == null || tab.searchedPhones.size() == 0) {
                    tab.loadRecentCalls();
                }
                break;
            default:
                break;
        }
    }
}
