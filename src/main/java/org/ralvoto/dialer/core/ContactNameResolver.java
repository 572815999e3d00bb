/*
 * Queues phone-number name lookups on a single background thread, which runs them one at a time in
 * submission order, and posts changed names back through a Handler. That Handler binds to the
 * thread that runs the constructor, so the resolver must be built on the UI thread for the
 * TextView updates to run there.
 */
package org.ralvoto.dialer.core;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * 解析联系人名称
 */
public final class ContactNameResolver {

    Context context = null;
    Handler mainHandler = null;
    ExecutorService executor = null;

    public ContactNameResolver(Context context) {
        super();
        this.context = context;
        this.mainHandler = new Handler();
        this.executor = Executors.newFixedThreadPool(1);
    }

    /**
     * 添加解析联系人名称任务
     *
     * @param cachedName
     *            本地联系人名称
     * @param number
     *            电话号码
     */
    public final void resolveName(String cachedName, String number,
                                  TextView name) {
        executor.submit(new NameLookupTask(this, cachedName, number, name));
    }

}
