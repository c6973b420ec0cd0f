/*
 * Gives each string name a fixed int identifier in the 0x7F10 block. Values rise in declaration
 * order, so each name has its own number.
 */
package app.resources;

public final class StringIds
{
	/**
	 * The run starts at entry 0x0002, not zero, and continues with no gaps to 0x1C; 0x7F100002 is
	 * 2131755010 in decimal.
	 */
	public static final int abc_action_bar_home_description = 0x7F100002;
	public static final int abc_action_bar_up_description = 0x7F100003;
	public static final int abc_action_menu_overflow_description = 0x7F100004;
	public static final int abc_action_mode_done = 0x7F100005;
	public static final int abc_activity_chooser_view_see_all = 0x7F100006;
	public static final int abc_activitychooserview_choose_application = 0x7F100007;
	public static final int abc_capital_off = 0x7F100008;
	public static final int abc_capital_on = 0x7F100009;
	/**
	 * The nine menu shortcut label entries fill 0x0A through 0x12, in alphabetical order of their
	 * names.
	 */
	public static final int abc_menu_alt_shortcut_label = 0x7F10000A;
	public static final int abc_menu_ctrl_shortcut_label = 0x7F10000B;
	public static final int abc_menu_delete_shortcut_label = 0x7F10000C;
	public static final int abc_menu_enter_shortcut_label = 0x7F10000D;
	public static final int abc_menu_function_shortcut_label = 0x7F10000E;
	public static final int abc_menu_meta_shortcut_label = 0x7F10000F;
	public static final int abc_menu_shift_shortcut_label = 0x7F100010;
	public static final int abc_menu_space_shortcut_label = 0x7F100011;
	public static final int abc_menu_sym_shortcut_label = 0x7F100012;
	public static final int abc_prepend_shortcut_label = 0x7F100013;
	public static final int abc_search_hint = 0x7F100014;
	public static final int abc_searchview_description_clear = 0x7F100015;
	public static final int abc_searchview_description_query = 0x7F100016;
	public static final int abc_searchview_description_search = 0x7F100017;
	public static final int abc_searchview_description_submit = 0x7F100018;
	public static final int abc_searchview_description_voice = 0x7F100019;
	public static final int abc_shareactionprovider_share_with = 0x7F10001A;
	public static final int abc_shareactionprovider_share_with_application = 0x7F10001B;
	public static final int abc_toolbar_collapse_description = 0x7F10001C;
	/**
	 * The last two values jump to 0x163 and then 0x16E, so the numbers between them have no names
	 * in this class.
	 */
	public static final int search_menu_title = 0x7F100163;
	public static final int status_bar_notification_info_overflow = 0x7F10016E;
}
