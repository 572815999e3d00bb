/*
 * Holds one int constant per named view identifier, so Java code can name a view symbolically
 * instead of by a raw number. There are no methods and no instance state: every member is a public
 * static final int with a literal initializer, which makes each one a compile-time constant that
 * javac copies into any class that reads it. All values share the 0x7f0c prefix, and their low 16
 * bits run from 0x0000 to 0x013b in declaration order, one per field, giving 316 distinct values.
 */
package cn.belrotor.ioslikeui;

/**
 * The class is final and holds only static constants, so values are read as R$id.name with no
 * instance. Because the constants are inlined at compile time, changing a value here leaves every
 * already-compiled caller holding the old number until that caller is recompiled as well.
 */
public final class R$id {
    /**
     * From here the low 16 bits rise by one per line, so a field's offset equals its position in
     * the list. For example, textView2 is fourth, at position 3, and holds 0x7f0c0003. Inserting a
     * field in the middle while keeping this pattern would shift every later value up by one.
     */
    public static final int about_bottom_main = 0x7f0c0000;
    public static final int about_bottom_title = 0x7f0c0001;
    /**
     * As a constant expression, a value like this can be a case label in a switch over an int. Two
     * labels taken from this class can never collide, because no two fields here share a value.
     */
    public static final int button1 = 0x7f0c0002;
    public static final int textView2 = 0x7f0c0003;
    public static final int editText1 = 0x7f0c0004;
    public static final int editText2 = 0x7f0c0005;
    /**
     * The same name app_hub_item also exists in R$layout, with the value 0x7f030002. Both are
     * plain int, so passing the constant from the wrong class still compiles, and the mistake only
     * shows up when Android looks the value up at run time.
     */
    public static final int app_hub_item = 0x7f0c0006;
    public static final int app_icon = 0x7f0c0007;
    public static final int app_title = 0x7f0c0008;
    public static final int app_desc = 0x7f0c0009;
    public static final int aa = 0x7f0c000a;
    public static final int sild_call = 0x7f0c000b;
    public static final int sild_to_calling = 0x7f0c000c;
    public static final int sild_unlock_view = 0x7f0c000d;
    public static final int bottom_content_layout = 0x7f0c000e;
    public static final int haunup_btn = 0x7f0c000f;
    public static final int haunup_slid_view = 0x7f0c0010;
    public static final int accept_btn = 0x7f0c0011;
    public static final int answer_sild_view = 0x7f0c0012;
    public static final int hid_sild_layout = 0x7f0c0013;
    public static final int sms_reply = 0x7f0c0014;
    public static final int tel_phone_img_one = 0x7f0c0015;
    public static final int sms_text = 0x7f0c0016;
    public static final int reminder_later = 0x7f0c0017;
    public static final int tel_phone_img_two = 0x7f0c0018;
    public static final int reminder_text = 0x7f0c0019;
    /**
     * bottom_second_layout is also a constant in R$layout, where it holds 0x7f030004. Which class
     * a reference is qualified with decides which of the two numbers it gets.
     */
    public static final int bottom_second_layout = 0x7f0c001a;
    public static final int keyboard_switch = 0x7f0c001b;
    public static final int answer_second_view = 0x7f0c001c;
    public static final int haunup_second_btn = 0x7f0c001d;
    public static final int haunup_second_view = 0x7f0c001e;
    public static final int layout_left = 0x7f0c001f;
    public static final int img_edit = 0x7f0c0020;
    public static final int img_edit_line = 0x7f0c0021;
    public static final int number_layout = 0x7f0c0022;
    public static final int number_name = 0x7f0c0023;
    public static final int detail_count = 0x7f0c0024;
    public static final int phone_style_sum = 0x7f0c0025;
    public static final int img_coming_detail = 0x7f0c0026;
    public static final int layout_right = 0x7f0c0027;
    public static final int detail_time = 0x7f0c0028;
    public static final int btn_to_detail = 0x7f0c0029;
    public static final int btn_del_detail = 0x7f0c002a;
    public static final int log_title_back = 0x7f0c002b;
    public static final int log_title_edit = 0x7f0c002c;
    public static final int log_top_image = 0x7f0c002d;
    public static final int log_top_text = 0x7f0c002e;
    public static final int log_middle_content1 = 0x7f0c002f;
    public static final int log_middle_content2 = 0x7f0c0030;
    public static final int log_contacts_layout = 0x7f0c0031;
    public static final int bottom_number_layout = 0x7f0c0032;
    public static final int bottom_num_type = 0x7f0c0033;
    public static final int bottom_num_value = 0x7f0c0034;
    public static final int bottom_contact_fav = 0x7f0c0035;
    public static final int log_contacts_mms = 0x7f0c0036;
    public static final int log_contacts_fav = 0x7f0c0037;
    public static final int log_none_layout = 0x7f0c0038;
    public static final int log_none_call = 0x7f0c0039;
    public static final int log_none_mms = 0x7f0c003a;
    public static final int log_none_add = 0x7f0c003b;
    public static final int log_none_edit = 0x7f0c003c;
    public static final int log_none_share = 0x7f0c003d;
    public static final int log_middle_item_time = 0x7f0c003e;
    public static final int log_middle_item_duration = 0x7f0c003f;
    public static final int log_middle_item_date = 0x7f0c0040;
    public static final int log_middle_call_type = 0x7f0c0041;
    public static final int log_middle_call_date = 0x7f0c0042;
    public static final int log_middle_title_time = 0x7f0c0043;
    public static final int log_middle_title_state = 0x7f0c0044;
    public static final int btn_clear = 0x7f0c0045;
    public static final int btn_all_calllog = 0x7f0c0046;
    public static final int btn_missed_calllog = 0x7f0c0047;
    public static final int btn_calllog_edit = 0x7f0c0048;
    public static final int lv_call_log = 0x7f0c0049;
    public static final int title_layout = 0x7f0c004a;
    public static final int btn_back = 0x7f0c004b;
    public static final int id_title = 0x7f0c004c;
    public static final int btn_edit = 0x7f0c004d;
    public static final int tv_contactPhoto = 0x7f0c004e;
    public static final int iv_contactPhoto = 0x7f0c004f;
    public static final int tv_name = 0x7f0c0050;
    public static final int add_edit_name = 0x7f0c0051;
    public static final int display_body_number = 0x7f0c0052;
    public static final int display_body_mail = 0x7f0c0053;
    public static final int display_body_address = 0x7f0c0054;
    public static final int display_body_im = 0x7f0c0055;
    public static final int display_body_company = 0x7f0c0056;
    public static final int display_body_birthday = 0x7f0c0057;
    public static final int display_body_nickname = 0x7f0c0058;
    public static final int display_body_remark = 0x7f0c0059;
    public static final int display_body_ringtone = 0x7f0c005a;
    public static final int display_body_fax = 0x7f0c005b;
    public static final int iv_front_rington = 0x7f0c005c;
    public static final int rl_ring_display = 0x7f0c005d;
    public static final int tv_ring_left = 0x7f0c005e;
    public static final int v_ring_devide_line = 0x7f0c005f;
    public static final int tv_ring_right = 0x7f0c0060;
    public static final int iv_rington_right = 0x7f0c0061;
    public static final int bottom_bt_layout = 0x7f0c0062;
    public static final int btn_send_sms = 0x7f0c0063;
    public static final int btn_share = 0x7f0c0064;
    public static final int btn_addto_fav = 0x7f0c0065;
    public static final int button_edit_delete = 0x7f0c0066;
    public static final int cover_loayout = 0x7f0c0067;
    public static final int item_content = 0x7f0c0068;
    public static final int tv_content_type = 0x7f0c0069;
    public static final int item_text = 0x7f0c006a;
    public static final int iv_add = 0x7f0c006b;
    public static final int add_item_right = 0x7f0c006c;
    public static final int tv_add_type = 0x7f0c006d;
    /**
     * layout_1 through layout_4 take four consecutive values, 0x7f0c006e to 0x7f0c0071. They are
     * still four independent constants, and nothing in this class ties one to the next.
     */
    public static final int layout_1 = 0x7f0c006e;
    public static final int layout_2 = 0x7f0c006f;
    public static final int layout_3 = 0x7f0c0070;
    public static final int layout_4 = 0x7f0c0071;
    public static final int v_line = 0x7f0c0072;
    public static final int iv_rm_layout = 0x7f0c0073;
    public static final int iv_rm_bg = 0x7f0c0074;
    public static final int iv_rm = 0x7f0c0075;
    public static final int edit_layout = 0x7f0c0076;
    public static final int btn_del = 0x7f0c0077;
    public static final int spinner_type = 0x7f0c0078;
    /**
     * This name is shared with R$style.vertical_divide_line, whose value is 0x7f080020. The
     * prefixes differ, so the two values never compare equal even though the names match.
     */
    public static final int vertical_divide_line = 0x7f0c0079;
    public static final int et_item_text = 0x7f0c007a;
    public static final int btn_clear_et_iteam_all = 0x7f0c007b;
    public static final int v_line_horizontal = 0x7f0c007c;
    public static final int v_line_fron_btn_del = 0x7f0c007d;
    public static final int tv_spinner_type = 0x7f0c007e;
    public static final int phone_time = 0x7f0c007f;
    public static final int add_favorites_title = 0x7f0c0080;
    public static final int addBtn = 0x7f0c0081;
    public static final int cancelBtn = 0x7f0c0082;
    public static final int title_text = 0x7f0c0083;
    public static final int backBtn = 0x7f0c0084;
    public static final int content_layout = 0x7f0c0085;
    public static final int search_frame_layout = 0x7f0c0086;
    public static final int search_cancel_btn = 0x7f0c0087;
    public static final int search_img_magnifier = 0x7f0c0088;
    public static final int search_clear = 0x7f0c0089;
    public static final int search_edit = 0x7f0c008a;
    public static final int llParent = 0x7f0c008b;
    public static final int search_list_view = 0x7f0c008c;
    public static final int section_list_view = 0x7f0c008d;
    public static final int search_none_text = 0x7f0c008e;
    public static final int myView = 0x7f0c008f;
    public static final int custom_alert_icon = 0x7f0c0090;
    public static final int custom_alert_title = 0x7f0c0091;
    public static final int message_content = 0x7f0c0092;
    public static final int custom_alert_btn_0k = 0x7f0c0093;
    public static final int contactNameTv = 0x7f0c0094;
    public static final int phoneTypeTv = 0x7f0c0095;
    public static final int phoneTv = 0x7f0c0096;
    public static final int dialpadPhoneListView = 0x7f0c0097;
    public static final int title_add_btn = 0x7f0c0098;
    public static final int title_textview = 0x7f0c0099;
    public static final int title_edit_btn = 0x7f0c009a;
    public static final int none_layout = 0x7f0c009b;
    public static final int list_body_layout = 0x7f0c009c;
    public static final int listview_style1 = 0x7f0c009d;
    /**
     * listView here, listview at 0x7f0c0102 and list_view at 0x7f0c00cb differ only in letter case
     * or an underscore, yet they hold three separate values. Java names are case-sensitive, so a
     * slip between them compiles without any warning.
     */
    public static final int listView = 0x7f0c009e;
    public static final int menu_btn_cancel = 0x7f0c009f;
    public static final int listViewItemContainer = 0x7f0c00a0;
    public static final int tvItem = 0x7f0c00a1;
    public static final int menu_delete_done = 0x7f0c00a2;
    public static final int menu_delete_cancel = 0x7f0c00a3;
    public static final int menu_list_text = 0x7f0c00a4;
    public static final int menu_list_margin = 0x7f0c00a5;
    public static final int menu_list_scroll = 0x7f0c00a6;
    public static final int menu_list_layout = 0x7f0c00a7;
    public static final int menu_list_btn_cancel = 0x7f0c00a8;
    public static final int paddingLinearLayout = 0x7f0c00a9;
    public static final int title = 0x7f0c00aa;
    public static final int viewContainer = 0x7f0c00ab;
    public static final int viewBottomContainer = 0x7f0c00ac;
    public static final int numberTv = 0x7f0c00ad;
    public static final int count_text = 0x7f0c00ae;
    public static final int ll_detail = 0x7f0c00af;
    public static final int iv_detail = 0x7f0c00b0;
    public static final int ll_rotaAnimi = 0x7f0c00b1;
    /**
     * detail_load_progress_imageview, guide_load_progress_imageview at 0x7f0c00c1 and
     * load_progress_imageview at 0x7f0c0117 follow one naming pattern but are unrelated numbers.
     * The same holds for their _textview partners, so each prefix set must be referenced by its
     * exact name.
     */
    public static final int detail_load_progress_imageview = 0x7f0c00b2;
    public static final int detail_load_progress_textview = 0x7f0c00b3;
    public static final int image = 0x7f0c00b4;
    public static final int name = 0x7f0c00b5;
    public static final int tv_progress = 0x7f0c00b6;
    public static final int progressbar = 0x7f0c00b7;
    public static final int rl_item = 0x7f0c00b8;
    public static final int iv_icon = 0x7f0c00b9;
    public static final int tv_title = 0x7f0c00ba;
    public static final int tv_similarity = 0x7f0c00bb;
    public static final int tv_rate = 0x7f0c00bc;
    public static final int tv_status = 0x7f0c00bd;
    public static final int tv_info = 0x7f0c00be;
    public static final int tv_item_title = 0x7f0c00bf;
    public static final int guide_load_progress_ll = 0x7f0c00c0;
    public static final int guide_load_progress_imageview = 0x7f0c00c1;
    public static final int guide_load_progress_textview = 0x7f0c00c2;
    public static final int guide_load_progress_cancle = 0x7f0c00c3;
    public static final int fl_all_layout = 0x7f0c00c4;
    public static final int rl_one = 0x7f0c00c5;
    public static final int bt_skip = 0x7f0c00c6;
    public static final int sl_one = 0x7f0c00c7;
    public static final int fl_layout = 0x7f0c00c8;
    public static final int bg_weight = 0x7f0c00c9;
    public static final int tv_describe = 0x7f0c00ca;
    public static final int list_view = 0x7f0c00cb;
    public static final int tv_tips = 0x7f0c00cc;
    public static final int bt_online_guide = 0x7f0c00cd;
    public static final int mute_parent_layout = 0x7f0c00ce;
    public static final int mute = 0x7f0c00cf;
    public static final int keyPad_parent_layout = 0x7f0c00d0;
    public static final int keyPad = 0x7f0c00d1;
    public static final int speaker_parent_layout = 0x7f0c00d2;
    public static final int speaker = 0x7f0c00d3;
    public static final int addCall = 0x7f0c00d4;
    public static final int hold = 0x7f0c00d5;
    public static final int contacts_parent_layout = 0x7f0c00d6;
    public static final int contacts = 0x7f0c00d7;
    public static final int top_content_layout = 0x7f0c00d8;
    public static final int incomming_name = 0x7f0c00d9;
    public static final int call_state = 0x7f0c00da;
    public static final int call_time_view = 0x7f0c00db;
    public static final int scrollerSildView = 0x7f0c00dc;
    public static final int bottom_slild_layout = 0x7f0c00dd;
    public static final int screen_lock_call = 0x7f0c00de;
    public static final int bottom_btn_layout = 0x7f0c00df;
    public static final int screen_lock_no_call = 0x7f0c00e0;
    public static final int content_center = 0x7f0c00e1;
    public static final int ioslikeui_settings_main = 0x7f0c00e2;
    public static final int statusbar = 0x7f0c00e3;
    public static final int navigationbar = 0x7f0c00e4;
    public static final int scrollView = 0x7f0c00e5;
    public static final int mainContainer = 0x7f0c00e6;
    public static final int linearContainer = 0x7f0c00e7;
    public static final int buttonLeft = 0x7f0c00e8;
    public static final int buttonRight = 0x7f0c00e9;
    /**
     * iphone_dlg also names a constant in R$layout, where it is 0x7f030030. The view constant and
     * the layout constant are not interchangeable, even though both are int.
     */
    public static final int iphone_dlg = 0x7f0c00ea;
    public static final int iphone_dlg_top_layout = 0x7f0c00eb;
    public static final int title_view = 0x7f0c00ec;
    public static final int frame_container = 0x7f0c00ed;
    public static final int button_layout = 0x7f0c00ee;
    public static final int content_txt_view = 0x7f0c00ef;
    public static final int custom_icon = 0x7f0c00f0;
    /**
     * The license_ constants mirror the iphone_dlg set by name, but not by value:
     * license_iphone_dlg_top_layout is 0x7f0c00f1, while iphone_dlg_top_layout is 0x7f0c00eb. Code
     * that deals with both sets has to reference each set separately.
     */
    public static final int license_iphone_dlg_top_layout = 0x7f0c00f1;
    public static final int license_title_view = 0x7f0c00f2;
    public static final int license_frame_container = 0x7f0c00f3;
    public static final int license_button_layout = 0x7f0c00f4;
    public static final int license_message = 0x7f0c00f5;
    public static final int license_content_txt_view = 0x7f0c00f6;
    public static final int license_custom_icon = 0x7f0c00f7;
    public static final int list_container_header_text = 0x7f0c00f8;
    public static final int list_container_header_content = 0x7f0c00f9;
    public static final int icon_designer_origin = 0x7f0c00fa;
    public static final int icon_designer_new = 0x7f0c00fb;
    public static final int header_text = 0x7f0c00fc;
    public static final int short_desc = 0x7f0c00fd;
    public static final int arrow_left = 0x7f0c00fe;
    public static final int download_button = 0x7f0c00ff;
    public static final int listview_activity = 0x7f0c0100;
    public static final int appcenter_title = 0x7f0c0101;
    public static final int listview = 0x7f0c0102;
    public static final int top = 0x7f0c0103;
    public static final int phoneListViewLinearLayout = 0x7f0c0104;
    public static final int btnDailTopLeft = 0x7f0c0105;
    public static final int digitsLinearLayout = 0x7f0c0106;
    public static final int digitsPhoneListView = 0x7f0c0107;
    public static final int digitsScaleLinearLayout = 0x7f0c0108;
    /**
     * digits, digitsShow, digitsLinearLayout, digitsPhoneListView, digitsScaleLinearLayout and
     * digitsTextView at 0x7f0c013b all share a prefix but hold separate values scattered through
     * the list. Their position in the list says nothing about how they relate.
     */
    public static final int digits = 0x7f0c0109;
    public static final int digitsShow = 0x7f0c010a;
    public static final int contactNameLayout = 0x7f0c010b;
    public static final int btnDailTopRight = 0x7f0c010c;
    public static final int showNumLayout = 0x7f0c010d;
    public static final int showNumText = 0x7f0c010e;
    public static final int btnDragDownRight = 0x7f0c010f;
    public static final int scaleView = 0x7f0c0110;
    public static final int dialpad_left_layout = 0x7f0c0111;
    public static final int dialpad_right_layout = 0x7f0c0112;
    public static final int notifce_layout = 0x7f0c0113;
    public static final int notice_image = 0x7f0c0114;
    public static final int notice_title = 0x7f0c0115;
    public static final int notice_content = 0x7f0c0116;
    public static final int load_progress_imageview = 0x7f0c0117;
    public static final int load_progress_textview = 0x7f0c0118;
    public static final int search_name = 0x7f0c0119;
    public static final int search_array = 0x7f0c011a;
    public static final int header = 0x7f0c011b;
    public static final int number = 0x7f0c011c;
    public static final int body_spring = 0x7f0c011d;
    public static final int body_seekbar = 0x7f0c011e;
    public static final int body_image = 0x7f0c011f;
    public static final int body_text = 0x7f0c0120;
    public static final int toggle_footer = 0x7f0c0121;
    public static final int text_footer = 0x7f0c0122;
    public static final int label_footer = 0x7f0c0123;
    public static final int toggleButton1 = 0x7f0c0124;
    public static final int text = 0x7f0c0125;
    public static final int tab_icon = 0x7f0c0126;
    public static final int tab_label = 0x7f0c0127;
    public static final int button4 = 0x7f0c0128;
    public static final int button5 = 0x7f0c0129;
    /**
     * These twelve constants follow declaration order, not digit order. one is 0x7f0c012a, star is
     * 0x7f0c0133, and zero is 0x7f0c0134, ten above one. Any arithmetic on these values has to
     * follow that sequence.
     */
    public static final int one = 0x7f0c012a;
    public static final int two = 0x7f0c012b;
    public static final int three = 0x7f0c012c;
    public static final int four = 0x7f0c012d;
    public static final int five = 0x7f0c012e;
    public static final int six = 0x7f0c012f;
    public static final int seven = 0x7f0c0130;
    public static final int eight = 0x7f0c0131;
    public static final int nine = 0x7f0c0132;
    public static final int star = 0x7f0c0133;
    public static final int zero = 0x7f0c0134;
    public static final int pound = 0x7f0c0135;
    public static final int dailAddContactBtn = 0x7f0c0136;
    public static final int callmark = 0x7f0c0137;
    public static final int callmark_img = 0x7f0c0138;
    public static final int callmark_text = 0x7f0c0139;
    public static final int backspace = 0x7f0c013a;
    /**
     * This is the last entry, at offset 0x013b (315), so the list covers offsets 0 to 315, which
     * is 316 values. A field appended after it in the same pattern would take 0x7f0c013c.
     */
    public static final int digitsTextView = 0x7f0c013b;
}
