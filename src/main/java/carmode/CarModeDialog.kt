/*
 * Defines a dialog object that carries an optional expired-membership callback alongside the base
 * dialog settings. Callers set the callback and fragment class on the nested Builder; build()
 * creates the dialog from the builder's dialogType and then copies every builder value into it
 * through apply.
 */
package carmode

import com.brivalor.feature.carmode.v4.view.fragment.ExpiredMembershipDialog
import com.brivalor.library.dialog.DialogObjectBase
import androidx.fragment.app.DialogFragment

class CarModeDialog : DialogObjectBase<CarModeDialog.Builder> {
    var carModeFragment: ExpiredMembershipDialog.ExpiredMembershipDialogCallback? = null

    constructor(titleId: Int) : super(titleId) {}

    override fun apply(builder: DialogObjectBase.Builder<Builder>) {
        super.apply(builder)

        // The cast assumes apply is only ever handed a CarModeDialog.Builder; any other builder
        // type throws ClassCastException here.
        this.carModeFragment = (builder as Builder).carModeFragment
    }

    class Builder : DialogObjectBase.Builder<Builder> {
        var carModeFragment: ExpiredMembershipDialog.ExpiredMembershipDialogCallback? = null

        constructor(titleId: Int) : super(titleId) {}

        fun withCarModeFragment(fragment: ExpiredMembershipDialog.ExpiredMembershipDialogCallback?): Builder {
            this.carModeFragment = fragment
            return this
        }

        /**
         * Stores the fragment's fully qualified class name through the base fragmentClassName
         * setter.
         */
        fun setFragmentClass(type: Class<out DialogFragment>): Builder = fragmentClassName(type.name)

        override fun build(): CarModeDialog {
            // The dialog must be constructed before apply runs, since apply fills its fields from
            // this builder.
            val dialog = CarModeDialog(dialogType)
            dialog.apply(this)
            return dialog
        }
    }
}
