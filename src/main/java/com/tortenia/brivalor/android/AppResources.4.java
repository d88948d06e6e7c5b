package com.tortenia.brivalor.android;

/**
 * Every field in the nested classes is a public static non-final int. Such a field is not a
 * compile-time constant, so none of them can be used as a switch case label, and callers have to
 * compare with if/else. Any code in the process can also reassign a field. Every later read then
 * sees the new value, so changing one changes the mapping for all users.
 */
public final class AppResources {

    /**
     * Identifiers for layouts. This class's values fall between 2131558431 and 2131558444. That
     * range overlaps neither Id (2131363775 to 2131364472) nor IntegerRes (2131427331 to
     * 2131427416). So a bare int from this file belongs to exactly one class. A new entry should
     * stay inside its class's band and away from the other two bands.
     */
    public static final class Layout {
        /**
         * Values increase in declaration order here and in the other two classes, and that order
         * also follows the field names. They are not consecutive: this one is 2131558431 and the
         * next is 2131558432, but activity_gpt_webview jumps from 2131558435 to 2131558437. Gaps
         * are allowed. Duplicates are not, because two names with one value cannot be told apart
         * when an int is compared against this table.
         */
        public static int activity_au_binding_brivalor = 2131558431;
        public static int activity_carmode_main = 2131558432;
        public static int activity_crop_image = 2131558433;
        public static int activity_delete_listitem = 2131558434;
        public static int activity_fragment_content = 2131558435;
        public static int activity_gpt_webview = 2131558437;
        public static int activity_home = 2131558438;
        public static int activity_in_app_scanner = 2131558440;
        public static int activity_lanrivex_edit_topic = 2131558443;
        public static int activity_login = 2131558444;
    }

    /**
     * Identifiers for individual views. Each name maps to its own value. The private constructor
     * below means the class holds only static fields and is never instantiated.
     */
    public static final class Id {
        /**
         * The first view identifier in this class, 2131363775. It is the lower bound of the Id
         * band that new entries should stay above.
         */
        public static int photoFullScreenItem_pinchZoomImageView = 2131363775;
        public static int play_info_top_layout = 2131363777;
        public static int play_now_recycler_view = 2131363778;
        public static int playback_seekbar = 2131363779;
        public static int popup_circle_progress = 2131363781;
        public static int progress_bar = 2131363785;
        public static int progress_download = 2131363787;
        public static int progress_loading = 2131363791;
        public static int progress_navigation = 2131363792;
        public static int progress_pause_download = 2131363793;
        public static int progress_sending = 2131363795;
        public static int progress_unlock = 2131363796;
        public static int progress_waiting_download = 2131363797;
        public static int progressbar = 2131363798;
        public static int radio_group = 2131363802;
        public static int rec_card_recycler_view = 2131363804;
        public static int recycler = 2131363806;
        public static int recycler_sub_item_list = 2131363807;
        public static int recycler_view = 2131363808;
        public static int recycler_view_alternative_payment_methods = 2131363809;
        public static int recycler_view_badge = 2131363810;
        public static int recycler_view_edit_category = 2131363811;
        public static int recycler_view_entitlements = 2131363812;
        public static int recycler_view_iab_products = 2131363813;
        public static int recycler_view_manage_payment = 2131363814;
        public static int recycler_view_playlist = 2131363815;
        public static int recycler_view_suggestion = 2131363816;
        public static int recyclerview = 2131363817;
        public static int recyclerview_nowplaying_lyrics = 2131363818;
        public static int root = 2131363835;
        public static int scene_playnow_sparkle = 2131363849;
        public static int scene_playnow_sparkle_2 = 2131363850;
        public static int scroll_bar = 2131363856;
        public static int scroll_handle = 2131363857;
        public static int scroll_nowplaying_speed = 2131363858;
        public static int scroll_view_lyrics = 2131363859;
        public static int search_filter_view = 2131363866;
        public static int sectionTitle_titleContentBackground = 2131363873;
        public static int seekbar = 2131363876;
        public static int seekbar_crossfade_duration = 2131363877;
        public static int seekbar_play_now_progress_value = 2131363878;
        public static int select_switch = 2131363881;
        public static int separator_line = 2131363885;
        public static int separator_line_popularity = 2131363886;
        public static int separator_line_recent = 2131363887;
        public static int space_after_add_to_playlist = 2131363907;
        public static int space_after_favorite = 2131363908;
        public static int space_after_share = 2131363909;
        public static int spacer = 2131363910;
        public static int spinner_environment = 2131363914;
        public static int splash_layout = 2131363915;
        public static int sub_fragment = 2131363944;
        public static int switch_badge_status = 2131363952;
        public static int switch_favorite_artist_status = 2131363953;
        /**
         * tabLayout, tab_layout and tablayout are three separate fields with three separate
         * values: 2131363956, 2131363961 and 2131363966. They are not aliases. Using one where
         * another is expected compares against a different number. The same applies to recycler,
         * recycler_view, recyclerview and view_recycler, and to webview, web_view and view_video.
         */
        public static int tabLayout = 2131363956;
        public static int tab_layout = 2131363961;
        public static int tablayout = 2131363966;
        public static int tagMore_loadingIcon = 2131363967;
        public static int tagview = 2131363981;
        public static int take_picture_menu = 2131363982;
        public static int tellUsActivity_appbar = 2131363983;
        public static int tellUsActivity_coordinator = 2131363984;
        public static int tellUsActivity_customLayout = 2131363985;
        public static int tellUsActivity_errorRetryLayout = 2131363986;
        public static int tellUsActivity_fragmentContentLayout = 2131363987;
        public static int tellUsActivity_loadingLayout = 2131363988;
        public static int tellUsActivity_toolbar = 2131363989;
        public static int tellUsActivity_toolbarCustomTitle = 2131363990;
        public static int tellUsActivity_toolbarSubTitle = 2131363991;
        public static int tellUsArtistItem_artistNameText = 2131363992;
        public static int tellUsArtistItem_avatarImage = 2131363993;
        public static int tellUsArtistItem_avatarLayout = 2131363994;
        public static int tellUsArtistItem_avatarSelectMask = 2131363995;
        public static int tellUsArtistItem_selectIcon = 2131363996;
        public static int tellUsChoose_actionButtonText = 2131363997;
        public static int tellUsChoose_actionLayout = 2131363998;
        public static int tellUsChoose_recyclerView = 2131363999;
        public static int tellUsItem_footer = 2131364000;
        public static int tellUsItem_footerText = 2131364001;
        public static int tellUsItem_headerSelectedCountText = 2131364002;
        public static int tellUsItem_headerSubTitleText = 2131364003;
        public static int tellUsItem_headerTitleText = 2131364004;
        public static int tellus_choose_artist = 2131364005;
        public static int tellus_choose_category = 2131364006;
        public static int text_about_me = 2131364020;
        public static int text_ad_description = 2131364021;
        public static int text_ad_title = 2131364022;
        public static int text_curator_name = 2131364023;
        public static int text_date = 2131364024;
        public static int text_description = 2131364025;
        public static int text_edit = 2131364026;
        public static int text_edit_layout = 2131364027;
        public static int text_email = 2131364028;
        public static int text_lyrics = 2131364034;
        public static int text_m3u8_content_type = 2131364035;
        public static int text_m3u8_url = 2131364036;
        public static int text_message = 2131364037;
        public static int text_mih_list_end = 2131364038;
        public static int text_more = 2131364039;
        public static int text_more_content = 2131364040;
        public static int text_nickname = 2131364041;
        public static int text_password = 2131364042;
        public static int text_password_reconfirm = 2131364043;
        public static int text_playlist_name = 2131364044;
        public static int text_select_all = 2131364045;
        public static int text_summary = 2131364046;
        public static int text_title = 2131364047;
        public static int text_update = 2131364048;
        public static int text_visitor_series = 2131364049;
        public static int text_watch_video = 2131364050;
        public static int title = 2131364060;
        public static int title_current_track = 2131364062;
        public static int title_layout = 2131364063;
        public static int title_queue = 2131364064;
        public static int title_up_next = 2131364066;
        public static int title_upcoming_layout = 2131364067;
        public static int toolbar = 2131364070;
        public static int toolbar_title = 2131364071;
        public static int unsub_reason_radio = 2131364103;
        public static int vertical = 2131364106;
        public static int video_progress_loading = 2131364113;
        public static int video_seekbar = 2131364114;
        public static int video_view = 2131364116;
        public static int view = 2131364117;
        /**
         * view_1 and view_2 take consecutive values, 2131364118 and 2131364119, as do the numbered
         * artist, card, image, border and skeleton_tab entries further down. The numbering in the
         * names is not derived from the values. Inserting an entry between them means picking an
         * unused number, not shifting the others.
         */
        public static int view_1 = 2131364118;
        public static int view_2 = 2131364119;
        public static int view_ad = 2131364120;
        public static int view_ad_icon = 2131364121;
        public static int view_add = 2131364122;
        public static int view_add_decoration = 2131364123;
        public static int view_add_icon = 2131364124;
        public static int view_add_playlist = 2131364125;
        public static int view_add_to_playlist = 2131364126;
        public static int view_advertisement = 2131364127;
        public static int view_album_cover = 2131364128;
        public static int view_anchor_bottom = 2131364129;
        public static int view_arc_bg = 2131364130;
        public static int view_arrow = 2131364131;
        public static int view_artist = 2131364132;
        public static int view_artist_1 = 2131364133;
        public static int view_artist_2 = 2131364134;
        public static int view_artist_3 = 2131364135;
        public static int view_artist_avatar = 2131364136;
        public static int view_audio_dj_shadow = 2131364137;
        public static int view_audio_dj_tag = 2131364138;
        public static int view_audio_icon = 2131364139;
        public static int view_audio_volume = 2131364140;
        public static int view_avatar = 2131364141;
        public static int view_avatar_shadow = 2131364142;
        public static int view_background = 2131364143;
        public static int view_badge = 2131364144;
        public static int view_badge_avatar = 2131364145;
        public static int view_badge_background = 2131364146;
        public static int view_badge_background_image = 2131364147;
        public static int view_badge_background_image_mask = 2131364148;
        public static int view_badge_frame = 2131364149;
        public static int view_badge_mask = 2131364150;
        public static int view_banner = 2131364151;
        public static int view_baseline = 2131364152;
        public static int view_beta = 2131364153;
        public static int view_big_dj_avatar = 2131364154;
        public static int view_black_background = 2131364155;
        public static int view_block = 2131364156;
        public static int view_blue_background = 2131364157;
        public static int view_blur_background = 2131364158;
        public static int view_border = 2131364159;
        public static int view_border_1 = 2131364160;
        public static int view_border_2 = 2131364161;
        public static int view_bottom_line = 2131364162;
        public static int view_broadcast_history_album_cover = 2131364163;
        public static int view_broadcast_history_next = 2131364164;
        public static int view_bubble = 2131364165;
        public static int view_buttom = 2131364166;
        public static int view_capsule_radio_group = 2131364167;
        public static int view_capsule_recycler = 2131364168;
        public static int view_card = 2131364169;
        public static int view_card_1 = 2131364170;
        public static int view_card_2 = 2131364171;
        public static int view_card_background_color = 2131364172;
        public static int view_card_episode = 2131364173;
        public static int view_card_episode_collect = 2131364174;
        public static int view_card_playlist = 2131364175;
        public static int view_card_playlist_3 = 2131364176;
        public static int view_card_playlist_4 = 2131364177;
        public static int view_card_playlist_5 = 2131364178;
        public static int view_card_playlist_6 = 2131364179;
        public static int view_card_playlist_add = 2131364180;
        public static int view_card_size = 2131364181;
        public static int view_cast_icon = 2131364182;
        public static int view_center = 2131364183;
        public static int view_center_nowplaying_bar = 2131364184;
        public static int view_channel_icon = 2131364185;
        public static int view_channel_image = 2131364186;
        public static int view_channel_upcoming_recycler = 2131364187;
        public static int view_check_all_messages = 2131364188;
        public static int view_check_dj_messages = 2131364189;
        public static int view_check_icon = 2131364190;
        public static int view_circle_progress = 2131364191;
        public static int view_clear_all_messages = 2131364192;
        public static int view_click_mask = 2131364193;
        public static int view_close = 2131364194;
        public static int view_collect_icon = 2131364195;
        public static int view_collection = 2131364196;
        public static int view_concert_location = 2131364197;
        public static int view_concert_time = 2131364198;
        public static int view_confirm = 2131364199;
        public static int view_control_bar = 2131364200;
        public static int view_controlbar_background = 2131364201;
        public static int view_counter = 2131364202;
        public static int view_cover = 2131364203;
        public static int view_cover_background_mask = 2131364204;
        /**
         * view_cover_eighth through view_cover_third are also ordered by name, not by position.
         * view_cover_first is 2131364207, and view_cover_second is 2131364212, five steps later.
         */
        public static int view_cover_eighth = 2131364205;
        public static int view_cover_fifth = 2131364206;
        public static int view_cover_first = 2131364207;
        public static int view_cover_fourth = 2131364208;
        public static int view_cover_frame = 2131364209;
        public static int view_cover_image = 2131364210;
        public static int view_cover_landscape = 2131364211;
        public static int view_cover_second = 2131364212;
        public static int view_cover_seventh = 2131364213;
        public static int view_cover_sixth = 2131364214;
        public static int view_cover_third = 2131364215;
        public static int view_cpl_sync = 2131364216;
        public static int view_credit_card = 2131364217;
        public static int view_curator = 2131364218;
        public static int view_daily_discovery_card = 2131364219;
        public static int view_decoration = 2131364220;
        public static int view_default_cover = 2131364221;
        public static int view_description_background = 2131364222;
        public static int view_description_more_arrow = 2131364223;
        public static int view_disable = 2131364224;
        public static int view_disable_prepare = 2131364225;
        public static int view_divider = 2131364226;
        public static int view_divider2 = 2131364227;
        public static int view_divider_button_add = 2131364228;
        public static int view_divider_button_add_to_queue = 2131364229;
        public static int view_divider_collection = 2131364230;
        public static int view_divider_download_all = 2131364231;
        public static int view_divider_follower_button_chatroom = 2131364232;
        public static int view_divider_follower_button_share = 2131364233;
        public static int view_divider_following_button_share = 2131364234;
        public static int view_divider_off_air_button_chatroom = 2131364235;
        public static int view_divider_off_air_button_share = 2131364236;
        public static int view_divider_title = 2131364237;
        public static int view_dj_avatar = 2131364238;
        public static int view_dj_icon = 2131364239;
        public static int view_dj_voice = 2131364240;
        public static int view_download = 2131364241;
        public static int view_download_status = 2131364242;
        public static int view_edit = 2131364243;
        public static int view_empty = 2131364244;
        public static int view_episode_image = 2131364245;
        public static int view_error = 2131364246;
        public static int view_error_image = 2131364247;
        public static int view_explicit = 2131364248;
        public static int view_favorite = 2131364249;
        public static int view_fixbanner = 2131364250;
        public static int view_floating_dj_avatar = 2131364251;
        public static int view_frame = 2131364252;
        public static int view_gradient = 2131364253;
        public static int view_guideline = 2131364254;
        public static int view_has_new = 2131364255;
        public static int view_header = 2131364256;
        public static int view_header_bg = 2131364257;
        public static int view_header_bg_mask = 2131364258;
        public static int view_header_top = 2131364259;
        public static int view_headset = 2131364260;
        public static int view_heart_icon = 2131364261;
        public static int view_ic_block = 2131364262;
        public static int view_icon = 2131364263;
        public static int view_icon_mask = 2131364264;
        public static int view_icon_outside = 2131364265;
        public static int view_icon_selected = 2131364266;
        public static int view_icon_title = 2131364267;
        public static int view_image = 2131364268;
        public static int view_image_0 = 2131364269;
        public static int view_image_1 = 2131364270;
        public static int view_image_2 = 2131364271;
        public static int view_indicator = 2131364272;
        public static int view_indicator_mask = 2131364273;
        public static int view_inner_arc = 2131364274;
        public static int view_isnew = 2131364275;
        public static int view_jp_lmark = 2131364276;
        public static int view_brivalor_logo = 2131364277;
        public static int view_kktix = 2131364278;
        public static int view_l_mark = 2131364279;
        public static int view_latest_podcast_card = 2131364280;
        public static int view_left_nowplaying_bar = 2131364281;
        public static int view_line = 2131364282;
        public static int view_list = 2131364283;
        public static int view_lanrivex_info = 2131364284;
        public static int view_load_extended_data = 2131364285;
        public static int view_loading = 2131364286;
        public static int view_loading_prepare = 2131364287;
        public static int view_location = 2131364288;
        public static int view_login_progress = 2131364289;
        public static int view_logo = 2131364290;
        public static int view_lyrics_footer = 2131364291;
        public static int view_main_cover_shadow = 2131364292;
        public static int view_manage_family_plan_pressed_area = 2131364293;
        public static int view_manage_family_plan_skeleton_loading = 2131364294;
        public static int view_mask = 2131364295;
        public static int view_mask_back = 2131364296;
        public static int view_membership_indicator = 2131364297;
        public static int view_menu_album_cover = 2131364298;
        public static int view_menu_artist = 2131364299;
        public static int view_menu_channel_cover = 2131364300;
        public static int view_menu_episode_cover = 2131364301;
        public static int view_message = 2131364302;
        public static int view_microphone = 2131364303;
        public static int view_more = 2131364304;
        public static int view_mute = 2131364305;
        public static int view_mute_music = 2131364306;
        public static int view_navigation_arrow = 2131364307;
        public static int view_navigation_audio_quality = 2131364308;
        public static int view_navigation_cover = 2131364310;
        public static int view_nearby = 2131364311;
        public static int view_need_online = 2131364312;
        public static int view_network_status = 2131364313;
        public static int view_new = 2131364314;
        public static int view_new_notification = 2131364315;
        public static int view_new_settings = 2131364316;
        public static int view_next = 2131364317;
        public static int view_next_arrow = 2131364318;
        public static int view_next_arrow_member_center = 2131364319;
        public static int view_next_arrow_member_plan = 2131364320;
        public static int view_non_skippable_countdown = 2131364321;
        public static int view_notification = 2131364322;
        public static int view_nowplaying = 2131364323;
        public static int view_nowplaying_album_cover = 2131364324;
        public static int view_nowplaying_audio_quality = 2131364325;
        public static int view_nowplaying_blur_cover = 2131364326;
        public static int view_nowplaying_cast = 2131364327;
        public static int view_nowplaying_cover = 2131364328;
        public static int view_nowplaying_indicator = 2131364329;
        public static int view_nowplaying_lyrics_empty = 2131364330;
        public static int view_nowplaying_menu_asol_listen = 2131364331;
        public static int view_nowplaying_menu_car_mode = 2131364332;
        public static int view_nowplaying_menu_download = 2131364333;
        public static int view_nowplaying_menu_download_text = 2131364334;
        public static int view_nowplaying_menu_follow = 2131364335;
        public static int view_nowplaying_menu_quality = 2131364336;
        public static int view_nowplaying_menu_sleep_timer = 2131364337;
        public static int view_nowplaying_music_and_spoken = 2131364338;
        public static int view_nowplaying_navigation_cover = 2131364339;
        public static int view_nowplaying_transcript = 2131364340;
        public static int view_number_dot = 2131364341;
        public static int view_offline = 2131364342;
        public static int view_on_air_tag = 2131364344;
        public static int view_online = 2131364345;
        public static int view_outer_arc = 2131364346;
        public static int view_outer_circle = 2131364347;
        public static int view_padding_right = 2131364349;
        public static int view_pager = 2131364350;
        public static int view_pager_photo = 2131364351;
        public static int view_phone = 2131364352;
        public static int view_photo = 2131364353;
        public static int view_plaid_loading = 2131364354;
        public static int view_plate = 2131364355;
        public static int view_play = 2131364356;
        public static int view_playing_album_cover = 2131364357;
        public static int view_playing_album_cover_mask = 2131364358;
        public static int view_playlist_background = 2131364359;
        public static int view_playlist_cover = 2131364360;
        public static int view_podcast_download_status = 2131364361;
        public static int view_point = 2131364362;
        public static int view_profile_theme = 2131364363;
        public static int view_profile_theme_color = 2131364364;
        public static int view_program_cover = 2131364365;
        public static int view_progress = 2131364366;
        public static int view_progress_loading = 2131364367;
        public static int view_qrcode = 2131364369;
        /**
         * The radio button names run five, four, one, seven, six, three, two in value order,
         * because the values follow the alphabetical order of the names. Code that assumes
         * view_radio_button_one has the smallest value of the set, or that the values step upward
         * one to seven, would get the wrong button.
         */
        public static int view_radio_button_five = 2131364370;
        public static int view_radio_button_four = 2131364371;
        public static int view_radio_button_one = 2131364372;
        public static int view_radio_button_seven = 2131364373;
        public static int view_radio_button_six = 2131364374;
        public static int view_radio_button_three = 2131364375;
        public static int view_radio_button_two = 2131364376;
        public static int view_radio_group = 2131364377;
        public static int view_recent_play_card = 2131364378;
        public static int view_recommendation_card = 2131364379;
        public static int view_recycler = 2131364380;
        public static int view_red_point = 2131364381;
        public static int view_refresh = 2131364382;
        public static int view_reorder = 2131364383;
        public static int view_right_nowplaying_bar = 2131364384;
        public static int view_root = 2131364385;
        public static int view_runway = 2131364386;
        public static int view_scanner = 2131364387;
        public static int view_scroll = 2131364388;
        public static int view_search = 2131364389;
        public static int view_section_title_shadow = 2131364390;
        public static int view_seek_bar = 2131364391;
        public static int view_select_all = 2131364392;
        public static int view_separate = 2131364393;
        public static int view_separate_down = 2131364394;
        public static int view_separate_next_program = 2131364395;
        public static int view_separate_program_info = 2131364396;
        public static int view_separator_line = 2131364397;
        public static int view_settings = 2131364398;
        public static int view_shadow = 2131364399;
        public static int view_share = 2131364400;
        public static int view_skeleton_cover = 2131364401;
        public static int view_skeleton_tab_1 = 2131364402;
        public static int view_skeleton_tab_2 = 2131364403;
        public static int view_skeleton_tab_3 = 2131364404;
        public static int view_skeleton_tab_selected_bottom_line = 2131364405;
        public static int view_skip_icon = 2131364406;
        public static int view_skippable_countdown = 2131364407;
        public static int view_song_based_card = 2131364408;
        public static int view_song_suggest = 2131364409;
        public static int view_sort = 2131364410;
        public static int view_sound = 2131364411;
        public static int view_space = 2131364412;
        public static int view_sparkle_card = 2131364413;
        public static int view_special_status_message = 2131364414;
        public static int view_status_bar = 2131364415;
        public static int view_stroke = 2131364416;
        public static int view_subtitle = 2131364417;
        public static int view_switch_download = 2131364418;
        public static int view_tab_background = 2131364419;
        public static int view_text_content = 2131364420;
        public static int view_text_title = 2131364421;
        public static int view_thanks = 2131364422;
        public static int view_thumbnail = 2131364423;
        public static int view_time = 2131364424;
        public static int view_tips_mic = 2131364425;
        public static int view_title = 2131364426;
        public static int view_toolbar_delete = 2131364427;
        public static int view_toolbar_navigation = 2131364428;
        public static int view_top = 2131364429;
        public static int view_top_line = 2131364430;
        public static int view_top_padding = 2131364431;
        public static int view_track_download_status = 2131364432;
        public static int view_track_icon = 2131364433;
        public static int view_transcript = 2131364434;
        public static int view_unauthorized = 2131364440;
        public static int view_upcoming_shadow = 2131364441;
        public static int view_update_topic = 2131364442;
        public static int view_video = 2131364443;
        public static int view_video_mask = 2131364444;
        public static int view_video_snapshot = 2131364445;
        public static int view_vip = 2131364446;
        public static int view_vip_icon = 2131364447;
        public static int view_voice = 2131364448;
        public static int view_watermark = 2131364449;
        public static int view_wave = 2131364450;
        public static int view_white_space = 2131364451;
        public static int viewpager = 2131364452;
        public static int viewpager_runway = 2131364453;
        public static int viewpager_upcoming = 2131364454;
        public static int web_view = 2131364462;
        public static int web_view_background = 2131364463;
        public static int webview = 2131364465;
        /**
         * The last view identifier in this class, 2131364472. It is the upper bound of the Id
         * band, and it stays well below the IntegerRes band that starts at 2131427331.
         */
        public static int widget_switch = 2131364472;

        /**
         * The private constructor blocks instantiation from outside. Layout declares no
         * constructor, so it keeps the default public one and can be instantiated, though it has
         * no instance state.
         */
        private Id() {
        }
    }

    /**
     * Identifiers for integer resources. Each field holds the identifier in this class's own value
     * band, not the integer it refers to. So a field here must not be used directly as a count, a
     * line limit or a weight.
     */
    public static final class IntegerRes {
        /**
         * A span count for a grid. The value here is an identifier, not the span itself. A span
         * count read through it that comes out zero or negative would not form a valid grid.
         */
        public static int badge_card_item_span_count = 2131427331;
        public static int badge_dialog_artist_max_lines = 2131427332;
        public static int badges_latest_count = 2131427333;
        /**
         * card_album_count, card_dj_count, card_theme_count and card_top_count sit on consecutive
         * values, 2131427336 to 2131427339. They are still four independent identifiers; adding
         * one to a value does not reach a related entry in general.
         */
        public static int card_album_count = 2131427336;
        public static int card_dj_count = 2131427337;
        public static int card_theme_count = 2131427338;
        public static int card_top_count = 2131427339;
        public static int category_playlist_card_title_max_line = 2131427341;
        /**
         * The stored number, 2131427353, is an identifier and not a visibility flag. The
         * platform's View.GONE is 8, so passing this field straight to a visibility setter would
         * not hide anything as intended.
         */
        public static int gone = 2131427353;
        /**
         * Like gone and visible, this names a resource rather than holding a flag. Its value sits
         * in the integer band, 2131427356, so it cannot be confused with a view identifier from
         * Id.
         */
        public static int login_plate_visibility = 2131427356;
        public static int mih_group_card_title_weight = 2131427386;
        public static int mih_link_card_size = 2131427387;
        /**
         * The same rule as login_plate_visibility applies: 2131427407 is an identifier in the
         * integer band, not a visibility value.
         */
        public static int nowplaying_audio_quality_visibility = 2131427407;
        public static int nowplaying_cover_chainStyle = 2131427408;
        public static int podcast_text_card_count = 2131427409;
        public static int song_based_count = 2131427411;
        public static int textview_line_spacing = 2131427413;
        /**
         * Like gone above, this holds 2131427416, not View.VISIBLE, which is 0. It is a resource
         * identifier, and the integer it names has to be read through it.
         */
        public static int visible = 2131427416;

        /**
         * The private constructor blocks instantiation from outside, so the class serves only as a
         * namespace for its static fields.
         */
        private IntegerRes() {
        }
    }
}
