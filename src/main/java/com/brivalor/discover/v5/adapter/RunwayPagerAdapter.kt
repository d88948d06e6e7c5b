/*
 * Feeds an endlessly looping ViewPager of runway cards. The page count is Integer.MAX_VALUE, and
 * every page position is reduced modulo the card count to pick a card. getMiddlePosition and
 * toLoopedPosition give positions near the middle of that range, so the user can swipe both ways.
 * Each page is an image view whose clicks, like reportCardShown, go to the GroupItemListener with
 * the group index and the card index.
 */
package com.brivalor.discover.v5.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.discover.card.CardBase
import app.discover.card.RunwayCard
import app.type.ContentType
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.viewPagerIndicator.IndicatorProvider
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.MihRunwayCardBinding
import listeners.GroupItemListener

class RunwayPagerAdapter(private val cards: List<CardBase>, private val listener: GroupItemListener, private val groupIndex: Int) : PagerAdapter(), IndicatorProvider {
    companion object {
        const val BASE_POSITION = 100
    }

    // A huge count lets the pager loop through the cards endlessly
    override fun getCount(): Int = if (getCardCount() == 0) 0 else Integer.MAX_VALUE

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCardAt maps the looping position to a card by modulo; a card that is not a RunwayCard
        // throws ClassCastException here.
        val card = getCardAt(position) as RunwayCard
        val binding = MihRunwayCardBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view = binding.root
        val ivRunway: ImageView = binding.runway
        ivRunway.setOnClickListener {
            // The listener gets the card index, not the pager position.
            listener.onCardItemClick(card, groupIndex, position % getCardCount())
        }
        // A trailing '#' and its digits are stripped from the title, so 'Summer Hits#12' reads
        // 'Summer Hits'; a title that is only such a suffix, like '#3', ends up empty and falls
        // back to the generic runway string.
        binding.runway.contentDescription = card.title.replace("#[0-9]*$".toRegex(), "").ifEmpty {
            binding.runway.context.getString(com.brivalor.service.R.string.acc_view_runway)
        }
        val photoUrl = card.action.url
        GlideImageLoader
                .forContext(container.context)
                .loadUrl(photoUrl)
                .builder
                .setPlaceholderResource(view.context, com.brivalor.service.R.drawable.bg_default_image_rectangle)
                .loadInto(ivRunway)
        container.addView(view, 0)
        return view
    }

    override fun getIndicatorIconRes(position: Int): Int {
        // Every page uses the same indicator icon, whatever the position.
        return R.drawable.selector_ic_runway_indicator
    }

    fun getMiddlePosition(): Int {
        // Gives a multiple of the card count near the middle of the range, which maps to card 0.
        // With 3 cards: 2147483647 / 3 = 715827882, / 2 = 357913941, * 3 = 1073741823. Needs at
        // least one card.
        return Integer.MAX_VALUE / getCardCount() / 2 * getCardCount()
    }

    fun getCardCount(): Int {
        return cards.size
    }

    // Positions near either end of the range are moved back to the middle so scrolling can go on both ways
    fun toLoopedPosition(position: Int): Int {
        // With 3 cards, position 5 lies below BASE_POSITION, so it becomes 1073741823 + 2, which
        // is the same card in the middle of the range.
        if (position in BASE_POSITION..Integer.MAX_VALUE - 100) {
            return position
        }
        val newPosition = position % getCardCount()
        return getMiddlePosition() + newPosition
    }

    fun reportCardShown(position: Int) {
        // Takes a pager position; the card index sent is that position modulo the card count.
        listener.onCardSelected(getCardAt(position), groupIndex, position % getCardCount(), ContentType.RUNWAY_0)
    }

    private fun getCardAt(position: Int): CardBase {
        return cards[position % getCardCount()]
    }
}
