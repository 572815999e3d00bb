package cn.belrotor.ioslikeui;

/**
 * Holds 56 named int color constants, each a distinct value from 2131296256 to 2131296311 with no
 * gaps. Entries are listed by name, but the values follow a different order. Code should therefore
 * look each one up by its name and never by its position in the list. Being static final with
 * constant initializers, the values are copied into any class that reads them when that class is
 * compiled.
 */
public final class R$color {
    /**
     * The order is swapped right at the start: add_contact_data is 2131296294, while
     * add_contact_none, declared after it, is one lower at 2131296293.
     */
    public static final int add_contact_data = 2131296294;
    public static final int add_contact_none = 2131296293;
    public static final int call_log_missed_call_highlight_color = 2131296306;
    public static final int call_log_voicemail_highlight_color = 2131296307;
    public static final int contact_item_line = 2131296308;
    public static final int editor_btn_text_focused = 2131296303;
    public static final int editor_btn_text_unfocused = 2131296304;
    public static final int esbg_bottom_selected_color = 2131296264;
    public static final int espg_background_color = 2131296263;
    /**
     * The espg entries hold 2131296256 to 2131296264, the lowest values in this class, but in a
     * mixed order: espg_bt_install_color has the minimum, 2131296256, and espg_background_color
     * comes first by name yet holds 2131296263.
     */
    public static final int espg_black_color = 2131296258;
    public static final int espg_bt_download_color = 2131296257;
    public static final int espg_bt_install_color = 2131296256;
    public static final int espg_gray_color = 2131296261;
    public static final int espg_green_color = 2131296260;
    public static final int espg_item_color = 2131296262;
    public static final int espg_red_color = 2131296259;
    public static final int image_placeholder = 2131296289;
    /**
     * The four ios_navigation_bar entries are the one run here whose values rise by exactly one in
     * declaration order, from 2131296268 to 2131296271.
     */
    public static final int ios_navigation_bar_text_color = 2131296268;
    public static final int ios_navigation_bar_text_shadow_color = 2131296269;
    public static final int ios_navigation_bar_title_color = 2131296270;
    public static final int ios_navigation_bar_title_shadow_color = 2131296271;
    public static final int ios_setting_bg_line_color = 2131296276;
    public static final int ios_setting_label_color = 2131296272;
    public static final int ios_setting_text_edit_color = 2131296274;
    public static final int ios_setting_text_hint_color = 2131296273;
    public static final int ios_setting_text_shadow_color = 2131296275;
    public static final int keyborad_blue = 2131296309;
    public static final int keyborad_text = 2131296292;
    public static final int lock_password_display_bk_color = 2131296279;
    public static final int lock_password_display_input_color = 2131296280;
    public static final int lock_password_focus_color = 2131296282;
    public static final int lock_password_framework_color = 2131296277;
    public static final int lock_password_grid_color = 2131296278;
    public static final int lock_password_number_color = 2131296281;
    public static final int log_bottom_number = 2131296301;
    public static final int log_bottom_text = 2131296300;
    public static final int log_bottom_text_focuse = 2131296302;
    public static final int log_middle_line = 2131296296;
    public static final int log_middle_line_shadow = 2131296297;
    public static final int log_middle_text = 2131296299;
    public static final int log_middle_title = 2131296298;
    public static final int log_top_text = 2131296295;
    public static final int myletter_text_color = 2131296291;
    public static final int new_status_bar_shadow_color = 2131296267;
    public static final int quickcontact_list_background = 2131296287;
    public static final int quickcontact_list_divider = 2131296286;
    public static final int quickcontact_tab_indicator = 2131296288;
    public static final int radio_colors = 2131296310;
    public static final int search_text_contain = 2131296305;
    public static final int shortcut_overlay_text_background = 2131296285;
    public static final int textColorIconOverlay = 2131296283;
    public static final int textColorIconOverlayShadow = 2131296284;
    /**
     * text_color holds the highest value in this class, 2131296311, even though it is declared
     * near the end of the list rather than last.
     */
    public static final int text_color = 2131296311;
    public static final int title_bar_text_color = 2131296265;
    public static final int title_bar_title_color = 2131296266;
    public static final int white = 2131296290;

    /**
     * The class has only static members, so this constructor builds an object that carries no
     * data.
     */
    public R$color() {
    }
}
