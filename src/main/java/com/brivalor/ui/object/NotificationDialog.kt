package com.brivalor.ui.`object`

import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.service.`object`.EventCard

/**
 * The leading page dialog's config: the event card that LeadingPageDialog and
 * LeadingPageMediaDialogFragment read in setConfig.
 */
class NotificationDialog(dialogType: Int) : DialogObjectBase<NotificationDialog.Builder>(dialogType) {
    var eventCard: EventCard? = null

    override fun apply(builder: DialogObjectBase.Builder<Builder>) {
        super.apply(builder)
        // The builder must be a NotificationDialog.Builder, or this cast throws.
        eventCard = (builder as Builder).eventCard
    }

    class Builder(dialogType: Int) : DialogObjectBase.Builder<Builder>(dialogType) {
        var eventCard: EventCard? = null

        fun setEventCard(eventCard: EventCard?): Builder {
            this.eventCard = eventCard
            return this
        }

        override fun build(): DialogObjectBase<Builder> =
            NotificationDialog(dialogType).apply {
                // Calls the dialog's own apply(builder), not the scope function.
                this.apply(
                    this@Builder
                )
            }

    }

}
