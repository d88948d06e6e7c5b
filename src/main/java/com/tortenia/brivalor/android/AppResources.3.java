package com.tortenia.brivalor.android;

// Resource id constants for drawables and views.
public final class AppResources {

  /**
   * Holds drawable resource ids as nested static fields, so callers write
   * AppResources.Drawable2.name. Every value here has the same upper 16 bits, 0x7F08, and the
   * lower 16 bits hold the entry index. For example, 2131231947 is 0x7F0804CB, which is entry
   * 1227. The last value, 2131232426, is 0x7F0806AA, which is entry 1706.
   */
  public static final class Drawable2 {
    /**
     * These fields are static but not final, so Java does not treat them as compile-time
     * constants. They cannot be used as case labels in a switch, and each use reads the field at
     * run time instead of copying the number in. Any code can also assign to them, and a new value
     * is then seen by every reader in the process. Each value must equal the id in the resource
     * table packaged with the app. A number with no matching entry makes Resources lookups such as
     * getDrawable throw Resources.NotFoundException. The leading byte 0x7F is below 0x80, so every
     * id is a positive int, just under Integer.MAX_VALUE (2147483647).
     */
    public static int ic_sort_24_white = 2131231947;
    public static int ic_sort_32 = 2131231948;
    public static int ic_sound_off = 2131231949;
    public static int ic_sound_on = 2131231950;
    public static int ic_special_status_empty = 2131231951;
    public static int ic_special_status_error = 2131231952;
    public static int ic_special_status_no_connection = 2131231953;
    public static int ic_special_status_offline = 2131231954;
    public static int ic_speciallist_isnew = 2131231955;
    /**
     * The ids jump from 2131231955 to 2131231964 here, so the sequence has gaps. Two fields
     * sitting next to each other in this list say nothing about how far apart their ids are. Never
     * compute an id by adding an offset to a neighbour's value.
     */
    public static int ic_splash_icon_logo = 2131231964;
    public static int ic_splash_brivalor_logo = 2131231965;
    public static int ic_stop_circle_24_gray = 2131231968;
    public static int ic_stop_circle_32_white = 2131231969;
    public static int ic_stop_circle_32_white_pressed = 2131231970;
    public static int ic_stopwatch_32 = 2131231972;
    public static int ic_subtract_phone = 2131231973;
    public static int ic_subtract_phone_white = 2131231974;
    public static int ic_subtract_tablet = 2131231975;
    public static int ic_tag_16 = 2131231976;
    public static int ic_thumb_20_blue = 2131231977;
    public static int ic_time = 2131231978;
    public static int ic_tooltip_recent_add = 2131231979;
    public static int ic_tooltip_recent_collect = 2131231980;
    public static int ic_track_download_14_gray = 2131231981;
    public static int ic_track_download_14_gray_dark = 2131231982;
    public static int ic_track_download_20_active = 2131231983;
    public static int ic_track_download_20_blue = 2131231984;
    public static int ic_track_download_fail_14_red = 2131231985;
    public static int ic_track_download_pause_20_active = 2131231986;
    public static int ic_track_download_pause_progress_14_gray = 2131231987;
    public static int ic_track_downloading_14_blue = 2131231988;
    public static int ic_track_downloading_14_blue_dark = 2131231989;
    public static int ic_track_pausedownload_14_gray = 2131231990;
    public static int ic_track_pausedownload_14_gray_dark = 2131231991;
    public static int ic_trial_expired = 2131231992;
    public static int ic_undo_32 = 2131231994;
    public static int ic_userbadge_16 = 2131231998;
    public static int ic_video_playlist_play_button = 2131231999;
    public static int ic_voice_32_gray = 2131232000;
    public static int ic_voice_off_32_gray = 2131232001;
    public static int ic_voice_on_32_gray = 2131232002;
    public static int ic_volume_32_white = 2131232011;
    public static int ic_volume_off_32 = 2131232012;
    public static int ic_warning_24_primary_text = 2131232013;
    public static int ic_warning_24_white = 2131232014;
    public static int ic_youtube_logo = 2131232015;
    public static int icon = 2131232016;
    public static int icon_back_to_top = 2131232017;
    public static int icon_curator_video = 2131232020;
    /**
     * These three ids run 2131232021 to 2131232023 only because the names sort next to each other.
     * Refer to each field by name rather than deriving icon3 or icon4 from icon2.
     */
    public static int icon_free_trial_hint_dialog_icon2 = 2131232021;
    public static int icon_free_trial_hint_dialog_icon3 = 2131232022;
    public static int icon_free_trial_hint_dialog_icon4 = 2131232023;
    public static int icon_splash_logo = 2131232030;
    public static int img_enjoy_all_new_for_you = 2131232036;
    public static int img_error = 2131232037;
    public static int img_error_fix_man = 2131232038;
    public static int img_error_noresult_150 = 2131232039;
    public static int img_for_you_playlist = 2131232040;
    public static int img_freemium_prompt_reject_skip = 2131232041;
    public static int img_freemium_prompt_unsupported_hires = 2131232042;
    public static int img_gpt_entry = 2131232043;
    public static int img_iab_product_card = 2131232044;
    public static int img_brivalor_logo_white = 2131232045;
    public static int img_notice_recommend_artist = 2131232046;
    public static int img_premium_promotion_remind = 2131232047;
    public static int img_profile_header_arc_bg = 2131232048;
    public static int img_profile_header_bg = 2131232049;
    public static int img_promotion_no_authorization = 2131232050;
    public static int img_redeem = 2131232051;
    public static int img_registration_success = 2131232052;
    public static int img_special_status_offline_for_you = 2131232053;
    /**
     * The six loading frames happen to be consecutive, 2131232054 to 2131232059. Ids are handed
     * out in name order, though. A resource whose name sorts between two of these would shift the
     * later frames. Select each frame through its own field, not as img_station_loading1 plus an
     * index.
     */
    public static int img_station_loading1 = 2131232054;
    public static int img_station_loading2 = 2131232055;
    public static int img_station_loading3 = 2131232056;
    public static int img_station_loading4 = 2131232057;
    public static int img_station_loading5 = 2131232058;
    public static int img_station_loading6 = 2131232059;
    public static int img_youtubelogo = 2131232061;
    public static int l_mark = 2131232065;
    public static int listview_divider_with_padding = 2131232066;
    public static int loading_logo = 2131232068;
    public static int mask_black_vertical_20_60_circle = 2131232079;
    public static int new_feature_tips = 2131232150;
    public static int progress_bar_download_scrubber = 2131232169;
    public static int radious_button = 2131232214;
    public static int radious_button_black_ten_opacity = 2131232215;
    public static int radious_button_black_ten_opacity_pressed = 2131232216;
    public static int radious_button_blue = 2131232217;
    public static int radious_button_blue_stroke1dp = 2131232218;
    public static int radious_button_pressed = 2131232219;
    public static int radious_button_secondary_btn = 2131232220;
    public static int radious_button_secondary_btn_pressed = 2131232221;
    /**
     * The six mock ids are consecutive, 2131232224 to 2131232229, for the same name-order reason.
     * Frame-style loops that add 0 to 5 to the first value hold only while no name sorts between
     * them.
     */
    public static int recent_card_mock_1 = 2131232224;
    public static int recent_card_mock_2 = 2131232225;
    public static int recent_card_mock_3 = 2131232226;
    public static int recent_card_mock_4 = 2131232227;
    public static int recent_card_mock_5 = 2131232228;
    public static int recent_card_mock_6 = 2131232229;
    public static int selector_bg_album_collection = 2131232245;
    public static int selector_bg_blue_rounded = 2131232246;
    public static int selector_bg_blue_rounded_r30 = 2131232247;
    public static int selector_bg_capsule = 2131232248;
    public static int selector_bg_capsule_discover = 2131232249;
    public static int selector_bg_capsule_subcategory = 2131232250;
    public static int selector_bg_card = 2131232251;
    public static int selector_bg_concert = 2131232252;
    public static int selector_bg_default = 2131232253;
    public static int selector_bg_edit_profile_textfield = 2131232255;
    public static int selector_bg_focus = 2131232256;
    public static int selector_bg_listitem = 2131232257;
    public static int selector_bg_listitem_dark = 2131232258;
    public static int selector_bg_listitem_nowplaying = 2131232259;
    public static int selector_bg_mih_card = 2131232260;
    public static int selector_bg_mih_list_item = 2131232261;
    public static int selector_bg_notice_btn_blue_rounded = 2131232262;
    public static int selector_bg_nowplaying_menu_item = 2131232263;
    public static int selector_bg_playlist_collection = 2131232264;
    public static int selector_bg_profile_following = 2131232265;
    public static int selector_bg_scanner_capsule = 2131232266;
    public static int selector_bg_settings_card = 2131232267;
    public static int selector_bg_swipe_delete_red = 2131232268;
    public static int selector_btn_add_calendar = 2131232269;
    public static int selector_btn_blue_border_theme = 2131232271;
    public static int selector_btn_cancel_reply = 2131232273;
    public static int selector_btn_float_lyrics_pause = 2131232275;
    public static int selector_btn_gray_background = 2131232276;
    public static int selector_btn_guideline_white = 2131232277;
    public static int selector_btn_leading_page_blue = 2131232278;
    public static int selector_btn_nowplaying_playinglist_queue = 2131232280;
    public static int selector_btn_onplay = 2131232281;
    public static int selector_btn_prelogin = 2131232282;
    public static int selector_btn_profile_theme_item = 2131232283;
    public static int selector_btn_r100_blue = 2131232284;
    public static int selector_btn_refresh = 2131232285;
    public static int selector_btn_register = 2131232286;
    public static int selector_btn_round_apple = 2131232287;
    public static int selector_btn_round_au = 2131232288;
    public static int selector_btn_round_blue = 2131232289;
    public static int selector_btn_round_blue_outline = 2131232290;
    public static int selector_btn_round_facebook = 2131232291;
    public static int selector_btn_round_green = 2131232292;
    public static int selector_btn_round_outline = 2131232293;
    public static int selector_btn_update_photo = 2131232294;
    public static int selector_btn_white_border = 2131232295;
    public static int selector_button_mih_follow = 2131232296;
    public static int selector_clickable_text = 2131232297;
    public static int selector_dialog_text_color_blue = 2131232298;
    public static int selector_ic_add_24_gray = 2131232301;
    public static int selector_ic_also_listened_44_text = 2131232303;
    public static int selector_ic_arrow_down_24_gray = 2131232304;
    public static int selector_ic_arrow_next_10_blue = 2131232305;
    public static int selector_ic_chat_32_white = 2131232306;
    public static int selector_ic_check_20_select = 2131232307;
    public static int selector_ic_chromecast_24_gray = 2131232309;
    public static int selector_ic_chromecast_24_gray_static = 2131232310;
    public static int selector_ic_close_20_primary_icon = 2131232311;
    public static int selector_ic_close_24_gray = 2131232312;
    public static int selector_ic_delete_24_white = 2131232315;
    public static int selector_ic_download_24_gray = 2131232316;
    public static int selector_ic_edit_24_gray = 2131232317;
    public static int selector_ic_edit_24_white = 2131232318;
    public static int selector_ic_gobackward_15_32_white = 2131232319;
    public static int selector_ic_goforward_15_32_white = 2131232320;
    public static int selector_ic_more_24_gray = 2131232321;
    public static int selector_ic_more_24_white = 2131232322;
    public static int selector_ic_more_32_gray = 2131232323;
    public static int selector_ic_more_32_white = 2131232324;
    public static int selector_ic_notice_24 = 2131232325;
    public static int selector_ic_pause_24_gray = 2131232326;
    public static int selector_ic_pause_32_white = 2131232328;
    public static int selector_ic_pause_circle_32_white = 2131232329;
    public static int selector_ic_play_32_white = 2131232332;
    public static int selector_ic_play_circle_32_white = 2131232333;
    public static int selector_ic_play_forward_15_44_text = 2131232335;
    public static int selector_ic_play_forward_32_white = 2131232337;
    public static int selector_ic_play_previous_32_white = 2131232339;
    public static int selector_ic_play_rewind_15_44_text = 2131232340;
    public static int selector_ic_repeat_off_32_white = 2131232341;
    public static int selector_ic_repeat_on_32_white = 2131232342;
    public static int selector_ic_repeat_single_32_white = 2131232343;
    public static int selector_ic_runway_indicator = 2131232344;
    public static int selector_ic_sequent_32_white = 2131232345;
    public static int selector_ic_shuffle_32_white = 2131232349;
    public static int selector_ic_shuffle_44_text = 2131232350;
    public static int selector_ic_stop_circle_32_white = 2131232351;
    public static int selector_item_card = 2131232352;
    public static int selector_lanrivex_ic_play_stop = 2131232353;
    public static int selector_lanrivex_ic_runway_indicator = 2131232354;
    public static int selector_listview_channel_upcoming_indicator = 2131232355;
    public static int selector_listview_item_focus = 2131232357;
    public static int selector_listview_item_with_padding_divider = 2131232359;
    public static int selector_listview_item_with_padding_divider_normal = 2131232360;
    public static int selector_listview_item_with_padding_divider_pressed = 2131232361;
    public static int selector_listview_with_padding = 2131232362;
    public static int selector_listview_with_padding_bottom = 2131232363;
    public static int selector_listview_with_padding_bottom_normal = 2131232364;
    public static int selector_listview_with_padding_bottom_pressed = 2131232365;
    public static int selector_listview_with_padding_bottom_state = 2131232366;
    public static int selector_listview_with_padding_middle = 2131232367;
    public static int selector_listview_with_padding_middle_normal = 2131232368;
    public static int selector_listview_with_padding_middle_pressed = 2131232369;
    public static int selector_listview_with_padding_middle_state = 2131232370;
    public static int selector_listview_with_padding_top = 2131232371;
    public static int selector_listview_with_padding_top_pressed = 2131232372;
    public static int selector_listview_with_padding_top_state = 2131232373;
    public static int selector_mih_button_reminder = 2131232374;
    public static int selector_mih_event_button_go_out = 2131232375;
    public static int selector_mih_play_button_foreground = 2131232376;
    public static int selector_nav_discover = 2131232377;
    public static int selector_nav_for_you = 2131232378;
    public static int selector_nav_listen_with = 2131232379;
    public static int selector_nav_more = 2131232380;
    public static int selector_nav_my = 2131232381;
    public static int selector_nav_search = 2131232382;
    public static int selector_screen_full_32_white = 2131232383;
    public static int selector_screen_mini_32_white = 2131232384;
    public static int selector_theme_store_current = 2131232385;
    public static int selector_theme_store_current_default = 2131232386;
    public static int selector_theme_store_default = 2131232387;
    public static int selector_theme_store_expired = 2131232388;
    public static int shape_play_now_my_moods_tab_indicator = 2131232389;
    public static int station_loading = 2131232390;
    public static int theme_default_preview = 2131232393;
    public static int toolbar_album_info_gradient = 2131232396;
    public static int video_nowplaying_controllbar_gradient = 2131232413;
    public static int view_border = 2131232414;
    public static int view_border_sharing_image = 2131232415;
    public static int view_border_video_nowplaying = 2131232416;
    public static int view_mih_album_cover_border = 2131232417;
    public static int view_mih_runway_border = 2131232418;
    public static int view_play_now_playlist_border = 2131232419;
    public static int view_track_item_border = 2131232420;
    public static int view_track_item_border_dark = 2131232421;
    public static int view_transparent_rect = 2131232422;
    public static int widget_background = 2131232424;
    public static int widget_background_tiny = 2131232425;
    public static int widget_preview_4x4 = 2131232426;

    /**
     * Only static fields live here, so the private constructor keeps code outside AppResources
     * from creating an instance.
     */
    private Drawable2() {}
  }

  /**
   * Holds view ids. Every value here has the upper 16 bits 0x7F0A, so none can equal a Drawable2
   * value, whose upper half is 0x7F08. For example, 2131361876 is 0x7F0A0054 (entry 84), and the
   * last, 2131362155, is 0x7F0A016B (entry 363). Like the drawable fields, these are non-final
   * statics. They are read at run time, cannot serve as switch case labels, and must match the
   * packaged resource table.
   */
  public static final class Id {
    public static int albumCard_artistLayout = 2131361876;
    public static int albumCard_coverBackground = 2131361877;
    public static int albumCard_coverImage = 2131361878;
    public static int albumCard_likeButton = 2131361879;
    public static int albumCard_likeCountText = 2131361880;
    public static int albumCard_nameText = 2131361881;
    public static int albumCard_overflowButton = 2131361882;
    public static int albumCard_playButton = 2131361883;
    /**
     * Fields stay in ascending id order when names are compared character by character. Here
     * "albumCollectionCard_" comes before "album_track_order" because 'C' (0x43) sorts before '_'
     * (0x5F). Keep that ordering in mind when inserting a field, so the list still matches the id
     * sequence.
     */
    public static int albumCollectionCard_firstAlbum = 2131361884;
    public static int albumCollectionCard_secondAlbum = 2131361885;
    public static int album_track_order = 2131361886;
    public static int always = 2131361891;
    public static int anim_logo = 2131361896;
    public static int appbar = 2131361902;
    public static int asImageView = 2131361905;
    public static int asTextView = 2131361906;
    public static int background = 2131361919;
    public static int background_add_playlist = 2131361920;
    public static int badge_view_recycler = 2131361923;
    public static int badges_recycler_view = 2131361924;
    public static int badges_title = 2131361925;
    public static int barrier_bottom = 2131361934;
    public static int barrier_end = 2131361935;
    public static int barrier_header_bottom = 2131361936;
    public static int barrier_header_top = 2131361937;
    public static int barrier_membership_bottom = 2131361938;
    public static int basicAlbumItem_contentLayout = 2131361940;
    public static int basicAlbumItem_coverImage = 2131361941;
    public static int basicAlbumItem_dateText = 2131361942;
    public static int basicAlbumItem_personNameText = 2131361943;
    public static int basicAlbumItem_personRowSpacingView = 2131361944;
    public static int basicAlbumItem_title = 2131361945;
    public static int basicArtistItem_avatarImage = 2131361946;
    public static int basicArtistItem_contentLayout = 2131361947;
    public static int basicArtistItem_nameText = 2131361948;
    public static int bg_choose_variant = 2131361952;
    public static int btn_acrcloud = 2131361984;
    public static int btn_badges_more = 2131361985;
    public static int btn_close_video_error_nowplaying_bar = 2131361987;
    public static int btn_close_video_nowplaying_bar = 2131361988;
    public static int btn_edit_cover = 2131361989;
    public static int btn_episode_collect = 2131361990;
    public static int btn_play_pause_video = 2131361991;
    public static int btn_playlist_add = 2131361992;
    public static int btn_share = 2131361993;
    /**
     * button, button1 to button3, and button_1 and button_2 are six distinct ids despite the
     * similar names. For example, button1 is 2131361995 (entry 203) while button_1 is 2131362000
     * (entry 208). Swapping one for the other targets a different view and compiles without any
     * warning.
     */
    public static int button = 2131361994;
    public static int button1 = 2131361995;
    public static int button2 = 2131361996;
    public static int button3 = 2131361997;
    public static int button_1 = 2131362000;
    public static int button_2 = 2131362001;
    public static int button_action = 2131362004;
    public static int button_action2 = 2131362005;
    public static int button_ad_close = 2131362006;
    public static int button_ad_go_premium = 2131362007;
    public static int button_add = 2131362008;
    public static int button_add_line = 2131362009;
    public static int button_add_playlist = 2131362010;
    public static int button_add_time = 2131362011;
    public static int button_add_to_new_playlist = 2131362012;
    public static int button_add_to_queue = 2131362013;
    public static int button_ai_playlist = 2131362014;
    public static int button_audio_dj = 2131362015;
    public static int button_auto_test_variant = 2131362016;
    public static int button_back = 2131362017;
    public static int button_calendar = 2131362018;
    public static int button_cancel = 2131362019;
    public static int button_cast_m3u8 = 2131362020;
    public static int button_channel_program = 2131362021;
    public static int button_chat_room = 2131362022;
    public static int button_check_all_messages = 2131362023;
    public static int button_check_dj_messages = 2131362024;
    public static int button_clean_sponsor_mission = 2131362025;
    public static int button_clear = 2131362026;
    public static int button_clear_about_me = 2131362027;
    public static int button_clear_all = 2131362028;
    public static int button_clear_all_messages = 2131362029;
    public static int button_clear_nickname = 2131362030;
    public static int button_clear_playlist_name = 2131362031;
    public static int button_close = 2131362033;
    public static int button_collect = 2131362034;
    public static int button_collect_album = 2131362035;
    public static int button_collection = 2131362036;
    public static int button_confirm = 2131362037;
    public static int button_continue = 2131362038;
    public static int button_copy_share_url = 2131362039;
    public static int button_curator = 2131362040;
    public static int button_dark_mode = 2131362041;
    public static int button_debug_mission_failed = 2131362042;
    public static int button_decrease_time = 2131362043;
    public static int button_default = 2131362044;
    public static int button_delete = 2131362045;
    public static int button_delete_all = 2131362046;
    public static int button_delete_right = 2131362047;
    public static int button_description_clear = 2131362048;
    public static int button_description_more = 2131362049;
    public static int button_discover = 2131362050;
    public static int button_dj_chat_room = 2131362051;
    public static int button_dj_share = 2131362052;
    public static int button_dj_voice_switch = 2131362053;
    public static int button_djs_sorting = 2131362054;
    public static int button_done = 2131362055;
    public static int button_down_arrow = 2131362056;
    public static int button_download = 2131362057;
    public static int button_download_all = 2131362058;
    public static int button_drawer = 2131362059;
    public static int button_edit = 2131362060;
    public static int button_edit_content = 2131362061;
    public static int button_empty = 2131362062;
    public static int button_enable_prerelease_themes = 2131362063;
    public static int button_enable_short_api_result_log = 2131362064;
    public static int button_faq = 2131362065;
    public static int button_favorite = 2131362066;
    public static int button_filter_by_global = 2131362067;
    public static int button_filter_by_local = 2131362068;
    public static int button_follow = 2131362069;
    public static int button_follow_artist = 2131362070;
    public static int button_force_app_crash = 2131362071;
    public static int button_fullscreen = 2131362072;
    public static int button_gallery = 2131362073;
    public static int button_go_online = 2131362074;
    public static int button_google_map = 2131362075;
    public static int button_grabber = 2131362076;
    public static int button_guest_login = 2131362077;
    public static int button_kktix = 2131362078;
    public static int button_latest_podcast_collect = 2131362079;
    public static int button_latest_podcast_play_pause = 2131362080;
    public static int button_leading_button_one = 2131362081;
    public static int button_leading_button_two = 2131362082;
    public static int button_light_mode = 2131362084;
    public static int button_link = 2131362085;
    public static int button_listen_with_playlist = 2131362086;
    public static int button_listen_with_share = 2131362087;
    public static int button_login = 2131362088;
    public static int button_login_with_au_id = 2131362089;
    public static int button_login_with_email = 2131362090;
    public static int button_lyrics = 2131362091;
    public static int button_lyrics_editor = 2131362092;
    public static int button_lyrics_report = 2131362093;
    public static int button_membership_listen_to_podcast = 2131362094;
    public static int button_membership_upgrade = 2131362095;
    public static int button_minimize = 2131362096;
    public static int button_monkey_test_variant = 2131362097;
    public static int button_more = 2131362098;
    public static int button_more_dj = 2131362099;
    public static int button_my_chat_room = 2131362101;
    public static int button_my_library_fragment = 2131362102;
    public static int button_my_lanrivex_info = 2131362103;
    public static int button_my_profile = 2131362104;
    public static int button_my_share = 2131362105;
    public static int button_navigation_play_pause = 2131362106;
    public static int button_next = 2131362107;
    public static int button_next_time = 2131362108;
    /**
     * The ids skip from 2131362108 to 2131362110 here. Each nowplaying control has its own value,
     * so do not derive one from another by adding an offset.
     */
    public static int button_nowplaying_add_to_playlist = 2131362110;
    public static int button_nowplaying_broadcast_switch_toggle = 2131362111;
    public static int button_nowplaying_control_forward = 2131362112;
    public static int button_nowplaying_control_next = 2131362113;
    public static int button_nowplaying_control_prev = 2131362114;
    public static int button_nowplaying_control_repeat = 2131362115;
    public static int button_nowplaying_control_rewind = 2131362116;
    public static int button_nowplaying_control_shuffle = 2131362117;
    public static int button_nowplaying_control_sleep = 2131362118;
    public static int button_nowplaying_control_speed = 2131362119;
    public static int button_nowplaying_following_people_avatar = 2131362120;
    public static int button_nowplaying_list = 2131362121;
    public static int button_nowplaying_lyrics = 2131362122;
    public static int button_nowplaying_menu_cancel = 2131362123;
    public static int button_nowplaying_overflow = 2131362124;
    public static int button_nowplaying_play_pause = 2131362125;
    public static int button_nowplaying_unfollow = 2131362126;
    public static int button_oauth_test_refresh_env = 2131362127;
    public static int button_off_air = 2131362128;
    public static int button_on_air = 2131362129;
    public static int button_open_audio_live = 2131362130;
    public static int button_overflow = 2131362131;
    public static int button_pause = 2131362132;
    public static int button_people_unfollow = 2131362133;
    public static int button_photo = 2131362134;
    public static int button_play = 2131362135;
    public static int button_play_music = 2131362136;
    public static int button_play_next = 2131362137;
    public static int button_play_now_fragment = 2131362138;
    public static int button_play_pause = 2131362139;
    public static int button_play_prev = 2131362141;
    public static int button_play_stop = 2131362142;
    public static int button_play_testing_song_via_media3 = 2131362143;
    public static int button_play_toggle = 2131362144;
    public static int button_prev = 2131362145;
    public static int button_profile_fragment_other = 2131362146;
    public static int button_profile_fragment_self = 2131362147;
    public static int button_pull_all = 2131362148;
    /**
     * The sequence jumps from 2131362148 to 2131362151 here, another gap. Read each id from its
     * field rather than counting from button_pull_all.
     */
    public static int button_recenter = 2131362151;
    public static int button_recognition_type_radio_group = 2131362152;
    public static int button_record = 2131362153;
    public static int button_refresh = 2131362154;
    public static int button_refresh_env = 2131362155;
  }
}
