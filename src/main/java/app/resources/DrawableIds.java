/*
 * Maps resource names to fixed integer identifiers, one public static final int per name, so code
 * elsewhere can pass a named constant instead of a raw number. Some fields are set in their
 * declarations and the rest are blank finals filled in by the static initializer at the end. Both
 * kinds read the same to callers but differ in when the value is fixed. There are no methods and
 * no instance state, so every use is a plain static field read.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java still supplies a
 * public no-argument one, but an instance would carry nothing since every member is static.
 */
public final class DrawableIds {
  /**
   * A literal initializer makes this a compile-time constant. The value is copied into each class
   * that reads it, so changing it here has no effect on already-built callers until they are
   * recompiled. Reading it also does not start this class's initialization, and such fields can
   * serve as switch case labels.
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;

  /**
   * Numbers follow name order, not source order: abc_btn_check_to_on_mtrl_000 is 2131230726 and
   * abc_btn_check_to_on_mtrl_015 is 2131230727, though the declarations list them the other way
   * round.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;

  /**
   * No initializer here, so this is a blank final that the static block must assign exactly once;
   * leaving it out or assigning it twice is a compile error. Unlike the literal-initialized fields
   * it is not a constant expression, so it cannot be a case label and its value is not copied into
   * callers. The first read from outside runs the static initializer.
   */
  public static final int abc_text_select_handle_left_mtrl_dark;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;

  public static final int abc_textfield_search_default_mtrl_alpha;

  /**
   * Sits between its neighbours by name: notification_bg_low is 2131231654,
   * notification_bg_low_normal 2131231655, this one 2131231656 and notification_bg_normal
   * 2131231657.
   */
  public static final int notification_bg_low_pressed = 2131231656;

  public static final int notification_template_icon_bg = 2131231660;

  public static final int notification_icon_background = 2131231659;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230793;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;

  public static final int abc_item_background_holo_light = 2131230762;

  public static final int notify_panel_notification_icon_bg = 2131231663;

  public static final int notification_bg_low = 2131231654;

  public static final int abc_text_select_handle_left_mtrl_light;

  public static final int abc_text_select_handle_right_mtrl_light;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int btn_checkbox_unchecked_mtrl = 2131230969;

  public static final int abc_text_select_handle_middle_mtrl_dark;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_text_cursor_material;

  /**
   * 2131231850 is the largest value in the class, with tooltip_frame_dark one below it at
   * 2131231849; the smallest is abc_ab_share_pack_mtrl_alpha at 2131230721.
   */
  public static final int tooltip_frame_light = 2131231850;

  public static final int notification_bg = 2131231653;

  public static final int abc_btn_borderless_material;

  public static final int notification_bg_low_normal = 2131231655;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231008;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_switch_thumb_material;

  /**
   * The checkbox group runs 2131230967 to 2131230970 in name order: checked_mtrl,
   * checked_to_unchecked animation, unchecked_mtrl, unchecked_to_checked animation. The radio
   * group follows the same scheme at 2131231005 to 2131231008.
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230968;

  public static final int abc_cab_background_top_material;

  public static final int abc_ic_search_api_material = 2131230753;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230970;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  public static final int tooltip_frame_dark = 2131231849;

  public static final int abc_text_select_handle_middle_mtrl_light;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_colored_material;

  public static final int btn_checkbox_checked_mtrl = 2131230967;

  public static final int abc_ic_clear_material = 2131230744;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_list_pressed_holo_light = 2131230768;

  public static final int abc_dialog_material_background;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int btn_radio_on_mtrl = 2131231007;

  public static final int abc_ratingbar_small_material;

  public static final int btn_radio_off_mtrl = 2131231005;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_check_material_anim;

  public static final int abc_tab_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material;

  public static final int abc_edit_text_material;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_ic_go_search_api_material = 2131230746;

  public static final int notification_tile_bg = 2131231662;

  public static final int abc_ic_menu_overflow_material = 2131230749;

  public static final int abc_textfield_search_material;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231006;

  public static final int abc_text_select_handle_right_mtrl_dark;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material = 2131230739;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_btn_check_material;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_ab_share_pack_mtrl_alpha;

  public static final int abc_action_bar_item_background_material = 2131230722;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_ic_ab_back_material;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  /**
   * The six star icons take six consecutive values, 2131230754 to 2131230759, ordered by name, so
   * the full-star sizes 16dp, 36dp and 48dp come before the half-star ones.
   */
  public static final int abc_ic_star_black_16dp = 2131230754;

  public static final int abc_ic_star_black_36dp = 2131230755;

  public static final int abc_ic_star_black_48dp = 2131230756;

  public static final int abc_ic_star_half_black_16dp = 2131230757;

  public static final int abc_ic_star_half_black_36dp = 2131230758;

  public static final int abc_ic_star_half_black_48dp = 2131230759;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_switch_track_mtrl_alpha;

  /**
   * abc_vector_test, at 2131230806, closes the abc_ run. The next name in order,
   * btn_checkbox_checked_mtrl, is 2131230967, so values cannot be assumed contiguous across name
   * groups.
   */
  public static final int abc_vector_test = 2131230806;

  public static final int notification_action_background = 2131231652;

  public static final int notification_bg_normal = 2131231657;

  public static final int notification_bg_normal_pressed = 2131231658;

  public static final int notification_template_icon_low_bg = 2131231661;
  static {
    // Runs once, when the class is first initialized, before any outside code can observe the
    // blank finals. The assignments are independent of one another, so their order here does not
    // matter, only their values.
    abc_textfield_activated_mtrl_alpha = 2131230801;
    abc_cab_background_top_mtrl_alpha = 2131230738;
    abc_text_select_handle_right_mtrl_light = 2131230800;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
    abc_text_cursor_material = 2131230794;
    abc_popup_background_mtrl_mult = 2131230776;
    abc_spinner_mtrl_am_alpha = 2131230788;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
    abc_cab_background_internal_bg = 2131230736;
    abc_tab_indicator_material = 2131230792;
    abc_seekbar_tick_mark_material = 2131230786;
    abc_switch_thumb_material = 2131230790;
    abc_edit_text_material = 2131230741;
    abc_ic_menu_cut_mtrl_alpha = 2131230748;
    abc_ic_menu_selectall_mtrl_alpha = 2131230751;
    abc_ic_ab_back_material = 2131230742;
    abc_btn_borderless_material = 2131230723;
    abc_dialog_material_background = 2131230740;
    abc_ratingbar_material = 2131230778;
    abc_text_select_handle_middle_mtrl_dark = 2131230797;
    abc_btn_check_material = 2131230724;
    abc_btn_radio_material_anim = 2131230731;
    abc_list_divider_mtrl_alpha = 2131230764;
    abc_ab_share_pack_mtrl_alpha = 2131230721;
    abc_text_select_handle_right_mtrl_dark = 2131230799;
    abc_textfield_default_mtrl_alpha = 2131230802;
    abc_spinner_textfield_background_material = 2131230789;
    abc_ic_menu_share_mtrl_alpha = 2131230752;
    abc_btn_default_mtrl_shape = 2131230729;
    abc_btn_colored_material = 2131230728;
    abc_ratingbar_indicator_material = 2131230777;
    // Gets 2131230725, just after abc_btn_check_material at 2131230724 and just before the
    // literal-initialized abc_btn_check_to_on_mtrl_000 at 2131230726, so both kinds of field share
    // one numbering.
    abc_btn_check_material_anim = 2131230725;
    abc_switch_track_mtrl_alpha = 2131230791;
    abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    abc_btn_radio_material = 2131230730;
    abc_cab_background_top_material = 2131230737;
    abc_ic_commit_search_api_mtrl_alpha = 2131230745;
    abc_ratingbar_small_material = 2131230779;
    abc_seekbar_thumb_material = 2131230785;
    abc_seekbar_track_material = 2131230787;
    abc_text_select_handle_left_mtrl_dark = 2131230795;
    abc_text_select_handle_left_mtrl_light = 2131230796;
    abc_text_select_handle_middle_mtrl_light = 2131230798;
    abc_textfield_search_activated_mtrl_alpha = 2131230803;
    abc_textfield_search_default_mtrl_alpha = 2131230804;
    // abc_textfield_search_material takes 2131230805, one below abc_vector_test, keeping name
    // order across the declaration-initialized and block-initialized fields.
    abc_textfield_search_material = 2131230805;
  }
}
