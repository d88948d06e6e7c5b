package com.brivalor.advertisement.interstitial

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.brivalor.advertisement.interstitial.viewmodel.InterstitialAdViewModel
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.dialog.KKDialogFragment
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentInterstitialAdBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The full-screen interstitial ad, shown through the dialog queue under
 * R.id.notification_interstitial_ad. The view model holds the ad and its countdown; this
 * fragment only draws them and closes when the view model says so.
 */
class InterstitialAdFragment : KKDialogFragment<DialogObjectBase<DialogBuilder.AlertBuilder>>() {

    companion object {
        const val TAG = "InterstitialAdFragment"
    }

    private val viewModel: InterstitialAdViewModel by viewModel()

    private var binding: FragmentInterstitialAdBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun getCustomView(): View? {
        val binding = FragmentInterstitialAdBinding.inflate(LayoutInflater.from(requireContext()))
        this.binding = binding
        binding.layoutSkippableCountdown.root.setOnClickListener { viewModel.onSkip() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog itself is not cancelable; back only closes the ad once skipping is allowed.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                viewModel.onBackPressed()
                true
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        collectViewModel()
        return dialog
    }

    private fun collectViewModel() {
        viewModel.title.launchAndCollectRepeatOnLifecycle(this) { imageUrl ->
            val view = binding?.viewAd ?: return@launchAndCollectRepeatOnLifecycle
            if (imageUrl.isNotEmpty()) {
                GlideImageLoader.forContext(requireContext()).load(imageUrl).build().loadInto(view)
            }
        }
        viewModel.subtitle.launchAndCollectRepeatOnLifecycle(this) { actionText ->
            binding?.labelActionText?.text =
                actionText.ifEmpty { getString(R.string.interstitial_default_button_text) }
        }
        viewModel.skipInfo.launchAndCollectRepeatOnLifecycle(this) { skipInfo ->
            val binding = binding ?: return@launchAndCollectRepeatOnLifecycle
            // An auto-closing ad only counts down; any other ad offers the skip button, which
            // shows the seconds left until it can be used.
            binding.layoutNonSkippableCountdown.root.visibility =
                if (skipInfo.isAutoClose && skipInfo.showCountDown) View.VISIBLE else View.GONE
            binding.layoutNonSkippableCountdown.countdownText.text = skipInfo.countDown.toString()
            binding.layoutSkippableCountdown.root.visibility =
                if (skipInfo.isAutoClose) View.GONE else View.VISIBLE
            binding.layoutSkippableCountdown.skipCountdown.visibility =
                if (skipInfo.isSkippable) View.GONE else View.VISIBLE
            binding.layoutSkippableCountdown.skipCountdown.text = skipInfo.countDown.toString()
            binding.layoutSkippableCountdown.skipIcon.visibility =
                if (skipInfo.isSkippable) View.VISIBLE else View.GONE
        }
        viewModel.actions.launchAndCollectRepeatOnLifecycle(this) { action ->
            when (action) {
                InterstitialAdViewModel.ActionEvent.Close -> {
                    viewModel.reportAdClosed()
                    KKApp.dialogQueue.removeDialog(R.id.notification_interstitial_ad)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The ad counts its impression and clicks on the whole ad view and its action button.
        binding?.let { viewModel.registerClickViews(it.root, setOf(it.viewAd, it.layoutAction, it.labelActionText)) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.isResumed = true
        viewModel.resumeAd()
    }

    override fun onPause() {
        viewModel.isResumed = false
        viewModel.pauseAd()
        super.onPause()
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        binding = null
        super.onDestroy()
    }
}
