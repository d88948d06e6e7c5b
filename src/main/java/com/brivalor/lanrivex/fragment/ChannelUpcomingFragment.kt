/*
 * Shows a channel's upcoming programs as a list grouped by day, with seven day buttons that jump
 * the list to a day and also follow the list as the user scrolls. onCreate builds the presenter
 * and gives it this fragment as its view. onViewCreated then wires the toolbar, app bar, list,
 * retry message and day buttons, each step using what an earlier one set up. onResume loads data
 * through reloadData only when the list is empty; onItemsLoaded fills the list, while
 * onIndexSelected clears it and shows the retry message. The isScrollSuppressed flag is shared
 * between day clicks and the scroll listener so the two do not fight over the checked day.
 */
package com.brivalor.lanrivex.fragment

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.playback.events.PlaylistListener
import app.playback.listener.AppEventAdapter
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.lanrivex.adapter.ChannelAdapter
import com.brivalor.nowplaying.customUI.TopLayoutManager
import com.brivalor.lanrivex.model.ChannelDetailManager
import com.brivalor.lanrivex.model.`object`.Program
import com.brivalor.lanrivex.model.`object`.UpcomingItem
import com.brivalor.lanrivex.presenter.ChannelUpcomingPresenter
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.RadioGroupPlus
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.R
import java.util.Locale
import org.koin.android.ext.android.get

class ChannelUpcomingFragment : BaseFragment(), PlaylistListener, AppBarLayoutScrollBehavior.ScrollCondition, ChannelAdapter.ChannelListener {
    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(channelId: Long, channelName: String): ChannelUpcomingFragment {
            return ChannelUpcomingFragment().apply {
                arguments = Bundle().apply {
                    // Stores the numeric id as a string, so 42 becomes "42"; every later read uses
                    // getString on the same key.
                    putString(ARG_CHANNEL_ID, channelId.toString())
                    putString(ARG_TITLE, channelName)
                }
            }
        }
    }

    /**
     * Weekday names from resources, indexed from zero, while presenter.getWeekday results are
     * treated as one-based.
     */
    private lateinit var weekArray: Array<String>
    private var indicatorHeight: Int = 0
    private var indicator: RadioGroupPlus? = null
    /**
     * Maps each formatted day label to the id of its radio button; bindDayRadioButton fills it and
     * the scroll listener reads it. If two indices format to the same label, they share one entry
     * and the later button wins.
     */
    private var radioIdsByDay = HashMap<String, Int>()
    /**
     * True from a day click until the list stops scrolling; while it is set, onScrolled leaves the
     * checked day alone.
     */
    private var isScrollSuppressed = false
    private var appBarLayout: AppBarLayout? = null
    /**
     * Answers canScroll for the app bar; it stays null until initRecycler creates it, and until
     * then scrolling is refused.
     */
    private var scrollDelegate: AppBarLayoutScrollBehavior.ScrollCondition? = null
    private var loadingIcon: View? = null
    private var bottomLine: View? = null
    private var isRefreshing = false
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var errorRetryViewController: RetryMessageController
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: ChannelUpcomingPresenter
    private lateinit var channelUpcomingAdapter: ChannelAdapter

    private fun showLoading() {
        refreshListViewController.setLoading(true)
        loadingIcon?.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        refreshListViewController.setLoading(false)
        loadingIcon?.visibility = View.GONE
    }

    private fun setupAppBar(view: View) {
        appBarLayout = view.findViewById(R.id.appbar)
        // The cast needs the app bar to sit directly in a CoordinatorLayout; any other parent
        // throws here.
        val layoutParams = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val appBarBehavior = AppBarLayoutScrollBehavior(appBarLayout)
        // The behavior asks this fragment's canScroll, which in turn defers to scrollDelegate.
        appBarBehavior.setCondition(this)
        appBarBehavior.setDragCallback(AppBarDragCallback())
        layoutParams.behavior = appBarBehavior
    }

    private fun setupErrorRetry(view: View) {
        val messageContainer = view.findViewById<View>(R.id.layout_message_control) as ViewGroup
        val retryListener = object : RetryMessageController.RetryListener {
            override fun onRetry() {
                reloadData()
            }

            override fun onClose() {

            }
        }
        // Retry reruns the same load path as pull-to-refresh; closing the message does nothing
        // extra.
        errorRetryViewController = RetryMessageController(messageContainer, retryListener)
    }

    private fun bindLoadingIcon(view: View) {
        loadingIcon = view.findViewById(R.id.image_loading_icon)
    }

    private fun bindWeekRadioButtons(view: View) {
        // Indices 0 to 6 go to the presenter, which produces each button's date and weekday.
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_one), 0)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_two), 1)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_three), 2)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_four), 3)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_five), 4)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_six), 5)
        bindDayRadioButton(view.findViewById(R.id.layout_radio_button_seven), 6)
    }

    private fun initViews(view: View) {
        // weekArray must be loaded before bindWeekRadioButtons reads it. applyListLayout needs
        // refreshListViewController, which initRecycler has already built.
        weekArray = resources.getStringArray(R.array.week)
        indicatorHeight = resources.getDimensionPixelSize(R.dimen.lanrivex_indicator_height)
        indicator = view.findViewById(R.id.layout_channel_upcoming_indicator)
        bottomLine = view.findViewById(R.id.view_bottom_line)
        bindWeekRadioButtons(view)
        applyListLayout()
    }

    private fun initRecycler(view: View) {
        val programItemList = ArrayList<UpcomingItem>()
        // The same id string that newInstance stored; the adapter receives it as text.
        val channelId = arguments?.getString(ARG_CHANNEL_ID).orEmpty()
        channelUpcomingAdapter = ChannelAdapter(programItemList, channelId, this)

        refreshListViewController = RefreshListViewController(
            view.findViewById<View>(R.id.layout_swipe_refresh) as SwipeRefreshLayout,
            R.id.view_recycler
        )
            .setLayoutManager(TopLayoutManager(requireContext()))
            .setRefreshEnabled(true)
            .setOnRefreshListener {
                onRefreshRequested()
            }
            .setAppBarLayout(appBarLayout)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The indicator resumes following the list only when scrolling comes to rest,
                    // including the end of a smoothScrollToPosition started by a day click.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrollSuppressed = false
                    }
                }

                // Keeps the day indicator in step with the first visible program.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isScrollSuppressed) {
                        return
                    }
                    val layoutManager = refreshListViewController.recyclerView.layoutManager as LinearLayoutManager
                    // The presenter maps a list position to its day label; if that label has no
                    // button, the checked day stays as it was.
                    val upcomingDay = presenter.getDayAt(layoutManager.findFirstVisibleItemPosition())
                    val checkId = radioIdsByDay[upcomingDay] ?: return
                    indicator?.check(checkId)
                }
            })
            .setOnLoadingStateChangedListener { isLoading ->
                onLoadingStateChanged(isLoading)
            }
            .setAdapter(channelUpcomingAdapter)
        val listView = refreshListViewController.recyclerView
        // Built after the list exists, so canScroll can consult the list's scroll position.
        scrollDelegate = AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(listView)
    }

    private fun onRefreshRequested() {
        reloadData()
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        isRefreshing = isLoading
        updateState()
    }

    private fun setupToolbar(view: View) {
        val builder = initToolbar(view.findViewById<View>(R.id.toolbar) as Toolbar)
        val locale = Locale.getDefault()
        val localeFormat = getString(com.brivalor.service.R.string.program_list)
        val title = arguments?.getString(ARG_TITLE)
        // The format string takes the channel title as its argument and is formatted with the
        // device locale.
        builder.setTitle(String.format(locale, localeFormat, title))
            .setBackClickListener { navView ->
                onToolbarNavigate(navView)
            }
            .setElevationResource(R.dimen.elevation_layer1)
            .setCallback(themeFactory)
        // Must run before initRecycler, which passes appBarLayout to the refresh controller.
        setupAppBar(view)
    }

    private fun onToolbarNavigate(view: View) {
        activity?.onBackPressed()
    }

    private val adapterListener = AdapterRefreshListener()

    /**
     * Any change the channel controller reports, whether to the whole set or to one song, redraws
     * the whole list.
     */
    private inner class AdapterRefreshListener : AppEventAdapter() {
        override fun onDataSetChanged() {
            channelUpcomingAdapter.notifyDataSetChanged()
        }

        override fun onItemChanged(songId: Long) {
            channelUpcomingAdapter.notifyDataSetChanged()
        }
    }

    private fun reloadData() {
        // Shows the spinner and hides any earlier error before asking the presenter to load the
        // channel again.
        showLoading()
        errorRetryViewController.hide()
        val channelId = arguments?.getString(ARG_CHANNEL_ID).orEmpty()
        presenter.selectChannel(channelId)
    }

    private fun bindDayRadioButton(view: View, index: Int) {
        // The !! makes a row that lacks either label fail here rather than later.
        val labelUpcomingDay = view.findViewById<TextView>(R.id.label_upcoming_day)!!
        val labelUpcomingWeek = view.findViewById<TextView>(R.id.label_upcoming_week)!!
        val upcomingDay = presenter.formatDay(index)
        labelUpcomingDay.text = upcomingDay
        // A getWeekday result of 1 reads weekArray[0], and 7 reads weekArray[6].
        labelUpcomingWeek.text = weekArray[presenter.getWeekday(index) - 1]
        val radioButton = view.findViewWithTag<View>("radio_button")
        // The key is the same formatted text shown in labelUpcomingDay, so scroll lookups only
        // match identical strings.
        radioIdsByDay[upcomingDay] = radioButton.id
        radioButton.setOnClickListener { buttonView ->
            onDayRadioClicked(upcomingDay, buttonView)
        }
        view.setOnClickListener { rowView ->
            onDayRowClicked(view, labelUpcomingDay, labelUpcomingWeek, rowView)
        }
    }

    private fun onDayRadioClicked(upcomingDay: String, view: View) {
        // Set before scrolling so that the days passed during the animation do not re-check the
        // indicator.
        isScrollSuppressed = true
        val position = presenter.indexOfDay(upcomingDay)
        refreshListViewController.recyclerView.smoothScrollToPosition(position)
    }

    private fun onDayRowClicked(view: View, labelUpcomingDay: TextView, labelUpcomingWeek: TextView, clickedView: View) {
        // Style 1 is Typeface.BOLD and 0 is NORMAL, so the day label turns bold while the row is
        // selected; both labels mirror the row's selected state.
        labelUpcomingDay.typeface = Typeface.create(labelUpcomingDay.typeface, if (view.isSelected) 1 else 0)
        labelUpcomingDay.isSelected = view.isSelected
        labelUpcomingWeek.isSelected = view.isSelected
    }

    private fun updateState() {

    }

    private fun applyListLayout() {
        // Without a context nothing is laid out.
        if (context == null) {
            return
        }
        updateState()
        // Top padding equal to the indicator height pushes the first program below the day row;
        // the refresh spinner's end offset uses the same height.
        refreshListViewController.recyclerView.setPadding(0, indicatorHeight, 0, 0)
        refreshListViewController.swipeRefreshLayout.setProgressViewOffset(
            false,
            0,
            resources.getDimensionPixelSize(R.dimen.lanrivex_indicator_height)
        )
    }

    override fun canScroll(appBarLayout: AppBarLayout?): Boolean {
        // Returns false until initRecycler has created the delegate.
        return scrollDelegate?.canScroll(appBarLayout) ?: false
    }

    override fun onItemsLoaded(programInfoList: List<Program>) {
        // The presenter turns raw programs into the day-grouped items the adapter shows; the
        // spinner hides only after the list has them.
        channelUpcomingAdapter.replaceItems(presenter.buildSchedule(programInfoList))
        channelUpcomingAdapter.notifyDataSetChanged()
        hideLoading()
    }

    // The app bar cannot be dragged by touch.
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Jumps back to the first program after a configuration change instead of keeping the old
        // offset.
        refreshListViewController.recyclerView?.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(activity)
        val userInfo: UserInfo = get()
        presenter = ChannelUpcomingPresenter(ChannelDetailManager(OrderedTaskRunner()), userInfo)
        // The presenter gets its view here, before any load is started from onResume.
        presenter.setView(this)
    }


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lanrivex_channel_upcoming, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the link to the presenter made by setView in onCreate.
        presenter.detachView()
        refreshListViewController.setAdapter(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on each view teardown, matching the controller that initRecycler builds on each
        // onViewCreated.
        refreshListViewController.release()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so the listener is registered only while the
        // fragment is resumed.
        KKApp.channelController.removeListener(adapterListener)
    }

    override fun onResume() {
        super.onResume()
        KKApp.channelController.addListener(adapterListener)
        // An empty adapter triggers a load; returning to a list that already shows data does not
        // refetch.
        if (channelUpcomingAdapter.dataCount == 0) {
            reloadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupToolbar sets appBarLayout for initRecycler, and initRecycler builds
        // the controller that initViews uses.
        bindLoadingIcon(view)
        setupToolbar(view)
        initRecycler(view)
        setupErrorRetry(view)
        initViews(view)
    }

    override fun onChannelSelected(channelId: Long) {
        presenter.toggleChannel(channelId)
    }

    override fun onIndexSelected(index: Int) {
        // Empties the list, shows the retry message and stops the spinner; the user's retry then
        // calls reloadData.
        channelUpcomingAdapter.clearItems()
        channelUpcomingAdapter.notifyDataSetChanged()
        errorRetryViewController.show()
        hideLoading()
    }
}
