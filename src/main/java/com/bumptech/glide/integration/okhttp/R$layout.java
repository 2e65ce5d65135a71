/*
 * Holds integer identifiers for Android layout resources as public static final constants, which
 * code passes to calls that inflate or look up a layout by ID. The class keeps no state and has no
 * behavior. Each field is a compile-time constant, so any code compiled against it carries the
 * number itself and does not read the field at run time.
 */
package com.bumptech.glide.integration.okhttp;

/**
 * The class is final and its constructor is private, so it serves only as a namespace for the
 * constants and cannot be subclassed or instantiated from outside.
 */
public final class R$layout {
	/**
	 * Values rise by one through the first run of entries, so each identifier is distinct and a
	 * lookup by ID resolves to a single layout.
	 */
	public final static int abc_action_bar_title_item = 2131492881;
	public final static int abc_action_bar_up_container = 2131492882;
	public final static int abc_action_menu_item_layout = 2131492883;
	public final static int abc_action_menu_layout = 2131492884;
	public final static int abc_action_mode_bar = 2131492885;
	public final static int abc_action_mode_close_item_material = 2131492886;
	public final static int abc_activity_chooser_view = 2131492887;
	public final static int abc_activity_chooser_view_list_item = 2131492888;
	public final static int abc_alert_dialog_button_bar_material = 2131492889;
	public final static int abc_alert_dialog_material = 2131492890;
	public final static int abc_alert_dialog_title_material = 2131492891;
	public final static int abc_cascading_menu_item_layout = 2131492892;
	public final static int abc_dialog_title_material = 2131492893;
	public final static int abc_expanded_menu_layout = 2131492894;
	public final static int abc_list_menu_item_checkbox = 2131492895;
	public final static int abc_list_menu_item_icon = 2131492896;
	public final static int abc_list_menu_item_layout = 2131492897;
	public final static int abc_list_menu_item_radio = 2131492898;
	public final static int abc_popup_menu_header_item_layout = 2131492899;
	public final static int abc_popup_menu_item_layout = 2131492900;
	public final static int abc_screen_content_include = 2131492901;
	public final static int abc_screen_simple = 2131492902;
	public final static int abc_screen_simple_overlay_action_mode = 2131492903;
	public final static int abc_screen_toolbar = 2131492904;
	public final static int abc_search_dropdown_item_icons_2line = 2131492905;
	public final static int abc_search_view = 2131492906;
	public final static int abc_select_dialog_material = 2131492907;
	public final static int abc_tooltip = 2131492908;
	/**
	 * The sequence jumps here from 2131492908 to 2131492972, so no entry's value can be worked out
	 * from its position in the list.
	 */
	public final static int custom_dialog = 2131492972;
	public final static int notification_action = 2131493440;
	public final static int notification_action_tombstone = 2131493441;
	public final static int notification_template_custom_big = 2131493442;
	public final static int notification_template_icon_group = 2131493443;
	public final static int notification_template_part_chronometer = 2131493444;
	public final static int notification_template_part_time = 2131493445;
	public final static int select_dialog_item_material = 2131493489;
	public final static int select_dialog_multichoice_material = 2131493490;
	public final static int select_dialog_singlechoice_material = 2131493491;
	public final static int support_simple_spinner_dropdown_item = 2131493516;

	/**
	 * Being empty and private, the constructor leaves static field access as the class's only use.
	 */
	private R$layout() {
	}
}
