/*
 * Callback interface with one onBack(int) method; it has the same shape as BackKeyListener but is
 * a separate type.
 */
package org.ralvoto.dialer.core;

/**
 *
 * 返回事件回调接口
 */
public interface OnBackListener {
    void onBack(int paramInt);
}
