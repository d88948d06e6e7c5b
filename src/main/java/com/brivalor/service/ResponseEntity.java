/*
 * Holds integer identifiers in three nested classes, one per kind of item: Dimens, Drawables and
 * StringIds. Callers read a field by name, such as ResponseEntity.Drawables.ic_play_24_white,
 * instead of writing the number itself. There are no methods and no call order to follow. The only
 * state is the static fields, which are set when their nested class is first initialized. Each
 * field is public, static and not final, so any code that can see it can reassign it, and every
 * later reader then gets the new value.
 */
package com.brivalor.service;

/**
 * Declares no fields or methods of its own; everything sits in the nested classes. Being final, it
 * cannot be subclassed to add more groups, so a new group has to be added here as another nested
 * class.
 */
public final class ResponseEntity {

    /**
     * Dimension identifiers, written in hex. Values rise strictly from top to bottom, and here
     * their order also matches the alphabetical order of the names. The numbers are not
     * contiguous, so never compute one identifier by adding an offset to another. For example,
     * button_inset_vertical_material is 0x7f070094 and the next field is 0x7f070096, with
     * 0x7f070095 absent.
     */
    public static final class Dimens {
        /**
         * A private constructor, so nothing outside this class can create a Dimens. Every use goes
         * through the static fields.
         */
        private Dimens() {}

        /**
         * Starts the run of auto_play_promotion_dialog entries, 0x7f070063 through 0x7f070080.
         * That is 30 consecutive values with no gap, one per field, so inserting a field here
         * would mean renumbering the fields after it.
         */
        public static int auto_play_promotion_dialog_button_accept_height = 0x7f070063;
        public static int auto_play_promotion_dialog_button_accept_margin_end = 0x7f070064;
        public static int auto_play_promotion_dialog_button_accept_margin_start = 0x7f070065;
        public static int auto_play_promotion_dialog_button_accept_margin_top = 0x7f070066;
        public static int auto_play_promotion_dialog_button_accept_text_size = 0x7f070067;
        public static int auto_play_promotion_dialog_button_close_height = 0x7f070068;
        public static int auto_play_promotion_dialog_button_close_margin_bottom = 0x7f070069;
        public static int auto_play_promotion_dialog_button_close_margin_end = 0x7f07006a;
        public static int auto_play_promotion_dialog_button_close_margin_start = 0x7f07006b;
        public static int auto_play_promotion_dialog_button_close_margin_top = 0x7f07006c;
        public static int auto_play_promotion_dialog_button_close_text_size = 0x7f07006d;
        public static int auto_play_promotion_dialog_button_not_now_height = 0x7f07006e;
        public static int auto_play_promotion_dialog_button_not_now_margin_end = 0x7f07006f;
        public static int auto_play_promotion_dialog_button_not_now_margin_start = 0x7f070070;
        public static int auto_play_promotion_dialog_button_not_now_margin_top = 0x7f070071;
        public static int auto_play_promotion_dialog_button_not_now_text_size = 0x7f070072;
        public static int auto_play_promotion_dialog_logo_height = 0x7f070073;
        public static int auto_play_promotion_dialog_logo_margin_start = 0x7f070074;
        public static int auto_play_promotion_dialog_logo_margin_top = 0x7f070075;
        public static int auto_play_promotion_dialog_logo_width = 0x7f070076;
        public static int auto_play_promotion_dialog_summary_margin_bottom = 0x7f070077;
        public static int auto_play_promotion_dialog_summary_margin_top = 0x7f070078;
        public static int auto_play_promotion_dialog_summary_padding_end = 0x7f070079;
        public static int auto_play_promotion_dialog_summary_padding_start = 0x7f07007a;
        public static int auto_play_promotion_dialog_summary_text_size = 0x7f07007b;
        public static int auto_play_promotion_dialog_title_margin_top = 0x7f07007c;
        public static int auto_play_promotion_dialog_title_padding_end = 0x7f07007d;
        public static int auto_play_promotion_dialog_title_padding_start = 0x7f07007e;
        public static int auto_play_promotion_dialog_title_text_size = 0x7f07007f;
        public static int auto_play_promotion_dialog_width = 0x7f070080;
        /**
         * The four button entries are not fully consecutive: 0x7f070093 and 0x7f070094 are
         * followed by 0x7f070096 and 0x7f070097. Keep each value exactly as written rather than
         * recalculating the sequence.
         */
        public static int button_inset_horizontal_material = 0x7f070093;
        public static int button_inset_vertical_material = 0x7f070094;
        public static int button_padding_horizontal_material = 0x7f070096;
        public static int button_padding_vertical_material = 0x7f070097;
        /**
         * The control entries run 0x7f0700ef to 0x7f0700f1, three consecutive values. Because the
         * fields are not final, they are not compile-time constants and cannot be used as case
         * labels in a switch. Compare them with if/else instead.
         */
        public static int control_corner_material = 0x7f0700ef;
        public static int control_inset_material = 0x7f0700f0;
        public static int control_padding_material = 0x7f0700f1;
        /**
         * Stands alone between the control and rate groups. Its value 0x7f070133 lies well above
         * 0x7f0700f1, which shows that the spacing between neighbouring fields in this table is
         * not fixed.
         */
        public static int elevation_layer1 = 0x7f070133;
        /**
         * Begins the rate_on_google_play_dialog entries, 0x7f070498 through 0x7f0704a4. That is 13
         * consecutive values, matching the 13 fields from here to the width entry.
         */
        public static int rate_on_google_play_dialog_button_close_margin_bottom = 0x7f070498;
        public static int rate_on_google_play_dialog_button_close_margin_top = 0x7f070499;
        public static int rate_on_google_play_dialog_button_height = 0x7f07049a;
        public static int rate_on_google_play_dialog_button_rate_margin_top = 0x7f07049b;
        public static int rate_on_google_play_dialog_button_send_feedback_margin_top = 0x7f07049c;
        public static int rate_on_google_play_dialog_icon_height = 0x7f07049d;
        public static int rate_on_google_play_dialog_icon_margin_top = 0x7f07049e;
        public static int rate_on_google_play_dialog_icon_width = 0x7f07049f;
        public static int rate_on_google_play_dialog_margin_lr = 0x7f0704a0;
        public static int rate_on_google_play_dialog_title_margin_bottom = 0x7f0704a1;
        public static int rate_on_google_play_dialog_title_margin_top = 0x7f0704a2;
        public static int rate_on_google_play_dialog_title_text_size = 0x7f0704a3;
        public static int rate_on_google_play_dialog_width = 0x7f0704a4;
        /**
         * The last and highest dimension value, 0x7f0704c8. Any new field placed after it must
         * stay above it to keep the table in rising order.
         */
        public static int sliding_tab_height = 0x7f0704c8;
    }

    /**
     * Drawable identifiers, written in hex. As in Dimens, values rise strictly from top to bottom,
     * but here the order of values does not always match alphabetical name order.
     * ic_brivalor_logo_45_white sits between the ic_ig and ic_line entries because of its value.
     * Look fields up by name, not by position.
     */
    public static final class Drawables {
        /**
         * A private constructor, so nothing outside this class can create a Drawables. Only the
         * static fields are used.
         */
        private Drawables() {}

        /**
         * The first drawable value, 0x7f080071. The next field, bg_au_unsub_reason_input_text, is
         * 0x7f080073, so even the opening pair is not contiguous.
         */
        public static int background_tab_shadow = 0x7f080071;
        public static int bg_au_unsub_reason_input_text = 0x7f080073;
        public static int bg_auto_default_image = 0x7f080075;
        public static int bg_auto_default_podcast = 0x7f080076;
        public static int bg_auto_loadmore_image = 0x7f080077;
        public static int bg_auto_play_dialog = 0x7f080078;
        public static int bg_badge_tooltip = 0x7f080079;
        public static int bg_border_blue_rectangle_with_half_circle = 0x7f080081;
        public static int bg_border_white_rounded_10dp = 0x7f08008f;
        public static int bg_default_album_small = 0x7f0800a9;
        public static int bg_default_artist_big = 0x7f0800aa;
        public static int bg_default_artist_circle_big = 0x7f0800ab;
        public static int bg_default_artist_circle_small = 0x7f0800ac;
        public static int bg_default_artist_circle_small_gray70 = 0x7f0800ad;
        public static int bg_default_focused = 0x7f0800af;
        public static int bg_default_image_big = 0x7f0800b0;
        public static int bg_default_image_big_gray70 = 0x7f0800b1;
        public static int bg_default_image_rectangle = 0x7f0800b2;
        public static int bg_default_image_small = 0x7f0800b3;
        public static int bg_default_image_small_gray70 = 0x7f0800b4;
        public static int bg_default_shape = 0x7f0800b5;
        public static int bg_edit_textfield_activated = 0x7f0800bb;
        public static int bg_fast_scroll_thumb = 0x7f0800c0;
        public static int bg_fast_scroll_thumb_dark = 0x7f0800c1;
        public static int bg_fast_scroll_track = 0x7f0800c2;
        public static int bg_fast_scroll_track_dark = 0x7f0800c3;
        public static int bg_r16_primary_container = 0x7f080100;
        public static int bg_rate_on_google_play_dialog = 0x7f080101;
        public static int bg_solid_blue_rounded = 0x7f08010b;
        public static int bg_tips_center = 0x7f080117;
        public static int bg_tips_center_top = 0x7f080118;
        public static int bg_tips_center_top_right = 0x7f080119;
        public static int bg_tips_left = 0x7f08011a;
        public static int bg_tooltips_background_rounded = 0x7f08011d;
        public static int bg_transparent = 0x7f08011e;
        /**
         * The btn entries mostly come in normal and pressed pairs with adjacent values. For
         * example, btn_login_normal is 0x7f08014b and btn_login_pressed is 0x7f08014c, so each
         * state has its own identifier.
         */
        public static int btn_black_with_fifty_opacity = 0x7f080137;
        public static int btn_blue_disable = 0x7f08013a;
        public static int btn_blue_normal = 0x7f08013b;
        public static int btn_blue_pressed = 0x7f08013c;
        public static int btn_close_sponsored_normal = 0x7f080145;
        public static int btn_close_sponsored_pressed = 0x7f080146;
        public static int btn_login_normal = 0x7f08014b;
        public static int btn_login_pressed = 0x7f08014c;
        /**
         * The ic_ run begins here. Many icons appear as a base name plus _disable and _pressed
         * variants on consecutive values. For example, ic_add_32_white is 0x7f080239, the _disable
         * variant is 0x7f08023a and the _pressed variant is 0x7f08023b. Picking a different state
         * means choosing a different field, not changing a number.
         */
        public static int ic_add_20 = 0x7f080230;
        public static int ic_add_32_gray = 0x7f080238;
        public static int ic_add_32_white = 0x7f080239;
        public static int ic_add_32_white_disable = 0x7f08023a;
        public static int ic_add_32_white_pressed = 0x7f08023b;
        public static int ic_also_listened_32_gray = 0x7f080243;
        public static int ic_also_listened_32_white = 0x7f080244;
        public static int ic_arrow_back_44_text = 0x7f08024a;
        public static int ic_arrow_next_20_active = 0x7f080258;
        public static int ic_arrow_next_20_gray = 0x7f080259;
        public static int ic_arrow_next_20_primary_icon = 0x7f08025a;
        public static int ic_arrow_next_44_text = 0x7f08025c;
        public static int ic_audio_dj_default = 0x7f08026d;
        /**
         * The ic_auto_ entries run consecutively from 0x7f080271 to 0x7f080281, one value per
         * field across these 17 names. There is no gap in this stretch.
         */
        public static int ic_auto_chart_36 = 0x7f080271;
        public static int ic_auto_discover_36 = 0x7f080272;
        public static int ic_auto_error_retry = 0x7f080273;
        public static int ic_auto_favorite_disable_32 = 0x7f080274;
        public static int ic_auto_favorite_enable_32 = 0x7f080275;
        public static int ic_auto_gobackward15_32 = 0x7f080276;
        public static int ic_auto_goforward15_32 = 0x7f080277;
        public static int ic_auto_listen_with_36 = 0x7f080278;
        public static int ic_auto_my_library_36 = 0x7f080279;
        public static int ic_auto_nowplaying_also_listened_32 = 0x7f08027a;
        public static int ic_auto_offline_songs_52 = 0x7f08027b;
        public static int ic_auto_play_playlist_loop_32 = 0x7f08027c;
        public static int ic_auto_play_playlist_once_32 = 0x7f08027d;
        public static int ic_auto_play_single_song_32 = 0x7f08027e;
        public static int ic_auto_podcast_36 = 0x7f08027f;
        public static int ic_auto_progress_32 = 0x7f080280;
        public static int ic_auto_random_32 = 0x7f080281;
        public static int ic_calendar_24_gray = 0x7f08028e;
        public static int ic_car_32_white = 0x7f080296;
        public static int ic_cc_20 = 0x7f08029d;
        public static int ic_chart_44_text = 0x7f0802a0;
        public static int ic_check_circle_20 = 0x7f0802aa;
        public static int ic_check_circle_outline_20_active = 0x7f0802ab;
        public static int ic_clear_gray_20 = 0x7f0802ba;
        public static int ic_clear_text = 0x7f0802bb;
        public static int ic_clock_24_blue = 0x7f0802bc;
        public static int ic_collect_32_gray = 0x7f0802cf;
        public static int ic_collect_32_white = 0x7f0802d0;
        public static int ic_collect_32_white_disable = 0x7f0802d1;
        public static int ic_collect_32_white_pressed = 0x7f0802d2;
        public static int ic_collect_44_text = 0x7f0802d3;
        public static int ic_collected_32_blue = 0x7f0802db;
        public static int ic_collected_32_gray = 0x7f0802dc;
        public static int ic_collected_32_white = 0x7f0802dd;
        public static int ic_collected_44_blue = 0x7f0802de;
        public static int ic_copy_32_gray = 0x7f0802df;
        public static int ic_copy_32_white = 0x7f0802e0;
        public static int ic_default_album_big = 0x7f0802e3;
        public static int ic_delete_32_gray = 0x7f0802e8;
        public static int ic_download_24_white = 0x7f0802f4;
        public static int ic_download_32_gray = 0x7f0802f5;
        public static int ic_download_32_white = 0x7f0802f6;
        public static int ic_download_removed_24_white = 0x7f0802f7;
        public static int ic_download_removed_32_gray = 0x7f0802f8;
        public static int ic_download_removed_32_white = 0x7f0802f9;
        public static int ic_downloaded_44_text = 0x7f0802fa;
        public static int ic_edit_32_gray = 0x7f080303;
        public static int ic_fb_32 = 0x7f080315;
        public static int ic_fb_32_gray = 0x7f080316;
        public static int ic_fb_32_white = 0x7f080317;
        public static int ic_float_lyrics_off = 0x7f080318;
        public static int ic_float_lyrics_on = 0x7f080319;
        public static int ic_gift_24 = 0x7f08031a;
        public static int ic_gobackward_15_32_gray = 0x7f08031b;
        public static int ic_gobackward_15_32_white = 0x7f08031c;
        public static int ic_gobackward_15_32_white_disable = 0x7f08031d;
        public static int ic_gobackward_15_32_white_pressed = 0x7f08031e;
        public static int ic_goforward_15_32_gray = 0x7f08031f;
        public static int ic_goforward_15_32_white = 0x7f080320;
        public static int ic_goforward_15_32_white_disable = 0x7f080321;
        public static int ic_goforward_15_32_white_pressed = 0x7f080322;
        public static int ic_ig_32 = 0x7f08034d;
        public static int ic_ig_32_gray = 0x7f08034e;
        public static int ic_ig_32_white = 0x7f08034f;
        /**
         * Out of alphabetical place: its value 0x7f08035a falls after ic_ig_32_white at 0x7f08034f
         * and before ic_line_32 at 0x7f08035e. Keeping the rising order of values is why it sits
         * here rather than near the other ic_b names.
         */
        public static int ic_brivalor_logo_45_white = 0x7f08035a;
        public static int ic_line_32 = 0x7f08035e;
        public static int ic_line_32_gray = 0x7f08035f;
        public static int ic_line_32_white = 0x7f080360;
        public static int ic_listitem_explicit = 0x7f080367;
        public static int ic_location_24_gray = 0x7f08036a;
        public static int ic_lyrics_tutorial_pinch = 0x7f080371;
        public static int ic_my_playlist_44_text = 0x7f080410;
        public static int ic_notification_logo = 0x7f080429;
        public static int ic_pause_24_white = 0x7f080435;
        public static int ic_pause_24_white_disable = 0x7f080436;
        public static int ic_pause_24_white_pressed = 0x7f080437;
        public static int ic_pause_32_gray = 0x7f080438;
        /**
         * Each of the circle play and pause icons has three states on consecutive values. For
         * example, ic_pause_circle_64_white, its _disable and its _pressed variants are
         * 0x7f080441, 0x7f080442 and 0x7f080443.
         */
        public static int ic_pause_circle_64_white = 0x7f080441;
        public static int ic_pause_circle_64_white_disable = 0x7f080442;
        public static int ic_pause_circle_64_white_pressed = 0x7f080443;
        public static int ic_phone_mode_44_text = 0x7f08044b;
        public static int ic_play_24_white = 0x7f08044c;
        public static int ic_play_24_white_disable = 0x7f08044d;
        public static int ic_play_24_white_pressed = 0x7f08044e;
        public static int ic_play_32_gray = 0x7f08044f;
        public static int ic_play_circle_64_white = 0x7f08045a;
        public static int ic_play_circle_64_white_disable = 0x7f08045b;
        public static int ic_play_circle_64_white_pressed = 0x7f08045c;
        public static int ic_play_forward_24_white = 0x7f08045f;
        public static int ic_play_forward_24_white_disable = 0x7f080460;
        public static int ic_play_forward_24_white_pressed = 0x7f080461;
        public static int ic_play_forward_32_gray = 0x7f080462;
        public static int ic_play_previous_24_white = 0x7f080469;
        public static int ic_play_previous_24_white_disable = 0x7f08046a;
        public static int ic_play_previous_24_white_pressed = 0x7f08046b;
        public static int ic_play_previous_32_gray = 0x7f08046c;
        public static int ic_quit_44_text = 0x7f080486;
        public static int ic_recommend_44_text = 0x7f080488;
        public static int ic_repeat_off_32_white = 0x7f080492;
        public static int ic_repeat_on_32_white = 0x7f080496;
        public static int ic_repeat_single_32_white = 0x7f08049a;
        public static int ic_scanner_32_gray = 0x7f0804a2;
        public static int ic_sequent_32_white = 0x7f0804ad;
        public static int ic_share_32_gray = 0x7f0804b5;
        public static int ic_share_32_gray_disable = 0x7f0804b6;
        public static int ic_share_32_gray_pressed = 0x7f0804b7;
        public static int ic_share_32_white = 0x7f0804b8;
        public static int ic_share_32_white_disable = 0x7f0804b9;
        public static int ic_share_32_white_pressed = 0x7f0804ba;
        public static int ic_share_a_32_white = 0x7f0804bb;
        public static int ic_share_a_32_white_disable = 0x7f0804bc;
        public static int ic_share_a_32_white_pressed = 0x7f0804bd;
        public static int ic_shuffle_32_white = 0x7f0804c3;
        public static int ic_sleeptimer_32_white = 0x7f0804c9;
        /**
         * The speed icons run consecutively from 0x7f0804d4 to 0x7f0804db. The 1x speed has both a
         * black variant at 0x7f0804d8 and a white one at 0x7f0804d9.
         */
        public static int ic_speed_0_5_x_32_white = 0x7f0804d4;
        public static int ic_speed_0_8_x_32_white = 0x7f0804d5;
        public static int ic_speed_1_2_x_32_white = 0x7f0804d6;
        public static int ic_speed_1_5_x_32_white = 0x7f0804d7;
        public static int ic_speed_1_x_32_black = 0x7f0804d8;
        public static int ic_speed_1_x_32_white = 0x7f0804d9;
        public static int ic_speed_2_x_32_white = 0x7f0804da;
        public static int ic_speed_3_x_32_white = 0x7f0804db;
        public static int ic_splash_icon_logo = 0x7f0804dc;
        /**
         * Placed after ic_splash_icon_logo because its value, 0x7f0804dd, is one higher. As with
         * the logo entry above, position follows the value, not the name.
         */
        public static int ic_splash_brivalor_logo = 0x7f0804dd;
        public static int ic_star_32_white = 0x7f0804de;
        public static int ic_stop_32_gray = 0x7f0804df;
        public static int ic_stop_circle_64_white = 0x7f0804e3;
        public static int ic_upload_failed = 0x7f0804fb;
        public static int ic_upload_success = 0x7f0804fc;
        public static int ic_uploading = 0x7f0804fd;
        /**
         * The icon_ entries come in pairs whose names end in _f and _n, on adjacent values.
         * Between icon_speaker_n at 0x7f08051d and icon_tv_f at 0x7f08051f, the value 0x7f08051e
         * is skipped.
         */
        public static int icon_other_f = 0x7f080518;
        public static int icon_other_n = 0x7f080519;
        public static int icon_phone_f = 0x7f08051a;
        public static int icon_phone_n = 0x7f08051b;
        public static int icon_speaker_f = 0x7f08051c;
        public static int icon_speaker_n = 0x7f08051d;
        public static int icon_tv_f = 0x7f08051f;
        public static int icon_tv_n = 0x7f080520;
        public static int image_pull_to_refresh_arrow = 0x7f080522;
        public static int img_collect = 0x7f080523;
        public static int img_video_default = 0x7f08053c;
        public static int nowplaying_seekbar_thumb = 0x7f0805a4;
        public static int progress_bar_scrubber = 0x7f0805aa;
        public static int progress_bar_scrubber_playnow_episode_card = 0x7f0805ab;
        public static int progress_bar_scrubber_podcast_episode_card = 0x7f0805ac;
        public static int scrubber_primary_holo = 0x7f0805e8;
        public static int scrubber_secondary_holo = 0x7f0805e9;
        public static int scrubber_track_holo_dark = 0x7f0805ea;
        /**
         * The selector_ entries start here. Several share a suffix with the plain icon names above
         * but have their own values. For example, selector_ic_play_24_white is 0x7f08064b, while
         * ic_play_24_white is 0x7f08044c, so the two are never interchangeable.
         */
        public static int selector_bg_action_item = 0x7f0805f4;
        public static int selector_bg_default = 0x7f0805fd;
        public static int selector_bg_default_shape = 0x7f0805fe;
        public static int selector_btn_album = 0x7f08060e;
        public static int selector_btn_blue_with_rounded_corner = 0x7f080610;
        public static int selector_btn_close_sponsored = 0x7f080612;
        public static int selector_btn_login = 0x7f080617;
        public static int selector_fast_scroll_thumb = 0x7f08062b;
        public static int selector_fast_scroll_track = 0x7f08062c;
        public static int selector_ic_add_32_white = 0x7f08062e;
        public static int selector_ic_checkbox = 0x7f080634;
        public static int selector_ic_collect_32_white = 0x7f080639;
        public static int selector_ic_collect_44_text = 0x7f08063a;
        public static int selector_ic_pause_24_white = 0x7f080647;
        public static int selector_ic_pause_circle_64_white = 0x7f08064a;
        public static int selector_ic_play_24_white = 0x7f08064b;
        public static int selector_ic_play_circle_64_white = 0x7f08064e;
        public static int selector_ic_play_forward_24_white = 0x7f080650;
        public static int selector_ic_play_previous_24_white = 0x7f080652;
        public static int selector_ic_share_32_gray = 0x7f08065a;
        public static int selector_ic_share_32_white = 0x7f08065b;
        public static int selector_ic_share_a_32_white = 0x7f08065c;
        public static int selector_listview_item = 0x7f080664;
        public static int selector_listview_item_pressed = 0x7f080666;
        /**
         * The closing group. Its names keep their spelling exactly as written, and code must refer
         * to each one by that exact name. The final value, 0x7f080696, is the highest in
         * Drawables.
         */
        public static int toyota_progress_bar_style = 0x7f08068f;
        public static int toyota_vol_gesture_control_bar_off = 0x7f080690;
        public static int toyota_vol_gesture_control_icon = 0x7f080691;
        public static int toyota_vol_gesture_control_icon_off = 0x7f080692;
        public static int toyota_volume_background_shape = 0x7f080693;
        public static int toyota_volume_seekbar = 0x7f080694;
        public static int toyota_volume_seekbar_background = 0x7f080695;
        public static int toyoya_vol_gesture_control_bar = 0x7f080696;
    }


    /*****************************************
    * This code is for automatically generating resource ID
    ******************************************/

    public static final class StringIds {
		/**
		 * String identifiers. Unlike the other two groups, the values are written in decimal, and
		 * Java compares them as plain ints whatever base they are written in. This class declares
		 * no private constructor, so Java supplies a default public one and the class can be
		 * instantiated. The values rise from top to bottom, starting here at 2131887165.
		 */
		public static int lanrivex_subscribe = 2131887165;
		public static int lanrivex_subscribed = 2131887166;
		public static int lanrivex_tips_for_audio_broadcast = 2131887167;
		public static int lanrivex_tips_headset = 2131887168;
		public static int lanrivex_tips_headset_description = 2131887169;
		public static int lanrivex_tips_mic_permission = 2131887170;
		public static int lanrivex_tips_mic_permission_description = 2131887171;
		public static int lanrivex_tips_mute_music_description = 2131887172;
		public static int lanrivex_tips_mute_music_title = 2131887173;
		public static int lanrivex_tips_notice = 2131887174;
		public static int lanrivex_tips_permissions = 2131887175;
		public static int lanrivex_tips_phone_state_permission = 2131887176;
		public static int lanrivex_tips_phone_state_permission_description = 2131887177;
		public static int lanrivex_tips_voice = 2131887178;
		public static int lanrivex_tips_voice_description = 2131887179;
		public static int lanrivex_top = 2131887180;
		public static int lanrivex_topic_title_hint = 2131887181;
		public static int lanrivex_topic_title_size = 2131887182;
		public static int lanrivex_topic_title_summery = 2131887183;
		public static int lanrivex_touch_to_start_audio_live = 2131887184;
		public static int lanrivex_unmute_dj_voice = 2131887185;
		public static int lanrivex_upcoming = 2131887186;
		public static int lanrivex_upcoming_highlight_programs = 2131887187;
		public static int lanrivex_upcoming_more = 2131887188;
		public static int lanrivex_upcoming_play = 2131887189;
		public static int lanrivex_upcoming_program = 2131887190;
		public static int lanrivex_upcoming_programs = 2131887191;
		public static int lanrivex_upcoming_schedule = 2131887192;
		/**
		 * The lanrivex_ entries above run from 2131887165 to 2131887192 without a gap, 28 values
		 * for 28 fields. This entry continues directly at 2131887193.
		 */
		public static int live_now = 2131887193;
		public static int loading = 2131887194;
		public static int loading_error = 2131887195;
		public static int local = 2131887196;
		public static int local_offline_podcast_download = 2131887197;
		public static int login = 2131887198;
		public static int login_by_msisdn_account_option = 2131887199;
		public static int login_by_msisdn_continue = 2131887200;
		public static int login_by_msisdn_description = 2131887201;
		/**
		 * Its value 2131887202 is one above login_by_msisdn_description. That places it after the
		 * by_msisdn names even though it sorts before them alphabetically, so order in this group
		 * also follows the value.
		 */
		public static int login_brivalor = 2131887202;
		public static int logout = 2131887203;
		public static int logs_sending = 2131887204;
		public static int lyricist = 2131887205;
		public static int lyrics = 2131887206;
		public static int lyrics_editor_blank = 2131887207;
		public static int lyrics_editor_complete_msg = 2131887208;
		public static int lyrics_editor_contribute = 2131887209;
		public static int lyrics_editor_edit_time = 2131887210;
		public static int lyrics_editor_hint_title = 2131887211;
		public static int lyrics_editor_input_lyrics = 2131887212;
		public static int lyrics_editor_keep = 2131887213;
		public static int lyrics_editor_load_tmp_file = 2131887214;
		public static int lyrics_editor_save_complete = 2131887215;
		public static int lyrics_editor_save_lyrics = 2131887216;
		public static int lyrics_editor_start_over = 2131887217;
		public static int lyrics_editor_upload = 2131887218;
		public static int lyrics_font_size = 2131887219;
		public static int lyrics_font_size_preview = 2131887220;
		public static int lyrics_report_button_title = 2131887221;
		public static int lyrics_report_incorrect_lyrics = 2131887222;
		public static int lyrics_report_lyrcis_not_sync = 2131887223;
		public static int lyrics_report_others = 2131887224;
		public static int lyrics_report_submitted = 2131887225;
		public static int lyrics_selected_count = 2131887226;
		public static int lyrics_share = 2131887227;
		public static int lyrics_sharing_background_album_cover = 2131887228;
		public static int lyrics_sharing_background_camera = 2131887229;
		public static int lyrics_sharing_background_choose_photo = 2131887230;
		public static int lyrics_sharing_background_record = 2131887231;
		public static int lyrics_sharing_select_background_asset = 2131887232;
		public static int lyrics_tutorial_pinch_description = 2131887233;
		/**
		 * Gap example: the previous field, lyrics_tutorial_pinch_description, is 2131887233, and
		 * this one is 2131887249. The 15 numbers in between belong to no field here, so adding 1
		 * to an identifier does not reliably give its neighbour.
		 */
		public static int manage_account = 2131887249;
		public static int maybe_later = 2131887270;
		public static int member_clause = 2131887277;
		public static int member_expired_trial = 2131887278;
		public static int member_not_a_member = 2131887279;
		public static int member_offline = 2131887280;
		public static int member_subscription_ended = 2131887281;
		public static int member_view_plan = 2131887282;
		/**
		 * The membership_ entries run from 2131887283 to 2131887313, one value each, with no gap.
		 * The block continues directly into menu_also_listen_to at 2131887314.
		 */
		public static int membership = 2131887283;
		public static int membership_free_trial_expiry_date = 2131887284;
		public static int membership_free_trial_reminder = 2131887285;
		public static int membership_greet = 2131887286;
		public static int membership_listen_podcast = 2131887287;
		public static int membership_listen_to_podcast = 2131887288;
		public static int membership_non_sp_expired_listen_with_action = 2131887289;
		public static int membership_non_sp_expired_listen_with_hint = 2131887290;
		public static int membership_premium_expiry_date = 2131887291;
		public static int membership_premium_reminder = 2131887292;
		public static int membership_remind_later = 2131887293;
		public static int membership_sp_default_action = 2131887294;
		public static int membership_sp_default_hint = 2131887295;
		public static int membership_sp_during_trial_action = 2131887296;
		public static int membership_sp_during_trial_final_hint = 2131887297;
		public static int membership_sp_during_trial_hint = 2131887298;
		public static int membership_sp_during_trial_listen_with_action = 2131887299;
		public static int membership_sp_during_trial_listen_with_hint = 2131887300;
		public static int membership_sp_finish_action = 2131887301;
		public static int membership_sp_finish_hint = 2131887302;
		public static int membership_sp_finish_listen_with_action = 2131887303;
		public static int membership_sp_finish_listen_with_hint = 2131887304;
		public static int membership_sp_remaining_mission_action = 2131887305;
		public static int membership_sp_remaining_mission_hint = 2131887306;
		public static int membership_sp_remaining_mission_listen_with_action = 2131887307;
		public static int membership_sp_remaining_mission_listen_with_hint = 2131887308;
		public static int membership_sponsor_premium = 2131887309;
		public static int membership_thirty_second_reminder = 2131887310;
		public static int membership_upgrade = 2131887311;
		public static int membership_visitor_listen_with_action = 2131887312;
		public static int membership_visitor_listen_with_hint = 2131887313;
		public static int menu_also_listen_to = 2131887314;
		public static int message_sent = 2131887315;
		/**
		 * The mih_ entries skip values. This one is 2131887317, and mih_chart_card_rating_2 is
		 * 2131887319, so 2131887318 is not taken by any field shown.
		 */
		public static int mih_and_more_artists = 2131887317;
		public static int mih_chart_card_rating_2 = 2131887319;
		public static int mih_chart_card_rating_3 = 2131887320;
		public static int mih_chart_card_rating_4 = 2131887321;
		public static int mih_chart_card_rating_5 = 2131887322;
		public static int mih_more_content = 2131887324;
		public static int mih_multiple_people_follower = 2131887325;
		public static int mih_tag_more_footer_article = 2131887327;
		public static int mih_tag_more_footer_extra_new_coming = 2131887328;
		public static int mih_tag_more_footer_playlist = 2131887329;
		public static int mih_tag_more_footer_video = 2131887330;
		public static int minutes = 2131887331;
		public static int mission_ended = 2131887332;
		public static int mission_ended_on = 2131887333;
		/**
		 * The mmih_ prefix is a separate name from mih_ above, and its values start at 2131887341
		 * after a gap from minutes-related entries. Use the names exactly as written.
		 */
		public static int mmih_video_related_album = 2131887341;
		public static int mmih_video_related_playlist = 2131887342;
		public static int more = 2131887343;
		public static int more_about_user = 2131887344;
		public static int music_event_title = 2131887406;
		public static int my_collection = 2131887407;
		public static int my_library = 2131887408;
		public static int my_playlists = 2131887409;
		public static int my_profile = 2131887410;
		public static int my_profile_page = 2131887411;
		public static int my_qrcode = 2131887412;
		public static int new_playlist = 2131887415;
		public static int new_playlist_at_top = 2131887416;
		public static int new_podcast_content_cancel = 2131887417;
		public static int new_podcast_content_description = 2131887418;
		public static int new_podcast_content_yes = 2131887419;
		public static int new_song_at_top = 2131887420;
		public static int next_step = 2131887421;
		public static int nickname = 2131887422;
		public static int nickname_hint = 2131887423;
		public static int no = 2131887424;
		public static int no_conversation = 2131887425;
		public static int no_playlist_warning = 2131887426;
		public static int not_authorized_description = 2131887427;
		public static int not_match_pwd = 2131887428;
		public static int not_this_time = 2131887435;
		public static int notice_offline = 2131887436;
		public static int notification_center = 2131887437;
		public static int now_playing = 2131887438;
		/**
		 * The nowplayinglist_ entries run consecutively from 2131887442 to 2131887455.
		 * nowplaying_tracks just above is 2131887441, so the two prefixes sit next to each other
		 * in value.
		 */
		public static int nowplaying_tracks = 2131887441;
		public static int nowplayinglist_added_to_now_playing_list = 2131887442;
		public static int nowplayinglist_cannot_deleted_while_casting = 2131887443;
		public static int nowplayinglist_clear_queue = 2131887444;
		public static int nowplayinglist_have_no_authorized_song_in_the_playlist = 2131887445;
		public static int nowplayinglist_no_authorized_song = 2131887446;
		public static int nowplayinglist_not_supported_mode = 2131887447;
		public static int nowplayinglist_now_playing = 2131887448;
		public static int nowplayinglist_play_next = 2131887449;
		public static int nowplayinglist_playlist = 2131887450;
		public static int nowplayinglist_queue = 2131887451;
		public static int nowplayinglist_queue_description = 2131887452;
		public static int nowplayinglist_queue_reached_limit = 2131887453;
		public static int nowplayinglist_unable_to_play_the_song = 2131887454;
		public static int nowplayinglist_up_next = 2131887455;
		/**
		 * From off at 2131887456 to ok_network_alert at 2131887463 the values are consecutive.
		 * only_wifi_download then jumps to 2131887465, skipping 2131887464.
		 */
		public static int off = 2131887456;
		public static int offline_mode = 2131887457;
		public static int offline_podcasts = 2131887458;
		public static int offline_summary = 2131887459;
		public static int offline_tracks = 2131887460;
		public static int ok = 2131887461;
		public static int ok_label = 2131887462;
		public static int ok_network_alert = 2131887463;
		public static int only_wifi_download = 2131887465;
		public static int os_built_in_eq = 2131887467;
		public static int password_hint = 2131887468;
		public static int past_missions = 2131887470;
		public static int pause = 2131887475;
		/**
		 * The payment entries are not contiguous with pause: pause is 2131887475 and
		 * payment_page_title is 2131887488. The resend_receipt entries that follow restart at
		 * 2131887493.
		 */
		public static int payment_page_title = 2131887488;
		public static int payment_resend_receipt_empty = 2131887493;
		public static int payment_resend_receipt_invalid = 2131887494;
		public static int payment_resend_receipt_refresh_failed = 2131887495;
		public static int payment_resend_receipt_successfully = 2131887496;
		public static int payment_send_receipt = 2131887497;
		public static int pending = 2131887503;
		public static int people = 2131887504;
		public static int people_gallery = 2131887505;
		public static int people_gallery_empty = 2131887506;
		public static int permission_contact_description_for_au = 2131887507;
		public static int permission_description = 2131887508;
		public static int permission_description_title = 2131887509;
		public static int permission_request_for_au = 2131887510;
		public static int permission_request_for_brivalor = 2131887511;
		public static int photo_upload_failed = 2131887512;
		public static int photo_upload_success = 2131887513;
		public static int play = 2131887514;
		public static int play_history = 2131887515;
		public static int play_list_song = 2131887516;
		public static int play_now_and_more = 2131887517;
		public static int play_now_because_based_on = 2131887518;
		public static int play_now_because_refresh = 2131887519;
		public static int play_now_because_you_listen_to = 2131887520;
		public static int play_now_daily_discovery = 2131887521;
		/**
		 * The play_now_ entries form the longest unbroken run in this class, from
		 * play_now_and_more at 2131887517 up to play_now_your_daily_mix at 2131887595. That is one
		 * value per field with no gap.
		 */
		public static int play_now_enjoy_the_brand_new_for_you_content = 2131887522;
		public static int play_now_enjoy_the_brand_new_for_you_link = 2131887523;
		public static int play_now_enjoy_the_brand_new_for_you_primary = 2131887524;
		public static int play_now_enjoy_the_brand_new_for_you_title = 2131887525;
		public static int play_now_exclusive_recommendation = 2131887526;
		public static int play_now_mix = 2131887527;
		public static int play_now_music_you_never_heard = 2131887528;
		public static int play_now_my_moods_add = 2131887529;
		public static int play_now_my_moods_add_collection_or_create_playlist = 2131887530;
		public static int play_now_my_moods_add_content = 2131887531;
		public static int play_now_my_moods_cannot_display = 2131887532;
		public static int play_now_my_moods_category_limit_reached = 2131887533;
		public static int play_now_my_moods_category_name = 2131887534;
		public static int play_now_my_moods_click_add_content_to_select = 2131887535;
		public static int play_now_my_moods_collected_songs = 2131887536;
		public static int play_now_my_moods_content_limit_reached = 2131887537;
		public static int play_now_my_moods_create = 2131887538;
		public static int play_now_my_moods_create_category = 2131887539;
		public static int play_now_my_moods_custom = 2131887540;
		public static int play_now_my_moods_dialog_back_to_select_content = 2131887541;
		public static int play_now_my_moods_dialog_cancel = 2131887542;
		public static int play_now_my_moods_dialog_cancel_change = 2131887543;
		public static int play_now_my_moods_dialog_cannot_recover_this_category = 2131887544;
		public static int play_now_my_moods_dialog_continue_editing = 2131887545;
		public static int play_now_my_moods_dialog_create = 2131887546;
		public static int play_now_my_moods_dialog_discard_current_changes = 2131887547;
		public static int play_now_my_moods_dialog_not_select_any_content = 2131887548;
		public static int play_now_my_moods_dialog_remove = 2131887549;
		public static int play_now_my_moods_dialog_remove_category = 2131887550;
		public static int play_now_my_moods_dialog_skip = 2131887551;
		public static int play_now_my_moods_done = 2131887552;
		public static int play_now_my_moods_edit = 2131887553;
		public static int play_now_my_moods_edit_category = 2131887554;
		public static int play_now_my_moods_edit_content = 2131887555;
		public static int play_now_my_moods_focus = 2131887556;
		public static int play_now_my_moods_max_characters = 2131887557;
		public static int play_now_my_moods_mealtime_bedtime = 2131887558;
		public static int play_now_my_moods_next_step = 2131887559;
		public static int play_now_my_moods_no_content = 2131887560;
		public static int play_now_my_moods_no_content_can_select = 2131887561;
		public static int play_now_my_moods_recommended_category = 2131887562;
		public static int play_now_my_moods_refreshing = 2131887563;
		public static int play_now_my_moods_relax = 2131887564;
		public static int play_now_my_moods_save = 2131887565;
		public static int play_now_my_moods_select_album_or_playlist = 2131887566;
		public static int play_now_my_moods_select_content = 2131887567;
		public static int play_now_my_moods_selected = 2131887568;
		public static int play_now_my_moods_selected_content = 2131887569;
		public static int play_now_my_moods_selection_limit_reached = 2131887570;
		public static int play_now_my_moods_show_at_least_one_category = 2131887571;
		public static int play_now_my_moods_sort = 2131887572;
		public static int play_now_my_moods_this_content_has_been_removed = 2131887573;
		public static int play_now_new_episode = 2131887574;
		public static int play_now_not_sure_what_to_listen = 2131887575;
		public static int play_now_progress_content = 2131887576;
		/**
		 * Four numbered status entries on consecutive values, 2131887577 through 2131887580,
		 * followed by the error entry at 2131887581. A caller picking one by a status number still
		 * has to name each field, because nothing here maps a number to an identifier.
		 */
		public static int play_now_progress_status_0 = 2131887577;
		public static int play_now_progress_status_1 = 2131887578;
		public static int play_now_progress_status_2 = 2131887579;
		public static int play_now_progress_status_3 = 2131887580;
		public static int play_now_progress_status_error = 2131887581;
		public static int play_now_progress_title = 2131887582;
		public static int play_now_recommended_artists = 2131887583;
		public static int play_now_recommended_artists_description = 2131887584;
		public static int play_now_recommended_artists_notice_button = 2131887585;
		public static int play_now_recommended_artists_notice_description = 2131887586;
		public static int play_now_recommended_artists_notice_title = 2131887587;
		public static int play_now_refresh = 2131887588;
		public static int play_now_retry = 2131887589;
		public static int play_now_similar_to = 2131887590;
		public static int play_now_something_is_wrong = 2131887591;
		public static int play_now_something_new = 2131887592;
		public static int play_now_song_based_title_prefix = 2131887593;
		public static int play_now_we_are_working_on_it = 2131887594;
		public static int play_now_your_daily_mix = 2131887595;
		public static int play_offline_songs = 2131887596;
		public static int played_playlist_album = 2131887597;
		public static int played_tracks = 2131887598;
		public static int playlist = 2131887599;
		public static int playlist_created_failed = 2131887600;
		public static int playlist_created_successfully = 2131887601;
		public static int playlist_filter = 2131887602;
		public static int playlist_name = 2131887603;
		public static int playlist_name_hint = 2131887604;
		public static int playlists = 2131887605;
		public static int please_enter_your_code = 2131887606;
		public static int please_key_in_about_me = 2131887607;
		public static int please_key_in_nickname = 2131887608;
		public static int please_try_again = 2131887609;
		public static int please_wait = 2131887610;
		/**
		 * The podcast_ entries run consecutively from 2131887611 to 2131887648. podcaster
		 * continues at 2131887649, so its name sorts and numbers straight after this block.
		 */
		public static int podcast = 2131887611;
		public static int podcast_add_to_collection_episodes = 2131887612;
		public static int podcast_all_episodes = 2131887613;
		public static int podcast_article_title = 2131887614;
		public static int podcast_category_title = 2131887615;
		public static int podcast_channel = 2131887616;
		public static int podcast_channel_followers = 2131887617;
		public static int podcast_channel_has_music = 2131887618;
		public static int podcast_channel_has_transcript = 2131887619;
		public static int podcast_chart_capsule_channel = 2131887620;
		public static int podcast_chart_capsule_episode = 2131887621;
		public static int podcast_chart_title = 2131887622;
		public static int podcast_dot = 2131887623;
		public static int podcast_download = 2131887624;
		public static int podcast_episode = 2131887625;
		public static int podcast_episode_collected_link = 2131887626;
		public static int podcast_episode_description = 2131887627;
		public static int podcast_episode_has_music = 2131887628;
		public static int podcast_episode_has_music_go_purchase = 2131887629;
		public static int podcast_episode_has_transcript = 2131887630;
		public static int podcast_episode_hour = 2131887631;
		public static int podcast_episode_left_time = 2131887632;
		public static int podcast_episode_minute = 2131887633;
		public static int podcast_episode_played = 2131887634;
		public static int podcast_episode_second = 2131887635;
		public static int podcast_followed_channel = 2131887636;
		public static int podcast_followed_channel_title = 2131887637;
		public static int podcast_go_purchase = 2131887638;
		public static int podcast_no_network = 2131887639;
		public static int podcast_not_now = 2131887640;
		public static int podcast_now = 2131887641;
		public static int podcast_nowplaying_has_music_go_purchase = 2131887642;
		public static int podcast_past_featured = 2131887643;
		public static int podcast_recently_played_title = 2131887644;
		public static int podcast_remove_from_collection_episodes = 2131887645;
		public static int podcast_share_channel = 2131887646;
		public static int podcast_share_episode = 2131887647;
		public static int podcast_share_specific_second_episode = 2131887648;
		public static int podcaster = 2131887649;
		public static int point_camera_at_qrcode = 2131887650;
		public static int powered_by = 2131887651;
		/**
		 * The prefetch_error entries use 2131887653 to 2131887655, skipping 2131887652 after
		 * powered_by at 2131887651.
		 */
		public static int prefetch_error_button = 2131887653;
		public static int prefetch_error_description = 2131887654;
		public static int prefetch_error_title = 2131887655;
		/**
		 * The prelogin_ entries run consecutively from 2131887656 to 2131887661. Because the
		 * fields are not final, other classes read each value from the field at run time instead
		 * of having it copied in when they compile.
		 */
		public static int prelogin_auto_test = 2131887656;
		public static int prelogin_hint_visitor = 2131887657;
		public static int prelogin_monkey_test = 2131887658;
		public static int prelogin_oauth_test = 2131887659;
		public static int prelogin_refresh_env = 2131887660;
		public static int prelogin_visitor = 2131887661;
		/**
		 * The last and highest string value, 2131887662. A new string field added after it keeps
		 * the rising order only if its value is higher than this one.
		 */
		public static int premium_exclusive_for_car_mode = 2131887662;
    }
}
