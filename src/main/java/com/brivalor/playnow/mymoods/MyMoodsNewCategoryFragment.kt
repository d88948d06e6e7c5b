/*
 * Builds the screen for creating a new mood category: a toolbar, a name field in the list header,
 * and a draggable list of selectable mood playlist items backed by the view model's shared items
 * list. User input from the header, toolbar and list rows goes to the view model, while its
 * listState, actions, text, hasItems and selectedCount streams drive list refreshes, dialogs,
 * navigation and labels. onCreateView must build the toolbar, then the list, then the header,
 * because the header is attached to the adapter and its text listener enables the toolbar's next
 * button. Observation starts in onViewCreated, once viewLifecycleOwner exists.
 */
package com.brivalor.playnow.mymoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.playnow.mymoods.adapter.MyMoodsDraggableAdapter
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryHeaderController
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsNewCategoryViewModel
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.PromptDialogs
import com.tortenia.brivalor.android.databinding.FragmentEditMoodCategoryBinding
import com.tortenia.brivalor.android.databinding.HeaderMyMoodsEditCategoryLayoutBinding
import app.home.HomeState
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyMoodsNewCategoryFragment : BaseFragment() {

    companion object {
        const val MAX_SELECTION_COUNT = 100
        fun newInstance(): MyMoodsNewCategoryFragment {
            return MyMoodsNewCategoryFragment()
        }
    }

    private val viewModel: MyMoodsNewCategoryViewModel by viewModel()
    /**
     * The binding and both controllers use the autoCleared delegate, while the adapter and list
     * controller are lateinit fields that setupList reassigns each time the view is created.
     */
    private var bindingView: FragmentEditMoodCategoryBinding by autoCleared()
    private var toolbarController: MyMoodsEditCategoryToolbarController by autoCleared()
    private var headerController: MyMoodsEditCategoryHeaderController by autoCleared()
    private lateinit var adapter: MyMoodsDraggableAdapter
    private lateinit var refreshListViewController: RefreshListViewController

    private val itemListener = object : MyMoodsDraggableAdapter.ContentClickListener {
        override fun onItemClick(item: HomeState.SelectableMoodPlaylistItem) {
            viewModel.onClickItem(item)
        }
    }

    private val headerListener = object : MyMoodsEditCategoryHeaderController.Listener {
        // An empty name disables the next button and any non-empty name enables it, so "" leaves
        // it off and "a" turns it on, matching the disabled start set in setupToolbar.
        override fun onTextChange(text: String) {
            viewModel.setSearchText(text)
            toolbarController.setNextEnabled(text.isNotEmpty())
        }
    }

    private val toolbarListener = object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
        override fun onNavigationClicked() {
            viewModel.checkSelection()
        }

        override fun onNextClicked() {
            viewModel.onClickNext()
        }
    }

    private fun setupHeader() {
        // The header is inflated with the RecyclerView as parent for layout params but not
        // attached, because the adapter places it as its header view.
        val headerBinding = HeaderMyMoodsEditCategoryLayoutBinding.inflate(
            LayoutInflater.from(requireContext()),
            bindingView.recyclerView,
            false
        )
        // The input starts as an empty string, which lines up with the toolbar's initial disabled
        // next button.
        headerController = MyMoodsEditCategoryHeaderController(headerBinding)
            .attachLifecycle(lifecycle)
            .setListener(headerListener)
            .setHelperText(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_category_name))
            .setInputText("")
            .setInputHint(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_mealtime_bedtime))
            .setMaxLength(100)
            .setActionText(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_select_content))
            .setTitles(
                requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_no_content_can_select),
                requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_add_collection_or_create_playlist)
            )
        adapter.setHeaderView(headerController.getRootView())
        bindingView.layoutHeaderAction.labelActionTitle.setText(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_select_content))
    }

    /**
     * Uses viewLifecycleOwner, so it can only run after onCreateView has returned a view.
     */
    private fun observeViewModel() {
        lifecycle.addObserver(viewModel)
        viewModel.listState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is MyMoodsNewCategoryViewModel.ListState.Ready -> {
                    // Each Ready state toggles the header's empty message from the current size of
                    // the shared items list and then redraws the whole list, since the adapter
                    // reads that same list.
                    headerController.setEmptyVisible(viewModel.items.isEmpty())
                    adapter.notifyDataSetChanged()
                    // A null hasItems value counts as no more data.
                    adapter.notifyLoadMoreChanged(viewModel.hasItems.value ?: false, 0)
                }
                else -> {}
            }
        }
        // Maps each one-off view model action to a screen reaction; actions not listed here are
        // ignored.
        viewModel.actions.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is MyMoodsNewCategoryViewModel.Action.OnShowNextPage -> {
                    FragmentSwitcher.replaceFragment(
                        parentFragmentManager,
                        MoodContentSortingFragment.newInstance(it.name)
                    )
                }
                is MyMoodsNewCategoryViewModel.Action.ShowNoSelection -> {
                    showDiscardConfirm()
                }

                is MyMoodsNewCategoryViewModel.Action.ShowContent -> {
                    // The ShowContent action opens the discard-mood-changes dialog, whose confirm
                    // callback reports back through onClickEmptyDialog.
                    showCreateConfirm()
                }
                is MyMoodsNewCategoryViewModel.Action.ResetState -> {
                    requireActivity().onBackPressed()
                }
                is MyMoodsNewCategoryViewModel.Action.ShowLimitReached -> {
                    showSelectionLimitToast()
                }

                is MyMoodsNewCategoryViewModel.Action.ShowUpdated -> hideKeyboard()

                is MyMoodsNewCategoryViewModel.Action.CloseDialog -> {
                    // The result is set on the parent fragment manager before popping, so a
                    // listener registered there for "CreateFinished" receives finished = true.
                    val bundle = Bundle().apply {
                        putBoolean("finished", true)
                    }
                    parentFragmentManager.setFragmentResult("CreateFinished", bundle)
                    requireActivity().onBackPressed()
                }
                else -> {
                }
            }
        }

        viewModel.hasItems.observe(viewLifecycleOwner) {
            adapter.setHasMore(it)
        }

        viewModel.text.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { name ->
            headerController.setInputText(name)
        }

        // A count of 3 shows the selected label followed by " 3" in both the sticky bar and the
        // header, while 0 clears both labels to an empty string.
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            val selectedText = if (count > 0) "${requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_selected)} $count" else ""
            bindingView.layoutHeaderAction.labelSelectedCount.text = selectedText
            headerController.setActionDescription(selectedText)
        }
    }

    private fun setupList() {
        // The adapter receives the view model's items list directly rather than a copy, which is
        // why list updates only need notify calls.
        adapter = MyMoodsDraggableAdapter(viewModel.items, itemListener)
        adapter.dragEnabled = true
        adapter.editMode = false
        refreshListViewController = RefreshListViewController(bindingView.recyclerView)
            .setLayoutManager(context, LinearLayout.VERTICAL)
            .setRefreshEnabled(false)
            .setAdapter(adapter)
            .setOnLoadMoreListener {
                viewModel.fetchMoreData()
            }
        // The touch helper is attached only when the adapter supplies one, enabling drag
        // reordering on this RecyclerView.
        adapter.itemTouchHelper?.attachToRecyclerView(bindingView.recyclerView)

        // Show the sticky action bar only once the header's action view has scrolled above the list top
        bindingView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val headPositions = IntArray(2)
                val neckPositions = IntArray(2)
                headerController.getActionView().getLocationInWindow(headPositions)
                recyclerView.getLocationInWindow(neckPositions)
                // Compares window y coordinates: with the header action view at 300 and the list
                // top at 200, the sticky bar stays hidden; once scrolling moves the action view to
                // 150, it becomes visible.
                bindingView.layoutHeaderAction.root.visibility = if (headPositions[1] > neckPositions[1]) View.GONE else View.VISIBLE
            }
        })
    }

    private fun setupToolbar() {
        toolbarController = MyMoodsEditCategoryToolbarController(
            requireActivity(),
            bindingView.viewStatusBar,
            bindingView.layoutAppbar
        )
            .attachLifecycle(lifecycle)
            .setTitle(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_create_category))
            .setNextText(requireContext().getString(com.brivalor.service.R.string.play_now_my_moods_next_step))
            .setListener(toolbarListener)
            .setNextEnabled(false)
    }

    private fun setupWindowInsets() {
        // Side insets pad the content layout, top padding is forced to 0 and its bottom padding is
        // kept, the list gets the bottom inset as padding, and the top inset sizes the status bar
        // spacer view.
        ViewCompat.setOnApplyWindowInsetsListener(bindingView.contentLayout) { v, insets ->
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(navigationInsets.left, 0, navigationInsets.right, v.paddingBottom)
            bindingView.recyclerView.updatePadding(bottom = navigationInsets.bottom)
            applyStatusBarHeight(navigationInsets.top)
            // Returns the insets unchanged so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun applyStatusBarHeight(height: Int) {
        // The same layout params object is changed and reassigned so the new height is applied to
        // the view.
        bindingView.viewStatusBar.layoutParams = bindingView.viewStatusBar.layoutParams.apply {
            this.height = height
        }
    }

    private fun showCreateConfirm() {
        PromptDialogs.showDiscardMoodChangesDialog(requireActivity()) {
            viewModel.onClickEmptyDialog()
        }
    }

    private fun showDiscardConfirm() {
        // The ShowNoSelection action opens the create-mood dialog, whose callback calls
        // onClickSaveEmptyDialogMinorityAction.
        PromptDialogs.showCreateMoodDialog(requireActivity()) {
            viewModel.onClickSaveEmptyDialogMinorityAction()
        }
    }

    private fun showSelectionLimitToast() {
        ToastDialog2(
            requireContext(),
            com.brivalor.service.R.string.play_now_my_moods_selection_limit_reached
        )
            .setIcon(com.tortenia.brivalor.android.R.drawable.ic_data_limit_32)
            .show()
    }

    override fun interceptBackPress(): Boolean {
        // The back-press decision is taken by the view model, and its result is handed back to the
        // base fragment as is.
        return viewModel.onBackPressed()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The transit and nextAnim arguments are ignored; every enter and exit uses the base
        // fragment's default animation with the argument 1.
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = FragmentEditMoodCategoryBinding.inflate(inflater, container, false)
        setupToolbar()
        // Must run before setupHeader, which calls setHeaderView on the lateinit adapter created
        // here.
        setupList()
        setupHeader()
        return bindingView.root
    }

    override fun onDestroyView() {
        // Clears the adapter from the list controller before the base fragment tears down the
        // view.
        refreshListViewController.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        observeViewModel()
    }
}
