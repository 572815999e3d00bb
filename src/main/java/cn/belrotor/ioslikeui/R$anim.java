/*
 * Holds eighteen named int constants for animations, with values running one apart from 2130968576
 * to 2130968593 and no two alike. Every member is a static final int with a constant initializer,
 * so Java copies each value into any class that reads it at compile time, and changing a number
 * here only reaches callers once they are recompiled.
 */
package cn.belrotor.ioslikeui;

public final class R$anim {
    /**
     * The first entry holds the lowest value, and each later line adds one, so the values follow
     * the order in which the entries are declared.
     */
    public static final int del_btn_enter = 2130968576;
    public static final int del_btn_exit = 2130968577;
    public static final int fade_in_overshoot = 2130968578;
    public static final int fm_activity_bounce = 2130968579;
    public static final int fmlib_menu_window_enter = 2130968580;
    public static final int fmlib_menu_window_exit = 2130968581;
    public static final int fmlib_middle_menu_window_enter = 2130968582;
    public static final int fmlib_middle_menu_window_exit = 2130968583;
    public static final int fmlib_top_menu_window_enter = 2130968584;
    public static final int fmlib_top_menu_window_exit = 2130968585;
    public static final int icon_rotate_h = 2130968586;
    public static final int icon_rotate_h_at_once = 2130968587;
    public static final int icon_rotate_v = 2130968588;
    public static final int icon_rotate_v_at_once = 2130968589;
    public static final int progress_round = 2130968590;
    public static final int show_dialpad_popup_enter = 2130968591;
    public static final int show_dialpad_popup_exit = 2130968592;
    public static final int slide_down = 2130968593;

    /**
     * Every member is static, so an instance of this class holds no state.
     */
    public R$anim() {
    }
}
