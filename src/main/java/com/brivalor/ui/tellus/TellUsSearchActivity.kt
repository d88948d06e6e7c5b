/*
 * Lets the user search for artists with a submitted query, shows the results in a three-column
 * grid, and lets them toggle selections up to a limit. The view model drives the screen through
 * two flows. chooseState decides whether the loading, no-network, empty, server-error or content
 * view is shown. actionState reports selection changes and when the limit is hit. Each selection
 * update rewrites resultIntent, and the overridden finish() returns it, so every exit wired here
 * hands back the current selection.
 */
package com.brivalor.ui.tellus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.TellUsArtist
import com.brivalor.ui.activity.ScreenNameActivity
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.brivalor.ui.tellus.viewmodel.TellUsSearchViewModel
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.LoadingViewController
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.TuwylSearchActivityBinding
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class TellUsSearchActivity : ScreenNameActivity(), ArtistAdapter.OnArtistSelectedListener {
    companion object {
        /**
         * Passed to setResult as the result code in place of RESULT_OK, so a caller has to compare
         * against this value.
         */
        const val RESULT_CODE = 1234
        const val SELECTED_ITEM_EXTRA = "selected_item"
        const val SELECTED_COUNT_EXTRA = "selected_count"
        const val MAX_COUNT_EXTRA = "max_count"
    }

    /**
     * Hides the action layout only once its slide-out animation ends, so the layout stays drawn
     * while it moves off screen; for a show animation it does nothing, because visibility is set
     * directly.
     */
    private class ActionLayoutAnimatorListener(
        private val visible: Boolean,
        private val activity: TellUsSearchActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!visible) {
                activity.binding.tellUsChooseActionLayout.visibility = View.GONE
            }
        }
    }

    private val viewModel: TellUsSearchViewModel by viewModel()

    private var adapter: ArtistAdapter? = null
    /**
     * Assigned in onCreate before any other setup runs; every helper below reads it, so none may
     * be called earlier.
     */
    lateinit var binding: TuwylSearchActivityBinding
    private lateinit var loadingViewController: LoadingViewController
    /**
     * Carries the latest selection under SELECTED_ITEM_EXTRA; each Content or SelectionChanged
     * state overwrites the extra rather than adding to it.
     */
    private var resultIntent = Intent()

    /**
     * Passing false resets the text without submitting it, so no empty search is sent; the view
     * model is told separately to drop its results.
     */
    private fun clearSearch() = with(binding.searchView) {
        setQuery("", false)
        clearFocus()
        viewModel.clearSearch()
    }

    private fun showContent() {
        binding.viewRecycler.visibility = View.VISIBLE
        loadingViewController.hide()
        binding.viewSpecialStatusMessage.visibility = View.GONE
    }

    private fun setupRecycler() {
        binding.viewRecycler.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // Starts with an empty list; artists arrive only through setArtists when a Content state
        // is collected.
        adapter = ArtistAdapter(
            context = this,
            artistList = arrayListOf(),
            listener = this
        )
        binding.viewRecycler.adapter = adapter
    }

    private fun setupCancelButton() = binding.tellUsChooseActionLayout.setOnClickListener {
        finish()
    }

    private fun initLoadingController() {
        loadingViewController = LoadingViewController(binding.messageControlLayout)
    }

    private fun initObserver() {
        // Collection is suspended while the activity is below STARTED, so states are not applied
        // to a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.actionState.collect { state ->
                when(state) {
                    is TellUsSearchViewModel.ActionState.SelectionChanged -> {
                        // The selectable flag is updated before the redraw, so the changed row is
                        // bound with the new flag; only that one position is refreshed.
                        adapter?.setSelectable(state.selectable)
                        adapter?.notifyItemChanged(state.position)
                        // The selected items are converted to an array and cast to Serializable,
                        // so the extra can be read back as a Serializable from the result intent.
                        resultIntent.putExtra(SELECTED_ITEM_EXTRA, state.selectedItems.toTypedArray() as Serializable)
                        // The bar slides in while at least one item is selected and slides out
                        // once the selection is empty.
                        animateActionLayout(state.selectedItems.isNotEmpty())
                    }
                    is TellUsSearchViewModel.ActionState.MaxCountReached -> {
                        runOnUiThread {
                            showMaxCountToast(state.max)
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.chooseState.collect { state ->
                when (state) {
                    is TellUsSearchViewModel.ChooseState.Loading -> showLoading()
                    is TellUsSearchViewModel.ChooseState.NoNetwork -> showNoNetworkState()
                    is TellUsSearchViewModel.ChooseState.Empty -> showEmptyState()
                    is TellUsSearchViewModel.ChooseState.ServerError -> showServerErrorState()
                    is TellUsSearchViewModel.ChooseState.Content -> {
                        showContent()
                        adapter?.setArtists(state.artists)
                        resultIntent.putExtra(SELECTED_ITEM_EXTRA, state.selectedItems.toTypedArray() as Serializable)
                        // Here visibility is set directly, without the slide animation, because a
                        // new result set arrives together with its existing selection.
                        binding.tellUsChooseActionLayout.visibility = if (state.selectedItems.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setupSearchView() {
        with(binding) {
            searchView.requestFocus()

            // These are AppCompat's internal view ids inside SearchView; the null checks keep the
            // screen working if a view is not found.
            val closeButton = searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
            if (closeButton != null) {
                // Replaces the default clear behaviour so the view model's results are cleared
                // too, not just the text.
                closeButton.setOnClickListener {
                    clearSearch()
                }
            }

            val magnifyingGlass = searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon)
            if (magnifyingGlass != null) {
                magnifyingGlass.setOnClickListener {
                    finish()
                }
            }

            searchView.setOnSearchClickListener {
                finish()
            }

            // A search is sent only on submit; text changes return true and do nothing, so typing
            // alone never queries.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(queryText: String?): Boolean {
                    queryText?.let {
                        viewModel.search(it)
                    }

                    // The keyboard is hidden on every submit, even when the text is null and no
                    // search is made.
                    hideKeyboard()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean = true
            })

            // The back key is consumed here and routed to onBackPressed, so leaving through the
            // search field still sets the result.
            searchView.setOnKeyListener { _, key, _ ->
                if (key == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // Tapping the status message or any change in scroll state takes focus away from the
            // search field.
            viewSpecialStatusMessage.setOnClickListener {
                searchView.clearFocus()
            }

            viewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    searchView.clearFocus()
                }
            })

        }
    }

    //region animation

    private fun animateActionLayout(isShow: Boolean) {
        // 0f returns the bar to its resting place; otherwise it is pushed down by its own height,
        // so with a 56dp dimension at density 2 it moves 112px off the bottom.
        val translation = if (isShow)
            0f
        else
            resources.getDimension(R.dimen.tell_us_action_layout_height)

        binding.tellUsChooseActionLayout.animate()
            .translationY(translation)
            .setListener(ActionLayoutAnimatorListener(isShow, this))
            .setDuration(200)
            .start()

        // Made visible right after starting, so the slide-in can be seen; GONE is applied only at
        // the end of a hide.
        if (isShow) {
            binding.tellUsChooseActionLayout.visibility = View.VISIBLE
        }
    }

    //endregion

    //region show ui

    private fun showLoading() {
        // The recycler's visibility is left unchanged here; only the status message and action bar
        // are hidden.
        loadingViewController.show()
        binding.viewSpecialStatusMessage.visibility = View.GONE
        binding.tellUsChooseActionLayout.visibility = View.GONE
    }

    @SuppressLint("StringFormatInvalid")
    private fun showMaxCountToast(count: Int) {
        // count is formatted into the limit message.
        ToastDialog2(this, getString(com.brivalor.service.R.string.tell_us_maximum_toast, count))
            .setIcon(R.drawable.ic_data_limit_32)
            .show()
    }

    /**
     * The three error states share one shape: they hide the loader, results and action bar, then
     * show the status view with a different status kind.
     */
    private fun showNoNetworkState() {
        loadingViewController.hide()
        binding.viewRecycler.visibility = View.GONE
        binding.tellUsChooseActionLayout.visibility = View.GONE
        binding.viewSpecialStatusMessage
            .setStatus(SpecialStatus.noConnection)
            .visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        loadingViewController.hide()
        binding.viewRecycler.visibility = View.GONE
        binding.tellUsChooseActionLayout.visibility = View.GONE
        binding.viewSpecialStatusMessage
            .setStatus(SpecialStatus.emptySearch)
            .visibility = View.VISIBLE
    }

    private fun showServerErrorState() {
        loadingViewController.hide()
        binding.viewRecycler.visibility = View.GONE
        binding.tellUsChooseActionLayout.visibility = View.GONE
        binding.viewSpecialStatusMessage
            .setStatus(SpecialStatus.errorNoButton)
            .visibility = View.VISIBLE
    }

    //endregion

    override fun finish() {
        // The result is set before super.finish() so it is attached when the activity closes.
        setResult(RESULT_CODE, resultIntent)
        super.finish()
    }

    override fun onBackPressed() {
        // finish() runs first so the result is set; super.onBackPressed() then also finishes the
        // activity.
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowSizeHelper.updateWindowMetrics(this, resources.configuration)
        binding = TuwylSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSearchView()
        initLoadingController()
        setupRecycler()
        setupCancelButton()
        initObserver()
        // Without extras, the limit defaults to 48 and the count already selected to 0; this runs
        // after initObserver, so the first states reach the collectors set up above.
        viewModel.setup(
            intent.getIntExtra(MAX_COUNT_EXTRA, 48),
            intent.getIntExtra(SELECTED_COUNT_EXTRA, 0)
        )
    }

    override fun onArtistSelected(item: TellUsArtist) {
        // Focus is cleared before selecting, so the keyboard does not stay over the grid while the
        // selection changes.
        binding.searchView.clearFocus()
        viewModel.selectArtist(item)
    }
}
