/*
 * Callback interface with one method, onBack, that takes a single int.
 */
package org.ralvoto.dialer.core;

/**
 *
 * 返回键回调接口
 */
public interface BackKeyListener {
    void onBack(int paramInt);
}
