/*
 * Screen for editing the list of mood categories. It binds a RecyclerView to the view model's own
 * item list, passes checkbox, switch, item-click, drag and toolbar events to the view model, and
 * redraws itself from the Action and ViewState flows the view model emits. The collectors use
 * adapter and toolbarController, which onViewCreated assigns only after initObservers, so they
 * depend on collection beginning once the lifecycle reaches started. Dragging moves items step by
 * step and reports the final drop position once.
 */
package com.brivalor.playnow.mymoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectWhenStarted
import com.brivalor.playnow.mymoods.adapter.MyMoodsAdapter
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditViewModel
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditViewModel.Action
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditViewModel.ViewState
import com.brivalor.service.R
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.PromptDialogs
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.FragmentEditMyMoodsBinding
import app.home.PlayNowEditableMoodCategory
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyMoodsEditFragment : BaseFragment() {

    private var binding by autoCleared<FragmentEditMyMoodsBinding>()

    private var toolbarController by autoCleared<MyMoodsEditCategoryToolbarController>()

    private lateinit var activityHelper: ThemeDecorator
    private val viewModel by viewModel<MyMoodsEditViewModel>()

    private lateinit var adapter: MyMoodsAdapter
    private lateinit var refreshListViewController: RefreshListViewController

    private lateinit var itemTouchHelper: ItemTouchHelper

    private var actionMode: ActionMode? = null

    /**
     * While the mask is visible (it tracks LoadingChanged), back is consumed by returning true.
     * Otherwise the view model is told the screen is finishing, and returning false lets normal
     * back handling go ahead.
     */
    override fun interceptBackPress(): Boolean {
        if (binding.viewMask.visibility == View.VISIBLE) {
            return true
        } else {
            viewModel.onFinish()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHelper = ThemeDecorator(requireActivity())

        // The saved state is read first and the arguments second, so an argument value overrides a
        // restored one. For example, saved 3 and argument 1 leave selectedIndex at 1. A stored
        // value that is not an Int makes the cast throw.
        savedInstanceState?.let {
            it.get(KEY_LAST_CATEGORY)?.let { lastCategory ->
                viewModel.selectedIndex = lastCategory as Int
            }
        }

        arguments?.let { arg ->
            arg.get(KEY_LAST_CATEGORY)?.let {
                viewModel.selectedIndex = it as Int
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditMyMoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached from the list before
        // the view is torn down.
        refreshListViewController.setAdapter(null)
        super.onDestroyView()
    }

    override fun onPause() {
        actionMode?.finish()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets()
        initObservers()
        setupAdapter()
        setupToolbar()

        binding.layoutAddCategory.setOnClickListener {
            onAddCategoryClick(it)
        }

        binding.retryButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Runs after DataLoaded and DeleteDone, when the item count can change. At 99 items the add
     * row, label and icon are disabled and the label shows the limit message; at 98 they are
     * enabled again.
     */
    private fun updateAddButtonState() {
        if (viewModel.items.size >= MAX_CATEGORY_COUNT) {
            binding.layoutAddCategory.isEnabled = false
            binding.addCategoryLabel.isEnabled = false
            binding.addImage.isEnabled = false
            binding.addCategoryLabel.text =
                getString(R.string.play_now_my_moods_category_limit_reached)
        } else {
            binding.layoutAddCategory.isEnabled = true
            binding.addCategoryLabel.isEnabled = true
            binding.addImage.isEnabled = true
            binding.addCategoryLabel.text =
                getString(R.string.play_now_my_moods_create_category)
        }
    }

    /**
     * The adapter receives viewModel.items itself rather than a copy, so the view model's changes
     * show up only when the notify calls in initObservers are made.
     */
    private fun setupAdapter() {
        adapter = MyMoodsAdapter(
            viewModel.items,
            object : MyMoodsAdapter.MyMoodsItemListener {
                override fun onCheckBoxClicked(item: PlayNowEditableMoodCategory) {
                    viewModel.onCheckBoxClicked(item)
                }

                override fun onSwitchClicked(item: PlayNowEditableMoodCategory) {
                    viewModel.onSwitchClicked(item)
                }

                override fun onItemClicked(item: PlayNowEditableMoodCategory) {
                    viewModel.onClickItem(item)
                }
            }
        )

        // Long-press dragging is turned off in the callback, so a drag has to be started
        // explicitly through this helper, which is why the adapter is given it.
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        adapter.setItemTouchHelper(itemTouchHelper)

        refreshListViewController = RefreshListViewController(binding.recyclerViewEditCategory)
            .setLayoutManager(context, RecyclerView.VERTICAL)
            .setRefreshEnabled(false)
            .setAdapter(adapter)

        // Attached after the adapter is set so the helper works against a populated list.
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewEditCategory)
    }

    private fun initObservers() {
        lifecycle.addObserver(viewModel)

        viewModel.actions.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { action ->
            when (action) {
                is Action.FetchStarted -> {
                    // Shows only the progress indicator until data or an empty result arrives.
                    updateUiState(action)
                }

                is Action.ItemChanged ->
                    adapter.notifyItemChanged(action.index)

                is Action.ItemMove -> adapter.notifyItemMoved(
                    action.start,
                    action.end
                )

                is Action.DeleteDone -> {
                    updateAddButtonState()
                    // A delete can remove several rows at once, so the whole list is redrawn
                    // rather than single positions.
                    adapter.notifyDataSetChanged()
                }

                is Action.ClickComplete -> {
                    // Closing goes through the activity's back handling, not through a direct pop
                    // of this fragment.
                    requireActivity().onBackPressed()
                }

                is Action.DataLoaded -> {
                    updateUiState(action)
                    updateAddButtonState()
                    adapter.notifyDataSetChanged()
                }

                is Action.Empty -> {
                    updateUiState(action)
                }

                is Action.EditContent -> {
                    // The content editor is opened with the category's id and tab name, replacing
                    // this screen.
                    FragmentSwitcher.replaceFragment(
                        parentFragmentManager,
                        MyMoodsEditCategoryContentFragment.newInstance(
                            action.item.id,
                            action.item.tabName
                        )
                    )
                }

                is Action.LoadingChanged -> {
                    // The mask covers the screen during loading and also makes interceptBackPress
                    // swallow back presses.
                    binding.viewMask.isVisible = action.loading
                }

                is Action.NoSelection -> {
                    showAtLeastOneCategoryWarning()
                }

                is Action.ClickCancel -> {
                    // Nothing is deleted here; onClickDelete runs only if the user confirms in the
                    // dialog.
                    PromptDialogs.showRemoveMoodCategoryDialog(
                        requireActivity(),
                        { viewModel.onClickDelete() }
                    )
                }
            }
        }

        viewModel.state.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { viewState ->
            when (viewState) {
                is ViewState.Idle -> toolbarController.showSelectionMode(0)
                is ViewState.DeleteMode -> {
                    toolbarController.showSelectionMode(viewState.count)
                }
            }
        }
    }

    private fun setupToolbar() {
        toolbarController = MyMoodsEditCategoryToolbarController(
            requireActivity(),
            binding.viewStatusBar,
            binding.layoutAppbar
        )
            .attachLifecycle(lifecycle)
            .setNavigationVisible(false)
            .setTitle(requireContext().getString(R.string.play_now_my_moods_edit_category))
            .setNextText(requireContext().getString(R.string.play_now_my_moods_done))
            .setListener(toolbarListener)
    }

    private fun setupWindowInsets() =
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, ::onApplyWindowInsets)

    /**
     * Left and right insets pad the content, and its top stays 0 because the status bar spacer
     * view takes the top inset as its height. The bottom inset goes to the list's bottom padding
     * so the last rows can scroll above the navigation bar. The insets are returned unconsumed so
     * child views still receive them.
     */
    private fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(systemBars.left, 0, systemBars.right, v.paddingBottom)
        binding.recyclerViewEditCategory.setPadding(
            binding.recyclerViewEditCategory.paddingLeft,
            binding.recyclerViewEditCategory.paddingTop,
            binding.recyclerViewEditCategory.paddingRight,
            systemBars.bottom
        )
        applyStatusBarHeight(systemBars.top)

        return insets
    }

    private fun applyStatusBarHeight(height: Int) {
        val params = binding.viewStatusBar.layoutParams

        params.height = height
        // Reassigning layoutParams is what makes the view pick up the new height and lay out
        // again.
        binding.viewStatusBar.layoutParams = params
    }

    private fun showAtLeastOneCategoryWarning() {
        ToastDialog2(
            requireContext(),
            R.string.play_now_my_moods_show_at_least_one_category
        ).setIcon(com.tortenia.brivalor.android.R.drawable.ic_prohibit_32)
            .show()
    }

    /**
     * Actions are compared by equality, so each case shows one state. DataLoaded shows the list
     * and add row, FetchStarted shows only the progress view, and Empty shows only the error
     * container.
     */
    private fun updateUiState(action: Action) {
        val isShowList = action == Action.DataLoaded

        binding.layoutAddCategory.isVisible = isShowList
        binding.recyclerViewEditCategory.isVisible = isShowList

        binding.progressLoading.root.isVisible = action == Action.FetchStarted
        binding.layoutErrorStatusContainer.isVisible = action == Action.Empty
    }

    private fun onAddCategoryClick(view: View) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            MyMoodsNewCategoryFragment.newInstance()
        )
    }

    /**
     * The retry button in the error state reloads the data.
     */
    private fun onConfirmClick(view: View) {
        viewModel.reloadData()
    }

    private val itemTouchCallback = object : ItemTouchHelper.Callback() {

        // Holds the first item moveItem returned during the current drag, and is cleared when the
        // drag ends.
        var movedCategory: PlayNowEditableMoodCategory? = null

        override fun isLongPressDragEnabled(): Boolean = false

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder
        ): Int {
            // Only vertical dragging is allowed and swiping is off, so onSwiped is never
            // triggered.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
        ): Boolean {
            // Called at every step of a drag, moving the item one target at a time in the view
            // model. Returning false means ItemTouchHelper does not call onMoved.
            var item = viewModel.moveItem(
                viewHolder.absoluteAdapterPosition,
                target.absoluteAdapterPosition
            )
            // Later steps of the same drag do not replace the first item recorded.
            if (movedCategory == null) {
                movedCategory = item
            }
            return false
        }

        override fun onSwiped(
            viewHolder: ViewHolder,
            direction: Int
        ) {
        }

        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder
        ) {
            // When the drag ends, the view model is told once, using the item's final position.
            // For example, dragging from 2 to 5 over three onMove steps calls onMovedItem once
            // with 5. A tap with no movement leaves movedCategory null, so nothing is reported.
            movedCategory?.let {
                viewModel.onMovedItem(it, viewHolder.absoluteAdapterPosition)
                movedCategory = null
            }

            super.clearView(recyclerView, viewHolder)
        }
    }

    private val toolbarListener =
        object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
            override fun onNavigationClicked() {
                viewModel.onClickNavigation()
            }

            override fun onNextClicked() {
                viewModel.onClickComplete()
            }

            override fun onDeleteClicked() {
                viewModel.onClickCancel()
            }
        }

    companion object {

        /**
         * Upper bound checked by updateAddButtonState before a new category can be added.
         */
        const val MAX_CATEGORY_COUNT = 99
        const val KEY_LAST_CATEGORY = "last_category"

        /**
         * Stores selectedIndex under the key that onCreate reads back from the arguments.
         */
        fun newInstance(selectedIndex: Int): MyMoodsEditFragment {
            val fragment = MyMoodsEditFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_LAST_CATEGORY, selectedIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
