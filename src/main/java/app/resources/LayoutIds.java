/*
 * Gives each layout name a fixed int identifier in the 0x7F0C block. The second byte differs from
 * the drawable and string classes, so an identifier here never equals one from either of them.
 */
package app.resources;

/**
 * As in the other identifier classes, these constants are inlined into callers at compile time, so
 * any changed value needs those callers recompiled.
 */
public final class LayoutIds
{
	/**
	 * 0x7F0C0000 starts the run at entry zero and is 2131492864 in decimal; names up to 0x1B
	 * follow with no gaps.
	 */
	public static final int abc_action_bar_title_item = 0x7F0C0000;
	public static final int abc_action_bar_up_container = 0x7F0C0001;
	public static final int abc_action_menu_item_layout = 0x7F0C0002;
	public static final int abc_action_menu_layout = 0x7F0C0003;
	public static final int abc_action_mode_bar = 0x7F0C0004;
	public static final int abc_action_mode_close_item_material = 0x7F0C0005;
	public static final int abc_activity_chooser_view = 0x7F0C0006;
	public static final int abc_activity_chooser_view_list_item = 0x7F0C0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7F0C0008;
	public static final int abc_alert_dialog_material = 0x7F0C0009;
	public static final int abc_alert_dialog_title_material = 0x7F0C000A;
	public static final int abc_cascading_menu_item_layout = 0x7F0C000B;
	public static final int abc_dialog_title_material = 0x7F0C000C;
	public static final int abc_expanded_menu_layout = 0x7F0C000D;
	public static final int abc_list_menu_item_checkbox = 0x7F0C000E;
	public static final int abc_list_menu_item_icon = 0x7F0C000F;
	public static final int abc_list_menu_item_layout = 0x7F0C0010;
	public static final int abc_list_menu_item_radio = 0x7F0C0011;
	public static final int abc_popup_menu_header_item_layout = 0x7F0C0012;
	public static final int abc_popup_menu_item_layout = 0x7F0C0013;
	public static final int abc_screen_content_include = 0x7F0C0014;
	public static final int abc_screen_simple = 0x7F0C0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7F0C0016;
	public static final int abc_screen_toolbar = 0x7F0C0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7F0C0018;
	public static final int abc_search_view = 0x7F0C0019;
	public static final int abc_select_dialog_material = 0x7F0C001A;
	public static final int abc_tooltip = 0x7F0C001B;
	/**
	 * From here the values are sparse: 0x39, 0x99, 0x9A, 0xA1, 0xA2, 0xA6, 0xA7. Neighbouring
	 * names are therefore not neighbouring numbers.
	 */
	public static final int custom_dialog = 0x7F0C0039;
	public static final int notification_action = 0x7F0C0099;
	public static final int notification_action_tombstone = 0x7F0C009A;
	public static final int notification_template_custom_big = 0x7F0C00A1;
	public static final int notification_template_icon_group = 0x7F0C00A2;
	public static final int notification_template_part_chronometer = 0x7F0C00A6;
	public static final int notification_template_part_time = 0x7F0C00A7;
	/**
	 * The three select dialog entries are consecutive, 0xED to 0xEF, and the class ends at 0xF3.
	 */
	public static final int select_dialog_item_material = 0x7F0C00ED;
	public static final int select_dialog_multichoice_material = 0x7F0C00EE;
	public static final int select_dialog_singlechoice_material = 0x7F0C00EF;
	public static final int support_simple_spinner_dropdown_item = 0x7F0C00F3;
}
