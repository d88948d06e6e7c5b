/*
 * Binds network-abnormality report values to views: a text naming the side at fault and a
 * visibility toggle.
 */
package com.brivalor.ui.util

import android.view.View
import android.widget.TextView
import com.brivalor.service.ResourceIds
import app.analytics3.AbnormalReport

object LanriVexStatusViews {
    /**
     * Shows whether the local side or the host side has the network problem.
     */
    @JvmStatic
    fun setNetworkAbnormalText(textView: TextView, owner: AbnormalReport.AbnormalSource) {
        // Any source other than LOCAL, not only the host value, gets the host text.
        textView.text = if (owner == AbnormalReport.AbnormalSource.LOCAL) {
            textView.context.getString(ResourceIds.StringIds.lanrivex_network_abnormal_local)
        } else {
            textView.context.getString(ResourceIds.StringIds.lanrivex_network_abnormal_host)
        }
    }

    @JvmStatic
    fun setStatusVisibility(v: View, status: AbnormalReport.AbnormalKind) {
        // Every kind other than ABNORMAL hides the view with GONE, so it takes no layout space.
        v.visibility = if (status == AbnormalReport.AbnormalKind.ABNORMAL) View.VISIBLE else View.GONE
    }
}
