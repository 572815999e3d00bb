/*
 * Holds five unique int constants for arrays, 2131427328 to 2131427332, whose values do not follow
 * declaration order.
 */
package cn.belrotor.ioslikeui;

public final class R$array {
    public static final int settings_about = 2131427330;
    public static final int settings_end = 2131427331;
    public static final int settings_main_top = 2131427329;
    public static final int share_contents = 2131427328;
    public static final int week = 2131427332;

    public R$array() {
    }
}
