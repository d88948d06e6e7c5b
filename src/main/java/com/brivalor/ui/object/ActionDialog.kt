/*
 * Describes a dialog that carries a title resource, an icon resource, a message and a confirm
 * callback, and is built through a fluent builder. Callers chain the with methods on
 * ActionDialogBuilder and call build. build creates an ActionDialog of the same dialog type and
 * copies the builder's values into it through apply. Values that are never set stay at 0 for the
 * resource ids and null for the callback.
 */
package com.brivalor.ui.`object`

import com.brivalor.library.dialog.DialogObjectBase

class ActionDialog(dialogType: Int) : DialogObjectBase<ActionDialog.ActionDialogBuilder>(dialogType) {
    var onConfirm: Runnable? = null
    var titleRes: Int = 0
    var iconRes: Int = 0

    override fun apply(builder: Builder<ActionDialogBuilder>) {
        // The base fields are copied first. The cast throws ClassCastException if any builder
        // other than an ActionDialogBuilder is passed in.
        super.apply(builder)
        val actionDialogBuilder = builder as ActionDialogBuilder
        titleRes = actionDialogBuilder.titleRes
        onConfirm = actionDialogBuilder.onConfirm
        iconRes = actionDialogBuilder.iconRes
        message = actionDialogBuilder.message
    }

    class ActionDialogBuilder(dialogType: Int) : Builder<ActionDialogBuilder>(dialogType) {
        var onConfirm: Runnable? = null
        var iconRes: Int = 0
        var titleRes: Int = 0

        fun withIconRes(iconRes: Int): ActionDialogBuilder {
            this.iconRes = iconRes
            return this
        }

        fun withOnConfirm(onConfirm: Runnable?): ActionDialogBuilder {
            this.onConfirm = onConfirm
            return this
        }

        fun withTitleRes(titleRes: Int): ActionDialogBuilder {
            this.titleRes = titleRes
            return this
        }

        fun withMessage(message: String?): ActionDialogBuilder {
            this.message = message
            return this
        }

        override fun build(): ActionDialog =
            ActionDialog(dialogType).apply {
                // Inside this block, this is the new dialog, so this.apply resolves to the
                // dialog's apply(builder) override and not to Kotlin's scope function.
                this.apply(
                    this@ActionDialogBuilder
                )
            }

    }

}
