package org.ralvoto.dialer.model;

import android.content.res.Resources;

/**
 * 通话详情加载: the call detail screen builds one with its resources and labels; nothing is read
 * back from it.
 */
public final class CallRecordLoader {

    public CallRecordLoader(Resources resources, DialerResources dialerResources,
            SpecialNumberLabels numberLabels) {
    }
}
