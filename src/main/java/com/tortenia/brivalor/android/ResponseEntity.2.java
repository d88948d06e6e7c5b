package com.tortenia.brivalor.android;

/**
 * Outer holder class. It is final, so it cannot be subclassed. It declares no constructor, so the
 * implicit public no-argument constructor still exists. Its only member is the nested Id class.
 */
public final class ResponseEntity {

    /**
     * Id maps each name to an int. The values rise strictly in declaration order, and the names
     * are declared in string order, so no two fields share a value. A lookup from value back to
     * name can therefore stop at the first match.
     */
    public static final class Id {
        /**
         * This is the smallest value in the class. Neighbouring entries usually differ by exactly
         * one, but the gaps further down mean a value cannot be worked out from a field's
         * position.
         */
        public static int button_register = 2131362156;

        public static int button_remind_later = 2131362157;

        public static int button_reorder = 2131362158;

        public static int button_repeat = 2131362159;

        public static int button_reset_auto_play_to_show_tips = 2131362160;

        public static int button_reset_collection_times = 2131362161;

        public static int button_reset_lyrics_pinch_tutorial = 2131362162;

        public static int button_reset_membership_reminder = 2131362163;

        public static int button_reset_play_times = 2131362164;

        public static int button_reset_sponsor_tickets = 2131362165;

        public static int button_retry = 2131362166;

        public static int button_save = 2131362167;

        public static int button_scan = 2131362168;

        public static int button_scroll_top = 2131362169;

        public static int button_search = 2131362170;

        public static int button_secondary_action_0 = 2131362171;

        public static int button_secondary_action_1 = 2131362172;

        public static int button_secondary_action_2 = 2131362173;

        public static int button_secondary_action_3 = 2131362174;

        public static int button_secondary_action_4 = 2131362175;

        public static int button_secondary_action_arrow = 2131362176;

        public static int button_secondary_action_overflow = 2131362177;

        /**
         * First gap in the sequence. button_secondary_action_overflow is 2131362177 and this is
         * 2131362179, so 2131362178 belongs to no field here. Code that steps from one value to
         * the next by adding one would hit an unknown value at this point.
         */
        public static int button_select_all = 2131362179;

        public static int button_send = 2131362180;

        /**
         * Here 2131362181 is skipped. button_send is 2131362180 and this field is 2131362182.
         */
        public static int button_send_metering_immediately = 2131362182;

        public static int button_set_play_times_to_ninety_nine = 2131362183;

        public static int button_set_time = 2131362184;

        public static int button_settings = 2131362185;

        public static int button_share = 2131362186;

        public static int button_show_interstitial_ad = 2131362187;

        public static int button_show_remote_config_values = 2131362188;

        public static int button_show_tell_us_everytime = 2131362189;

        public static int button_shuffle = 2131362190;

        public static int button_sign_in = 2131362191;

        public static int button_sign_out = 2131362192;

        public static int button_sign_up = 2131362193;

        /**
         * Here 2131362194 is skipped, between button_sign_up at 2131362193 and button_sort at
         * 2131362195.
         */
        public static int button_sort = 2131362195;

        public static int button_sort_by_popularity = 2131362196;

        public static int button_sort_by_recent_online = 2131362197;

        public static int button_start_follow = 2131362198;

        public static int button_start_live = 2131362199;

        public static int button_stop_broadcast = 2131362200;

        public static int button_stop_follow = 2131362201;

        public static int button_stop_live = 2131362202;

        public static int button_subcribe_switch = 2131362203;

        public static int button_submit = 2131362204;

        public static int button_subscribe = 2131362205;

        public static int button_subscribers = 2131362206;

        public static int button_subscribing = 2131362207;

        public static int button_switch_creator_to_vip = 2131362208;

        public static int button_switch_enable_event_log = 2131362209;

        public static int button_switch_enable_media_3 = 2131362210;

        public static int button_switch_enable_testing_pos_id = 2131362211;

        public static int button_switch_enable_tracking_log = 2131362212;

        public static int button_switch_full_screen = 2131362213;

        public static int button_switch_ignore_backup_iab_receipt = 2131362214;

        public static int button_switch_play_now_progress = 2131362215;

        public static int button_switch_reminder_url_type = 2131362216;

        public static int button_switch_to_adjust_norv = 2131362217;

        public static int button_switch_to_auto_test_variant = 2131362218;

        public static int button_switch_to_lanrivex_highlight_mock_api = 2131362219;

        public static int button_switch_to_monkey_test_variant = 2131362220;

        public static int button_switch_to_official_channel_only_one = 2131362221;

        public static int button_switch_to_show_unpublished_upcoming = 2131362222;

        public static int button_switch_to_visitor_variant = 2131362223;

        public static int button_tell_us = 2131362224;

        public static int button_text = 2131362225;

        public static int button_toggle = 2131362226;

        public static int button_tooltip_action = 2131362227;

        public static int button_trigger_publish = 2131362228;

        public static int button_try_sp = 2131362229;

        public static int button_type_humming = 2131362230;

        public static int button_type_music = 2131362231;

        public static int button_undo = 2131362232;

        public static int button_unfollow_text = 2131362233;

        public static int button_upcoming_subscribe = 2131362234;

        public static int button_update_photo = 2131362235;

        public static int button_update_topic = 2131362236;

        public static int button_verify_theme_package = 2131362237;

        public static int button_visitor_variant = 2131362238;

        /**
         * A larger jump happens here. button_visitor_variant is 2131362238 and this is 2131362258,
         * a difference of 20. The 19 values in between have no field here.
         */
        public static int categoryItem_contentLayout = 2131362258;

        public static int categorySubFragment_backToTopFab = 2131362259;

        public static int category_recyclerView = 2131362260;

        /**
         * Another jump follows. category_recyclerView is 2131362260 and changing is 2131362273, so
         * 12 values are skipped.
         */
        public static int changing = 2131362273;

        public static int chartCard_leftPaddingGuide = 2131362274;

        public static int chartCard_playButtonAnchor = 2131362275;

        public static int chartCard_rightPaddingGuide = 2131362276;

        public static int checkbox_select = 2131362278;

        public static int checkbox_select_all = 2131362279;

        public static int checkbox_single_select = 2131362280;

        public static int checkbox_track_select = 2131362281;

        public static int circle_indicator_view = 2131362290;

        public static int container_for_tooltips = 2131362318;

        public static int container_skeleton_tab = 2131362320;

        public static int contentTargetCard_artistNameText = 2131362323;

        public static int contentTargetCard_colorBg = 2131362324;

        public static int contentTargetCard_coverImage = 2131362325;

        public static int contentTargetCard_labelText = 2131362326;

        public static int contentTargetCard_playButton = 2131362327;

        public static int contentTargetCard_titleText = 2131362328;

        public static int coordinator = 2131362332;

        public static int cover_guideline = 2131362335;

        public static int cover_navigation_guideline = 2131362336;

        public static int cplSyncDescription = 2131362337;

        public static int cplSyncProgressBar = 2131362338;

        public static int crop_image = 2131362339;

        public static int delete = 2131362351;

        public static int description = 2131362354;

        public static int discoverTagItem_contentLayout = 2131362367;

        public static int discoverTagItem_coverImage = 2131362368;

        public static int discoverTagItem_heartImage = 2131362369;

        public static int discoverTagItem_likeCountText = 2131362370;

        public static int discoverTagItem_personNameText = 2131362371;

        public static int discoverTagItem_title = 2131362372;

        public static int discoverTagLoadMore_errorText = 2131362373;

        public static int discoverTagLoadMore_progress = 2131362374;

        public static int discover_content_layout = 2131362375;

        public static int divider = 2131362378;

        public static int drawer_navigation = 2131362387;

        public static int edit_bar = 2131362396;

        public static int edit_category_name = 2131362397;

        public static int edit_topic_title = 2131362400;

        public static int fast_scroller = 2131362466;

        public static int filter_divider = 2131362471;

        public static int fragment_content = 2131362485;

        public static int fragment_nowplaying = 2131362486;

        public static int fragment_video_nowplaying = 2131362487;

        public static int gallery_menu = 2131362491;

        public static int genreItem_contentLayout = 2131362492;

        public static int genreItem_coverImageView = 2131362493;

        public static int genreItem_genreTitleTextView = 2131362494;

        public static int google_map = 2131362499;

        public static int gradient_footer = 2131362500;

        public static int gridview = 2131362503;

        public static int group_ad_playlist = 2131362504;

        public static int group_button = 2131362505;

        public static int group_button_go_on_air = 2131362506;

        public static int group_button_history_more = 2131362507;

        public static int group_count = 2131362508;

        public static int group_empty = 2131362510;

        public static int group_finish_live = 2131362511;

        public static int group_general = 2131362512;

        public static int group_iab_products = 2131362513;

        public static int group_playlist = 2131362514;

        public static int group_prepare_live = 2131362515;

        public static int group_skeleton_loading = 2131362516;

        public static int group_start_live = 2131362517;

        public static int group_stop_live = 2131362518;

        public static int group_tips = 2131362519;

        public static int guide_line_end = 2131362522;

        public static int guide_line_start = 2131362523;

        public static int guideline = 2131362524;

        public static int guideline_end = 2131362525;

        public static int guideline_horizontal_center = 2131362526;

        public static int guideline_icon_right = 2131362527;

        public static int guideline_left = 2131362528;

        public static int guideline_left_bound = 2131362529;

        public static int guideline_main_title_top = 2131362530;

        public static int guideline_right = 2131362531;

        public static int guideline_right_bound = 2131362532;

        public static int guideline_start = 2131362533;

        public static int guideline_sub_title_bottom = 2131362534;

        public static int guideline_top = 2131362535;

        public static int header_cover_mask = 2131362537;

        public static int horizontal = 2131362545;

        public static int icon = 2131362552;

        public static int icon_add = 2131362553;

        public static int icon_description = 2131362554;

        public static int icon_empty = 2131362555;

        public static int icon_gpt_playlist = 2131362557;

        public static int icon_subscribe = 2131362560;

        public static int image_ad = 2131362566;

        public static int image_ad_icon = 2131362567;

        public static int image_add = 2131362568;

        public static int image_audio_quality = 2131362569;

        public static int image_background = 2131362570;

        public static int image_card_background = 2131362571;

        public static int image_check = 2131362572;

        public static int image_collected = 2131362573;

        public static int image_content = 2131362574;

        public static int image_content_background = 2131362575;

        public static int image_cover = 2131362576;

        public static int image_cover_background = 2131362577;

        public static int image_cover_first = 2131362578;

        public static int image_cover_second = 2131362579;

        public static int image_cover_third = 2131362580;

        public static int image_divider = 2131362581;

        public static int image_fix = 2131362582;

        public static int image_icon = 2131362583;

        public static int image_like_full_icon = 2131362584;

        public static int image_like_on = 2131362585;

        public static int image_loading_icon = 2131362586;

        public static int image_main = 2131362587;

        public static int image_overflow_button = 2131362588;

        public static int image_people_avatar = 2131362589;

        public static int image_rating_five = 2131362590;

        public static int image_rating_four = 2131362591;

        public static int image_rating_one = 2131362592;

        public static int image_rating_three = 2131362593;

        public static int image_rating_two = 2131362594;

        public static int image_sort = 2131362595;

        public static int image_success_picture = 2131362596;

        public static int image_toolbar_bg = 2131362597;

        public static int image_track_button = 2131362598;

        public static int image_track_collected = 2131362599;

        public static int image_track_explicit = 2131362600;

        public static int image_track_icon = 2131362601;

        public static int image_volume = 2131362602;

        public static int image_watch_video = 2131362603;

        public static int img_video_icon = 2131362604;

        public static int img_warning = 2131362605;

        public static int include_layout_widget_song_text = 2131362607;

        public static int info_layout = 2131362610;

        /**
         * The item_ values follow the names in string order, not numeric order. item_1 is
         * 2131362617, item_10 through item_19 take 2131362618 to 2131362627, and only then comes
         * item_2. Code that needs the Nth item cannot compute it as item_1 plus N minus one.
         */
        public static int item_1 = 2131362617;

        public static int item_10 = 2131362618;

        public static int item_11 = 2131362619;

        public static int item_12 = 2131362620;

        public static int item_13 = 2131362621;

        public static int item_14 = 2131362622;

        public static int item_15 = 2131362623;

        public static int item_16 = 2131362624;

        public static int item_17 = 2131362625;

        public static int item_18 = 2131362626;

        public static int item_19 = 2131362627;

        /**
         * Worked example of that ordering. item_19 is 2131362627, and this field is 2131362628,
         * one more. So item_2 lies numerically above item_19, and item_20 at 2131362629 sits
         * between item_2 and item_3.
         */
        public static int item_2 = 2131362628;

        public static int item_20 = 2131362629;

        public static int item_3 = 2131362630;

        public static int item_4 = 2131362631;

        public static int item_5 = 2131362632;

        public static int item_6 = 2131362633;

        public static int item_7 = 2131362634;

        public static int item_8 = 2131362635;

        /**
         * item_9 ends the run at 2131362636. From item_1 at 2131362617 that spans 20 consecutive
         * values for 20 fields, so the run has no internal gaps.
         */
        public static int item_9 = 2131362636;

        public static int item_delete = 2131362637;

        public static int item_others = 2131362638;

        public static int item_people_info_card_layout = 2131362639;

        public static int item_view = 2131362642;

        public static int jp_l_mark = 2131362650;

        public static int label_about_me = 2131362653;

        public static int label_about_me_size = 2131362654;

        public static int label_account = 2131362655;

        public static int label_achieved = 2131362656;

        public static int label_action = 2131362657;

        public static int label_action_primary = 2131362658;

        public static int label_action_secondary = 2131362659;

        public static int label_action_tertiary = 2131362660;

        public static int label_action_text = 2131362661;

        public static int label_action_title = 2131362662;

        public static int label_ad_id = 2131362663;

        public static int label_ad_id_summary = 2131362664;

        public static int label_ad_sub_title = 2131362665;

        public static int label_ad_title = 2131362666;

        public static int label_add = 2131362667;

        public static int label_add_category = 2131362668;

        public static int label_add_title = 2131362669;

        public static int label_album_artist_info = 2131362670;

        public static int label_album_name = 2131362671;

        public static int label_all_episodes = 2131362672;

        public static int label_alternative_payment_methods_title = 2131362673;

        public static int label_artist = 2131362674;

        public static int label_artist_name = 2131362675;

        public static int label_au_unsub_title = 2131362676;

        public static int label_audio_description = 2131362677;

        public static int label_audio_info = 2131362678;

        public static int label_author = 2131362679;

        public static int label_badge_description = 2131362680;

        public static int label_badge_due_date = 2131362681;

        public static int label_badge_name = 2131362682;

        public static int label_badge_status = 2131362683;

        public static int label_badge_title = 2131362684;

        public static int label_billing_cycle = 2131362685;

        public static int label_body = 2131362686;

        public static int label_brand = 2131362687;

        public static int label_brand_title = 2131362688;

        public static int label_broadcast_history_subtitle = 2131362689;

        public static int label_broadcast_history_title = 2131362690;

        public static int label_broadcast_title = 2131362691;

        public static int label_button_description = 2131362692;

        public static int label_capsule = 2131362693;

        public static int label_capsule_global = 2131362694;

        public static int label_capsule_local = 2131362695;

        public static int label_card_title = 2131362696;

        public static int label_card_title_placeholder = 2131362697;

        public static int label_cast = 2131362698;

        public static int label_cast_app_id = 2131362699;

        public static int label_cast_app_id_summary = 2131362700;

        public static int label_cast_discovery_title = 2131362701;

        public static int label_cast_m3u8_stream = 2131362702;

        public static int label_category = 2131362703;

        public static int label_category_title = 2131362704;

        public static int label_channel = 2131362705;

        public static int label_channel_description = 2131362706;

        public static int label_channel_label = 2131362707;

        public static int label_channel_name = 2131362708;

        public static int label_channel_title = 2131362709;

        public static int label_chat_count_following = 2131362710;

        /**
         * Here 2131362711 is skipped. label_chat_count_following is 2131362710 and this field is
         * 2131362712.
         */
        public static int label_collected_count = 2131362712;

        public static int label_content = 2131362713;

        public static int label_content_empty = 2131362714;

        public static int label_control_bar_title = 2131362715;

        public static int label_count = 2131362716;

        public static int label_countdown = 2131362717;

        public static int label_countdown_display = 2131362718;

        public static int label_counter_name = 2131362719;

        public static int label_creator = 2131362720;

        public static int label_crossfade_description = 2131362721;

        public static int label_crossfade_duration = 2131362722;

        public static int label_curator = 2131362723;

        public static int label_current = 2131362724;

        public static int label_current_membership = 2131362725;

        public static int label_current_plan = 2131362726;

        public static int label_current_plan_title = 2131362727;

        public static int label_current_time = 2131362728;

        public static int label_current_track_title = 2131362729;

        public static int label_customize = 2131362730;

        public static int label_date = 2131362731;

        public static int label_day = 2131362732;

        public static int label_description = 2131362733;

        public static int label_description_title = 2131362734;

        public static int label_detail = 2131362735;

        public static int label_deviceid_summary = 2131362736;

        public static int label_dj_message = 2131362737;

        public static int label_dj_message_time = 2131362738;

        public static int label_dj_name = 2131362739;

        public static int label_dj_voice = 2131362740;

        public static int label_dot = 2131362741;

        public static int label_download = 2131362742;

        public static int label_downloading_count = 2131362743;

        public static int label_duration_or_lefttime = 2131362744;

        public static int label_edit = 2131362745;

        public static int label_email_error = 2131362746;

        public static int label_empty = 2131362747;

        public static int label_empty_lyrics = 2131362748;

        public static int label_empty_message = 2131362749;

        public static int label_empty_subtitle = 2131362750;

        public static int label_empty_title = 2131362751;

        public static int label_end = 2131362752;

        public static int label_entitlement_description = 2131362753;

        public static int label_entitlement_title = 2131362754;

        public static int label_episode = 2131362755;

        public static int label_error_message = 2131362756;

        public static int label_error_subtitle = 2131362757;

        public static int label_error_title = 2131362758;

        public static int label_expiration_date = 2131362759;

        public static int label_expiry_date = 2131362760;

        public static int label_favorite_artist_status = 2131362761;

        public static int label_fifth_song = 2131362762;

        public static int label_finish_live = 2131362763;

        public static int label_firebase_installation_token = 2131362764;

        public static int label_firebase_installation_token_summary = 2131362765;

        public static int label_follow_count = 2131362766;

        public static int label_follow_text = 2131362767;

        public static int label_follower_count = 2131362768;

        public static int label_followers = 2131362769;

        public static int label_following_others = 2131362770;

        public static int label_fourth_song = 2131362771;

        public static int label_gcm_instance_id = 2131362772;

        public static int label_gcm_instance_id_summary = 2131362773;

        public static int label_genre_title = 2131362774;

        public static int label_go_on_air = 2131362775;

        public static int label_go_online = 2131362776;

        public static int label_greet = 2131362777;

        public static int label_guest = 2131362778;

        public static int label_guest_dj = 2131362779;

        public static int label_hash_tag = 2131362780;

        public static int label_header = 2131362781;

        public static int label_header_lyrics = 2131362782;

        public static int label_headset = 2131362783;

        public static int label_headset_description = 2131362784;

        public static int label_hour = 2131362785;

        public static int label_iab_title = 2131362786;

        public static int label_iab_title_placeholder = 2131362787;

        public static int label_imei = 2131362788;

        public static int label_imei_with_base64 = 2131362789;

        public static int label_imei_with_base64_summary = 2131362790;

        public static int label_info = 2131362791;

        public static int label_intro = 2131362792;

        public static int label_introduction = 2131362793;

        public static int label_join = 2131362794;

        public static int label_kkid = 2131362795;

        public static int label_kkid_summary = 2131362796;

        public static int label_large_size = 2131362797;

        public static int label_latest_podcast_detail = 2131362798;

        public static int label_latest_podcast_subtitle = 2131362799;

        public static int label_latest_podcast_title = 2131362800;

        public static int label_leading_summary = 2131362801;

        public static int label_leading_title = 2131362802;

        public static int label_like_count_text = 2131362803;

        public static int label_limit = 2131362804;

        public static int label_link = 2131362805;

        public static int label_lanrivex_count = 2131362806;

        public static int label_location = 2131362807;

        public static int label_login_and_sign_up_tip = 2131362808;

        public static int label_login_status = 2131362809;

        public static int label_lyrics = 2131362810;

        public static int label_lyrics_nick = 2131362811;

        public static int label_lyrics_sub = 2131362812;

        public static int label_manage_family_plan = 2131362813;

        public static int label_manage_payment_title = 2131362814;

        public static int label_manufacture = 2131362815;

        public static int label_manufacturer_title = 2131362816;

        public static int label_media3_notice_summary = 2131362817;

        public static int label_media3_notice_title = 2131362818;

        public static int label_member_center = 2131362819;

        public static int label_member_plan = 2131362820;

        public static int label_membership = 2131362821;

        public static int label_membership_expired_date = 2131362822;

        public static int label_membership_hint = 2131362823;

        public static int label_menu_album_name = 2131362824;

        public static int label_menu_artist_name = 2131362825;

        public static int label_menu_channel_name = 2131362826;

        public static int label_menu_episode_name = 2131362827;

        public static int label_message = 2131362828;

        public static int label_mic_permission = 2131362829;

        public static int label_mic_permission_description = 2131362830;

        public static int label_minute = 2131362831;

        public static int label_model_name = 2131362832;

        public static int label_model_name_title = 2131362833;

        public static int label_month = 2131362834;

        public static int label_more = 2131362835;

        public static int label_more_count = 2131362836;

        public static int label_msno = 2131362837;

        public static int label_msno_summary = 2131362838;

        public static int label_mute_music = 2131362839;

        public static int label_mute_music_description = 2131362840;

        public static int label_my_lanrivex_title = 2131362841;

        public static int label_my_profile = 2131362842;

        public static int label_name = 2131362843;

        public static int label_navigation_subtitle = 2131362844;

        public static int label_navigation_title = 2131362845;

        public static int label_navigation_track_unauthorized = 2131362846;

        public static int label_nearby_permission = 2131362847;

        public static int label_nearby_permission_description = 2131362848;

        public static int label_network_status = 2131362849;

        public static int label_next_program = 2131362850;

        public static int label_next_program_info = 2131362851;

        public static int label_next_program_time = 2131362852;

        public static int label_next_program_title = 2131362853;

        public static int label_nickname = 2131362854;

        public static int label_nickname_size = 2131362855;

        public static int label_no_auth = 2131362856;

        public static int label_not_authorized = 2131362857;

        public static int label_not_now = 2131362858;

        public static int label_not_on_air_subtitle = 2131362859;

        public static int label_not_on_air_title = 2131362860;

        public static int label_notice_title = 2131362861;

        public static int label_nowplaying_artist_name = 2131362862;

        public static int label_nowplaying_channel_name = 2131362863;

        public static int label_nowplaying_episode_name = 2131362864;

        public static int label_nowplaying_following_dj_name = 2131362865;

        public static int label_nowplaying_song_name = 2131362866;

        public static int label_nowplaying_subtitle = 2131362867;

        public static int label_nowplaying_title = 2131362868;

        public static int label_offline_title = 2131362869;

        public static int label_on_air = 2131362870;

        public static int label_online_title = 2131362871;

        public static int label_package_name = 2131362872;

        public static int label_package_price = 2131362873;

        public static int label_package_subtitle = 2131362874;

        public static int label_password_error = 2131362875;

        public static int label_people_name = 2131362876;

        public static int label_people_upcoming_title = 2131362877;

        public static int label_permission_title = 2131362878;

        public static int label_phone_permission = 2131362879;

        public static int label_phone_permission_description = 2131362880;

        public static int label_placeholder_1 = 2131362881;

        public static int label_placeholder_2 = 2131362882;

        public static int label_placeholder_3 = 2131362883;

        public static int label_placeholder_4 = 2131362884;

        public static int label_play = 2131362885;

        public static int label_play_when_ready_state = 2131362886;

        public static int label_play_when_ready_state_summary = 2131362887;

        public static int label_playback_state = 2131362888;

        public static int label_playback_state_summary = 2131362889;

        public static int label_playlist = 2131362890;

        public static int label_playlist_name = 2131362891;

        public static int label_podcast_count = 2131362892;

        public static int label_podcast_title = 2131362893;

        public static int label_power_by = 2131362894;

        public static int label_prepare = 2131362895;

        public static int label_preview = 2131362896;

        public static int label_product_state = 2131362897;

        public static int label_profile_color = 2131362898;

        public static int label_program_info = 2131362899;

        public static int label_program_name = 2131362900;

        public static int label_progress_value = 2131362901;

        public static int label_published_at = 2131362902;

        /**
         * Two values are skipped here. label_published_at is 2131362902 and this is 2131362905, so
         * 2131362903 and 2131362904 have no field here.
         */
        public static int label_purchase = 2131362905;

        public static int label_queue_title = 2131362906;

        public static int label_rank = 2131362907;

        public static int label_recent_play_title = 2131362908;

        public static int label_recommendation_title = 2131362909;

        public static int label_refer_message = 2131362910;

        /**
         * From here to the end the values are consecutive: label_reorder is 2131362911,
         * label_reply_to 2131362912, label_report 2131362913, label_retry 2131362914. A new name
         * that sorts between two of these cannot get an in-between value without renumbering what
         * follows. Otherwise the ascending order that keeps values distinct would break.
         */
        public static int label_reorder = 2131362911;

        public static int label_reply_to = 2131362912;

        public static int label_report = 2131362913;

        /**
         * This is the largest value in the class. It is 16120733 below Integer.MAX_VALUE
         * (2147483647), so every value fits in a positive int.
         */
        public static int label_retry = 2131362914;
    }

}
