/*
 * Displays a text screen whose toolbar back button hands off to the activity's back handling. The
 * text type comes from the arguments; for the default type the screen builds an About text from
 * the app version name, version code and build number plus a rights line picked by the user's
 * country code, and sets the toolbar title. Tapping that text counts taps and toasts the count,
 * and each seventh tap flips KKApp.isReady with an enable or disable message. onCreate has to run
 * before onCreateView, since it reads the type and creates the decorator that the toolbar uses as
 * its callback.
 */
package com.brivalor.ui.fragment

import android.view.animation.Animation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.get

class TextFragment : BaseFragment() {

    object Constants {
        const val DEFAULT_VALUE = 0
    }

    companion object {

        private const val textTypeKey = "text_type"

        fun newInstance(textType: Int): TextFragment = TextFragment().apply {
            val args = Bundle()
            args.putInt(textTypeKey, textType)
            arguments = args
        }
    }

    override fun getScreenName(): String? =
        if (textType == Constants.DEFAULT_VALUE) "Settings About" else super.getScreenName()

    private var textType = Constants.DEFAULT_VALUE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableTransitionView()
        setHasOptionsMenu(true)
        // A missing arguments bundle falls back to the default type, which is the About screen.
        textType = arguments?.getInt(textTypeKey) ?: Constants.DEFAULT_VALUE
        loadingHelper = ThemeDecorator(activity)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_text, container, false)
        if (textType == Constants.DEFAULT_VALUE) {
            titleResId = com.brivalor.service.R.string.settings_about
            val labelDescriptionTextView: TextView? = view?.findViewById<TextView?>(R.id.label_description)
            if (null != labelDescriptionTextView) {
                // If any part fails, descriptionText keeps its previous value, and the label still
                // gets the text and the tap listener.
                try {
                    // The build shown is one less than the next_build_number resource, so a
                    // resource value of 120 gives "build 119".
                    val deviceInfo: String = DeviceInfo2.getVersionName(requireContext()) + "(" + DeviceInfo2.getVersionCode(requireContext()) + ") build " + (resources.getInteger(com.brivalor.service.R.integer.next_build_number) - 1)
                    // Only a country code that parses to 2 picks the alternative rights text; any
                    // other code, including one that is not numeric, gets the general text.
                    val reservedText: String = if (user.countryCode.toIntOrNull() == 2) getString(com.brivalor.service.R.string.rights_reserved_hk) else getString(com.brivalor.service.R.string.rights_reserved)
                    descriptionText = String.format(getString(com.brivalor.service.R.string.about_brivalor), deviceInfo, reservedText)
                } catch (e: Exception) {
                }
                labelDescriptionTextView.setOnClickListener(easterEggClickListener)
                labelDescriptionTextView.setText(descriptionText)
            }
        }

        // The toolbar is set up for every type, but only the default type sets titleResId, so
        // other types pass 0 as the title.
        setupToolbar(view!!)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Existing menu items are removed before the base class builds the menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    private var titleResId = 0
    private var toolbarController: ToolbarBuilder? = null
    private var loadingHelper: ThemeDecorator? = null
    /**
     * UserInfo is fetched from Koin only on first access, which happens when the About text is
     * built.
     */
    private val userLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserInfo>() }
    private val user: UserInfo
        get() = userLazy.value
    private var tapCount = 0
    private var descriptionText = ""
    private val easterEggClickListener = View.OnClickListener { onVersionTapped(it) }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar

        toolbarController = ToolbarBuilder.create(toolbar)
            .setBackClickListener { onNavigateUpClicked(it) }
            .setTitleResource(titleResId)
            .setCallback(loadingHelper)
    }

    private fun onNavigateUpClicked(view: View) {
        activity?.onBackPressed()
    }

    private var toast: Toast? = null
    /**
     * Cancelling the previous toast makes rapid taps replace the message instead of queuing. The
     * seventh tap resets the count to zero, so taps 8 to 13 show 1 to 6 and the fourteenth flips
     * the flag back.
     */
    private fun onVersionTapped(view: View) {
        tapCount++
        if (tapCount < 1) {
            return
        }
        if (toast != null) {
            toast!!.cancel()
        }
        var message: String = tapCount.toString()
        if (tapCount == 7) {
            if (KKApp.isReady) {
                message = getString(com.brivalor.service.R.string.disable_settings_advanced)
                KKApp.isReady = false
            } else {
                message = getString(com.brivalor.service.R.string.enable_settings_advanced)
                KKApp.isReady = true
            }
            tapCount = 0
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
