/*
 * Gives each named style an int constant under the 0x7f08 prefix, with offsets 0x0000 to 0x0027 in
 * declaration order, which is 40 values. The names are not sorted here, so a name's position gives
 * no hint of its value.
 */
package cn.belrotor.ioslikeui;

public final class R$style {
    public static final int AppBaseTheme = 0x7f080000;
    public static final int AppTheme = 0x7f080001;
    public static final int Theme_Transparent = 0x7f080002;
    /**
     * This shares its name with R$layout.rotation_load_dialog, which is 0x7f030047. Likewise,
     * vertical_divide_line here matches an R$id field, so the qualifying class alone decides which
     * value is used.
     */
    public static final int rotation_load_dialog = 0x7f080003;
    public static final int custom_dialog = 0x7f080004;
    public static final int titleLayoutStyle = 0x7f080005;
    public static final int titleTextStyle = 0x7f080006;
    public static final int WorkspaceIcon = 0x7f080007;
    public static final int WorkspaceIcon_Portrait = 0x7f080008;
    public static final int IPhoneDialog = 0x7f080009;
    public static final int IPhoneAlertDialogWindowAnim = 0x7f08000a;
    public static final int license_IPhoneDialog = 0x7f08000b;
    public static final int alert_custom_dialog = 0x7f08000c;
    public static final int main_theme = 0x7f08000d;
    public static final int title_btn_style = 0x7f08000e;
    public static final int callog_title_btn_style = 0x7f08000f;
    public static final int addButtonStyle = 0x7f080010;
    public static final int titleTextGroupStyle = 0x7f080011;
    public static final int contact_list_item_char = 0x7f080012;
    public static final int contact_list_item_name_text = 0x7f080013;
    public static final int contact_list_item_number_text = 0x7f080014;
    public static final int buttonStyle1 = 0x7f080015;
    public static final int title_btn_style1 = 0x7f080016;
    public static final int fmlib_menu_list_btn_first = 0x7f080017;
    public static final int fmlib_menu_list_btn_others = 0x7f080018;
    public static final int fmlib_menu_text_title = 0x7f080019;
    public static final int fmlib_menu_list_btn_cancel = 0x7f08001a;
    public static final int fmlib_meun_btn_delete_done = 0x7f08001b;
    public static final int fmlib_meun_btn_delete_cancel = 0x7f08001c;
    public static final int contactDetailTextStyle = 0x7f08001d;
    public static final int linearlayout_display_style = 0x7f08001e;
    public static final int add_text_title = 0x7f08001f;
    public static final int vertical_divide_line = 0x7f080020;
    public static final int vertical_divide_line_horizontal = 0x7f080021;
    public static final int add_text_ringgroup = 0x7f080022;
    public static final int add_text_content = 0x7f080023;
    public static final int setting_text_style = 0x7f080024;
    public static final int appcenter_text_style = 0x7f080025;
    public static final int showDialpadPopupAnimation = 0x7f080026;
    /**
     * This is the last style entry, at offset 0x0027 (39). Like every member here it is a
     * compile-time constant, so callers keep the inlined number until they are recompiled.
     */
    public static final int edit_main_del_btn = 0x7f080027;
}
