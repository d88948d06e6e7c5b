package com.tortenia.brivalor.android;

/**
 * Holds int identifiers grouped by kind in nested classes. The class is final and its only
 * constructor is private, so it is never instantiated or extended, and every value is reached
 * through a static field. Across all groups no two fields share a value, because each nested class
 * keeps its values in a numeric block of its own.
 */
public final class AppResources {

    /**
     * Private so that no instance can be made. No member needs one, since every field is static.
     */
    private AppResources() {}

    /**
     * Values here run from 2130771982 to 2130772039 and rise in declaration order, which is
     * alphabetical by name. The next block starts at 2130837504, so an anim value never equals a
     * drawable value.
     */
    public static final class anim {
        private anim() {}

        /**
         * None of these fields is final, here or in any other group. They are therefore not
         * constant expressions. They cannot serve as switch case labels or annotation arguments.
         * Each read fetches the current value instead of one fixed at compile time. Any code can
         * assign to them, and the new value is then seen by every later reader in the process.
         */
        public static int bounce_activity_mask_fade_in = 2130771982;
        public static int bounce_activity_scale_in = 2130771983;
        public static int bounce_activity_scale_out = 2130771984;
        public static int bounce_activity_slide_in_up = 2130771985;
        public static int bounce_activity_slide_out_down = 2130771986;
        /**
         * The name is spelled acvitity, unlike its bounce_activity_ siblings. References must use
         * it exactly as declared.
         */
        public static int bounce_acvitity_mask_fade_out = 2130771987;
        public static int fade_in = 2130772006;
        public static int fade_out = 2130772008;
        /**
         * The three playnow_artist entries take consecutive values, 2130772020 to 2130772022, in
         * the order of their digits.
         */
        public static int playnow_artist1_scale_out = 2130772020;
        public static int playnow_artist2_scale_out = 2130772021;
        public static int playnow_artist3_scale_out = 2130772022;
        public static int quick_action_in = 2130772023;
        public static int quick_action_out = 2130772024;
        public static int scale_small = 2130772029;
        public static int slide_in_left = 2130772032;
        public static int slide_in_right = 2130772033;
        public static int slide_in_right_slow = 2130772034;
        public static int slide_in_up = 2130772035;
        public static int slide_out_down = 2130772036;
        public static int slide_out_left = 2130772037;
        public static int slide_out_right = 2130772038;
        public static int stay_slow = 2130772039;
    }

    /**
     * Values run from 2130837504 to 2130837539, rising in declaration order.
     */
    public static final class drawable {
        private drawable() {}

        public static int card_scale = 2130837504;
        public static int card_scale_latest_podcast = 2130837505;
        public static int scale_with_alpha = 2130837538;
        public static int toolbar_elevation = 2130837539;
    }

    /**
     * Each field is an int identifier, not an array. month and week hold no entries in this file,
     * and indexing or iterating them is not possible.
     */
    public static final class array {
        private array() {}

        /**
         * Values run from 2130903040 to 2130903056, rising in declaration order.
         */
        public static int android_wear_capabilities = 2130903040;
        public static int cache_size_entries = 2130903041;
        public static int cache_size_value_entries = 2130903042;
        public static int equalizer_module_setting_entries = 2130903046;
        public static int month = 2130903050;
        public static int reminder_api_url_type_debug = 2130903051;
        public static int sleep_timer_entries = 2130903052;
        public static int tablet_people_spinner_list = 2130903054;
        public static int week = 2130903056;
    }

    /**
     * This is the largest group. Values rise with alphabetical name order, from 2130968637 for
     * animationDuration to 2130970021 for viewPager. The ci_ entries from ci_animator to ci_width
     * are consecutive, 2130968842 to 2130968854. New names placed out of alphabetical order would
     * break the rising pattern that the rest of the block keeps.
     */
    public static final class attr {
        private attr() {}

        public static int animationDuration = 2130968637;
        public static int arc_start_angle = 2130968643;
        public static int arc_stroke_color = 2130968644;
        public static int arc_stroke_width = 2130968645;
        public static int arc_sweep_angle = 2130968646;
        public static int asType = 2130968651;
        public static int ci_animator = 2130968842;
        public static int ci_animator_reverse = 2130968843;
        public static int ci_drawable = 2130968844;
        public static int ci_drawable_unselected = 2130968845;
        public static int ci_gravity = 2130968846;
        public static int ci_height = 2130968847;
        public static int ci_margin = 2130968848;
        public static int ci_margin_bottom = 2130968849;
        public static int ci_margin_left = 2130968850;
        public static int ci_margin_right = 2130968851;
        public static int ci_margin_top = 2130968852;
        public static int ci_orientation = 2130968853;
        public static int ci_width = 2130968854;
        /**
         * Here count is an int identifier, not a quantity. Its value 2130968982 says nothing about
         * how many items anything holds.
         */
        public static int count = 2130968982;
        public static int decreaseUnit = 2130969008;
        public static int dynamicCount = 2130969070;
        public static int errorThumbColor = 2130969102;
        public static int errorThumbStrokeColor = 2130969103;
        public static int goneWhenCollapse = 2130969192;
        public static int highlightColor = 2130969210;
        public static int indicator_height = 2130969248;
        public static int indicator_padding = 2130969249;
        public static int indicator_stroke = 2130969250;
        public static int indicator_width = 2130969251;
        public static int loop_mode = 2130969412;
        public static int minLineCount = 2130969506;
        public static int minTextSize = 2130969508;
        public static int progress_finished_color = 2130969651;
        public static int progress_start_angle = 2130969652;
        public static int progress_stroke_width = 2130969653;
        public static int progress_unfinished_color = 2130969654;
        public static int select = 2130969708;
        public static int selectedColor = 2130969712;
        public static int showCircle = 2130969727;
        public static int showHandles = 2130969730;
        public static int showThirds = 2130969735;
        public static int thumbColor = 2130969938;
        public static int thumbElevation = 2130969939;
        public static int thumbRadius = 2130969940;
        public static int thumbStrokeColor = 2130969941;
        public static int thumbStrokeWidth = 2130969942;
        public static int tickColorActive = 2130969947;
        public static int tickColorInactive = 2130969948;
        public static int trackColorActive = 2130969986;
        public static int trackColorInactive = 2130969987;
        public static int trackHeight = 2130969989;
        public static int unselectedColor = 2130970007;
        public static int viewPager = 2130970021;
    }

    /**
     * The fields are ints, not booleans. in_debug and isTablet are always nonzero here, so testing
     * them against zero or treating them as flags says nothing about a debug build or a tablet
     * layout.
     */
    public static final class bool {
        private bool() {}

        public static int in_debug = 2131034118;
        public static int isTablet = 2131034119;
    }


    /**
     * Values run from 2131100849 to 2131100917 and rise in declaration order. The selector_
     * entries come first and the skeleton_loading_ entries last, matching alphabetical order.
     */
    public static final class color {
        private color() {}

        public static int selector_background_blue = 2131100849;
        public static int selector_bg_settings_header_card = 2131100850;
        public static int selector_bottom_navigation = 2131100851;
        public static int selector_btn_cancel_nowplaying = 2131100852;
        public static int selector_btn_tertiary_accent_btn = 2131100853;
        public static int selector_btn_tertiary_btn = 2131100854;
        public static int selector_button_blue = 2131100855;
        public static int selector_button_lyric_white = 2131100856;
        public static int selector_button_settings_sign_in = 2131100857;
        public static int selector_button_settings_sign_out = 2131100858;
        public static int selector_button_settings_sign_up = 2131100859;
        public static int selector_check_update_radio = 2131100860;
        public static int selector_interactive_icon = 2131100861;
        public static int selector_interactive_text = 2131100862;

        public static int selector_lyrics_editor_button = 2131100865;
        public static int selector_lyrics_editor_stopwatch = 2131100866;
        public static int selector_menu_text_blue = 2131100867;
        public static int selector_mih_event_button_go_out = 2131100868;
        public static int selector_on_brand_text = 2131100869;
        public static int selector_primary_btn = 2131100870;
        public static int selector_primary_btn_dark_only = 2131100871;
        public static int selector_primary_text = 2131100872;

        public static int selector_setting_radio = 2131100875;
        public static int selector_settings_text_blue = 2131100876;
        public static int selector_tab_text_color = 2131100877;
        public static int selector_tertiary_btn = 2131100878;
        public static int selector_tertiary_text = 2131100879;
        public static int selector_text_apple_sign_in = 2131100880;
        public static int selector_text_capsule_discover = 2131100882;
        public static int selector_text_capsule_subcategory = 2131100883;
        public static int selector_text_collection = 2131100884;

        public static int selector_text_guest = 2131100886;
        public static int selector_text_leading_page_gray = 2131100887;

        public static int selector_text_lanrivex_channel_upcoming = 2131100889;
        public static int selector_text_lanrivex_filter = 2131100890;
        public static int selector_text_login = 2131100891;
        public static int selector_text_prelogin = 2131100892;
        public static int selector_text_primary_action_bar = 2131100893;
        public static int selector_text_register = 2131100894;
        public static int selector_text_settings_subtitle = 2131100895;
        public static int selector_text_settings_title = 2131100896;
        public static int selector_text_subscribe = 2131100897;
        public static int selector_text_update_photo = 2131100898;
        public static int selector_text_white = 2131100899;
        public static int selector_text_white_opacity = 2131100900;
        /**
         * The three skeleton_loading entries take consecutive values, 2131100915 to 2131100917.
         * Their order is end, start, center read from the highest value down, because the names
         * are sorted alphabetically.
         */
        public static int skeleton_loading_center = 2131100915;
        public static int skeleton_loading_end = 2131100916;
        public static int skeleton_loading_start = 2131100917;
    }

    /**
     * Unlike the other nested classes, DimenIds declares no constructor, so Java supplies a public
     * no-argument one. An instance would carry no state, since every field is static. Its name
     * also differs from the lowercase naming of the other groups, so references must use DimenIds
     * as written.
     */
    public static final class DimenIds {
        /**
         * Values span 2131165266 to 2131165946 and rise in declaration order, which is
         * alphabetical by name. This is the highest block in the file.
         */
        public static int action_bar_spinner_text_size = 2131165266;
        public static int action_bar_subtitle_bottom_margin = 2131165267;
        public static int action_bar_subtitle_text_size = 2131165268;
        public static int action_bar_subtitle_top_margin = 2131165269;
        public static int action_bar_title_text_size_with_subtitle = 2131165270;
        public static int action_button_default_height = 2131165271;
        public static int action_button_default_width = 2131165272;
        public static int action_button_margin_bottom = 2131165273;
        public static int action_menu_corner_radius = 2131165274;

        public static int album_cover_size = 2131165277;
        public static int album_header_height = 2131165278;
        public static int album_margin_bottom_3more = 2131165279;
        public static int album_margin_top_3more = 2131165280;

        public static int apptour_button_text = 2131165282;
        public static int badge_card_item_height = 2131165313;
        public static int badge_card_item_margin_height = 2131165314;
        public static int badge_card_item_offset = 2131165315;
        public static int badge_card_item_width = 2131165316;
        public static int badge_dialog_artist_text_size = 2131165317;
        public static int badge_dialog_artist_text_size_small = 2131165318;
        public static int badge_dialog_background_margin_horizontal = 2131165319;
        public static int badge_dialog_content_margin_horizontal = 2131165320;
        public static int badge_dialog_corner_radius = 2131165321;
        public static int badge_dialog_margin = 2131165322;
        public static int body_large_min_height = 2131165323;
        public static int body_large_text_size = 2131165324;
        public static int body_medium_min_height = 2131165325;
        public static int body_medium_text_size = 2131165326;
        public static int body_small_min_height = 2131165327;
        public static int body_small_text_size = 2131165328;
        public static int button_on_play_width = 2131165333;
        public static int button_rounded_radius = 2131165336;
        public static int button_size_general = 2131165337;
        public static int card_album_width = 2131165338;
        public static int card_article_icon_width = 2131165339;
        public static int card_corner_radius = 2131165340;
        public static int card_elevation = 2131165341;
        public static int card_list_padding = 2131165342;
        public static int card_rounded_radius = 2131165343;
        public static int card_theme_size = 2131165344;
        public static int card_track_list_divider_padding_left = 2131165345;
        public static int card_track_list_padding = 2131165346;
        public static int cardlist_padding_vertical = 2131165347;

        public static int carmode_drawer_offset = 2131165351;
        public static int carmode_listview_cover_size = 2131165352;
        public static int carmode_nav_item_padding_end = 2131165353;
        public static int carmode_nowplaying_bar_height = 2131165354;
        public static int carmode_text_large_size = 2131165355;
        public static int carmode_text_medium_size = 2131165356;
        public static int carmode_text_small_size = 2131165357;
        public static int carmode_toolbar_height = 2131165358;
        public static int circle_border = 2131165395;

        public static int concert_banner_height = 2131165420;
        public static int concert_share_margin = 2131165421;
        public static int content_elevation = 2131165422;

        public static int dialog_edit_width = 2131165478;
        public static int dialog_fragment_height = 2131165479;

        public static int discover_appbar_shadow_padding = 2131165483;
        public static int discover_message_layout_top_padding = 2131165484;
        public static int edit_playlist_description_header_height = 2131165485;
        public static int edit_playlist_header_height = 2131165486;
        public static int edit_preset_playlist_header_height = 2131165487;
        public static int edit_profile_edit_text_right_padding = 2131165488;
        public static int edit_profile_edit_text_top_padding = 2131165489;
        public static int edit_track_control_bar_height = 2131165490;
        public static int elevation_layer1 = 2131165491;
        public static int empty_icon_margin_top = 2131165492;
        public static int empty_icon_size = 2131165493;
        public static int event_badge_card_max_width = 2131165494;
        public static int event_badge_detail_image_height = 2131165495;
        public static int event_badge_margin_horizontal = 2131165496;
        public static int event_badge_meta_cover_corner_radius = 2131165497;
        public static int event_badge_share_dialog_radius = 2131165498;

        /**
         * The promotion and reminder dialog entries run in one unbroken sequence from 2131165534
         * to 2131165565. Button1 and button2 each have bottom, left, right and top margins in that
         * alphabetical order.
         */
        public static int expired_membership_promotion_dialog_background_height = 2131165534;
        public static int expired_membership_promotion_dialog_button1_margin_bottom = 2131165535;
        public static int expired_membership_promotion_dialog_button1_margin_left = 2131165536;
        public static int expired_membership_promotion_dialog_button1_margin_right = 2131165537;
        public static int expired_membership_promotion_dialog_button1_margin_top = 2131165538;
        public static int expired_membership_promotion_dialog_button2_margin_bottom = 2131165539;
        public static int expired_membership_promotion_dialog_button2_margin_left = 2131165540;
        public static int expired_membership_promotion_dialog_button2_margin_right = 2131165541;
        public static int expired_membership_promotion_dialog_button2_margin_top = 2131165542;
        public static int expired_membership_promotion_dialog_button_height = 2131165543;
        public static int expired_membership_promotion_dialog_message_padding_left = 2131165544;
        public static int expired_membership_promotion_dialog_message_padding_right = 2131165545;
        public static int expired_membership_promotion_dialog_width = 2131165546;
        public static int expired_membership_reminder_dialog_button1_margin_bottom = 2131165547;
        public static int expired_membership_reminder_dialog_button1_margin_left = 2131165548;
        public static int expired_membership_reminder_dialog_button1_margin_right = 2131165549;
        public static int expired_membership_reminder_dialog_button1_margin_top = 2131165550;
        public static int expired_membership_reminder_dialog_button2_margin_bottom = 2131165551;
        public static int expired_membership_reminder_dialog_button2_margin_left = 2131165552;
        public static int expired_membership_reminder_dialog_button2_margin_right = 2131165553;
        public static int expired_membership_reminder_dialog_button2_margin_top = 2131165554;
        public static int expired_membership_reminder_dialog_button_height = 2131165555;
        public static int expired_membership_reminder_dialog_date_margin_left = 2131165556;
        public static int expired_membership_reminder_dialog_date_margin_right = 2131165557;
        public static int expired_membership_reminder_dialog_date_margin_top = 2131165558;
        public static int expired_membership_reminder_dialog_description_margin_bottom = 2131165559;
        public static int expired_membership_reminder_dialog_description_margin_left = 2131165560;
        public static int expired_membership_reminder_dialog_description_margin_right = 2131165561;
        public static int expired_membership_reminder_dialog_icon_height = 2131165562;
        public static int expired_membership_reminder_dialog_icon_margin = 2131165563;
        public static int expired_membership_reminder_dialog_icon_width = 2131165564;
        public static int expired_membership_reminder_dialog_width = 2131165565;
        public static int fixed_banner_button_height = 2131165569;
        public static int fixed_banner_card_margin_horizontal = 2131165570;
        public static int fixed_banner_content_margin_horizontal = 2131165571;
        public static int fixed_banner_content_padding_end = 2131165572;
        public static int fixed_banner_content_padding_start = 2131165573;
        public static int fixed_banner_text_padding_vertical = 2131165574;
        public static int fixed_window_height = 2131165575;
        public static int fragment_notification_list_padding = 2131165576;
        public static int fragment_padding = 2131165577;
        /**
         * The free_trial_dialog entries are consecutive, 2131165578 to 2131165591. They follow the
         * same alphabetical layout as the membership dialogs above: background, button, icon,
         * message, then width.
         */
        public static int free_trial_dialog_background_height = 2131165578;
        public static int free_trial_dialog_button_height = 2131165579;
        public static int free_trial_dialog_button_margin_bottom = 2131165580;
        public static int free_trial_dialog_button_margin_left = 2131165581;
        public static int free_trial_dialog_button_margin_right = 2131165582;
        public static int free_trial_dialog_button_margin_top = 2131165583;
        public static int free_trial_dialog_icon_height = 2131165584;
        public static int free_trial_dialog_icon_margin_top = 2131165585;
        public static int free_trial_dialog_icon_width = 2131165586;
        public static int free_trial_dialog_message_margin_bottom = 2131165587;
        public static int free_trial_dialog_message_margin_left = 2131165588;
        public static int free_trial_dialog_message_margin_right = 2131165589;
        public static int free_trial_dialog_message_margin_top = 2131165590;
        public static int free_trial_dialog_width = 2131165591;

        public static int header_cover_size = 2131165592;
        public static int header_height_artist_3more = 2131165593;
        public static int header_large_min_height = 2131165594;
        public static int header_large_text_size = 2131165595;
        public static int header_margin_top = 2131165596;
        public static int header_medium_min_height = 2131165597;
        public static int header_medium_text_size = 2131165598;
        public static int header_minHeight = 2131165599;
        public static int header_small_min_height = 2131165600;
        public static int header_small_text_size = 2131165601;
        public static int icon_rounded_radius = 2131165609;
        public static int info_text_size = 2131165610;
        public static int item_cover_size_3more = 2131165611;
        public static int item_delete_height = 2131165612;
        public static int item_divider_height = 2131165613;
        public static int item_height_3more = 2131165614;
        public static int item_intro_artist_height = 2131165615;
        public static int item_margin_left = 2131165616;
        public static int item_margin_left_territory = 2131165617;
        public static int item_margin_right = 2131165618;
        public static int item_title_size = 2131165619;
        public static int item_video_cover_width_3more = 2131165623;

        public static int label_extra_large_min_height = 2131165624;
        public static int label_extra_large_text_size = 2131165625;
        public static int label_large_min_height = 2131165626;
        public static int label_large_text_size = 2131165627;
        public static int label_medium_min_height = 2131165628;
        public static int label_medium_text_size = 2131165629;
        public static int label_small_min_height = 2131165630;
        public static int label_small_text_size = 2131165631;
        public static int layout_chat_width = 2131165632;
        public static int layout_nowplaying_cast_margin_top = 2131165633;
        public static int leading_page_button_margin_horizontal = 2131165634;
        public static int leading_page_button_margin_vertical = 2131165635;
        public static int lanrivex_calendar_day_height = 2131165636;
        public static int lanrivex_calendar_month_height = 2131165637;
        public static int lanrivex_calendar_width = 2131165638;

        public static int lanrivex_capsule_height = 2131165639;
        public static int lanrivex_card_distance = 2131165640;
        public static int lanrivex_card_highlight_margin = 2131165641;
        public static int lanrivex_card_left_right_padding = 2131165642;
        public static int lanrivex_card_multiple_recyclerview_margin = 2131165643;
        public static int lanrivex_card_multiple_title_margin = 2131165644;
        public static int lanrivex_card_official_recyclerview_margin = 2131165645;
        public static int lanrivex_card_top_margin = 2131165646;
        public static int lanrivex_card_view_padding = 2131165647;
        public static int lanrivex_concert_grid_offset_height = 2131165648;
        public static int lanrivex_concert_grid_offset_width = 2131165649;
        public static int lanrivex_concert_padding_left_right = 2131165650;
        public static int lanrivex_content_max_width = 2131165651;
        public static int lanrivex_djs_grid_padding = 2131165652;
        public static int lanrivex_djs_header_offset = 2131165653;
        public static int lanrivex_djs_header_section_offset = 2131165654;
        public static int lanrivex_floating_view_width = 2131165655;
        public static int lanrivex_highlight_avatar_size = 2131165656;
        public static int lanrivex_highlight_info_margin = 2131165657;
        public static int lanrivex_highlight_viewpager_margin_top = 2131165658;
        public static int lanrivex_indicator_height = 2131165659;
        public static int lanrivex_live_dj_height = 2131165660;
        public static int lanrivex_official_item_width = 2131165661;
        public static int lanrivex_official_offset = 2131165662;
        public static int lanrivex_program_icon = 2131165663;
        public static int lanrivex_upcoming_height = 2131165664;

        public static int listitem_avatar_size = 2131165665;
        public static int listitem_cover_size = 2131165666;
        public static int listitem_notification_circular_padding = 2131165667;
        public static int listitem_notification_margin_top = 2131165668;
        public static int listitem_notification_size = 2131165669;
        public static int listitem_text_size_lyrics = 2131165670;
        public static int listitem_text_size_summery = 2131165671;
        public static int listitem_title_text_size = 2131165672;
        public static int listitem_with_cover_height = 2131165673;

        public static int listview_control_bar_background_height = 2131165674;
        public static int listview_control_bar_corner_radius = 2131165675;
        public static int listview_control_bar_height = 2131165676;
        public static int listview_control_bar_margin_bottom = 2131165677;
        public static int listview_control_bar_margin_width = 2131165678;
        public static int listview_divider_height = 2131165679;
        public static int listview_genre_icon = 2131165680;
        public static int listview_genre_station_header = 2131165681;
        public static int listview_item_margin_top = 2131165682;
        public static int listview_item_paddingLeft = 2131165683;

        public static int login_button_height = 2131165684;
        public static int login_button_margin_horizontal = 2131165685;
        public static int login_button_width = 2131165686;
        public static int login_button_width_max = 2131165687;

        public static int lyrics_sharing_icon_elevation = 2131165688;
        public static int lyrics_sharing_icon_radius = 2131165689;

        public static int marketing_content_padding_horizontal = 2131165849;
        /**
         * Despite the name, this is a positive identifier, 2131165850, not
         * ViewGroup.LayoutParams.MATCH_PARENT, which is -1. Assigned directly as a layout width or
         * height, it would be taken as a size in pixels rather than as "fill the parent".
         */
        public static int match_parent = 2131165850;
        public static int membership_blue_background_margin_bottom = 2131165891;
        public static int membership_button_height = 2131165892;
        public static int membership_button_text_size = 2131165893;
        public static int membership_button_width = 2131165894;
        public static int membership_expiry_date_margin_top = 2131165895;
        public static int membership_greet_margin_top = 2131165896;
        public static int membership_hint_font_size = 2131165897;
        public static int membership_hint_title_font_size = 2131165898;
        public static int membership_remind_later_font_size = 2131165899;
        public static int membership_remind_later_margin_bottom = 2131165900;
        public static int membership_remind_later_margin_top = 2131165901;
        public static int membership_remind_width = 2131165902;
        public static int membership_thanks_view_margin_top = 2131165903;
        public static int membership_thanks_view_size = 2131165904;
        public static int membership_try_sp_margin_top = 2131165905;
        public static int membership_upgrade_margin_top = 2131165906;

        /**
         * The mih_ entries run from 2131165907 to 2131165946 and close the block. A new mih_ name
         * sorting after mih_group_card_title_vertical_padding would sit at the top of the DimenIds
         * range.
         */
        public static int mih_album_card_width = 2131165907;
        public static int mih_album_collection_size = 2131165908;
        public static int mih_album_corner_radius = 2131165909;
        public static int mih_article_card_title_margin_left = 2131165910;
        public static int mih_article_card_title_text_size = 2131165911;
        public static int mih_basic_card_title_single_line_padding = 2131165912;
        public static int mih_basic_card_width = 2131165913;
        public static int mih_capsule_height = 2131165914;
        public static int mih_capsule_start_padding = 2131165915;
        public static int mih_cardLayout_columnSpacing = 2131165916;
        public static int mih_card_basicWidth = 2131165917;
        public static int mih_card_bottom_padding = 2131165918;
        public static int mih_card_distance_horizontal = 2131165919;
        public static int mih_card_distance_vertical = 2131165920;
        public static int mih_card_group_padding = 2131165921;
        public static int mih_card_header_width = 2131165922;
        public static int mih_card_image_height = 2131165923;
        public static int mih_card_margin_horizontal = 2131165924;
        public static int mih_card_padding_outside_lr = 2131165925;
        public static int mih_card_padding_v1 = 2131165926;
        public static int mih_card_padding_v3 = 2131165927;
        public static int mih_card_runway_padding = 2131165928;
        public static int mih_card_runway_width = 2131165929;
        public static int mih_card_title_text_height = 2131165930;
        public static int mih_card_title_text_size = 2131165931;
        public static int mih_card_top_label_text_size_v3 = 2131165932;
        public static int mih_card_view_padding = 2131165933;
        public static int mih_card_width = 2131165934;
        public static int mih_category_card_padding_lr = 2131165935;
        public static int mih_category_mood_image_height = 2131165936;
        public static int mih_featured_card_margin_lr = 2131165937;
        public static int mih_featured_large_card_width = 2131165938;
        public static int mih_featured_small_card_width = 2131165939;
        public static int mih_floating_action_button_border = 2131165940;
        public static int mih_floating_action_button_elevation = 2131165941;
        public static int mih_genre_icon_height = 2131165942;
        public static int mih_grid_card_recyclerview_margin = 2131165943;
        public static int mih_group_card_more_button_horizontal_padding = 2131165944;
        public static int mih_group_card_more_button_vertical_padding = 2131165945;
        public static int mih_group_card_title_vertical_padding = 2131165946;
    }
}
