package com.tortenia.brivalor.android;

/*
 * Resource ids; the nested Layout2 class holds the layout resource ids.
 */
public final class AppResources {
	/**
	 * Each layout id is a public static field, read as AppResources.Layout2.name. The fields are
	 * not final, so they are not compile-time constants. Callers read the current value at run
	 * time instead of getting a copy baked in, and no field can serve as a case label in a switch
	 * statement. Assigning a new value to a field changes it for every later reader in the same
	 * process.
	 */
	public static final class Layout2 {
		/**
		 * Each value must equal the id the app's resource table gives the layout of the same name.
		 * An int that matches no entry, or matches a different one, resolves to another resource
		 * or to none. Entries are sorted by name, and the values rise strictly in that same order.
		 * The first entry is 2131558445 and the last is 2131558954, all positive and well inside
		 * the int range.
		 */
		public static int activity_lyrics_editor=2131558445;
		public static int activity_main=2131558446;
		public static int activity_nowplaying_sponsored_premium=2131558447;
		public static int activity_permission_description=2131558448;
		public static int activity_share_lyrics=2131558449;
		public static int activity_slide_up=2131558450;
		public static int activity_tell_us_what_you_like=2131558451;
		public static int activity_tuwyl_search=2131558452;
		/**
		 * The ids are not consecutive. activity_tuwyl_search is 2131558452 and this entry is
		 * 2131558455, so 2131558453 and 2131558454 are not listed in this class. A new entry must
		 * take its value from the resource table, never from the previous value plus one.
		 */
		public static int activity_youtube_webview=2131558455;
		/**
		 * A name with an added suffix, such as _black or _no_bg, is a separate layout with its own
		 * id. It is not a variant chosen from the base name at run time.
		 */
		public static int circle_loading_progress=2131558483;
		public static int circle_loading_progress_black=2131558484;
		public static int circle_loading_progress_no_bg=2131558485;
		/**
		 * There is a gap of 26 ids here. circle_loading_progress_no_bg ends at 2131558485 and this
		 * entry starts at 2131558512, so everything in between is outside this class.
		 */
		public static int dialog_au_unauth=2131558512;
		public static int dialog_audio_dj_tips=2131558513;
		public static int dialog_chat_room_action=2131558515;
		public static int dialog_dj_live_control_bar=2131558518;
		public static int dialog_edit=2131558519;
		public static int dialog_event_badge_join=2131558521;
		public static int dialog_event_badge_notify=2131558522;
		public static int dialog_event_badge_share=2131558523;
		public static int dialog_expired_membership_promotion=2131558524;
		public static int dialog_expired_membership_reminder=2131558525;
		public static int dialog_free_trail_promotion=2131558526;
		public static int dialog_lanrivex_djs_sorting=2131558527;
		public static int dialog_lanrivex_follower_settings=2131558528;
		public static int dialog_media_leading_page=2131558530;
		public static int dialog_modify_nickname=2131558531;
		public static int dialog_new_feature_remind=2131558532;
		public static int dialog_payment_check=2131558534;
		public static int dialog_popup_ad=2131558535;
		public static int dialog_popup_card=2131558536;
		public static int dialog_text_leading_page=2131558537;
		public static int dialog_tracklist=2131558538;
		public static int dialog_user_badge=2131558539;
		public static int dialog_visitor_premium_registration_unauthorized_function=2131558540;
		public static int dialog_visitor_registration_unauthorized_function=2131558541;
		public static int dialog_visitor_registration_while_playing=2131558542;
		/**
		 * The dialog_ ids end at 2131558542 and the fragment_ ids start at 2131558554, so
		 * 2131558543 to 2131558553 are not listed.
		 */
		public static int fragment_add_playlist=2131558554;
		public static int fragment_add_shared_playlist=2131558555;
		public static int fragment_adjust_lyrics_font_size=2131558556;
		public static int fragment_album_info=2131558557;
		public static int fragment_album_list=2131558558;
		public static int fragment_appearance=2131558559;
		public static int fragment_artistinfo=2131558560;
		public static int fragment_audio_quality_settings=2131558563;
		public static int fragment_badges=2131558564;
		public static int fragment_browse_by=2131558565;
		public static int fragment_browser_with_artist_fragment=2131558566;
		public static int fragment_cache_size=2131558567;
		public static int fragment_carmode_content=2131558568;
		public static int fragment_carmode_launcher=2131558569;
		public static int fragment_carmode_navigation=2131558570;
		public static int fragment_carmode_nowplaying=2131558571;
		public static int fragment_carmode_nowplaying_tracks=2131558572;
		public static int fragment_category=2131558573;
		public static int fragment_category_section_more=2131558574;
		public static int fragment_chat_room=2131558575;
		public static int fragment_choose_playlist_tracks=2131558576;
		public static int fragment_collected_albums=2131558577;
		public static int fragment_collected_playlists=2131558578;
		public static int fragment_collected_songs=2131558579;
		public static int fragment_container=2131558580;
		public static int fragment_delete_shared_playlist=2131558581;
		public static int fragment_discover=2131558582;
		public static int fragment_discover_tag_cards=2131558583;
		public static int fragment_dynamic_event=2131558584;
		public static int fragment_edit_mood_category=2131558585;
		public static int fragment_edit_my_collection=2131558586;
		public static int fragment_edit_my_moods=2131558587;
		public static int fragment_edit_profile=2131558588;
		public static int fragment_eq=2131558589;
		public static int fragment_event_badge_detail=2131558590;
		public static int fragment_event_badges_list=2131558591;
		public static int fragment_fans_badge_list=2131558592;
		public static int fragment_favorite_artist=2131558593;
		public static int fragment_history=2131558594;
		public static int fragment_interstitial_ad=2131558595;
		public static int fragment_intro=2131558596;
		public static int fragment_list_editable_playable=2131558597;
		public static int fragment_lanrivex=2131558598;
		public static int fragment_lanrivex_aod_program=2131558599;
		public static int fragment_lanrivex_channel_upcoming=2131558600;
		public static int fragment_lanrivex_djs=2131558601;
		public static int fragment_lanrivex_top=2131558602;
		public static int fragment_lanrivex_upcoming=2131558603;
		public static int fragment_listview=2131558604;
		public static int fragment_listview_cards=2131558605;
		public static int fragment_listview_with_swipe_refresh=2131558606;
		public static int fragment_member_exclusive_empty=2131558607;
		public static int fragment_membership_reminder=2131558608;
		public static int fragment_membership_reminder_for_podcast=2131558609;
		public static int fragment_mih_featured=2131558610;
		public static int fragment_mih_podcast=2131558611;
		public static int fragment_mood_content_sorting=2131558612;
		public static int fragment_music_recognition=2131558613;
		public static int fragment_my_collection=2131558614;
		public static int fragment_my_collections=2131558615;
		public static int fragment_my_library=2131558616;
		/**
		 * The trailing digit is part of the name. fragment_my_library (2131558616) and
		 * fragment_my_library2 (2131558617) are two distinct layouts, and swapping the fields
		 * points the caller at the other layout. The same applies to fragment_profile2 and
		 * item_lanrivex_upcoming_program2.
		 */
		public static int fragment_my_library2=2131558617;
		public static int fragment_my_qrcode=2131558618;
		public static int fragment_notification_native_info=2131558619;
		public static int fragment_notification_text_info=2131558620;
		public static int fragment_nowplaying_broadcasting=2131558621;
		public static int fragment_nowplaying_following=2131558622;
		public static int fragment_nowplaying_podcast=2131558623;
		public static int fragment_nowplayinglist=2131558624;
		public static int fragment_pager_sliding_tab=2131558625;
		public static int fragment_payment=2131558626;
		public static int fragment_photo_full_screen=2131558627;
		public static int fragment_playlist_filter=2131558628;
		public static int fragment_playnow=2131558629;
		public static int fragment_podcast_category=2131558630;
		public static int fragment_podcast_channel=2131558631;
		public static int fragment_podcast_chart=2131558632;
		public static int fragment_podcast_episode=2131558633;
		public static int fragment_podcast_featured=2131558634;
		public static int fragment_podcast_followed_channel=2131558635;
		public static int fragment_pre_login=2131558636;
		public static int fragment_profile=2131558637;
		public static int fragment_profile2=2131558638;
		public static int fragment_publish_playlist=2131558639;
		public static int fragment_recognition_track=2131558640;
		public static int fragment_recyclerview=2131558641;
		public static int fragment_recyclerview_search=2131558642;
		public static int fragment_recyclerview_with_swipe_refresh=2131558643;
		public static int fragment_search=2131558644;
		public static int fragment_search_history=2131558645;
		public static int fragment_settings_crossfade=2131558646;
		public static int fragment_settings_debug_tools=2131558647;
		public static int fragment_settings_list=2131558648;
		public static int fragment_shared_playlist=2131558649;
		public static int fragment_sign_up_success=2131558650;
		public static int fragment_sleep_timer=2131558651;
		public static int fragment_sub_category_v3=2131558652;
		public static int fragment_subscribing=2131558653;
		/**
		 * fragment_subscribing is 2131558653 and this entry is 2131558655, so 2131558654 is not
		 * listed.
		 */
		public static int fragment_tell_us_choose_page=2131558655;
		public static int fragment_text=2131558656;
		public static int fragment_theme_thumbnail=2131558657;
		public static int fragment_track_list=2131558658;
		public static int fragment_tracklist_with_header=2131558659;
		public static int fragment_user_badge_list=2131558660;
		public static int fragment_webview=2131558661;
		public static int fragment_youtube_webview=2131558662;
		/**
		 * The header_ and include_ groups sit between the fragment_ and item_ groups only because
		 * of name order. Their position carries no other meaning.
		 */
		public static int header_curator=2131558663;
		public static int header_my_library=2131558664;
		public static int header_video=2131558665;
		/**
		 * include_mih_card_person_layout is 2131558672, nine above header_video at 2131558665, so
		 * 2131558666 to 2131558671 are not listed.
		 */
		public static int include_mih_card_person_layout=2131558672;
		public static int include_mih_play_button=2131558673;
		public static int include_refresh_recycler=2131558674;
		public static int item_action_dialog_cancel=2131558675;
		/**
		 * Each _dark entry is a separate id, one above its plain counterpart. For example,
		 * item_action_dialog_cancel is 2131558675 and item_action_dialog_cancel_dark is
		 * 2131558676. Picking the dark or plain layout is up to the caller, since nothing here
		 * links the two.
		 */
		public static int item_action_dialog_cancel_dark=2131558676;
		public static int item_action_dialog_photo=2131558677;
		public static int item_action_dialog_photo_dark=2131558678;
		public static int item_action_dialog_section_title=2131558679;
		public static int item_action_dialog_section_title_dark=2131558680;
		public static int item_action_dialog_simple=2131558681;
		public static int item_action_dialog_simple_dark=2131558682;
		/**
		 * item_action_dialog_single_check has no _dark partner in this class. Code that derives a
		 * dark id by pairing names has no entry to use for it.
		 */
		public static int item_action_dialog_single_check=2131558683;
		public static int item_action_dialog_title=2131558684;
		public static int item_action_dialog_title_dark=2131558685;
		public static int item_album_list=2131558686;
		public static int item_album_list_with_swipe=2131558687;
		public static int item_article_tag_more=2131558688;
		public static int item_badge_counter=2131558689;
		public static int item_badge_counter_meta=2131558690;
		public static int item_badge_library=2131558691;
		public static int item_badge_library_empty=2131558692;
		public static int item_badge_profile=2131558693;
		public static int item_badge_profile_card=2131558694;
		public static int item_basic_album=2131558695;
		public static int item_basic_artist=2131558696;
		public static int item_basic_loadmore=2131558697;
		public static int item_channel_upcoming_indicator=2131558698;
		public static int item_chat_message=2131558699;
		public static int item_collection=2131558700;
		public static int item_discover_capsule=2131558701;
		public static int item_discover_category=2131558702;
		public static int item_discover_runway_v3=2131558703;
		public static int item_discover_tag_more=2131558704;
		public static int item_entitlement=2131558705;
		public static int item_event_badge=2131558706;
		public static int item_event_badge_footer=2131558707;
		public static int item_event_badge_header=2131558708;
		public static int item_favorite_artist_profile=2131558709;
		public static int item_favorite_artist_profile_card=2131558710;
		public static int item_footer_count=2131558711;
		public static int item_horizontal_load_more=2131558712;
		public static int item_iab_product_card=2131558713;
		public static int item_lanrivex_card_boardcast_history=2131558714;
		public static int item_lanrivex_card_is_broadcasting=2131558715;
		public static int item_lanrivex_card_never_broadcast=2131558716;
		public static int item_lanrivex_card_upcoming_channel=2131558717;
		public static int item_lanrivex_card_upcoming_user=2131558718;
		public static int item_lanrivex_channel_upcoming=2131558719;
		public static int item_lanrivex_channel_upcoming_separate=2131558720;
		public static int item_lanrivex_djs_channel=2131558721;
		public static int item_lanrivex_djs_empty=2131558722;
		public static int item_lanrivex_multiple=2131558723;
		public static int item_lanrivex_multiple_people=2131558724;
		public static int item_lanrivex_top_footer=2131558725;
		public static int item_lanrivex_upcoming=2131558726;
		public static int item_lanrivex_upcoming_concert_detail=2131558727;
		public static int item_lanrivex_upcoming_detail=2131558728;
		public static int item_lanrivex_upcoming_guest_dj_detail=2131558729;
		public static int item_lanrivex_upcoming_program=2131558730;
		public static int item_lanrivex_upcoming_program2=2131558731;
		public static int item_lyrics_editor=2131558732;
		public static int item_marketing=2131558733;
		public static int item_menu_nowplaying_cancel=2131558734;
		public static int item_mih_album_card=2131558735;
		public static int item_mih_album_collection_card=2131558736;
		public static int item_mih_article_big=2131558737;
		public static int item_mih_article_card=2131558738;
		public static int item_mih_article_small=2131558739;
		public static int item_mih_basic_v3=2131558740;
		public static int item_mih_category=2131558741;
		public static int item_mih_category_playlist=2131558742;
		public static int item_mih_chart_v3=2131558743;
		public static int item_mih_content_targeting_card=2131558744;
		public static int item_mih_event_big=2131558745;
		public static int item_mih_footer=2131558746;
		public static int item_mih_footer_more=2131558747;
		public static int item_mih_loadmore=2131558748;
		public static int item_mih_multiple_album=2131558749;
		public static int item_mih_multiple_article=2131558750;
		public static int item_mih_multiple_people_v3=2131558751;
		public static int item_mih_multiple_playlist=2131558752;
		public static int item_mih_multiple_runway_v3=2131558753;
		public static int item_mih_multiple_v3=2131558754;
		public static int item_mih_music_v3=2131558755;
		public static int item_mih_tag_footer=2131558756;
		public static int item_mih_tag_loadmore=2131558757;
		public static int item_mih_trend_chart=2131558758;
		public static int item_mih_video_card=2131558759;
		public static int item_mih_video_card_basic=2131558760;
		public static int item_mood_playlist=2131558761;
		public static int item_my_chat_message=2131558762;
		public static int item_mylib_main_title=2131558763;
		public static int item_mylib_my_following=2131558764;
		public static int item_mylib_playlist=2131558765;
		public static int item_mylib_rec_card=2131558766;
		public static int item_mylib_sub_title=2131558767;
		public static int item_mylib_user_badges=2131558768;
		public static int item_nowplayinglist_title_current_track=2131558769;
		public static int item_nowplayinglist_title_queue=2131558770;
		public static int item_nowplayinglist_title_up_next=2131558771;
		public static int item_people_info=2131558772;
		public static int item_photo_full_screen=2131558773;
		public static int item_play_now_scenario_lazy_category=2131558774;
		public static int item_playnow_daily_discovery_card=2131558775;
		public static int item_playnow_gpt_entrance=2131558776;
		public static int item_playnow_header=2131558777;
		public static int item_playnow_header_section=2131558778;
		public static int item_playnow_header_section_with_button=2131558779;
		public static int item_playnow_latest_podcast_card=2131558780;
		public static int item_playnow_mood_playlist_card=2131558781;
		public static int item_playnow_my_moods=2131558782;
		public static int item_playnow_progress=2131558783;
		public static int item_playnow_recent_play_card=2131558784;
		public static int item_playnow_recommended_artist_card=2131558785;
		public static int item_playnow_recyclerview=2131558786;
		public static int item_playnow_song_based_card=2131558787;
		public static int item_playnow_sparkle_card=2131558788;
		public static int item_podcast_chart=2131558789;
		public static int item_podcast_episode=2131558790;
		public static int item_podcast_music=2131558791;
		public static int item_podcast_spoken=2131558792;
		public static int item_podcast_transcript=2131558793;
		public static int item_podcast_transcript_space=2131558794;
		public static int item_podcast_transcript_title=2131558795;
		public static int item_profile_photo=2131558796;
		public static int item_profile_shared_playlist=2131558797;
		public static int item_profile_title_bar=2131558798;
		public static int item_search_artist=2131558799;
		public static int item_search_playlist=2131558800;
		public static int item_search_preview_album_list=2131558801;
		public static int item_search_preview_artist=2131558802;
		public static int item_search_preview_category=2131558803;
		public static int item_search_suggestion=2131558804;
		public static int item_search_title=2131558805;
		public static int item_section_title_more_v3=2131558806;
		public static int item_setting_category=2131558807;
		public static int item_setting_check_update=2131558808;
		public static int item_setting_empty=2131558809;
		public static int item_setting_summary=2131558810;
		public static int item_settings_entry=2131558811;
		public static int item_settings_more_account=2131558812;
		public static int item_settings_more_member=2131558813;
		public static int item_settings_trigger=2131558814;
		public static int item_share_lyrics=2131558815;
		public static int item_shared_playlist=2131558816;
		public static int item_shared_playlist_card=2131558817;
		public static int item_speed=2131558818;
		public static int item_spinner=2131558819;
		public static int item_tellus_artist=2131558820;
		public static int item_tellus_artist_layout=2131558821;
		public static int item_tellus_footer=2131558822;
		public static int item_tellus_header=2131558823;
		public static int item_theme=2131558824;
		public static int item_track=2131558825;
		public static int item_track_dark=2131558826;
		public static int item_user_badge=2131558827;
		public static int item_user_badge_card=2131558828;
		public static int item_user_following=2131558829;
		/**
		 * The item_ ids end at 2131558829 and the layout_ ids start at 2131558830, with no gap at
		 * this boundary.
		 */
		public static int layout_action_dialog=2131558830;
		public static int layout_ad_non_skippable_countdown=2131558831;
		public static int layout_ad_skippable_countdown=2131558832;
		public static int layout_alternative_payment_methods=2131558833;
		public static int layout_artistinfo_header_title=2131558834;
		/**
		 * layout_artistinfo_header_title is 2131558834 and this entry is 2131558838, so 2131558835
		 * to 2131558837 are not listed.
		 */
		public static int layout_button_scenario_lazy_edit=2131558838;
		public static int layout_card_article=2131558839;
		public static int layout_card_artist=2131558840;
		public static int layout_card_artist_concert=2131558841;
		public static int layout_card_genre_moods=2131558842;
		public static int layout_card_mybox_photo=2131558843;
		public static int layout_card_playlist_explore=2131558844;
		public static int layout_card_profile=2131558845;
		public static int layout_card_theme=2131558846;
		public static int layout_card_theme_default=2131558847;
		public static int layout_carousel_view=2131558848;
		public static int layout_category_header=2131558849;
		public static int layout_channel_upcoming=2131558850;
		public static int layout_channel_upcoming_highlight=2131558851;
		public static int layout_channel_upcoming_indicator=2131558852;
		public static int layout_chat_room_reply_info=2131558853;
		public static int layout_chat_room_top_info=2131558854;
		public static int layout_chatroom_audio_tool_tips=2131558855;
		public static int layout_concert_title=2131558856;
		public static int layout_cpl_sync_progress=2131558857;
		public static int layout_current_plan=2131558858;
		public static int layout_djs_sorting=2131558859;
		public static int layout_download_control_bar=2131558860;
		public static int layout_empty_also_listened=2131558861;
		public static int layout_empty_carmode=2131558862;
		public static int layout_empty_carmode_need_online=2131558863;
		public static int layout_empty_carmode_need_retry=2131558864;
		public static int layout_empty_collection=2131558865;
		public static int layout_empty_conversion=2131558866;
		public static int layout_empty_fans_badge=2131558867;
		public static int layout_empty_lyrics=2131558868;
		/**
		 * layout_empty_lyrics is 2131558868 and this entry is 2131558870, so 2131558869 is not
		 * listed.
		 */
		public static int layout_empty_my_library=2131558870;
		public static int layout_empty_my_playlist=2131558871;
		public static int layout_empty_need_online=2131558872;
		public static int layout_empty_need_retry=2131558873;
		public static int layout_empty_non_library=2131558874;
		public static int layout_empty_podcast_followed=2131558875;
		public static int layout_empty_retry_3more=2131558876;
		public static int layout_empty_retry_video=2131558877;
		public static int layout_empty_search_result=2131558878;
		public static int layout_empty_shared_playlist=2131558879;
		/**
		 * layout_empty_shared_playlist is 2131558879 and this entry is 2131558881, so 2131558880
		 * is not listed.
		 */
		public static int layout_empty_single_text_transparent_bg=2131558881;
		public static int layout_empty_text_blue=2131558882;
		public static int layout_empty_trend_search=2131558883;
		public static int layout_error_need_retry=2131558884;
		public static int layout_fans_badge_list=2131558885;
		public static int layout_fixed_window=2131558886;
		public static int layout_float_lyrics_view=2131558887;
		public static int layout_footer_collection=2131558888;
		public static int layout_gpt_toast_with_icon_left=2131558889;
		public static int layout_gpt_toast_without_icon=2131558890;
		public static int layout_header_album=2131558891;
		public static int layout_header_artist_info_3more=2131558892;
		public static int layout_header_collection=2131558893;
		/**
		 * Names are used exactly as spelled here, because code refers to the field by this
		 * identifier. Renaming the field breaks every reference to it, and changing its value
		 * breaks the link to the resource.
		 */
		public static int layout_header_detete_item=2131558894;
		public static int layout_header_edit_playlist=2131558895;
		public static int layout_header_edit_tracklist=2131558896;
		public static int layout_header_listen_with_recent_playlist=2131558897;
		public static int layout_header_my_moods_edit_category=2131558898;
		public static int layout_header_my_moods_edit_category_action=2131558899;
		public static int layout_header_playlist_without_title=2131558900;
		public static int layout_header_preset_playlist=2131558901;
		public static int layout_header_user_badge_more_list=2131558902;
		public static int layout_hopping_nowplaying_indicator=2131558903;
		public static int layout_iab_products=2131558904;
		public static int layout_iab_products_loading=2131558905;
		public static int layout_invalid_authorization=2131558906;
		public static int layout_leading_page_content=2131558907;
		public static int layout_lanrivex_audio_overlay_floating_view=2131558908;
		public static int layout_lanrivex_card=2131558909;
		public static int layout_lanrivex_card_channel=2131558910;
		public static int layout_lanrivex_card_highlight=2131558911;
		public static int layout_lanrivex_card_official=2131558912;
		public static int layout_lanrivex_card_program=2131558913;
		public static int layout_lanrivex_djs_header=2131558914;
		public static int layout_lanrivex_floating_view=2131558915;
		public static int layout_lanrivex_highlight_event=2131558916;
		public static int layout_lanrivex_my=2131558917;
		public static int layout_lanrivex_official=2131558918;
		public static int layout_lanrivex_upcoming=2131558919;
		public static int layout_login_bottom_sheet_dialog=2131558920;
		public static int layout_lyrics_sponsored_banner=2131558921;
		public static int layout_manage_payment=2131558922;
		public static int layout_marketing_content=2131558923;
		public static int layout_message_control=2131558924;
		public static int layout_mih_capsule=2131558925;
		public static int layout_mih_card=2131558926;
		public static int layout_mih_chart_card=2131558927;
		public static int layout_mih_chart_song_info=2131558928;
		public static int layout_mih_event_card=2131558929;
		public static int layout_mih_footer=2131558930;
		public static int layout_mih_grid_card=2131558931;
		public static int layout_mih_group_card=2131558932;
		public static int layout_mih_jumbo_card=2131558933;
		public static int layout_mih_link_card=2131558934;
		/**
		 * The digits in layout_mih_playlist_0_card, _1_card and _2_card are part of three separate
		 * names. The three ids are consecutive, 2131558935 to 2131558937, but that follows only
		 * from name order. No id should be computed from a digit plus an offset.
		 */
		public static int layout_mih_playlist_0_card=2131558935;
		public static int layout_mih_playlist_1_card=2131558936;
		public static int layout_mih_playlist_2_card=2131558937;
		public static int layout_mih_playlist_song_info=2131558938;
		public static int layout_mih_podcast_article_card=2131558939;
		public static int layout_mih_podcast_channel_chart=2131558940;
		public static int layout_mih_podcast_chart_card=2131558941;
		public static int layout_mih_podcast_episode_card=2131558942;
		public static int layout_mih_podcast_featured=2131558943;
		public static int layout_mih_podcast_featured_card=2131558944;
		public static int layout_mih_podcast_followed_channel=2131558945;
		public static int layout_mih_podcast_square_card=2131558946;
		public static int layout_mih_runway=2131558947;
		public static int layout_mih_runway_card=2131558948;
		public static int layout_mylib_profile=2131558949;
		public static int layout_mylib_profile_visitor=2131558950;
		public static int layout_mylib_recommendation=2131558951;
		public static int layout_network_status_bar=2131558952;
		public static int layout_notice_medium=2131558953;
		/**
		 * This is the last entry and the highest id in the class. An entry added after it must
		 * still keep the name order and take its value from the resource table.
		 */
		public static int layout_notification_empty=2131558954;
	}
}
