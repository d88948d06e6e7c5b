package com.brivalor.service;

/**
 * This class only holds the two nested holders below and declares no state or behaviour of its
 * own.
 */
public final class ResponseEntity {

    public static final class Dimens {
        /**
         * The constructor is private so this holder is never instantiated, and all access goes
         * through the static fields.
         */
        private Dimens() {}

        /**
         * These fields are static but not final, so they are not compile-time constants. Java
         * reads them at run time instead of copying the number into callers, and they cannot be
         * used as switch case labels. Any code with access can also reassign one, and every later
         * read then sees the new value.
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
         * Values are not contiguous. The previous entry is 0x7f070080 and this one is 0x7f070093,
         * a step of 0x13 that leaves 18 numbers with no field. The next two entries skip
         * 0x7f070095 as well.
         */
        public static int button_inset_horizontal_material = 0x7f070093;
        public static int button_inset_vertical_material = 0x7f070094;
        public static int button_padding_horizontal_material = 0x7f070096;
        public static int button_padding_vertical_material = 0x7f070097;
        public static int control_corner_material = 0x7f0700ef;
        public static int control_inset_material = 0x7f0700f0;
        public static int control_padding_material = 0x7f0700f1;
        public static int elevation_layer1 = 0x7f070133;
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
         * Within Dimens, names run in alphabetical order and values rise strictly with them. Every
         * value shares the upper half 0x7f07 and no value repeats. Drawables values all carry
         * 0x7f08 in their upper half, so no entry here equals one there.
         */
        public static int sliding_tab_height = 0x7f0704c8;
    }

    /**
     * Names here are alphabetical and values rise strictly with them, all sharing the upper half
     * 0x7f08. Gaps are common, for example 0x7f080071 to 0x7f080073 at the top.
     */
    public static final class Drawables {
        /**
         * The constructor is private so this holder is never instantiated, and the int fields are
         * read only through the class.
         */
        private Drawables() {}

        /**
         * Like the Dimens fields, these are non-final static ints. Reassigning one changes what
         * every later reader gets, and none of them can serve as a constant expression.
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
        public static int btn_black_with_fifty_opacity = 0x7f080137;
        public static int btn_blue_disable = 0x7f08013a;
        public static int btn_blue_normal = 0x7f08013b;
        public static int btn_blue_pressed = 0x7f08013c;
        public static int btn_close_sponsored_normal = 0x7f080145;
        public static int btn_close_sponsored_pressed = 0x7f080146;
        public static int btn_login_normal = 0x7f08014b;
        public static int btn_login_pressed = 0x7f08014c;
        public static int ic_add_20 = 0x7f080230;
        public static int ic_add_32_gray = 0x7f080238;
        /**
         * The plain, disabled and pressed variants of this icon sit on consecutive values:
         * 0x7f080239, 0x7f08023a and 0x7f08023b. This follows from their names sorting next to
         * each other.
         */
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
        public static int ic_speed_0_5_x_32_white = 0x7f0804d4;
        public static int ic_speed_0_8_x_32_white = 0x7f0804d5;
        public static int ic_speed_1_2_x_32_white = 0x7f0804d6;
        public static int ic_speed_1_5_x_32_white = 0x7f0804d7;
        /**
         * This entry follows ic_speed_1_5_x_32_white because '5' sorts before '_' in character
         * order. The values still rise by one, from 0x7f0804d7 to 0x7f0804d8.
         */
        public static int ic_speed_1_x_32_black = 0x7f0804d8;
        public static int ic_speed_1_x_32_white = 0x7f0804d9;
        public static int ic_speed_2_x_32_white = 0x7f0804da;
        public static int ic_speed_3_x_32_white = 0x7f0804db;
        public static int ic_splash_icon_logo = 0x7f0804dc;
        public static int ic_splash_brivalor_logo = 0x7f0804dd;
        public static int ic_star_32_white = 0x7f0804de;
        public static int ic_stop_32_gray = 0x7f0804df;
        public static int ic_stop_circle_64_white = 0x7f0804e3;
        public static int ic_upload_failed = 0x7f0804fb;
        public static int ic_upload_success = 0x7f0804fc;
        public static int ic_uploading = 0x7f0804fd;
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
        public static int toyota_progress_bar_style = 0x7f08068f;
        public static int toyota_vol_gesture_control_bar_off = 0x7f080690;
        public static int toyota_vol_gesture_control_icon = 0x7f080691;
        public static int toyota_vol_gesture_control_icon_off = 0x7f080692;
        public static int toyota_volume_background_shape = 0x7f080693;
        public static int toyota_volume_seekbar = 0x7f080694;
        public static int toyota_volume_seekbar_background = 0x7f080695;
        /**
         * The name is used as spelled. It sorts after toyota_volume_seekbar_background because 'y'
         * follows 't'. Its value 0x7f080696 is one above that entry's 0x7f080695, which keeps the
         * rising order.
         */
        public static int toyoya_vol_gesture_control_bar = 0x7f080696;
    }

}
