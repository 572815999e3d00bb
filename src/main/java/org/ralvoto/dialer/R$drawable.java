package org.ralvoto.dialer;

/**
 * Resource ID constants for the drawable type. Each value packs three fields as 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x02 and a 16-bit entry index. For example, 0x7f020083 splits into
 * package 0x7f, type 0x02 and entry 0x0083, which is 131. All entries share the 0x7f02 prefix, and
 * the indices run without gaps from 0x0000 to 0x015a, which is 347 fields. Two fields must never
 * share a value, or both names resolve to the same resource. These fields are static final int
 * compile-time constants. Java copies their values into every class that reads them and allows
 * them as switch case labels. A changed value therefore reaches a reader only when that reader is
 * compiled again.
 */
public final class R$drawable {
    /**
     * Entry index 0 is the start of the run. Every later field adds one, in the order the names
     * appear here.
     */
    public static final int add_button_main_del=0x7f020000;
    public static final int add_button_main_del_se=0x7f020001;
    public static final int add_button_main_delhover=0x7f020002;
    public static final int add_button_view=0x7f020003;
    public static final int add_button_viewhover=0x7f020004;
    public static final int alertex_dlg_bk_custom=0x7f020005;
    /**
     * The type byte is 0x02 even though the name ends in textcolor. This name therefore resolves
     * as a drawable ID, not a color ID.
     */
    public static final int app_hub_item_textcolor=0x7f020006;
    public static final int arrow_left=0x7f020007;
    public static final int arrow_left_light=0x7f020008;
    public static final int arrow_left_normal=0x7f020009;
    public static final int baidu=0x7f02000a;
    public static final int basepic=0x7f02000b;
    public static final int bg_contacts_letter_bar=0x7f02000c;
    public static final int bg_dail_bottom=0x7f02000d;
    public static final int bg_dail_btn_blue_hover=0x7f02000e;
    public static final int bg_dail_btn_selector=0x7f02000f;
    public static final int bg_dail_btn_transp_hover=0x7f020010;
    public static final int bg_dail_btnlefbottom_blue_h=0x7f020011;
    public static final int bg_dail_btnleftbottom_selector=0x7f020012;
    public static final int bg_dail_btnlefttop_blue_hov=0x7f020013;
    public static final int bg_dail_btnlefttop_selector=0x7f020014;
    public static final int bg_dail_btnrigbottom_blue_h=0x7f020015;
    public static final int bg_dail_btnrightbottom_selector=0x7f020016;
    public static final int bg_dail_btnrighttop_blue_h=0x7f020017;
    public static final int bg_dail_btnrighttop_selector=0x7f020018;
    public static final int bg_dail_center_grey_none2=0x7f020019;
    public static final int bg_dail_top=0x7f02001a;
    public static final int bg_dial_number=0x7f02001b;
    public static final int bg_dialpad_popupwindow=0x7f02001c;
    public static final int bg_footer=0x7f02001d;
    public static final int bg_header_black=0x7f02001e;
    public static final int bg_line_horizontal=0x7f02001f;
    public static final int bg_line_vertical=0x7f020020;
    public static final int bg_list_press=0x7f020021;
    public static final int bg_number_click=0x7f020022;
    public static final int bg_slot_lock=0x7f020023;
    public static final int bg_sms_btn_normal=0x7f020024;
    public static final int bg_sms_btn_pressed=0x7f020025;
    public static final int bg_theme_white=0x7f020026;
    public static final int bright_less=0x7f020027;
    public static final int bright_more=0x7f020028;
    public static final int btn_add_contact_item=0x7f020029;
    public static final int btn_alarm_hover=0x7f02002a;
    public static final int btn_alarm_no_pressed=0x7f02002b;
    public static final int btn_alarm_ok_se=0x7f02002c;
    public static final int btn_alarm_yes_normal=0x7f02002d;
    public static final int btn_all_calllog_normal=0x7f02002e;
    public static final int btn_all_calllog_selected=0x7f02002f;
    public static final int btn_answer=0x7f020030;
    public static final int btn_back_down=0x7f020031;
    public static final int btn_back_up=0x7f020032;
    public static final int btn_bg_dail_keyboard=0x7f020033;
    public static final int btn_bg_dail_keyboard1_hover=0x7f020034;
    public static final int btn_bg_dail_keyboard1_normal=0x7f020035;
    public static final int btn_bg_dail_keyboard2_left=0x7f020036;
    public static final int btn_bg_dail_keyboard2_left_hover=0x7f020037;
    public static final int btn_bg_dail_keyboard2_normal=0x7f020038;
    public static final int btn_bg_dail_keyboard2_right=0x7f020039;
    public static final int btn_bg_dail_keyboard2_right_hover=0x7f02003a;
    public static final int btn_blue_hover=0x7f02003b;
    public static final int btn_blue_inactive=0x7f02003c;
    public static final int btn_blue_normal=0x7f02003d;
    public static final int btn_call_black=0x7f02003e;
    public static final int btn_call_green=0x7f02003f;
    public static final int btn_call_red=0x7f020040;
    public static final int btn_dail_point_down=0x7f020041;
    public static final int btn_dail_point_left=0x7f020042;
    public static final int btn_dail_point_right=0x7f020043;
    public static final int btn_dail_point_up=0x7f020044;
    public static final int btn_del_selector=0x7f020045;
    public static final int btn_done=0x7f020046;
    public static final int btn_emergency_select=0x7f020047;
    public static final int btn_missed_calllog_normal=0x7f020048;
    public static final int btn_missed_calllog_selected=0x7f020049;
    public static final int btn_outcoming_selector=0x7f02004a;
    public static final int btn_resume=0x7f02004b;
    public static final int btn_resume_bottom=0x7f02004c;
    public static final int btn_resume_center=0x7f02004d;
    public static final int btn_resume_selected=0x7f02004e;
    public static final int btn_resume_selected_bottom=0x7f02004f;
    public static final int btn_resume_selected_center=0x7f020050;
    public static final int btn_resume_selected_top=0x7f020051;
    public static final int btn_resume_text_color=0x7f020052;
    public static final int btn_resume_top=0x7f020053;
    public static final int btn_resume_white=0x7f020054;
    public static final int btn_resume_white_bottom=0x7f020055;
    public static final int btn_resume_white_center=0x7f020056;
    public static final int btn_resume_white_top=0x7f020057;
    public static final int btn_slot_calling=0x7f020058;
    public static final int btn_tab_seleced_dialer=0x7f020059;
    public static final int btn_tab_selected_contacts=0x7f02005a;
    public static final int btn_tab_selected_favorites=0x7f02005b;
    public static final int btn_tab_selected_more=0x7f02005c;
    public static final int btn_tab_selected_recent=0x7f02005d;
    public static final int btn_tab_unselected_bg=0x7f02005e;
    public static final int btn_tab_unselected_contacts=0x7f02005f;
    public static final int btn_tab_unselected_dialer=0x7f020060;
    public static final int btn_tab_unselected_favorites=0x7f020061;
    public static final int btn_tab_unselected_more=0x7f020062;
    public static final int btn_tab_unselected_recent=0x7f020063;
    public static final int btn_theme_apply_grey=0x7f020064;
    public static final int btn_theme_apply_normal=0x7f020065;
    public static final int btn_theme_apply_selected=0x7f020066;
    public static final int btn_title_bar_down=0x7f020067;
    public static final int btn_title_bar_down_2=0x7f020068;
    public static final int btn_to_detail_selector=0x7f020069;
    public static final int but_bg_dail_keyboard_call=0x7f02006a;
    public static final int but_bg_dail_keyboard_call_selected=0x7f02006b;
    public static final int but_bg_dail_keyboard_call_selector=0x7f02006c;
    public static final int calllog_divider_line=0x7f02006d;
    /**
     * The digit images interleave with their selectors, so within this table dail_n equals dail_0
     * plus 2n for n from 0 to 9. For example, dail_9 is 0x7f02006e + 18 = 0x7f020080. Adding or
     * removing a name that sorts between them breaks this stride.
     */
    public static final int dail_0=0x7f02006e;
    public static final int dail_0_selector=0x7f02006f;
    public static final int dail_1=0x7f020070;
    public static final int dail_1_selector=0x7f020071;
    public static final int dail_2=0x7f020072;
    public static final int dail_2_selector=0x7f020073;
    public static final int dail_3=0x7f020074;
    public static final int dail_3_selector=0x7f020075;
    public static final int dail_4=0x7f020076;
    public static final int dail_4_selector=0x7f020077;
    public static final int dail_5=0x7f020078;
    public static final int dail_5_selector=0x7f020079;
    public static final int dail_6=0x7f02007a;
    public static final int dail_6_selector=0x7f02007b;
    public static final int dail_7=0x7f02007c;
    public static final int dail_7_selector=0x7f02007d;
    public static final int dail_8=0x7f02007e;
    public static final int dail_8_selector=0x7f02007f;
    public static final int dail_9=0x7f020080;
    public static final int dail_9_selector=0x7f020081;
    /**
     * This field sits between dail_9_selector at 0x81 and dail_number at 0x83, so the digit run
     * ends just before 0x7f020082.
     */
    public static final int dail_jing_selector=0x7f020082;
    public static final int dail_number=0x7f020083;
    public static final int dail_star=0x7f020084;
    public static final int dail_star_selector=0x7f020085;
    public static final int default_icon=0x7f020086;
    /**
     * This name ends in color but still carries type byte 0x02, so it resolves as a drawable ID.
     */
    public static final int dialpad_listlayout_right_bg_color=0x7f020087;
    public static final int esa_divider=0x7f020088;
    public static final int espiermobi=0x7f020089;
    public static final int fmlib_alert_bg=0x7f02008a;
    public static final int fmlib_bg_menu_list_bottom=0x7f02008b;
    public static final int fmlib_btn_menu_cancel_blue_focused=0x7f02008c;
    public static final int fmlib_btn_menu_cancel_gray_normal=0x7f02008d;
    public static final int fmlib_btn_menu_delete_cancel_se=0x7f02008e;
    public static final int fmlib_btn_menu_delete_done_se=0x7f02008f;
    public static final int fmlib_btn_menu_delete_red_focused=0x7f020090;
    public static final int fmlib_btn_menu_delete_red_normal=0x7f020091;
    public static final int fmlib_btn_menu_list_cancel_normal=0x7f020092;
    public static final int fmlib_btn_menu_list_cancel_se=0x7f020093;
    public static final int fmlib_btn_menu_list_item_focused=0x7f020094;
    public static final int fmlib_btn_menu_list_item_normal=0x7f020095;
    public static final int fmlib_btn_menu_list_item_se=0x7f020096;
    public static final int fmlib_btn_menu_list_text_color=0x7f020097;
    public static final int fmlib_ic_round_rectangle_bottom_normal=0x7f020098;
    public static final int fmlib_ic_round_rectangle_bottom_pressed=0x7f020099;
    public static final int fmlib_ic_round_rectangle_center_normal=0x7f02009a;
    public static final int fmlib_ic_round_rectangle_center_pressed=0x7f02009b;
    public static final int fmlib_ic_round_rectangle_normal=0x7f02009c;
    public static final int fmlib_ic_round_rectangle_pressed=0x7f02009d;
    public static final int fmlib_ic_round_rectangle_top_normal=0x7f02009e;
    public static final int fmlib_ic_round_rectangle_top_pressed=0x7f02009f;
    public static final int fmlib_preference_listview_selector=0x7f0200a0;
    public static final int fmlib_round_rectangle_bottom_selector=0x7f0200a1;
    public static final int fmlib_round_rectangle_center_selector=0x7f0200a2;
    public static final int fmlib_round_rectangle_selector=0x7f0200a3;
    public static final int fmlib_round_rectangle_top_selector=0x7f0200a4;
    public static final int guide_bg_theme_bgpic=0x7f0200a5;
    public static final int guide_bg_theme_bgpicselected=0x7f0200a6;
    public static final int guide_download=0x7f0200a7;
    public static final int guide_failed_to_load=0x7f0200a8;
    public static final int guide_ic_launcher=0x7f0200a9;
    public static final int guide_icon_substitude=0x7f0200aa;
    public static final int guide_installed=0x7f0200ab;
    public static final int guide_listview_divider=0x7f0200ac;
    public static final int guide_pic=0x7f0200ad;
    public static final int guide_similarity=0x7f0200ae;
    public static final int guide_skip=0x7f0200af;
    public static final int guide_theme_row_item_se=0x7f0200b0;
    public static final int hub_notification=0x7f0200b1;
    public static final int ic_add_down=0x7f0200b2;
    public static final int ic_add_up=0x7f0200b3;
    public static final int ic_app_phone=0x7f0200b4;
    public static final int ic_arrow_left_normal=0x7f0200b5;
    public static final int ic_arrow_left_pressed=0x7f0200b6;
    public static final int ic_button_green_selector=0x7f0200b7;
    public static final int ic_button_red_selector=0x7f0200b8;
    public static final int ic_button_white_selector=0x7f0200b9;
    public static final int ic_contact_head=0x7f0200ba;
    public static final int ic_contact_head_edit=0x7f0200bb;
    public static final int ic_contact_list_picture=0x7f0200bc;
    public static final int ic_delete_down=0x7f0200bd;
    public static final int ic_delete_up=0x7f0200be;
    public static final int ic_edit_landscape=0x7f0200bf;
    public static final int ic_edit_landscape_line=0x7f0200c0;
    public static final int ic_icdesign_point=0x7f0200c1;
    public static final int ic_launcher=0x7f0200c2;
    public static final int ic_list_search_bg=0x7f0200c3;
    public static final int ic_search_edit=0x7f0200c4;
    public static final int ic_search_magnifier=0x7f0200c5;
    public static final int ic_tab_bg=0x7f0200c6;
    public static final int ic_tab_contacts=0x7f0200c7;
    public static final int ic_tab_dialer=0x7f0200c8;
    public static final int ic_tab_favorites=0x7f0200c9;
    public static final int ic_tab_label=0x7f0200ca;
    public static final int ic_tab_more=0x7f0200cb;

	/**
	 * Index 0xcc comes right after ic_tab_more at 0xcb. The different leading whitespace does not
	 * affect the value.
	 */
	public static final int ic_tab_recent=0x7f0200cc;
    public static final int ic_tab_selected=0x7f0200cd;
    public static final int icon_apphub_more=0x7f0200ce;
    public static final int icon_dail_add_grey=0x7f0200cf;
    public static final int icon_dail_addcall_hover=0x7f0200d0;
    public static final int icon_dail_addcall_selector=0x7f0200d1;
    public static final int icon_dail_addcontact=0x7f0200d2;
    public static final int icon_dail_call=0x7f0200d3;
    public static final int icon_dail_contacts_grey=0x7f0200d4;
    public static final int icon_dail_contacts_hover=0x7f0200d5;
    public static final int icon_dail_contacts_selector=0x7f0200d6;
    public static final int icon_dail_delete=0x7f0200d7;
    public static final int icon_dail_facetime_grey=0x7f0200d8;
    public static final int icon_dail_hold_selector=0x7f0200d9;
    public static final int icon_dail_hols_grey=0x7f0200da;
    public static final int icon_dail_hols_hover=0x7f0200db;
    public static final int icon_dail_keybad_hover=0x7f0200dc;
    public static final int icon_dail_keybad_selector=0x7f0200dd;
    public static final int icon_dail_mute_grey=0x7f0200de;
    public static final int icon_dail_mute_hover=0x7f0200df;
    public static final int icon_dail_mute_selector=0x7f0200e0;
    public static final int icon_dail_speaker_hover=0x7f0200e1;
    public static final int icon_dail_speaker_selector=0x7f0200e2;
    public static final int icon_fav=0x7f0200e3;
    /**
     * The frames follow text order, not numeric order: 1, 10, 11, 12, 2, 3 and so on through 9.
     * icon_loading1 + 1 is icon_loading10 (0x7f0200e5), not frame 2. The 12 frames fill 0xe4
     * through 0xef with no other names between them.
     */
    public static final int icon_loading1=0x7f0200e4;
    public static final int icon_loading10=0x7f0200e5;
    public static final int icon_loading11=0x7f0200e6;
    public static final int icon_loading12=0x7f0200e7;
    public static final int icon_loading2=0x7f0200e8;
    public static final int icon_loading3=0x7f0200e9;
    public static final int icon_loading4=0x7f0200ea;
    public static final int icon_loading5=0x7f0200eb;
    public static final int icon_loading6=0x7f0200ec;
    public static final int icon_loading7=0x7f0200ed;
    public static final int icon_loading8=0x7f0200ee;
    public static final int icon_loading9=0x7f0200ef;
    public static final int ioslike_arrow_left_btn=0x7f0200f0;
    public static final int ioslike_arrow_left_btn_normal=0x7f0200f1;
    public static final int ioslike_arrow_left_btn_pressed=0x7f0200f2;
    public static final int ioslike_listview_first_item=0x7f0200f3;
    public static final int ioslike_listview_item=0x7f0200f4;
    public static final int ioslike_listview_last_item=0x7f0200f5;
    public static final int ioslike_listview_single_item=0x7f0200f6;
    public static final int ioslike_right_btn=0x7f0200f7;
    public static final int ioslike_right_btn_normal=0x7f0200f8;
    public static final int ioslike_right_btn_pressed=0x7f0200f9;
    /**
     * The two toggle colors bracket ioslike_toggle_mask. Blue is 0xfa, mask is 0xfb and orange is
     * 0xfc, so the two colors are not adjacent IDs.
     */
    public static final int ioslike_toggle_blue=0x7f0200fa;
    public static final int ioslike_toggle_mask=0x7f0200fb;
    public static final int ioslike_toggle_orange=0x7f0200fc;
    public static final int iphone_btn_disable=0x7f0200fd;
    public static final int iphone_btn_normal=0x7f0200fe;
    public static final int iphone_btn_press=0x7f0200ff;
    public static final int iphone_button=0x7f020100;
    public static final int iphone_dlg_bk=0x7f020101;
    public static final int iphone_dlg_btn_negative=0x7f020102;
    public static final int iphone_dlg_btn_neutral=0x7f020103;
    public static final int iphone_dlg_btn_normal=0x7f020104;
    public static final int iphone_dlg_btn_positive=0x7f020105;
    public static final int iphone_dlg_btn_press=0x7f020106;
    public static final int iphone_navigation_bar_bk=0x7f020107;
    public static final int iphone_navigation_bk_color=0x7f020108;
    public static final int item_background=0x7f020109;
    public static final int keyborad_select=0x7f02010a;
    public static final int license_iphone_dlg_bk=0x7f02010b;
    public static final int license_iphone_dlg_btn_negative=0x7f02010c;
    public static final int license_iphone_dlg_btn_neutral=0x7f02010d;
    public static final int license_iphone_dlg_btn_normal=0x7f02010e;
    public static final int license_iphone_dlg_btn_positive=0x7f02010f;
    public static final int license_iphone_dlg_btn_press=0x7f020110;
    public static final int list_item_select=0x7f020111;
    public static final int listview_divider=0x7f020112;
    public static final int listview_selector=0x7f020113;
    /**
     * Index 0x114 is followed directly by noticetextcolor at 0x115. The blank line between them
     * leaves no gap in the numbering.
     */
    public static final int logo=0x7f020114;

    public static final int noticetextcolor=0x7f020115;
    public static final int number_click_bg_selector=0x7f020116;
    public static final int pic_btn_answer=0x7f020117;
    public static final int pic_btn_hangup_black=0x7f020118;
    public static final int pic_btn_hangup_white=0x7f020119;
    public static final int pic_callout=0x7f02011a;
    public static final int pic_callout_click=0x7f02011b;
    public static final int popup_list_divide_color=0x7f02011c;
    public static final int popup_list_scrollbar=0x7f02011d;
    public static final int rectangle_pressed=0x7f02011e;
    public static final int round=0x7f02011f;
    public static final int round_corner_bottom_pressed=0x7f020120;
    public static final int round_corner_full_pressed=0x7f020121;
    public static final int round_corner_top_pressed=0x7f020122;
    public static final int seach=0x7f020123;
    public static final int search_icon=0x7f020124;
    public static final int seekbar_thumb=0x7f020125;
    public static final int segment_button=0x7f020126;
    public static final int segment_grey=0x7f020127;
    public static final int segment_grey_focus=0x7f020128;
    public static final int segment_grey_press=0x7f020129;
    /**
     * Each segment_radio_grey position takes three consecutive entries in the order plain, focus,
     * press. For left this is 0x12a, 0x12b and 0x12c. The white set from 0x136 to 0x13e repeats
     * the same layout.
     */
    public static final int segment_radio_grey_left=0x7f02012a;
    public static final int segment_radio_grey_left_focus=0x7f02012b;
    public static final int segment_radio_grey_left_press=0x7f02012c;
    public static final int segment_radio_grey_middle=0x7f02012d;
    public static final int segment_radio_grey_middle_focus=0x7f02012e;
    public static final int segment_radio_grey_middle_press=0x7f02012f;
    public static final int segment_radio_grey_right=0x7f020130;
    public static final int segment_radio_grey_right_focus=0x7f020131;
    public static final int segment_radio_grey_right_press=0x7f020132;
    /**
     * These three plain segment_radio names sit between the grey and white sets, at 0x133 to
     * 0x135. Grey right_press therefore ends at 0x132, and white left starts at 0x136.
     */
    public static final int segment_radio_left=0x7f020133;
    public static final int segment_radio_middle=0x7f020134;
    public static final int segment_radio_right=0x7f020135;
    public static final int segment_radio_white_left=0x7f020136;
    public static final int segment_radio_white_left_focus=0x7f020137;
    public static final int segment_radio_white_left_press=0x7f020138;
    public static final int segment_radio_white_middle=0x7f020139;
    public static final int segment_radio_white_middle_focus=0x7f02013a;
    public static final int segment_radio_white_middle_press=0x7f02013b;
    public static final int segment_radio_white_right=0x7f02013c;
    public static final int segment_radio_white_right_focus=0x7f02013d;
    public static final int segment_radio_white_right_press=0x7f02013e;
    /**
     * segment_white has plain and focus entries only, at 0x13f and 0x140. The grey set at 0x127 to
     * 0x129 also has a press entry.
     */
    public static final int segment_white=0x7f02013f;
    public static final int segment_white_focus=0x7f020140;
    public static final int select=0x7f020141;
    public static final int settings_bg=0x7f020142;
    public static final int slide_round_normal=0x7f020143;
    public static final int slide_round_pressed=0x7f020144;
    public static final int sound_off=0x7f020145;
    public static final int sound_on=0x7f020146;
    public static final int text_color=0x7f020147;
    public static final int textview_focused=0x7f020148;
    public static final int textview_pressed=0x7f020149;
    public static final int textview_selector=0x7f02014a;
    public static final int theme_list_btn_se=0x7f02014b;
    public static final int title_add_btn_selector=0x7f02014c;
    public static final int title_btn_edit_done_selector=0x7f02014d;
    public static final int title_btn_selector=0x7f02014e;
    public static final int title_btn_selector_arrow=0x7f02014f;
    public static final int title_btn_style1_selector=0x7f020150;
    public static final int title_btn_style_selector=0x7f020151;
    public static final int title_edit_btn_selector=0x7f020152;
    public static final int title_tool_bar_title=0x7f020153;
    public static final int to_detail_normal=0x7f020154;
    public static final int to_detail_pressed=0x7f020155;
    public static final int topbar_bg=0x7f020156;
    public static final int trans_status_bar=0x7f020157;
    public static final int unselect=0x7f020158;
    public static final int wallpaper=0x7f020159;
    /**
     * This is the highest index, 0x15a, which is 346. It is the only field out of alphabetical
     * order, since every name above ascends in ID with its sort order up to wallpaper at 0x159.
     * Any code that assumes IDs follow name order does not hold for this entry.
     */
    public static final int translucent_background=0x7f02015a;
}
