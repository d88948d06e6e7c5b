/*
 * Opens a user's profile page after a direct view click or a list item click. A direct click
 * records the optional event log with the current order and shows the profile given at
 * construction. A list click reads the MyBoxUserListItem at the clicked position and copies its
 * msno, nickname and 150 avatar into a new UserProfile. Both paths end in showMyBoxUserProfile,
 * which replaces the current fragment only when the nickname is non-null and non-empty.
 */
package com.brivalor.ui.listener

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import com.brivalor.profile2.ProfileFragment
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.UserProfile
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.ui.listItem.MyBoxUserListItem
import com.brivalor.ui.util.FragmentSwitcher

class MyBoxUserClickListener(
    private val myBoxUser: UserProfile,
    private val activity: FragmentActivity,
    private val eventLog: KKEventLog?
) : AdapterView.OnItemClickListener, View.OnClickListener {

    private var order = 0

    fun setOrder(order: Int) {
        this.order = order
    }

    /**
     * With this constructor there is no event log, so onClick records nothing.
     */
    constructor(activity: FragmentActivity) : this(UserProfile(), activity, null)

    private fun showMyBoxUserProfile(user: UserProfile) {
        if (user.nickname?.isNotEmpty() == true) {
            val fragmentManager = activity.supportFragmentManager
            FragmentSwitcher.replaceFragment(fragmentManager, ProfileFragment.newInstance(user.userId, user.nickname, user.avatarUrl))
        }
    }

    override fun onClick(v: View) {
        // The logged order is whatever setOrder last stored, or 0 if it was never called.
        eventLog?.putValue("object order", order.toString())
        eventLog?.let { EventLogController.recordEvent(it) }
        showMyBoxUserProfile(myBoxUser)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Rows that report an id of -1 open nothing.
        if (id != -1L) {
            val myBoxUserListItem = parent.adapter
                .getItem(position) as MyBoxUserListItem
            showMyBoxUserProfile(myBoxUserListItem.content.let { UserProfile(it.msno.toLong(), it.nickname).apply { avatarUrl = it.avatarUrl150 } })
        }
    }
}
