/*
 * A screen where the user reorders and selects the items of a mood playlist before creating it.
 * The view model owns the list state: the fragment builds a draggable adapter over viewModel.items
 * and forwards item clicks, drag moves and toolbar actions to the view model. It then redraws from
 * the view model's streams, which carry list moves or full updates, navigation events, delete-mode
 * counts and a delete-enabled flag. The name given to newInstance travels in the arguments bundle
 * and reaches the view model only when the toolbar's next action fires.
 */
package com.brivalor.playnow.mymoods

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
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.playnow.mymoods.adapter.MyMoodsDraggableAdapter
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.playnow.mymoods.viewmodel.MoodContentSortingViewModel
import com.brivalor.service.ResourceIds
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.FragmentMoodContentSortingBinding
import app.home.HomeState.SelectableMoodPlaylistItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoodContentSortingFragment : BaseFragment() {

    private val viewModel by viewModel<MoodContentSortingViewModel>()

    private var bindingView by autoCleared<FragmentMoodContentSortingBinding>()
    private lateinit var adapter: MyMoodsDraggableAdapter
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var loadingHelper: ThemeDecorator
    private var toolbarController by autoCleared<MyMoodsEditCategoryToolbarController>()

    /**
     * Clicks are only forwarded; the view model decides what a click selects or deselects.
     */
    private val adapterItemListener = object : MyMoodsDraggableAdapter.ContentClickListener {
        override fun onItemClick(item: SelectableMoodPlaylistItem) {
            viewModel.onClickItem(item)
        }
    }

    private val itemTouchCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // vertical drag only, no swipe
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Both positions are read before moveItem runs. Dragging the row at 2 above the row at
            // 1 calls moveItem(2, 1), and the adapter is told of the move later through the
            // OnItemMove state rather than here.
            val fromPosition: Int = viewHolder.absoluteAdapterPosition
            val toPosition: Int = target.absoluteAdapterPosition
            viewModel.moveItem(fromPosition, toPosition)
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
            // dragged row at its new place.
            return true
        }

        // With long-press dragging off, ItemTouchHelper starts a drag only through an explicit
        // startDrag call; the helper is stored on the adapter in initRecyclerView.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // do nothing
        }
    }

    private val toolbarListener = object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
        override fun onNavigationClicked() {
            viewModel.onClickNavigation()
        }

        override fun onNextClicked() {
            // If the arguments hold no name, an empty string is passed to onClickCreate.
            viewModel.onClickCreate(arguments?.getString(ARGUMENT_NAME_KEY) ?: "")
        }

        override fun onDeleteClicked() {
            viewModel.onClickDelete()
        }
    }

    /**
     * onBackPressed runs first, so isDeleting() reflects any change it made. The result is the
     * inverse of that flag.
     */
    override fun interceptBackPress(): Boolean {
        viewModel.onBackPressed()
        return !viewModel.isDeleting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because it needs the activity, and it lives for the fragment instance
        // rather than for each view.
        loadingHelper = ThemeDecorator(requireActivity())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist first, because the insets listener, toolbar and list setup below
        // all read its views.
        bindingView = FragmentMoodContentSortingBinding.inflate(inflater, container, false)
        setupWindowInsets()
        initToolbar()
        initRecyclerView()
        return bindingView.root
    }

    override fun onDestroyView() {
        // The adapter and touch helper are detached from the view being torn down before super
        // runs. A recreated view then builds fresh ones in initRecyclerView.
        refreshListViewController.setAdapter(null)
        adapter.itemTouchHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
    }

    private fun initRecyclerView() {
        adapter = MyMoodsDraggableAdapter(
            viewModel.items,
            adapterItemListener
        ).apply {
            dragEnabled = false
            editMode = true
            itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        }

        refreshListViewController = RefreshListViewController(bindingView.recyclerView)
            .setLayoutManager(context, 1)
            .setRefreshEnabled(false)
            .setAdapter(adapter)

        // The helper is attached only after the adapter is set, so drags act on the adapter's
        // current items.
        adapter.itemTouchHelper?.attachToRecyclerView(bindingView.recyclerView)
    }

    private fun initToolbar() {
        toolbarController = MyMoodsEditCategoryToolbarController(
            requireActivity(),
            bindingView.statusBar,
            bindingView.appBarLayout
        ).attachLifecycle(lifecycle)
            .setTitle(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_sort))
            .setNextText(requireContext().getString(ResourceIds.StringIds.play_now_my_moods_create))
            .setListener(toolbarListener)
    }

    private fun initObservers() {
        // The view model observes the fragment's lifecycle, while the flow collectors below follow
        // the view lifecycle.
        lifecycle.addObserver(viewModel)
        viewModel.listUpdateFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is MoodContentSortingViewModel.ListState.OnItemMove -> {
                    // A targeted move notification keeps the drag animation, whereas a full
                    // refresh would rebind every row mid-drag.
                    adapter.notifyItemMoved(it.start, it.end)
                }

                is MoodContentSortingViewModel.ListState.Updated -> {
                    adapter.notifyDataSetChanged()
                    // After a full refresh, the load-more footer is redrawn from deleteEnabled. It
                    // counts as false while the LiveData has no value yet.
                    adapter.notifyLoadMoreChanged(viewModel.deleteEnabled.value ?: false, 0)
                }
            }
        }

        viewModel.actionFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is MoodContentSortingViewModel.ViewEvent.Navigate -> requireActivity().onBackPressed()
                is MoodContentSortingViewModel.ViewEvent.Created -> {
                    val bundle = Bundle().apply {
                        putBoolean("finished", true)
                    }
                    // The parent fragment manager delivers "CreateFinished" with finished = true
                    // to whoever listens for it, and then the screen closes itself.
                    parentFragmentManager.setFragmentResult("CreateFinished", bundle)
                    requireActivity().onBackPressed()
                }
            }
        }

        viewModel.modeFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is MoodContentSortingViewModel.DeleteState.Idle -> {
                    // Idle still goes through showSelectionMode, with a count of zero.
                    toolbarController.showSelectionMode(0)
                }

                is MoodContentSortingViewModel.DeleteState.DeleteMode -> {
                    toolbarController.showSelectionMode(it.count)
                }
            }
        }

        viewModel.deleteEnabled.observe(viewLifecycleOwner) {
            // The footer also follows every deleteEnabled change between full list updates.
            adapter.setHasMore(it)
        }
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(bindingView.container) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The top padding is zeroed because the status bar view's height absorbs the top inset.
        // The bottom padding keeps its existing value, since the bottom inset goes to the list
        // instead.
        v.setPadding(systemBars.left, 0, systemBars.right, v.paddingBottom)
        bindingView.recyclerView.updatePadding(bottom = systemBars.bottom)

        setStatusBarHeight(systemBars.top)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun setStatusBarHeight(height: Int) {
        bindingView.statusBar.layoutParams.apply {
            this.height = height
            // Reassigning layoutParams requests a new layout; changing the height field alone
            // would not.
            bindingView.statusBar.layoutParams = this
        }
    }

    companion object {
        private const val ARGUMENT_NAME_KEY = "params_name"

        /**
         * The name is stored under ARGUMENT_NAME_KEY, so it survives fragment recreation with the
         * rest of the arguments.
         */
        fun newInstance(name: String): MoodContentSortingFragment = MoodContentSortingFragment().apply {
            val bundle = Bundle().apply {
                putString(ARGUMENT_NAME_KEY, name)
            }
            arguments = bundle
        }
    }
}
