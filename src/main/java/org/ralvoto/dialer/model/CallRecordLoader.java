package org.ralvoto.dialer.model;

import android.content.res.Resources;

/**
 * 通话详情加载: holds the resources, labels and number labels the call detail screen formats
 * its records with.
 */
public final class CallRecordLoader {

    private final Resources resources;

    private final DialerResources dialerResources;

    private final SpecialNumberLabels numberLabels;

    public CallRecordLoader(Resources resources, DialerResources dialerResources,
            SpecialNumberLabels numberLabels) {
        this.resources = resources;
        this.dialerResources = dialerResources;
        this.numberLabels = numberLabels;
    }
}
