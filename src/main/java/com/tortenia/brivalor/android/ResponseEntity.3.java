package com.tortenia.brivalor.android;

/**
 * Holds only the nested Id table. The class is final, so nothing can extend it to add or shadow
 * ids.
 */
public final class ResponseEntity {
    // View and menu item resource ids.
    public static final class Id {
        /**
         * None of these fields is final, so none is a compile-time constant. Every use reads the
         * field's current value at run time, and no field can serve as a case label in a switch.
         */
        public static int label_review = 2131362915;
        public static int label_second_song = 2131362916;
        public static int label_select_all = 2131362917;
        public static int label_select_tracks = 2131362918;
        public static int label_selected_count = 2131362919;
        public static int label_service_list = 2131362920;
        public static int label_service_title = 2131362921;
        public static int label_skip = 2131362922;
        public static int label_sleep_timer = 2131362923;
        public static int label_small_size = 2131362924;
        public static int label_song_info = 2131362925;
        public static int label_song_name = 2131362926;
        public static int label_speed = 2131362927;
        public static int label_start_follow = 2131362928;
        public static int label_start_live = 2131362929;
        public static int label_start_position = 2131362930;
        public static int label_status = 2131362931;
        public static int label_stop_follow = 2131362932;
        public static int label_sub_empty = 2131362933;
        public static int label_sub_name = 2131362934;
        public static int label_sub_title = 2131362935;
        public static int label_subscribe = 2131362936;
        public static int label_subscribers = 2131362937;
        public static int label_subscribers_count = 2131362938;
        public static int label_subscribing = 2131362939;
        public static int label_subscribing_count = 2131362940;
        public static int label_subtitle = 2131362941;
        public static int label_summary = 2131362942;
        public static int label_swipe_delete_track_hint = 2131362943;
        public static int label_tag = 2131362944;
        public static int label_territory_code = 2131362945;
        public static int label_territory_name = 2131362946;
        public static int label_text = 2131362947;
        public static int label_third_song = 2131362948;
        public static int label_thirty_seconds_hint = 2131362949;
        public static int label_time = 2131362950;
        public static int label_time_line = 2131362951;
        public static int label_timer = 2131362952;
        public static int label_title = 2131362953;
        /**
         * label_title1 and label_title2 sit next to each other (2131362954 and 2131362955) only
         * because their names sort next to each other. A rename can separate them, so code should
         * not step from one to the other by adding 1.
         */
        public static int label_title1 = 2131362954;
        public static int label_title2 = 2131362955;
        public static int label_title_empty = 2131362956;
        public static int label_title_name = 2131362957;
        public static int label_title_prefix = 2131362958;
        public static int label_title_suffix = 2131362959;
        public static int label_to_broadcast = 2131362960;
        public static int label_toolbar_next = 2131362961;
        public static int label_toolbar_title = 2131362962;
        public static int label_tooltip = 2131362963;
        public static int label_tooltip_description = 2131362964;
        public static int label_tooltip_step = 2131362965;
        public static int label_tooltip_title = 2131362966;
        public static int label_top_song = 2131362967;
        public static int label_topic = 2131362968;
        public static int label_topic_title = 2131362969;
        public static int label_topic_title_size = 2131362970;
        public static int label_topic_title_summery = 2131362971;
        public static int label_total_time = 2131362972;
        public static int label_track_album_name = 2131362973;
        public static int label_track_count = 2131362974;
        public static int label_track_info = 2131362975;
        public static int label_track_name = 2131362976;
        public static int label_track_ranking = 2131362977;
        public static int label_track_subtitle = 2131362978;
        public static int label_track_title = 2131362979;
        public static int label_track_unauthorized = 2131362980;
        public static int label_tracks_count = 2131362981;
        public static int label_transcript = 2131362982;
        public static int label_transcript_title = 2131362983;
        public static int label_type = 2131362984;
        public static int label_up_next_title = 2131362985;
        public static int label_upcoming = 2131362986;
        public static int label_upcoming_day = 2131362987;
        /**
         * The seven upcoming_info ids sort by the spelling of the number word, not its count.
         * label_upcoming_info_one is 2131362990 and label_upcoming_info_two is 2131362994. Adding
         * 1 to info_one gives 2131362991, which is info_seven. Map a day index to these names
         * explicitly rather than by offset.
         */
        public static int label_upcoming_info_five = 2131362988;
        public static int label_upcoming_info_four = 2131362989;
        public static int label_upcoming_info_one = 2131362990;
        public static int label_upcoming_info_seven = 2131362991;
        public static int label_upcoming_info_six = 2131362992;
        public static int label_upcoming_info_three = 2131362993;
        public static int label_upcoming_info_two = 2131362994;
        public static int label_upcoming_more = 2131362995;
        public static int label_upcoming_program = 2131362996;
        public static int label_upcoming_title = 2131362997;
        public static int label_upcoming_week = 2131362998;
        public static int label_update_time = 2131362999;
        public static int label_user = 2131363000;
        public static int label_user_id = 2131363001;
        public static int label_user_name = 2131363002;
        public static int label_video_icon = 2131363003;
        public static int label_video_subtitle = 2131363004;
        public static int label_video_title = 2131363005;
        public static int label_voice = 2131363006;
        /**
         * Values are not contiguous. label_voice is 2131363006 but layout_account is 2131363011,
         * so no id can be derived from a neighbour by a fixed offset.
         */
        public static int layout_account = 2131363011;
        public static int layout_action = 2131363012;
        public static int layout_action_button = 2131363013;
        public static int layout_action_primary = 2131363014;
        public static int layout_action_secondary = 2131363015;
        public static int layout_action_simple = 2131363016;
        public static int layout_action_tertiary = 2131363017;
        public static int layout_action_title = 2131363018;
        public static int layout_action_title_dark = 2131363019;
        public static int layout_actions = 2131363020;
        public static int layout_ad_id = 2131363021;
        public static int layout_ad_image = 2131363022;
        public static int layout_add_category = 2131363023;
        public static int layout_add_item = 2131363024;
        public static int layout_album = 2131363025;
        public static int layout_album_info = 2131363026;
        public static int layout_album_info_footer = 2131363027;
        public static int layout_alternative_payment_methods = 2131363028;
        public static int layout_animation = 2131363029;
        public static int layout_appbar = 2131363030;
        public static int layout_article_item = 2131363031;
        public static int layout_artist = 2131363032;
        public static int layout_artists = 2131363033;
        /**
         * There is another gap here. layout_artists is 2131363033 and layout_audio_info is
         * 2131363036.
         */
        public static int layout_audio_info = 2131363036;
        public static int layout_avatar = 2131363037;
        public static int layout_background = 2131363038;
        public static int layout_badge_info = 2131363039;
        public static int layout_badge_status = 2131363040;
        public static int layout_banner = 2131363041;
        public static int layout_brand = 2131363042;
        public static int layout_broadcast_history = 2131363043;
        public static int layout_broadcast_history_album_cover = 2131363044;
        public static int layout_broadcast_info = 2131363045;
        public static int layout_button = 2131363046;
        public static int layout_button_start_broadcast = 2131363048;
        public static int layout_button_start_follow = 2131363049;
        public static int layout_button_stop_follow = 2131363050;
        public static int layout_buttons = 2131363051;
        public static int layout_buttons_follower = 2131363052;
        public static int layout_buttons_following = 2131363053;
        public static int layout_buttons_off_air = 2131363054;
        public static int layout_card = 2131363055;
        public static int layout_card_border = 2131363056;
        public static int layout_card_view = 2131363057;
        public static int layout_card_view_fixed_window = 2131363058;
        public static int layout_cards_container = 2131363059;
        public static int layout_cast = 2131363060;
        public static int layout_cast_app_id = 2131363061;
        public static int layout_cast_control = 2131363062;
        public static int layout_category = 2131363063;
        public static int layout_channel = 2131363064;
        public static int layout_channel_header = 2131363065;
        public static int layout_channel_upcoming = 2131363066;
        public static int layout_channel_upcoming_highlight = 2131363067;
        public static int layout_channel_upcoming_indicator = 2131363068;
        public static int layout_channel_upcoming_info = 2131363069;
        public static int layout_chat_message = 2131363070;
        public static int layout_checkbox = 2131363071;
        public static int layout_choose_variant = 2131363072;
        public static int layout_close_container = 2131363073;
        public static int layout_collapsing_toolbar = 2131363074;
        public static int layout_color_themes = 2131363075;
        public static int layout_container = 2131363076;
        public static int layout_content = 2131363077;
        public static int layout_contents = 2131363078;
        public static int layout_control = 2131363079;
        public static int layout_control_bar = 2131363080;
        public static int layout_control_info = 2131363081;
        public static int layout_coordinator = 2131363084;
        public static int layout_countdown_container = 2131363085;
        public static int layout_counter_progress = 2131363086;
        public static int layout_cover = 2131363087;
        public static int layout_cover_empty = 2131363088;
        public static int layout_cover_pager = 2131363089;
        public static int layout_current_plan = 2131363090;
        public static int layout_current_plan_container = 2131363091;
        public static int layout_data = 2131363092;
        public static int layout_description = 2131363093;
        public static int layout_display = 2131363095;
        public static int layout_dj = 2131363096;
        public static int layout_djs_header_celebrities = 2131363097;
        public static int layout_djs_header_official = 2131363098;
        public static int layout_djs_header_sorting = 2131363099;
        public static int layout_download_control_bar = 2131363100;
        public static int layout_drawer = 2131363101;
        public static int layout_dynamic_event = 2131363102;
        public static int layout_edit = 2131363103;
        public static int layout_edit_lyrics = 2131363104;
        public static int layout_edit_playlist_name = 2131363105;
        public static int layout_edit_profile = 2131363106;
        public static int layout_empty = 2131363107;
        public static int layout_empty_message = 2131363108;
        public static int layout_empty_playlist = 2131363109;
        public static int layout_enable_auto_test = 2131363110;
        public static int layout_enable_monkey_test = 2131363111;
        public static int layout_episode_header = 2131363112;
        public static int layout_error_status_container = 2131363113;
        public static int layout_error_view = 2131363114;
        public static int layout_event_badge = 2131363115;
        public static int layout_event_badge_join_dialog = 2131363116;
        public static int layout_event_badge_notify_dialog = 2131363117;
        public static int layout_event_bar = 2131363118;
        public static int layout_fans_badge_list = 2131363119;
        public static int layout_favorite_artist_status = 2131363120;
        public static int layout_filter = 2131363121;
        public static int layout_firebase_installation_token = 2131363122;
        public static int layout_fixed_window_container = 2131363123;
        public static int layout_float_view = 2131363124;
        public static int layout_follow_control_bar = 2131363125;
        public static int layout_followed_podcast = 2131363126;
        public static int layout_footer_title = 2131363127;
        public static int layout_fragment_container = 2131363128;
        public static int layout_fragment_listview = 2131363129;
        public static int layout_gcm_instance_id = 2131363130;
        public static int layout_go_purchase = 2131363131;
        public static int layout_google_map = 2131363132;
        public static int layout_guest_dj_info = 2131363133;
        public static int layout_header = 2131363134;
        public static int layout_header_action = 2131363135;
        public static int layout_header_container = 2131363136;
        public static int layout_headset = 2131363137;
        public static int layout_highlight_card = 2131363138;
        public static int layout_iab_product_card = 2131363139;
        public static int layout_iab_products = 2131363140;
        public static int layout_icon = 2131363141;
        public static int layout_icon_border = 2131363142;
        public static int layout_image = 2131363143;
        public static int layout_image_container = 2131363144;
        public static int layout_image_info = 2131363145;
        public static int layout_imei = 2131363146;
        public static int layout_imei_with_base64 = 2131363147;
        public static int layout_info = 2131363148;
        public static int layout_info_never_broadcast = 2131363149;
        public static int layout_input_lyrics = 2131363150;
        public static int layout_invalid_authorization = 2131363151;
        public static int layout_jumbo_card = 2131363152;
        public static int layout_kkid = 2131363153;
        public static int layout_list = 2131363154;
        public static int layout_lanrivex_info = 2131363155;
        public static int layout_listview_section_title = 2131363156;
        public static int layout_live = 2131363157;
        public static int layout_loading = 2131363158;
        public static int layout_lyrics = 2131363159;
        public static int layout_lyrics_bar = 2131363160;
        public static int layout_lyrics_control = 2131363161;
        public static int layout_main_coordinator = 2131363162;
        public static int layout_main_cover = 2131363163;
        public static int layout_main_title = 2131363164;
        public static int layout_manage_payment = 2131363165;
        public static int layout_manufacturer = 2131363166;
        public static int layout_media3_notice = 2131363167;
        public static int layout_membership = 2131363168;
        public static int layout_message = 2131363169;
        public static int layout_message_bar = 2131363170;
        public static int layout_message_control = 2131363171;
        public static int layout_meta = 2131363172;
        public static int layout_mic_permission = 2131363173;
        public static int layout_mih_end = 2131363174;
        public static int layout_mih_load_extended_data = 2131363175;
        public static int layout_mih_section_title = 2131363176;
        public static int layout_model_name = 2131363177;
        public static int layout_more_detail = 2131363178;
        public static int layout_msno = 2131363179;
        public static int layout_multiple = 2131363180;
        public static int layout_mute_music = 2131363181;
        public static int layout_navigation = 2131363182;
        public static int layout_navigation_bar = 2131363183;
        public static int layout_navigation_drag = 2131363184;
        public static int layout_navigation_title = 2131363185;
        public static int layout_nearby_permission = 2131363186;
        public static int layout_next_program = 2131363187;
        public static int layout_non_skippable_countdown = 2131363188;
        public static int layout_normal_container = 2131363189;
        public static int layout_notification = 2131363190;
        public static int layout_nowplaying = 2131363191;
        public static int layout_nowplaying_cast = 2131363192;
        public static int layout_nowplaying_control_bar = 2131363193;
        public static int layout_nowplaying_following_control_bar = 2131363194;
        public static int layout_nowplaying_functional_bar = 2131363195;
        public static int layout_nowplaying_indicator = 2131363196;
        public static int layout_nowplaying_info = 2131363197;
        public static int layout_nowplaying_menu = 2131363198;
        public static int layout_nowplaying_menu_album = 2131363199;
        public static int layout_nowplaying_menu_also_listened = 2131363200;
        public static int layout_nowplaying_menu_artist = 2131363201;
        public static int layout_nowplaying_menu_audio_quality = 2131363202;
        public static int layout_nowplaying_menu_channel = 2131363203;
        public static int layout_nowplaying_menu_download = 2131363204;
        public static int layout_nowplaying_menu_episode = 2131363205;
        public static int layout_nowplaying_menu_follow = 2131363206;
        public static int layout_nowplaying_menu_sleep_timer = 2131363207;
        public static int layout_nowplaying_menu_switch_car_mode = 2131363208;
        public static int layout_nowplaying_navigation = 2131363209;
        public static int layout_nowplaying_navigation_bar = 2131363210;
        public static int layout_nowplaying_podcast_info = 2131363211;
        public static int layout_nowplaying_primary_action = 2131363212;
        public static int layout_nowplaying_secondary_action = 2131363213;
        public static int layout_nowplaying_song_info = 2131363214;
        public static int layout_nowplaying_toolbar = 2131363215;
        public static int layout_official_channel_info = 2131363216;
        public static int layout_official_info = 2131363217;
        public static int layout_offline_control = 2131363218;
        public static int layout_on_air_info = 2131363219;
        public static int layout_output_sticker = 2131363220;
        public static int layout_overlay = 2131363221;
        public static int layout_payment_root = 2131363222;
        public static int layout_payment_scroll = 2131363223;
        public static int layout_people_upcoming = 2131363224;
        public static int layout_phone_permission = 2131363225;
        public static int layout_play = 2131363226;
        public static int layout_play_info = 2131363227;
        public static int layout_play_now_content = 2131363228;
        public static int layout_play_when_ready_state = 2131363229;
        public static int layout_playback_state = 2131363230;
        public static int layout_playing_album_cover = 2131363231;
        public static int layout_playlist = 2131363232;
        public static int layout_playlist_info = 2131363233;
        public static int layout_playlist_name = 2131363234;
        public static int layout_primary_action_bar = 2131363235;
        public static int layout_primary_floating_action = 2131363236;
        public static int layout_program_cover = 2131363237;
        public static int layout_queue_title = 2131363239;
        /**
         * These radio button ids follow word order as well: five 2131363241, four 2131363242, one
         * 2131363243, seven 2131363244, six 2131363245, three 2131363246, two 2131363247.
         * Selecting a button by its position needs an explicit table, because one plus one would
         * land on seven.
         */
        public static int layout_radio_button_five = 2131363241;
        public static int layout_radio_button_four = 2131363242;
        public static int layout_radio_button_one = 2131363243;
        public static int layout_radio_button_seven = 2131363244;
        public static int layout_radio_button_six = 2131363245;
        public static int layout_radio_button_three = 2131363246;
        public static int layout_radio_button_two = 2131363247;
        public static int layout_rating = 2131363248;
        public static int layout_recyclerview = 2131363249;
        public static int layout_reply_info = 2131363250;
        public static int layout_root = 2131363251;
        public static int layout_round_control_bar = 2131363252;
        public static int layout_runway = 2131363253;
        public static int layout_scanner_button = 2131363254;
        public static int layout_search = 2131363255;
        public static int layout_section_official_padding = 2131363256;
        public static int layout_section_padding = 2131363257;
        public static int layout_select_tracks = 2131363258;
        public static int layout_settings = 2131363259;
        public static int layout_settings_item = 2131363260;
        public static int layout_share_and_transcript = 2131363261;
        public static int layout_sharing_content = 2131363262;
        public static int layout_skeleton_block = 2131363263;
        public static int layout_skip = 2131363264;
        public static int layout_skip_container = 2131363265;
        public static int layout_skippable_countdown = 2131363266;
        public static int layout_sliding_tab = 2131363267;
        public static int layout_song_info = 2131363268;
        public static int layout_sound = 2131363269;
        public static int layout_speed_container = 2131363270;
        public static int layout_sticky_header_sorting = 2131363273;
        public static int layout_sub_title = 2131363274;
        public static int layout_swipe = 2131363275;
        public static int layout_swipe_refresh = 2131363276;
        public static int layout_switch_stream = 2131363277;
        public static int layout_switch_to_visitor = 2131363278;
        public static int layout_tab_container = 2131363279;
        public static int layout_tab_navigation = 2131363280;
        public static int layout_text = 2131363282;
        public static int layout_time = 2131363283;
        public static int layout_time_hour = 2131363284;
        public static int layout_time_minute = 2131363285;
        public static int layout_time_picker = 2131363286;
        public static int layout_title = 2131363287;
        public static int layout_title_content = 2131363288;
        public static int layout_tooltips = 2131363289;
        public static int layout_top_info = 2131363290;
        public static int layout_track = 2131363291;
        public static int layout_track_button = 2131363292;
        public static int layout_track_info = 2131363293;
        public static int layout_upcoming = 2131363294;
        public static int layout_upcoming_bar = 2131363295;
        public static int layout_upcoming_date = 2131363296;
        public static int layout_user_badges = 2131363297;
        public static int layout_user_name = 2131363298;
        public static int layout_video = 2131363299;
        public static int layout_video_container = 2131363300;
        public static int layout_video_navigation_error = 2131363301;
        public static int layout_view = 2131363302;
        public static int layout_voice = 2131363303;
        public static int layout_volume = 2131363304;
        public static int leading_page_content = 2131363305;
        /**
         * The values jump from 2131363305 to 2131363320 between leading_page_content and
         * list_item. Ranges over this table cannot assume every number in between names a field
         * here.
         */
        public static int list_item = 2131363320;
        public static int lanrivex_content_layout = 2131363321;
        public static int listview = 2131363322;
        public static int listview_background_shape = 2131363323;
        public static int listview_lyrics = 2131363324;
        public static int loading_mask = 2131363332;
        public static int loadmore_fail = 2131363333;
        public static int loadmore_fail_text_view = 2131363334;
        public static int loadmore_progress = 2131363335;
        public static int loadmore_retry = 2131363336;
        /**
         * Menu item ids start here. They are not constants, so a handler that compares a selected
         * item's id against them has to use if/else chains rather than a switch.
         */
        public static int menu_add_library_album_to_playlist = 2131363367;
        public static int menu_add_to_my_music = 2131363368;
        public static int menu_broadcasting = 2131363369;
        public static int menu_cast_route = 2131363370;
        public static int menu_collection_add = 2131363371;
        public static int menu_collection_delete = 2131363372;
        public static int menu_complete = 2131363373;
        public static int menu_delete = 2131363374;
        public static int menu_done = 2131363375;
        public static int menu_edit = 2131363376;
        public static int menu_faq = 2131363377;
        public static int menu_hint = 2131363378;
        public static int menu_more_about_user = 2131363379;
        public static int menu_more_settings = 2131363380;
        public static int menu_notification = 2131363381;
        public static int menu_overflow = 2131363382;
        public static int menu_play = 2131363383;
        public static int menu_play_offline_album = 2131363384;
        public static int menu_save = 2131363385;
        public static int menu_scanner = 2131363386;
        public static int menu_share = 2131363387;
        public static int menu_shared_delete = 2131363388;
        public static int menu_sort = 2131363389;
        /**
         * Names mixing a camelCase prefix with an underscore suffix are kept exactly as written.
         * Any code or layout that refers to them must match the name character for character.
         */
        public static int mihMoodHeader_backgroundColorMask = 2131363393;
        public static int mihMoodHeader_backgroundImageView = 2131363394;
        public static int mihMoodHeader_leftPaddingGuide = 2131363395;
        public static int mihMoodHeader_recyclerView = 2131363396;
        public static int mihMoodHeader_rightPaddingGuide = 2131363397;
        public static int mihPersonLayout_personIcon = 2131363398;
        public static int mihPersonLayout_personIconBg = 2131363399;
        public static int mihPersonLayout_personNameText = 2131363400;
        public static int mihTagFooter_albumSizeText = 2131363401;
        public static int mihTagFooter_directNewReleaseText = 2131363402;
        public static int mih_category_card1 = 2131363403;
        public static int mih_category_card2 = 2131363404;
        public static int mih_playButton = 2131363405;
        /**
         * The mr_ ids are not contiguous either. mr_chooser_route_name is 2131363438 and
         * mr_volume_slider is 2131363466.
         */
        public static int mr_chooser_list = 2131363435;
        public static int mr_chooser_route_desc = 2131363436;
        public static int mr_chooser_route_icon = 2131363437;
        public static int mr_chooser_route_name = 2131363438;
        public static int mr_volume_slider = 2131363466;
        public static int multipleCardItem_titleLayout = 2131363490;
        public static int multipleCardItem_titleText = 2131363491;
        public static int multipleCardItem_topPadding = 2131363492;
        public static int musicCard_contentLayout = 2131363494;
        public static int musicCard_hashTagAnchorView = 2131363495;
        public static int musicCard_hashTagLayout = 2131363496;
        public static int musicCard_hashTagText = 2131363497;
        public static int musicCard_likeButtonLayout = 2131363498;
        public static int musicCard_mainCoverBottomGuide = 2131363499;
        public static int musicCard_mainCoverTopGuide = 2131363500;
        public static int musicCard_subCoverBottomGuide = 2131363501;
        public static int musicCard_subCoverTopGuide = 2131363502;
        public static int musicCard_testGuide = 2131363503;
        public static int musicCard_titleAnchor = 2131363504;
        public static int myLibPlaylistItem_clickBackground = 2131363505;
        public static int myLibPlaylistItem_coverImage = 2131363506;
        public static int myLibPlaylistItem_nowPlayingIndicator = 2131363507;
        public static int myLibPlaylistItem_overflowIcon = 2131363508;
        public static int myLibPlaylistItem_titleText = 2131363509;
        public static int myLibSubTitleItem_contentLayout = 2131363510;
        public static int myLibSubTitleItem_countText = 2131363511;
        public static int myLibSubTitleItem_iconImage = 2131363512;
        public static int myLibSubTitleItem_leftPaddingGuide = 2131363513;
        public static int myLibSubTitleItem_nowPlayingIndicator = 2131363514;
        public static int myLibSubTitleItem_rightPaddingGuide = 2131363515;
        public static int myLibSubTitleItem_titleText = 2131363516;
        public static int navigation_seekbar = 2131363532;
        public static int never = 2131363533;
        /**
         * The two notification_payment ids are adjacent only by name order, 2131363665 and
         * 2131363666. The ids before and after them are far apart, at 2131363533 and 2131363741.
         */
        public static int notification_payment_check = 2131363665;
        public static int notification_payment_purchase_failed = 2131363666;
        public static int nowPlaying_seekBarLayout = 2131363741;
        public static int now_playing_icon = 2131363742;
        public static int now_playing_label_view = 2131363743;
        public static int nowplaying_cast_media_route_button = 2131363744;
        public static int nowplaying_seek_bar_progress_loading = 2131363745;
        /**
         * number_picker_hour and number_picker_minute are 2131363746 and 2131363747. Hour comes
         * before minute only because "hour" sorts before "minute".
         */
        public static int number_picker_hour = 2131363746;
        public static int number_picker_minute = 2131363747;
        public static int other_reason = 2131363755;
        public static int paddingGuide_left = 2131363760;
        public static int paddingGuide_right = 2131363761;
        public static int peopleInfoHeader_liveLanriVexLayout = 2131363773;
    }
}
