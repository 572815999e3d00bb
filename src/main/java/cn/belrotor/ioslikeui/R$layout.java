/*
 * Maps each named layout to an int constant of the same shape as R$id: public static final int
 * fields only, sharing the 0x7f03 prefix. The low 16 bits run from 0x0000 to 0x005a in declaration
 * order, 91 values in all, and the names appear in ascending ASCII order, so value order matches
 * name order.
 */
package cn.belrotor.ioslikeui;

/**
 * As with R$id, the values are compile-time constants inlined into callers. Editing one here does
 * not reach classes that were compiled against the old value until they are rebuilt.
 */
public final class R$layout {
    /**
     * This is the first entry, at offset 0. Each later line adds one, so main on the 64th line
     * holds 0x7f03003f.
     */
    public static final int about_bottom_layout = 0x7f030000;
    public static final int activity_test_download_main = 0x7f030001;
    /**
     * This name repeats R$id.app_hub_item, which is 0x7f0c0002. A call that needs a layout
     * constant and is given the view constant still compiles, because both are int.
     */
    public static final int app_hub_item = 0x7f030002;
    public static final int bottom_first_layout = 0x7f030003;
    public static final int bottom_second_layout = 0x7f030004;
    public static final int call_log_item_layout = 0x7f030005;
    public static final int calllog_detail_avtivity = 0x7f030006;
    public static final int calllog_detail_item = 0x7f030007;
    public static final int calllog_detail_title_item = 0x7f030008;
    public static final int calllog_tab_layout = 0x7f030009;
    public static final int contact_detail_activity = 0x7f03000a;
    public static final int contact_item_categary_layout = 0x7f03000b;
    public static final int contacts_item_display = 0x7f03000c;
    public static final int contacts_item_display_add = 0x7f03000d;
    public static final int contacts_item_display_address = 0x7f03000e;
    public static final int contacts_item_display_address_edit = 0x7f03000f;
    public static final int contacts_item_display_edit = 0x7f030010;
    public static final int contacts_spinner_item = 0x7f030011;
    public static final int contacts_tab_layout = 0x7f030012;
    public static final int custom_alert_dialog = 0x7f030013;
    public static final int dialpad_phonelist_item = 0x7f030014;
    public static final int dialpad_popupwindow = 0x7f030015;
    public static final int favorite_item_layout = 0x7f030016;
    public static final int favorites_tab_layout = 0x7f030017;
    public static final int fmlib_list_menu_window = 0x7f030018;
    public static final int fmlib_list_menu_window_item = 0x7f030019;
    public static final int fmlib_menu_delete_bottom = 0x7f03001a;
    /**
     * fmlib_menu_list_btn_first and fmlib_menu_list_btn_others are also declared in R$style, as
     * 0x7f080017 and 0x7f080018. Each reference gets the number of the class it is qualified with.
     */
    public static final int fmlib_menu_list_btn_first = 0x7f03001b;
    public static final int fmlib_menu_list_btn_others = 0x7f03001c;
    public static final int fmlib_menu_list_scroll_style = 0x7f03001d;
    public static final int fmlib_menu_list_scroll_style1 = 0x7f03001e;
    public static final int fmlib_menu_list_style1 = 0x7f03001f;
    public static final int fmlib_menu_window = 0x7f030020;
    public static final int fmlib_select_number_item = 0x7f030021;
    public static final int footer_layout = 0x7f030022;
    public static final int footer_line_layout = 0x7f030023;
    public static final int guide_detail_view = 0x7f030024;
    public static final int guide_download_notification_layout = 0x7f030025;
    public static final int guide_info_item = 0x7f030026;
    public static final int guide_info_title_item = 0x7f030027;
    public static final int guide_rotation_load_dialog = 0x7f030028;
    public static final int guide_uesr_guide_main = 0x7f030029;
    public static final int incall_screen_center = 0x7f03002a;
    public static final int incall_screen_layout = 0x7f03002b;
    public static final int ios_abs_setting_activity = 0x7f03002c;
    public static final int ios_like_navigation_bar = 0x7f03002d;
    public static final int iphone_alert_dlg = 0x7f03002e;
    public static final int iphone_alert_dlg_item = 0x7f03002f;
    public static final int iphone_dlg = 0x7f030030;
    public static final int iphone_dlg_ex = 0x7f030031;
    public static final int iphone_dlg_middle_noicon_view = 0x7f030032;
    public static final int iphone_dlg_middle_view = 0x7f030033;
    public static final int iphone_progressbar_style = 0x7f030034;
    public static final int license_iphone_dlg = 0x7f030035;
    public static final int license_iphone_dlg_ex = 0x7f030036;
    public static final int license_iphone_dlg_message = 0x7f030037;
    public static final int license_iphone_dlg_middle_noicon_view = 0x7f030038;
    public static final int license_iphone_dlg_middle_view = 0x7f030039;
    public static final int list_container_descliption = 0x7f03003a;
    public static final int list_container_header = 0x7f03003b;
    public static final int list_container_listview = 0x7f03003c;
    public static final int list_container_title_icon_design = 0x7f03003d;
    public static final int list_section = 0x7f03003e;
    public static final int main = 0x7f03003f;
    public static final int more_tab_item = 0x7f030040;
    public static final int more_tab_item_set = 0x7f030041;
    public static final int more_tab_layout = 0x7f030042;
    public static final int mydownload_app_hub_item = 0x7f030043;
    public static final int new_status_bar = 0x7f030044;
    public static final int phone_tab_layout = 0x7f030045;
    public static final int push_msg_row = 0x7f030046;
    /**
     * rotation_load_dialog appears again in R$style with the value 0x7f080003. The layout value
     * here, 0x7f030047, and the style value are distinct and cannot replace each other.
     */
    public static final int rotation_load_dialog = 0x7f030047;
    public static final int search_list_item = 0x7f030048;
    public static final int section_list_item = 0x7f030049;
    public static final int seekbar_style = 0x7f03004a;
    public static final int setting_line = 0x7f03004b;
    public static final int setting_line_body_image = 0x7f03004c;
    public static final int setting_line_body_seekbar = 0x7f03004d;
    public static final int setting_line_body_spring = 0x7f03004e;
    public static final int setting_line_body_text = 0x7f03004f;
    public static final int setting_line_footer_label = 0x7f030050;
    public static final int setting_line_footer_text = 0x7f030051;
    public static final int setting_line_footer_toggle = 0x7f030052;
    public static final int setting_line_header = 0x7f030053;
    public static final int settings_delete_list = 0x7f030054;
    public static final int settings_restore = 0x7f030055;
    public static final int settings_restore_list = 0x7f030056;
    public static final int tab = 0x7f030057;
    public static final int test_main = 0x7f030058;
    public static final int twelvekey_dialpad = 0x7f030059;
    /**
     * This is the last layout entry, at offset 0x005a (90), which makes 91 constants. The next
     * value in this pattern would be 0x7f03005b.
     */
    public static final int twelvekey_phonelist_item = 0x7f03005a;
}
