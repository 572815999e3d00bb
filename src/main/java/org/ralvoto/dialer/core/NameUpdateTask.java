/*
 * Runs on the UI thread and writes the looked-up name into the TextView only if the view's tag
 * still equals the looked-up number. A view reused for another number in the meantime therefore
 * keeps its text. The tag must be a String or null.
 */
package org.ralvoto.dialer.core;

import android.util.Log;

/**
 * 名称更新task
 */
final class NameUpdateTask implements Runnable {
    final NameLookupTask task;
    final String name;

    NameUpdateTask(NameLookupTask nameLookupTask, String name) {
        super();
        this.task = nameLookupTask;
        this.name = name;
    }

    @Override
    public void run() {
        String tag = (String) this.task.nameView.getTag();

        if (this.task.number.equals(tag)) {
            Log.d("display", "update name : " + this.name + " number : "
                            + this.task.number);
            this.task.nameView.setText(this.name);
        }
    }

}
