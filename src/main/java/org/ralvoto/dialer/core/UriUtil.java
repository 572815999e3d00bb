package org.ralvoto.dialer.core;

import android.net.Uri;

/**
 *
 * uri工具
 *
 * 用于比较{@link Uri}的辅助方法.
 */
public final class UriUtil {
    /**
     * 比较两个{@link Uri}是否相等.
     * 
     *如果两个URI都为空，那么我们认为它们是平等的。
     *如果一个URI为空，另一个不是，那么我们认为它们是不相等的。
     *
     * @param uriA
     *            URI的第一个比较。
     * @param uriB
     *            URI的第二比较。
     * @return 相等返回true，否则false。
     */
    public static boolean uriEquals(Uri uriA, Uri uriB) {
        boolean result = true;
        if ((uriA == null) && (uriB == null)) { // 如果两个URI都为空，认为它们是相等的
            return result;
        } // 如果一个URI为空，另一个不是，那么它们是不相等的。
        // Two non-null URIs fall through to Uri.equals.
        if ((uriA != null) && (uriB != null)) {
            result = uriA.equals(uriB);
        } else {
            result = false;
        }
        return result;
    }
}
