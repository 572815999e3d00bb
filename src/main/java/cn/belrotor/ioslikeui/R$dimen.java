package cn.belrotor.ioslikeui;

/**
 * Holds 88 named int dimension constants, each a distinct value from 2131099648 to 2131099735 with
 * no gaps. Entries are sorted by name with a single exception, and the values do not follow that
 * order. A lookup must therefore go by name. As static final ints with constant initializers, the
 * values are compiled into every class that reads them, so editing a number here has no effect on
 * a caller until that caller is rebuilt. Because they are compile-time constants, they can also
 * serve as case labels in a switch.
 */
public final class R$dimen {
    /**
     * a_z_text_size is declared first but holds 2131099723; the lowest value, 2131099648, belongs
     * to activity_horizontal_margin on the next line.
     */
    public static final int a_z_text_size = 2131099723;
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_item_normal_height = 2131099728;
    public static final int activity_title_size = 2131099655;
    public static final int activity_vertical_margin = 2131099649;
    public static final int app_hub_item_desc_text_size = 2131099676;
    public static final int app_hub_item_title_only_text_size = 2131099674;
    public static final int app_hub_item_title_text_size = 2131099675;
    public static final int appcenter_text_clear_size = 2131099729;
    public static final int btn_dail_delete_width = 2131099688;
    public static final int btn_padding = 2131099727;
    public static final int call_button_text = 2131099689;
    /**
     * The calllog entries fill 2131099692 through 2131099716, but in a different order from their
     * names. For example, calllog_bottom_btn_height is 2131099712, while
     * calllog_main_padding_left, declared later, is lower at 2131099692.
     */
    public static final int calllog_bottom_btn_height = 2131099712;
    public static final int calllog_bottom_btn_small_height = 2131099713;
    public static final int calllog_bottom_btn_text_size = 2131099714;
    public static final int calllog_bottom_num_text_size = 2131099716;
    public static final int calllog_bottom_type_text_size = 2131099715;
    public static final int calllog_main_common_height = 2131099696;
    public static final int calllog_main_margin_out = 2131099697;
    public static final int calllog_main_padding_bottom = 2131099695;
    public static final int calllog_main_padding_in = 2131099698;
    public static final int calllog_main_padding_left = 2131099692;
    public static final int calllog_main_padding_right = 2131099693;
    public static final int calllog_main_padding_top = 2131099694;
    public static final int calllog_middle_common_line = 2131099706;
    public static final int calllog_middle_content_text_size = 2131099705;
    public static final int calllog_middle_margin = 2131099707;
    public static final int calllog_middle_margin_item = 2131099708;
    public static final int calllog_middle_margin_left = 2131099711;
    public static final int calllog_middle_padding_left = 2131099709;
    public static final int calllog_middle_padding_right = 2131099710;
    public static final int calllog_middle_title_text_size = 2131099704;
    public static final int calllog_top_height = 2131099701;
    public static final int calllog_top_photo_height = 2131099703;
    public static final int calllog_top_photo_margin_right = 2131099699;
    public static final int calllog_top_photo_width = 2131099702;
    public static final int calllog_top_textsize = 2131099700;
    /**
     * The six digits entries hold 2131099682 to 2131099687, and digits_show_edittext_width has the
     * lowest of them even though it is the third by name.
     */
    public static final int digits_layout_height = 2131099684;
    public static final int digits_layout_parent_height = 2131099683;
    public static final int digits_show_edittext_width = 2131099682;
    public static final int digits_show_hint_textsize = 2131099686;
    public static final int digits_show_max_textsize = 2131099685;
    public static final int digits_show_min_textsize = 2131099687;
    /**
     * The espg entries use 2131099650 to 2131099654. Here espg_icon_paddingLeft holds the top
     * value of the group, 2131099654, although it is listed first.
     */
    public static final int espg_icon_paddingLeft = 2131099654;
    public static final int espg_textview_big_big_size = 2131099650;
    public static final int espg_textview_big_size = 2131099651;
    public static final int espg_textview_size = 2131099652;
    public static final int espg_textview_small_size = 2131099653;
    /**
     * This entry breaks the name ordering, since it sits between the espg and fm groups; its
     * value, 2131099659, also falls outside both of their ranges.
     */
    public static final int ralvoto_browser_promot_msg_height = 2131099659;
    /**
     * The five fm entries take the top of the range, 2131099731 to 2131099735, so a new value
     * placed above them would lie past the current maximum.
     */
    public static final int fm_highlight_textview_width_ch = 2131099732;
    public static final int fm_highlight_textview_width_normal = 2131099731;
    public static final int fm_unlock_btn_padding_left = 2131099735;
    public static final int fm_unlock_phone_padding_left = 2131099733;
    public static final int fm_unlock_phone_padding_right = 2131099734;
    public static final int fm_window_title_bar_size = 2131099717;
    public static final int fmlib_menu_list_button_height = 2131099691;
    public static final int fmlib_menu_list_button_textsize = 2131099722;
    public static final int fmlib_menu_list_button_width = 2131099721;
    /**
     * half_status_bar_height is 2131099657, one above status_bar_height at 2131099656. These are
     * separate handles, and nothing in this class links the two sizes.
     */
    public static final int half_status_bar_height = 2131099657;
    public static final int host_tab_height = 2131099725;
    public static final int icon_paddingTop = 2131099660;
    public static final int ios_activity_reture_btn_title_size = 2131099664;
    public static final int ios_activity_title_size = 2131099663;
    public static final int ios_container_descliption_size = 2131099666;
    public static final int ios_container_header_size = 2131099665;
    public static final int ios_list_line_body_text_size = 2131099668;
    public static final int ios_list_line_header_text_size = 2131099667;
    public static final int ios_setting_line_custom_margin_left = 2131099661;
    public static final int ios_setting_line_custom_margin_right = 2131099662;
    public static final int iphone_dlg_promot_btn_size = 2131099658;
    public static final int license_iphone_dlg_promot_btn_size = 2131099677;
    public static final int list_icon_size = 2131099690;
    public static final int list_item_height = 2131099681;
    public static final int rotate_edit_img_margin_left = 2131099726;
    public static final int sb_sb_text_clear_size = 2131099730;
    public static final int search_width = 2131099724;
    public static final int setting_line_drawable_padding = 2131099671;
    public static final int setting_line_footer_margin_right = 2131099670;
    public static final int setting_line_header_margin_left = 2131099669;
    public static final int setting_line_padding_h = 2131099672;
    public static final int setting_line_padding_v = 2131099673;
    public static final int status_bar_height = 2131099656;
    public static final int title_btn_style1_height = 2131099720;
    public static final int title_btn_style1_text_size = 2131099719;
    public static final int title_btn_style1_width = 2131099718;
    public static final int title_btn_style_height = 2131099680;
    public static final int title_btn_style_text_size = 2131099679;
    /**
     * The title_btn_style entries run downward as their names run upward: the width is 2131099678
     * and the height 2131099680, and the style1 set likewise goes from 2131099718 to 2131099720.
     */
    public static final int title_btn_style_width = 2131099678;

    /**
     * Every member is static, so this constructor adds nothing, and callers read the constants
     * through the class name.
     */
    public R$dimen() {
    }
}
