/*
 * Shows a screen for editing a mood category's content as a list whose playlist rows can be
 * reordered by dragging, with an input header above the rows and a toolbar. The category id and
 * name come in through the fragment arguments and go to the view model in onCreate. Clicks, header
 * text, toolbar buttons and drag moves are passed to the view model. The view model's list state,
 * actions, delete mode, search text and add-limit streams drive the adapter, header and toolbar.
 * The list is built before the header, and both are built in onCreateView before observeViewModel
 * starts collecting in onViewCreated.
 */
package com.brivalor.playnow.mymoods

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.playnow.mymoods.adapter.MyMoodsDraggableAdapter
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryHeaderController
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.playnow.mymoods.viewholder.MoodPlaylistViewHolder
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel.Action
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel.EditMode
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel.ListState
import com.brivalor.service.ResourceIds
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.PromptDialogs
import com.tortenia.brivalor.android.databinding.FragmentEditMoodCategoryBinding
import com.tortenia.brivalor.android.databinding.HeaderMyMoodsEditCategoryLayoutBinding
import app.home.HomeState as MoodListItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyMoodsEditCategoryContentFragment : BaseFragment() {
    companion object {
        private const val paramsIdKey = "params_id"
        private const val paramsNameKey = "params_name"

        /**
         * The id and name go into the arguments Bundle rather than fields, so they are still there
         * when the system recreates the fragment.
         */
        fun newInstance(id: Int, name: String): MyMoodsEditCategoryContentFragment {
            val fragment = MyMoodsEditCategoryContentFragment()
            val data = Bundle().apply {
                putInt(paramsIdKey, id)
                putString(paramsNameKey, name)
            }
            fragment.arguments = data
            return fragment
        }
    }

    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var adapter : MyMoodsDraggableAdapter
    private val viewModel : MyMoodsEditCategoryContentViewModel by viewModel()
    private var bindingView by autoCleared<FragmentEditMoodCategoryBinding>()
    private var toolbarController by autoCleared<MyMoodsEditCategoryToolbarController>()
    private var headerController by autoCleared<MyMoodsEditCategoryHeaderController>()

    private val adapterListener = object : MyMoodsDraggableAdapter.ContentClickListener {
        override fun onItemClick(item: MoodListItem.SelectableMoodPlaylistItem) {
            viewModel.onClickItem(item)
        }
    }

    /**
     * Long press never starts a drag, and swipe flags are zero, so onSwiped is never reached. The
     * helper is handed to the adapter, so drags can only start from there.
     */
    private val itemTouchCallback = object : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only MoodPlaylistViewHolder rows may move, and only up or down. Any other row type
            // gets no movement flags and cannot be dragged.
            return makeMovementFlags(if (viewHolder is MoodPlaylistViewHolder) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromAbsoluteAdapterPosition = viewHolder.absoluteAdapterPosition
            val toAbsoluteAdapterPosition = target.absoluteAdapterPosition

            // 起始或目標位置小於1時，不允許拖動
            if (fromAbsoluteAdapterPosition < 1 || toAbsoluteAdapterPosition < 1) {
                return false
            }

            // The fragment does not reorder the rows itself. The view model moves the item and
            // then emits ListState.OnItemMove, and the observer copies the list and animates the
            // move.
            viewModel.onItemMove(fromAbsoluteAdapterPosition, toAbsoluteAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 不做任何事情
        }
    }

    private val headerListener = object : MyMoodsEditCategoryHeaderController.Listener {
        override fun onTextChange(text: String) {
            viewModel.setSearchText(text)
        }

        override fun onAddClick() {
            viewModel.saveCategory()
        }
    }

    private val toolbarListener = object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
        override fun onNavigationClicked() {
            viewModel.onClickClose()
        }

        override fun onDeleteClicked() {
            viewModel.onClickDelete()
        }

        override fun onNextClicked() {
            viewModel.onClickNext()
        }
    }

    override fun interceptBackPress(): Boolean {
        return viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to id 0 and an empty name, so neither value is ever null.
        viewModel.categoryId = arguments?.getInt(paramsIdKey) ?: 0
        viewModel.categoryName = arguments?.getString(paramsNameKey).orEmpty()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = FragmentEditMoodCategoryBinding.inflate(inflater, container, false)
        setupToolbar()
        // setupList must run before setupHeader, because setupHeader passes the header view to
        // adapter.setHeaderView.
        setupList()
        setupHeader()
        return bindingView.root
    }

    override fun onDestroyView() {
        // The adapter and its touch helper are unhooked from the view being destroyed. This keeps
        // the adapter, a plain field of the fragment, from pointing at the old RecyclerView, and a
        // new adapter is built on the next onCreateView.
        refreshListViewController.setAdapter(null)
        adapter.itemTouchHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        observeViewModel()
    }

    private fun showDialog(value : Int) {
        FragmentSwitcher.replaceFragment(parentFragmentManager, MatchConditionEntity.newInstance(value))
    }

    private fun setupHeader() {
        // The header is inflated against the RecyclerView with attach set to false, so it gets
        // that parent's layout params. The adapter then places it through setHeaderView.
        headerController = MyMoodsEditCategoryHeaderController(HeaderMyMoodsEditCategoryLayoutBinding.inflate(LayoutInflater.from(requireContext()), bindingView.recyclerView, false))
            .attachLifecycle(lifecycle)
            .setListener(headerListener)
            .setHelperText(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_category_name))
            .setInputText("")
            .setInputHint(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_mealtime_bedtime))
            .setMaxLength(100)
            .setActionText(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_selected_content))
            .show(
                requireContext().getString(ResourceIds.StringIds.play_now_my_moods_add_content),
                requireContext().getString(ResourceIds.StringIds.play_now_my_moods_content_limit_reached)
            ).setTitles(
                requireContext().getString(ResourceIds.StringIds.play_now_my_moods_no_content),
                requireContext().getString(ResourceIds.StringIds.play_now_my_moods_click_add_content_to_select)
            )
        adapter.setHeaderView(headerController.getRootView())

        // The pinned copy of the header's action row, shown by the scroll listener, gets the same
        // title as the header's own action text.
        bindingView.layoutHeaderAction.labelActionTitle.text = requireContext().getString(ResourceIds.StringIds.play_now_my_moods_selected_content)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {

        // This registers the view model with the fragment's lifecycle, not the view's. If
        // observeViewModel runs again for a new view, the registry ignores the repeated add of the
        // same observer.
        lifecycle.addObserver(viewModel)

        viewModel.listState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when(it) {
                is ListState.IdleListState -> {
                    // On an idle state the whole list is replaced and redrawn, and the header's
                    // empty message follows whether the view model holds any items.
                    headerController.setEmptyVisible(viewModel.items.isEmpty())
                    adapter.contentList.run {
                        clear()
                        addAll(viewModel.items)
                    }
                    adapter.notifyDataSetChanged()
                }

                is ListState.OnItemMove -> {
                    // The list is still copied in full so it matches the view model's order, but
                    // only the one moved row is animated. For example, a drag from 2 to 4 gives
                    // notifyItemMoved(2, 4).
                    adapter.contentList.run {
                        clear()
                        addAll(viewModel.items)
                    }
                    adapter.notifyItemMoved(it.start, it.end)
                }
            }
        }

        viewModel.actions.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is Action.CloseAction -> {
                    requireActivity().onBackPressed()
                }

                is Action.OnShowAddPage -> {
                    showDialog(it.count)
                }

                is Action.DismissAction -> {
                    // The discard prompt calls cancelEdit only when the user confirms. If the
                    // prompt is dismissed otherwise, editing stays open.
                    PromptDialogs.showDiscardMoodChangesDialog(requireActivity(), { viewModel.cancelEdit() })
                }

                is Action.ItemClickAction -> {
                    hideKeyboard()
                }
            }
        }

        viewModel.deleteMode.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is EditMode.IdleDeleteMode -> {
                    // Leaving delete mode shows the toolbar with a selection count of 0.
                    // DeleteMode passes on its selected count.
                    toolbarController.showSelectionMode(0)
                }

                is EditMode.DeleteMode -> {
                    toolbarController.showSelectionMode(it.count)
                }
            }
        }

        viewModel.searchText.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            headerController.setInputText(it)
        }

        // canAddMore is LiveData rather than a flow, and it is tied to viewLifecycleOwner so it
        // stops with the view.
        viewModel.canAddMore.observe(viewLifecycleOwner) {
            headerController.setAddEnabled(it)
        }
    }

    private fun setupList() {
        adapter = MyMoodsDraggableAdapter(listener = adapterListener).apply {
            dragEnabled = true
            editMode = true
            itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        }
        refreshListViewController = RefreshListViewController(bindingView.recyclerView)
            .setLayoutManager(context, 1)
            .setRefreshEnabled(false)
            .setAdapter(adapter)
        // The helper is attached only after the adapter is set on the RecyclerView.
        adapter.itemTouchHelper?.attachToRecyclerView(bindingView.recyclerView)
        bindingView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val headerLocation = IntArray(2)
                val recyclerLocation = IntArray(2)

                headerController.getActionView().getLocationInWindow(headerLocation)
                recyclerView.getLocationInWindow(recyclerLocation)

                // This works as a sticky header. When the header's action view is still below the
                // list's top edge, the pinned copy is hidden. Once it scrolls to or above that
                // edge, the copy is shown. For example, with the list top at y=200, an action view
                // at y=350 gives GONE, and at y=150 it gives VISIBLE.
                bindingView.layoutHeaderAction.root.visibility = if (headerLocation[1] > recyclerLocation[1]) View.GONE else View.VISIBLE
            }
        })
    }

    private fun setupToolbar() {
        toolbarController = MyMoodsEditCategoryToolbarController(requireActivity(), bindingView.viewStatusBar, bindingView.layoutAppbar)
            .attachLifecycle(lifecycle)
            .setTitle(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_edit_content))
            .setNextText(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_save))
            .setListener(toolbarListener)
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(bindingView.contentLayout) { v: View, insets: WindowInsetsCompat ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is 0 because the status bar height goes to viewStatusBar instead.
            // The side insets become padding, and the content's own bottom padding is kept.
            v.setPadding(systemInsets.left, 0, systemInsets.right, v.paddingBottom)
            // The navigation bar inset goes on the list's bottom padding, so the last rows can
            // scroll clear of it.
            bindingView.recyclerView.updatePadding(bottom = systemInsets.bottom)
            // manage status bar
            setStatusBarHeight(systemInsets.top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun setStatusBarHeight(height: Int) {
        val layoutParams = bindingView.viewStatusBar.layoutParams
        layoutParams.height = height
        // The params object is set back on the view so the new height triggers a layout pass.
        // Changing the field alone would not request one.
        bindingView.viewStatusBar.layoutParams = layoutParams
    }
}
