/*
 * Holds the data for a status screen: a cover image, title, description, optional button text and
 * click handler, each of them nullable. The companion offers shared presets for error, no
 * connection, offline, empty, empty search, error without a button and a second offline variant.
 */
package com.brivalor.ui.customUI

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.AppResources

/**
 * The fields are var and each companion getter returns one shared instance, so assigning a field
 * on it, such as onButtonClick, changes that preset for every other user; copy() gives a separate
 * instance.
 */
data class SpecialStatus(
    @param:DrawableRes
    var coverRes: Int? = null,
    @param:StringRes
    var contentRes: Int? = null,
    @param:StringRes
    var descriptionRes: Int? = null,
    @param:StringRes
    var buttonTextRes: Int? = null,
    var onButtonClick: (() -> Unit)? = null,
) {
    companion object {
        /**
         * No preset sets onButtonClick, so the handler starts out null in all of them.
         */
        private val ERROR = SpecialStatus(
            AppResources.Drawable2.ic_special_status_error,
            ResourceIds.Strings.special_status_error_content,
            ResourceIds.Strings.special_status_error_description,
            ResourceIds.Strings.special_status_error_button,
        )
        private val NO_CONNECTION = SpecialStatus(
            AppResources.Drawable2.ic_special_status_no_connection,
            ResourceIds.Strings.special_status_network_error_content,
            ResourceIds.Strings.special_status_network_error_description,
            ResourceIds.Strings.special_status_network_error_button,
        )
        private val OFFLINE = SpecialStatus(
            AppResources.Drawable2.ic_special_status_offline,
            ResourceIds.Strings.special_status_offline_content,
            ResourceIds.Strings.special_status_offline_description,
            ResourceIds.Strings.special_status_offline_button,
        )
        private val EMPTY = SpecialStatus(
            AppResources.Drawable2.ic_special_status_empty,
            ResourceIds.Strings.special_status_empty_content,
            ResourceIds.Strings.special_status_empty_description,
            ResourceIds.Strings.special_status_empty_button,
        )
        /**
         * Passes null button text, like ERROR_NO_BUTTON below, for states that offer no action.
         */
        private val EMPTY_SEARCH = SpecialStatus(
            AppResources.Drawable2.ic_special_status_empty,
            ResourceIds.Strings.empty_search_result_title,
            ResourceIds.Strings.tell_us_search_empty_description,
            null,
        )
        private val ERROR_NO_BUTTON = SpecialStatus(
            AppResources.Drawable2.ic_special_status_error,
            ResourceIds.Strings.special_status_error_content,
            ResourceIds.Strings.special_status_error_description,
            null,
        )
        /**
         * Takes every field from OFFLINE except the cover image. The copy is made when the
         * companion is initialized, so later changes to OFFLINE's fields do not reach it.
         */
        private val OFFLINE_FOR_YOU = OFFLINE.copy(coverRes = AppResources.Drawable2.img_special_status_offline_for_you)

        val error: SpecialStatus
            get() = ERROR

        val noConnection: SpecialStatus
            get() = NO_CONNECTION

        val offline: SpecialStatus
            get() = OFFLINE

        val empty: SpecialStatus
            get() = EMPTY

        val emptySearch: SpecialStatus
            get() = EMPTY_SEARCH

        val errorNoButton: SpecialStatus
            get() = ERROR_NO_BUTTON

        val offlineForYou: SpecialStatus
            get() = OFFLINE_FOR_YOU
    }
}
