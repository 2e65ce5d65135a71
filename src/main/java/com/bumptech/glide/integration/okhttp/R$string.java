/*
 * Holds integer identifiers for Android string resources as public static final constants, which
 * code passes to calls that fetch text by ID. The class has no state or behavior. Because each
 * field is a constant expression, compiled callers embed the number rather than reading it at run
 * time.
 */
package com.bumptech.glide.integration.okhttp;

/**
 * The class is final with a private constructor, so it cannot be instantiated or extended.
 */
public final class R$string {
    /**
     * Each identifier must be unique so that a lookup returns exactly one string. The values climb
     * by one through the consecutive entries that follow.
     */
    public final static int abc_action_bar_home_description = 2131886082;
    public final static int abc_action_bar_up_description = 2131886083;
    public final static int abc_action_menu_overflow_description = 2131886084;
    public final static int abc_action_mode_done = 2131886085;
    public final static int abc_activity_chooser_view_see_all = 2131886086;
    public final static int abc_activitychooserview_choose_application = 2131886087;
    public final static int abc_capital_off = 2131886088;
    public final static int abc_capital_on = 2131886089;
    public final static int abc_menu_alt_shortcut_label = 2131886090;
    public final static int abc_menu_ctrl_shortcut_label = 2131886091;
    public final static int abc_menu_delete_shortcut_label = 2131886092;
    public final static int abc_menu_enter_shortcut_label = 2131886093;
    public final static int abc_menu_function_shortcut_label = 2131886094;
    public final static int abc_menu_meta_shortcut_label = 2131886095;
    public final static int abc_menu_shift_shortcut_label = 2131886096;
    public final static int abc_menu_space_shortcut_label = 2131886097;
    public final static int abc_menu_sym_shortcut_label = 2131886098;
    public final static int abc_prepend_shortcut_label = 2131886099;
    public final static int abc_search_hint = 2131886100;
    public final static int abc_searchview_description_clear = 2131886101;
    public final static int abc_searchview_description_query = 2131886102;
    public final static int abc_searchview_description_search = 2131886103;
    public final static int abc_searchview_description_submit = 2131886104;
    public final static int abc_searchview_description_voice = 2131886105;
    public final static int abc_shareactionprovider_share_with = 2131886106;
    public final static int abc_shareactionprovider_share_with_application = 2131886107;
    public final static int abc_toolbar_collapse_description = 2131886108;
    /**
     * The value jumps here from 2131886108 to 2131886676, so the IDs are not contiguous and cannot
     * be derived from entry order.
     */
    public final static int search_menu_title = 2131886676;
    public final static int status_bar_notification_info_overflow = 2131886762;

    /**
     * The constructor is private and empty, so only the static fields are used.
     */
    private R$string() {
    }
}
