/*
 * Describes a dialog that carries a single count. The count is set with withCount on
 * NumberDialogBuilder and copied by build into a new NumberDialog of the same type. It stays 0 if
 * never set.
 */
package com.brivalor.ui.`object`

import com.brivalor.library.dialog.DialogObjectBase

class NumberDialog(dialogType: Int) : DialogObjectBase<NumberDialog.NumberDialogBuilder>(dialogType) {
    var count: Int = 0

    override fun apply(builder: Builder<NumberDialogBuilder>) {
        super.apply(builder)
        count = (builder as NumberDialogBuilder).count
    }

    class NumberDialogBuilder(dialogType: Int) : Builder<NumberDialogBuilder>(dialogType) {
        var count: Int = 0

        fun withCount(count: Int): NumberDialogBuilder {
            this.count = count
            return this
        }

        override fun build(): DialogObjectBase<NumberDialogBuilder> =
            NumberDialog(dialogType).apply {
                // This calls the member apply with the builder, not the scope function, so both
                // the base fields and the count are copied.
                this.apply(
                    this@NumberDialogBuilder
                )
            }

    }

}
