package com.brivalor.fanclub

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.brivalor.kt.extensions.showToast
import com.brivalor.repository.remote.api.FanClubApi
import com.tortenia.brivalor.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import report.ReportType

/**
 * Asks whether to report a fan club post or comment to its club, and sends the report.
 */
class FanClubReportDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_CLUB_ID = "key_club_id"
        private const val KEY_CONTENT_ID = "key_content_id"
        private const val KEY_TYPE = "key_type"

        fun newInstance(clubId: String, contentId: String, type: ReportType) = FanClubReportDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CLUB_ID, clubId)
                putString(KEY_CONTENT_ID, contentId)
                putString(KEY_TYPE, type.value)
            }
        }
    }

    private val api: FanClubApi by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.fan_club_report_title)
            .setPositiveButton(R.string.fan_club_action_report) { _, _ ->
                // The screen's scope, since this dialog is gone once the button is pressed.
                val activity = requireActivity()
                activity.lifecycleScope.launch {
                    try {
                        api.report(
                            args.getString(KEY_CLUB_ID).orEmpty(),
                            FanClubApi.ReportBody(args.getString(KEY_TYPE).orEmpty(), args.getString(KEY_CONTENT_ID).orEmpty())
                        ).first()
                        activity.showToast(R.string.fan_club_report_sent)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        activity.showToast(R.string.api_error_message)
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
