package com.brivalor.fanclub

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tortenia.brivalor.android.R
import v4.Author

/**
 * Asks whether to block a member in a fan club; confirming runs the listener given.
 */
class FanClubBlockMemberDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_AUTHOR = "key_author"

        /**
         * The block itself is the screen's, in the club it shows; clubId only names it here.
         */
        fun newInstance(@Suppress("UNUSED_PARAMETER") clubId: String, author: Author) = FanClubBlockMemberDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_AUTHOR, author)
            }
        }
    }

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit): FanClubBlockMemberDialogFragment {
        onConfirm = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val author = requireArguments().getSerializable(KEY_AUTHOR) as? Author
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.fan_club_block_member_title, author?.name.orEmpty()))
            .setPositiveButton(R.string.alert_block_user) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
