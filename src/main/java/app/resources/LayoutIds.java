/*
 * Gives each layout resource name a fixed integer identifier as a public static final int, with no
 * methods or state. As with the drawable identifiers, some fields are literal constants and the
 * rest are blank finals assigned in the static initializer.
 */
package app.resources;

public final class LayoutIds {
  /**
   * Values rise with name order across both kinds of field: abc_activity_chooser_view is
   * 2131492870, and this list-item variant, whose name sorts right after it, is 2131492871.
   */
  public static final int abc_activity_chooser_view_list_item = 2131492871;

  /**
   * A blank final, so its value is fixed when the static initializer runs rather than being copied
   * into callers at build time, and it cannot be used as a switch case label.
   */
  public static final int abc_list_menu_item_checkbox;

  public static final int abc_action_bar_up_container = 2131492865;

  public static final int abc_screen_simple;

  public static final int abc_action_bar_title_item;

  public static final int abc_screen_toolbar;

  public static final int notification_action_tombstone = 2131492979;

  public static final int abc_expanded_menu_layout;

  public static final int abc_popup_menu_item_layout;

  public static final int abc_alert_dialog_title_material = 2131492874;

  public static final int notification_template_part_time = 2131492992;

  public static final int abc_action_mode_close_item_material;

  public static final int select_dialog_item_material = 2131493004;

  public static final int select_dialog_multichoice_material = 2131493005;

  public static final int select_dialog_singlechoice_material = 2131493006;

  public static final int support_simple_spinner_dropdown_item;

  public static final int abc_action_menu_item_layout;

  public static final int abc_activity_chooser_view = 2131492870;

  public static final int abc_screen_simple_overlay_action_mode;

  public static final int notification_template_part_chronometer = 2131492991;

  public static final int abc_alert_dialog_button_bar_material = 2131492872;

  public static final int abc_list_menu_item_radio;

  public static final int abc_popup_menu_header_item_layout;

  public static final int abc_search_view;

  /**
   * At 2131492929 this lies well past the end of the abc_ run, where abc_tooltip is 2131492891,
   * and below the notification layouts starting at 2131492978, so numbers are not contiguous
   * across prefixes.
   */
  public static final int custom_dialog = 2131492929;

  public static final int abc_tooltip;

  public static final int abc_search_dropdown_item_icons_2line;

  public static final int abc_dialog_title_material;

  public static final int abc_select_dialog_material = 2131492890;

  public static final int notification_template_custom_big = 2131492986;

  public static final int abc_alert_dialog_material = 2131492873;

  public static final int abc_action_menu_layout;

  public static final int abc_list_menu_item_icon;

  public static final int notification_action = 2131492978;

  public static final int abc_screen_content_include = 2131492884;

  public static final int notification_template_icon_group = 2131492987;

  public static final int abc_action_mode_bar = 2131492868;

  public static final int abc_cascading_menu_item_layout;

  public static final int abc_list_menu_item_layout;
  static {
    // Each blank final above is assigned exactly once here; the statement order is free because
    // none reads another field.
    abc_list_menu_item_layout = 2131492880;
    abc_action_menu_item_layout = 2131492866;
    abc_action_menu_layout = 2131492867;
    abc_cascading_menu_item_layout = 2131492875;
    support_simple_spinner_dropdown_item = 2131493013;
    abc_search_view = 2131492889;
    abc_action_mode_close_item_material = 2131492869;
    abc_screen_toolbar = 2131492887;
    abc_dialog_title_material = 2131492876;
    abc_screen_simple_overlay_action_mode = 2131492886;
    // 2131492864 is the smallest value in the class, one below abc_action_bar_up_container;
    // support_simple_spinner_dropdown_item holds the largest, 2131493013.
    abc_action_bar_title_item = 2131492864;
    abc_tooltip = 2131492891;
    abc_search_dropdown_item_icons_2line = 2131492888;
    abc_screen_simple = 2131492885;
    abc_expanded_menu_layout = 2131492877;
    abc_list_menu_item_checkbox = 2131492878;
    abc_list_menu_item_icon = 2131492879;
    abc_list_menu_item_radio = 2131492881;
    abc_popup_menu_header_item_layout = 2131492882;
    abc_popup_menu_item_layout = 2131492883;
  }
}
