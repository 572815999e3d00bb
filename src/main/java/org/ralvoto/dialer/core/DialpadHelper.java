/*
 * Static constants for dialpad filtering, plus a check for characters outside the single-byte
 * range.
 */
package org.ralvoto.dialer.core;

/**
 *
 * 拨号盘助手
 *
 * 提供键盘筛选所需常量.
 */
public final class DialpadHelper {

    public final static String[] PROJECTION;
    public static String[] T9_LETTERS;

    /**
     * Masking with 65280 and shifting by 8 keeps each char's upper byte, so any char of value 256
     * or more, such as a CJK character, returns true; null, empty and plain ASCII return false.
     */
    public static boolean hasWideChars(String str) {
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (((((int) str.charAt(i)) & 65280) >> 8) > 0)
                    return true;
            }
        }
        return false;
    }

    static {
        PROJECTION = new String[]{"display_name", "data1"};

        String[] strArr = new String[10];
        strArr[0] = "";
        strArr[1] = "";
        // Indexed by digit; each entry is a regex character class, and digits 0 and 1 map to empty
        // strings.
        strArr[2] = "[abc]";
        strArr[3] = "[def]";
        strArr[4] = "[ghi]";
        strArr[5] = "[jkl]";
        strArr[6] = "[mno]";
        strArr[7] = "[pqrs]";
        strArr[8] = "[tuv]";
        strArr[9] = "[wxyz]";
        T9_LETTERS = strArr;
    }

}
