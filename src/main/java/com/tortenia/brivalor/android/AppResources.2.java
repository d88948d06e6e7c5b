package com.tortenia.brivalor.android;

/**
 * Dimension and drawable resource ids.
 */

public final class AppResources {

    /**
     * Dimension ids. Entries are kept in ASCII name order, and the ids ascend in that same order,
     * so a new entry goes where its name sorts. The fields are static but not final, so they are
     * not compile-time constants. Callers read the current value at run time instead of having it
     * inlined, and these fields cannot be used as switch case labels.
     */
    public static final class DimenIds {
        /**
         * Any code can reassign these fields. A write changes the id for every later reader in the
         * process, because nothing here restores the original value.
         */
        public static int mih_group_card_top_margin = 2131165947;

        public static int mih_list_item_word_distance = 2131165948;

        public static int mih_margin_lr = 2131165949;

        public static int mih_multiple_card_title_bottom_padding = 2131165950;

        public static int mih_multiple_min_height = 2131165951;

        public static int mih_multiple_music_card_cover_width = 2131165952;

        public static int mih_multiple_small_card_width = 2131165953;

        public static int mih_page_padding_left_right = 2131165954;

        public static int mih_podcast_card_margin_lr = 2131165955;

        public static int mih_podcast_card_width = 2131165956;

        public static int mih_podcast_grid_padding_decorate = 2131165957;

        public static int mih_runway_item_width = 2131165958;

        public static int mih_runway_margin = 2131165959;

        public static int mih_runway_size = 2131165960;

        public static int mih_tag_more_footer_height = 2131165961;

        public static int mih_tag_more_footer_padding = 2131165962;

        public static int mih_toolbar_elevation = 2131165963;

        public static int more_action_dialog_width = 2131165964;

        /**
         * The ids jump from 2131165964 to 2131166174, a gap of 210. Ids here are not contiguous.
         * Each field must keep the exact value of the resource it names, so neighbours are not
         * renumbered to close gaps.
         */
        public static int my_collection_search_view_not_searching_top_padding = 2131166174;

        public static int my_collection_search_view_searching_top_padding = 2131166175;

        public static int my_lib_main_title = 2131166176;

        public static int my_lib_rec_card_group_margin_lr = 2131166177;

        public static int my_lib_rec_card_item_padding_lr = 2131166178;

        public static int my_lib_rec_card_tablet_size = 2131166179;

        public static int my_library_avatar_size = 2131166180;

        public static int my_library_badge_margin_top = 2131166181;

        public static int my_library_badge_padding = 2131166182;

        public static int my_library_cover_height = 2131166183;

        public static int my_library_cover_width = 2131166184;

        public static int my_library_frame_size = 2131166185;

        public static int my_library_padding_horizontal = 2131166186;

        public static int nav_compound_drawable_padding = 2131166187;

        public static int nav_icon_height = 2131166188;

        public static int nav_padding_vertical = 2131166189;

        public static int nav_separator_height = 2131166190;

        public static int nav_text_size = 2131166191;

        public static int notice_card_button_min_height = 2131166192;

        public static int notice_card_button_min_width = 2131166193;

        public static int notice_card_medium_img_width_height = 2131166194;

        public static int notice_card_medium_margin_horizontal = 2131166195;

        public static int notice_offline_margin_bottom = 2131166196;

        /**
         * There is another small gap here (2131166196 to 2131166200). As with every entry, the
         * value comes from the resource it names, not from its position in this list.
         */
        public static int notification_button_width = 2131166200;

        public static int notification_title_text_size = 2131166211;

        public static int nowplaying_control_bar_margin_top = 2131166214;

        public static int nowplaying_control_playpause_button_height = 2131166215;

        public static int nowplaying_cover_height = 2131166216;

        public static int nowplaying_cover_padding = 2131166217;

        public static int nowplaying_cover_width = 2131166218;

        public static int nowplaying_following_control_avatar_size = 2131166219;

        public static int nowplaying_following_control_chat_text_size = 2131166220;

        public static int nowplaying_functional_bar_margin_bottom = 2131166221;

        public static int nowplaying_functional_bar_margin_start_end = 2131166222;

        public static int nowplaying_invalid_authorization_height = 2131166223;

        public static int nowplaying_invalid_authorization_text_size = 2131166224;

        public static int nowplaying_layout_menu_margin_top = 2131166225;

        public static int nowplaying_lyrics_button_text_size = 2131166226;

        public static int nowplaying_lyrics_margin_bottom = 2131166227;

        public static int nowplaying_margin_between_button = 2131166228;

        public static int nowplaying_margin_from_play_pause_button = 2131166229;

        public static int nowplaying_navigation_bar_height = 2131166230;

        public static int nowplaying_panel_height = 2131166231;

        public static int nowplaying_podcast_cover_and_transcript_padding = 2131166232;

        public static int nowplaying_seek_bar_margin_bottom = 2131166233;

        public static int nowplaying_share_image_cover_size = 2131166234;

        public static int nowplaying_share_image_height_buffer = 2131166235;

        public static int nowplaying_share_image_logo_margin = 2131166236;

        public static int nowplaying_share_image_margin = 2131166237;

        public static int nowplaying_share_image_margin_horizontal = 2131166238;

        public static int nowplaying_share_image_size = 2131166239;

        public static int nowplaying_share_image_start_position_min_height = 2131166240;

        public static int nowplaying_share_image_start_position_size = 2131166241;

        public static int nowplaying_share_image_sub_title_min_height = 2131166242;

        public static int nowplaying_share_image_sub_title_size = 2131166243;

        public static int nowplaying_share_image_title_min_height = 2131166244;

        public static int nowplaying_share_image_title_size = 2131166245;

        public static int nowplaying_song_info_margin_bottom = 2131166246;

        public static int nowplaying_song_name_margin_bottom = 2131166247;

        public static int nowplaying_space_width = 2131166248;

        public static int nowplaying_transcript_first_visible_item_margin_top = 2131166249;

        public static int nowplayinglist_track_height = 2131166250;

        public static int padding_item_artist_lr = 2131166251;

        public static int payment_margin_horizontal = 2131166252;

        public static int payment_product_card_margin = 2131166253;

        public static int payment_product_card_width = 2131166254;

        public static int people_info_card_padding = 2131166255;

        public static int permission_description_margin = 2131166256;

        public static int play_now_card_corner_radius = 2131166257;

        public static int play_now_card_margin_horizontal = 2131166258;

        public static int play_now_daily_discovery_artist_border_width_height = 2131166259;

        public static int play_now_daily_discovery_artist_width_height = 2131166260;

        public static int play_now_daily_discovery_collect_width_height = 2131166261;

        public static int play_now_daily_discovery_item_width_height = 2131166262;

        public static int play_now_latest_podcast_icon = 2131166263;

        public static int play_now_latest_podcast_item_height = 2131166264;

        public static int play_now_latest_podcast_item_width = 2131166265;

        public static int play_now_latest_podcast_margin_lr = 2131166266;

        public static int play_now_latest_podcast_margin_t = 2131166267;

        public static int play_now_my_moods_edit_content_padding = 2131166268;

        public static int play_now_my_moods_empty_button_padding_vertical = 2131166269;

        public static int play_now_my_moods_empty_skeleton_text_margin_start = 2131166270;

        public static int play_now_my_moods_empty_small_skeleton_height_1 = 2131166271;

        public static int play_now_my_moods_empty_small_skeleton_height_2 = 2131166272;

        public static int play_now_my_moods_empty_small_skeleton_width_1 = 2131166273;

        public static int play_now_my_moods_error_layout_skeleton_block_margin_top = 2131166274;

        public static int play_now_my_moods_error_retry_button_click_padding_vertical = 2131166275;

        public static int play_now_my_moods_error_retry_button_margin_top = 2131166276;

        public static int play_now_my_moods_error_retry_button_padding_top = 2131166277;

        public static int play_now_my_moods_error_skeleton_cover_margin_start = 2131166278;

        public static int play_now_my_moods_error_skeleton_text_margin_top_1 = 2131166279;

        public static int play_now_my_moods_error_skeleton_text_margin_top_2 = 2131166280;

        public static int play_now_my_moods_list_padding = 2131166281;

        public static int play_now_my_moods_tab_padding_start = 2131166282;

        public static int play_now_progress_content_width = 2131166283;

        public static int play_now_progress_height = 2131166284;

        public static int play_now_progress_side_padding = 2131166285;

        public static int play_now_progress_tooltip_corner_radius = 2131166286;

        public static int play_now_progress_triangle_height = 2131166287;

        public static int play_now_progress_triangle_width = 2131166288;

        public static int play_now_recently_played_decoration_width = 2131166289;

        public static int play_now_recently_played_item_height = 2131166290;

        public static int play_now_recently_played_item_width = 2131166291;

        public static int play_now_recently_played_margin_lr = 2131166292;

        public static int play_now_recently_played_nowplaying_indicator_size = 2131166293;

        public static int play_now_recommended_artist_circle_height = 2131166294;

        public static int play_now_recommended_artist_height = 2131166295;

        public static int play_now_recommended_artist_width = 2131166296;

        public static int play_now_section_button_height = 2131166297;

        public static int play_now_section_button_margin_bottom = 2131166298;

        public static int play_now_section_button_padding_vertical = 2131166299;

        public static int play_now_section_margin_bottom = 2131166300;

        public static int play_now_section_margin_horizontal = 2131166301;

        public static int play_now_section_title_margin_bottom = 2131166302;

        public static int play_now_section_title_margin_horizontal = 2131166303;

        public static int play_now_song_based_item_width_height = 2131166304;

        public static int play_now_song_based_margin_vertical = 2131166305;

        public static int play_now_sparkle_animation_height = 2131166306;

        public static int play_now_sparkle_width = 2131166307;

        public static int play_now_tab_and_list_margin = 2131166308;

        public static int play_now_tab_gradient_width = 2131166309;

        public static int playlist_description_margin_bottom = 2131166310;

        public static int playlist_description_margin_top = 2131166311;

        public static int podcast_big_card_width = 2131166312;

        public static int podcast_channel_avatar_icon_elevation = 2131166313;

        public static int podcast_channel_card_width = 2131166314;

        public static int podcast_channel_icon_elevation = 2131166315;

        public static int podcast_channel_icon_radius = 2131166316;

        public static int podcast_channel_image_top_padding = 2131166317;

        public static int podcast_episode_list_item_height = 2131166318;

        public static int podcast_episode_progress_bar_width = 2131166319;

        public static int podcast_new_feature_remind_dialog_width = 2131166320;

        public static int popup_card_dialog_button_radius = 2131166321;

        public static int popup_card_dialog_horizontal_margin = 2131166322;

        public static int popup_card_dialog_image_title_margin = 2131166323;

        public static int popup_card_dialog_primary_button_height = 2131166324;

        public static int popup_card_dialog_radius = 2131166325;

        public static int popup_card_dialog_secondary_button_height = 2131166326;

        public static int popup_card_dialog_vertical_margin = 2131166327;

        public static int popup_card_dialog_width = 2131166328;

        /**
         * The ids skip from 2131166328 to 2131166334. Entries are kept in name order regardless of
         * such gaps.
         */
        public static int profile_avatar_size = 2131166334;

        public static int profile_background_image_height = 2131166335;

        public static int profile_header_arc_image_height = 2131166336;

        public static int profile_item_badge_cover_size = 2131166337;

        public static int profile_item_card_margin = 2131166338;

        public static int profile_item_cover_size = 2131166339;

        public static int profile_item_favorite_artist_height = 2131166340;

        public static int profile_item_favorite_artist_label_empty_height = 2131166341;

        public static int profile_item_favorite_artist_label_empty_width = 2131166342;

        public static int profile_item_gallery_cover_size = 2131166343;

        public static int profile_item_padding = 2131166344;

        public static int profile_item_shared_playlist_cover_size = 2131166345;

        public static int profile_item_shared_playlist_height = 2131166346;

        public static int profile_item_shared_playlist_label_empty_height = 2131166347;

        public static int profile_item_shared_playlist_label_empty_width = 2131166348;

        public static int profile_item_start_end_margin = 2131166349;

        public static int profile_margin_horizontal = 2131166350;

        public static int profile_section_padding_bottom = 2131166351;

        public static int profile_section_padding_top = 2131166352;

        public static int profile_white_space_height = 2131166353;

        public static int profile_white_space_width = 2131166354;

        public static int profile_with_intro_subscribe_button_margin_top = 2131166355;

        public static int profile_without_intro_subscribe_button_margin_top = 2131166356;

        public static int qrcode_image_size = 2131166357;

        public static int qrcode_scanner_finder_margin_top = 2131166358;

        public static int qrcode_scanner_text_size = 2131166359;

        /**
         * The ids jump from 2131166359 to 2131166373 between the qrcode and recognition entries.
         * Name order and ascending id order still agree across the gap.
         */
        public static int recognition_radio_button_height = 2131166373;

        public static int scenario_lazy_page_audio_collect_cover_size = 2131166383;

        public static int scenario_lazy_page_audio_item_center_horizontal_margin = 2131166384;

        public static int scenario_lazy_page_audio_item_center_vertical_margin = 2131166385;

        public static int scenario_lazy_page_audio_item_cover_background_size = 2131166386;

        public static int scenario_lazy_page_audio_item_cover_size = 2131166387;

        public static int scenario_lazy_page_audio_item_decoration_height = 2131166388;

        public static int scenario_lazy_page_audio_item_mini_height = 2131166389;

        public static int scenario_lazy_page_audio_item_selector_size = 2131166390;

        public static int scenario_lazy_page_audio_item_vertical_margin = 2131166391;

        public static int scenario_lazy_page_list_item_horizontal_margin = 2131166392;

        public static int scenario_lazy_page_list_item_reorder_margin_start = 2131166393;

        public static int scenario_lazy_page_list_item_select_margin_end = 2131166394;

        public static int scenario_lazy_page_list_item_title_margin_end = 2131166395;

        public static int scenario_lazy_page_setting_item_center_horizontal_margin = 2131166396;

        public static int scenario_lazy_page_setting_item_decoration_height = 2131166397;

        public static int scenario_lazy_page_setting_item_horizontal_margin = 2131166398;

        public static int scenario_lazy_page_setting_item_mini_height = 2131166399;

        public static int search_item_divider_margin_left = 2131166400;

        public static int search_item_title_height = 2131166401;

        public static int settings_category_height = 2131166402;

        public static int settings_divider_height = 2131166403;

        public static int settings_item_height = 2131166404;

        public static int settings_padding_lr = 2131166405;

        public static int skip_button_margin = 2131166406;

        public static int sliding_tab_height = 2131166408;

        public static int snack_battery_optimizations_bottom = 2131166409;

        public static int sp_ad_image_margin = 2131166410;

        public static int sp_close_button_margin_end = 2131166411;

        public static int sp_close_button_margin_top = 2131166412;

        public static int sp_countdown_margin = 2131166413;

        /**
         * This gap (2131166413 to 2131166421) follows the same rule: the value is taken as the
         * resource's id, not as the next free number.
         */
        public static int subtitle_text_size = 2131166421;

        public static int tell_us_action_layout_height = 2131166422;

        public static int tell_us_toolbar_subtitle_height = 2131166423;

        public static int theme_button_text_size = 2131166437;

        public static int theme_thumbnail_width = 2131166438;

        public static int theme_title_text_size = 2131166439;

        public static int title_large_min_height = 2131166440;

        public static int title_large_text_size = 2131166441;

        public static int title_medium_min_height = 2131166442;

        public static int title_medium_text_size = 2131166443;

        public static int title_small_min_height = 2131166444;

        public static int title_small_text_size = 2131166445;

        public static int title_text_size = 2131166446;

        public static int tooltip_margin_horizon = 2131166450;

        public static int tracklist_delete_height = 2131166456;

        public static int tracklist_delete_width = 2131166457;

        public static int tracklist_item_default_icon_corner_radius = 2131166458;

        public static int tracklist_item_margin_left = 2131166459;

        public static int tracklist_item_margin_right = 2131166460;

        public static int video_player_minimize_guideline_begin = 2131166461;

        public static int video_player_minimize_height = 2131166462;

        public static int video_player_minimize_margin_left = 2131166463;

        public static int video_player_minimize_margin_top = 2131166464;

        public static int video_player_minimize_width = 2131166465;

        public static int video_related_item_margin = 2131166466;

        public static int web_player_height = 2131166467;

        /**
         * The name is used as it stands. Like every field here, it is a dimension id and is passed
         * wherever a dimension resource id is expected.
         */
        public static int wrap_content = 2131166468;

        private DimenIds() {
            // Prevent instantiation of utility class
        }
    }

    /**
     * Drawable ids, following the same rules as DimenIds. Names are in ASCII order with ascending
     * ids. Fields are static, non-final and reassignable, so they are read at run time and cannot
     * be used as case labels. Unlike DimenIds, this class declares no constructor, so Java gives
     * it an implicit public no-argument one.
     */
    public static final class DrawableIds {
        /**
         * 2131230818 is the smallest id in this class. It still exceeds every dimen id, which
         * keeps the two classes' ranges disjoint.
         */
        public static int actual_selector_bg_default = 2131230818;

        public static int album_footer_gradient_layer = 2131230822;

        /**
         * "bg_au_binding_input_text" sorts before "bg_audio_tooltips_dialog" because '_' (0x5F) is
         * lower than 'd' (0x64) in ASCII. Its id, 2131230834, is also lower than 2131230836, so
         * name order and id order agree.
         */
        public static int bg_au_binding_input_text = 2131230834;

        public static int bg_audio_tooltips_dialog = 2131230836;

        public static int bg_black_gradient_alpha_20_75 = 2131230842;

        public static int bg_blue_rounded = 2131230843;

        public static int bg_blue_rounded_pressed = 2131230844;

        public static int bg_blue_rounded_r100 = 2131230845;

        public static int bg_blue_rounded_r30 = 2131230846;

        public static int bg_blue_rounded_r30_pressed = 2131230847;

        public static int bg_border_app_background_rounded_13dp = 2131230848;

        public static int bg_border_blue_round = 2131230850;

        public static int bg_border_circle_lanrivex_people_icon = 2131230851;

        public static int bg_border_circle_mih_people_icon = 2131230852;

        public static int bg_border_circle_profile_people_icon = 2131230853;

        public static int bg_border_gray = 2131230854;

        public static int bg_border_gray10_rounded = 2131230855;

        public static int bg_border_gray_rounded = 2131230856;

        public static int bg_border_mih_artist = 2131230857;

        public static int bg_border_rounded_4dp = 2131230858;

        public static int bg_border_std_blue_hc_60 = 2131230859;

        public static int bg_border_std_blue_hc_70 = 2131230860;

        public static int bg_border_white_capsule = 2131230861;

        public static int bg_border_white_rounded = 2131230862;

        public static int bg_border_white_rounded_10dp = 2131230863;

        public static int bg_border_white_rounded_padding_left_right_20dp = 2131230864;

        public static int bg_border_write_a95_rounded = 2131230865;

        public static int bg_btn_r100_blue = 2131230866;

        public static int bg_btn_r100_blue_disabled = 2131230867;

        public static int bg_btn_r100_blue_pressed = 2131230868;

        public static int bg_capsule_black = 2131230869;

        public static int bg_capsule_blue = 2131230870;

        public static int bg_capsule_notice_offline = 2131230871;

        public static int bg_capsule_recognition_cancel = 2131230872;

        public static int bg_capsule_subcategory = 2131230873;

        public static int bg_capsule_subcategory_check = 2131230874;

        public static int bg_capsule_subcategory_press = 2131230875;

        public static int bg_capsule_text = 2131230876;

        public static int bg_capsule_text_disable = 2131230877;

        public static int bg_capsule_white = 2131230878;

        public static int bg_card_normal = 2131230879;

        public static int bg_card_pressed = 2131230880;

        public static int bg_chatroom_msg_host = 2131230881;

        public static int bg_chatroom_msg_mine = 2131230882;

        public static int bg_chatroom_msg_normal = 2131230883;

        public static int bg_circle_black_forty_opacity = 2131230884;

        public static int bg_circle_lanrivex_upcoming_indicator = 2131230885;

        public static int bg_clickable_text_click = 2131230886;

        public static int bg_concert_normal = 2131230887;

        public static int bg_concert_pressed = 2131230888;

        /**
         * The ids jump from 2131230888 to 2131230894 and then to 2131230902. The gaps are left as
         * they are, because each value must match its own resource.
         */
        public static int bg_default_badge_counter_50 = 2131230894;

        public static int bg_discover_capsule = 2131230902;

        public static int bg_discover_capsule_check = 2131230903;

        public static int bg_discover_capsule_press = 2131230904;

        public static int bg_download_progress = 2131230905;

        public static int bg_download_progress_secondary = 2131230906;

        public static int bg_environment_production = 2131230908;

        public static int bg_environment_staging = 2131230909;

        public static int bg_environment_testing = 2131230910;

        public static int bg_expired_membership_promotion_dialog = 2131230911;

        /**
         * Another gap (2131230911 to 2131230916). Name order and id order still line up after it.
         */
        public static int bg_fixed_window_gradient = 2131230916;

        public static int bg_float_lyrics = 2131230917;

        public static int bg_float_lyrics_song_info = 2131230918;

        public static int bg_free_trial_hint_dialog = 2131230919;

        public static int bg_full_white_capsule = 2131230920;

        public static int bg_gardient = 2131230921;

        public static int bg_gpt_action = 2131230922;

        public static int bg_gpt_toast = 2131230923;

        public static int bg_gradient_alpha = 2131230924;

        public static int bg_grey_rounded_r12 = 2131230925;

        public static int bg_grey_rounded_r8 = 2131230926;

        public static int bg_iab_product_card_border = 2131230927;

        public static int bg_iab_product_card_bottom = 2131230928;

        public static int bg_iab_product_card_header = 2131230929;

        public static int bg_input_field_shadow = 2131230930;

        public static int bg_interstitial_ad_action = 2131230931;

        public static int bg_leading_page_video_button = 2131230932;

        public static int bg_leading_page_video_skip_countdown = 2131230933;

        public static int bg_lanrivex_border_nowplaying = 2131230934;

        public static int bg_lanrivex_capsule_footer = 2131230935;

        public static int bg_lanrivex_card_channel = 2131230936;

        public static int bg_lanrivex_info_capsule_gray = 2131230937;

        public static int bg_lanrivex_info_capsule_red = 2131230938;

        public static int bg_lanrivex_number_dot = 2131230939;

        public static int bg_lanrivex_white_border_gray = 2131230940;

        public static int bg_listitem_with_padding_bottom = 2131230941;

        public static int bg_listitem_with_padding_middle = 2131230942;

        public static int bg_listitem_with_padding_top = 2131230943;

        public static int bg_listview_item = 2131230944;

        public static int bg_login = 2131230945;

        public static int bg_main_cover_shadow = 2131230946;

        public static int bg_marketing_content = 2131230947;

        public static int bg_mih_follow_off = 2131230948;

        public static int bg_mih_follow_on = 2131230949;

        public static int bg_mih_follow_press = 2131230950;

        public static int bg_mih_jumbo_card = 2131230951;

        public static int bg_mih_jumbo_gradient = 2131230952;

        public static int bg_mih_play_button = 2131230953;

        public static int bg_mih_play_button_big = 2131230954;

        public static int bg_mih_playlist_gradient = 2131230955;

        public static int bg_mood_tab = 2131230956;

        public static int bg_mylw_decoration = 2131230957;

        public static int bg_notice_btn_solid_blue_rounded = 2131230958;

        public static int bg_notice_btn_solid_blue_rounded_disabled = 2131230959;

        public static int bg_notice_btn_solid_blue_rounded_pressed = 2131230960;

        public static int bg_notification = 2131230961;

        public static int bg_notification_arrow = 2131230962;

        public static int bg_play_now_mood_error_skeleton_gradient = 2131230963;

        public static int bg_playing_bar_rectangle = 2131230964;

        public static int bg_podcast_channel_description_gradient = 2131230965;

        public static int bg_popup_card = 2131230966;

        public static int bg_popup_card_action_primary = 2131230967;

        public static int bg_popup_card_action_secondary = 2131230968;

        public static int bg_profile_subscribe = 2131230969;

        public static int bg_profile_theme_color = 2131230970;

        public static int bg_progressbar_background = 2131230971;

        public static int bg_progressbar_progress_badgegreen = 2131230972;

        public static int bg_progressbar_progress_badgepurple = 2131230973;

        public static int bg_progressbar_progress_kkblue = 2131230974;

        public static int bg_progressbar_progress_yellowhc80 = 2131230975;

        /**
         * The ids skip from 2131230975 to 2131230978. An entry added between these names would
         * need the id its resource actually has, not one chosen to fit the gap.
         */
        public static int bg_round_control_bar = 2131230978;

        public static int bg_rounded_r2 = 2131230979;

        public static int bg_rounded_r4 = 2131230980;

        public static int bg_search_filter_field = 2131230981;

        public static int bg_search_view_field = 2131230982;

        public static int bg_secondary_btn_stroke_rounded = 2131230983;

        public static int bg_secondary_btn_stroke_rounded_fixed_banner = 2131230984;

        public static int bg_shape_oval_blue = 2131230985;

        /**
         * This gap (2131230986 to 2131230988) leaves ascending order intact. The next name sorts
         * after this one, and its id is higher.
         */
        public static int bg_sharing_image_background = 2131230986;

        public static int bg_solid_blue_rounded_stdblue_hc_50 = 2131230988;

        public static int bg_solid_circle_delta = 2131230989;

        public static int bg_solid_circle_gray = 2131230990;

        public static int bg_spinner = 2131230991;

        public static int bg_sponsored_button_primary = 2131230992;

        public static int bg_sponsored_button_secondary = 2131230993;

        /**
         * 2131230994 is the largest id in either class.
         */
        public static int bg_tell_us_mask = 2131230994;
    }
}
