/*
 * Wraps one View, exposed read-only through the view property.
 */
package com.brivalor.nowplaying.fragment

import android.view.View

class NowPlayingViewHolder(val view: View)
