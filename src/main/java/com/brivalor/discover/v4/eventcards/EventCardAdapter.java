/*
 * Maps each discover card's numeric card type to a view type, builds the matching holder and binds
 * it with padding, colours and sizes read from resources. Every holder gets this adapter as its
 * CardHost plus the shared action listener, and holders of multiple-card rows also share
 * recycledPool for their inner lists. attachRecycledPool builds and pre-fills one pool of outer
 * holders the first time it is called and hands it to each RecyclerView it is given. Runway
 * holders are tracked from attach to detach so their auto-slide can be stopped together. In grid
 * mode, cards of type 33 use the album-collection holder and getDataCount counts rows of
 * albumCollectionSize cards.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.ItemViewHolder;

import com.brivalor.discover.model.card.ContentTargetingCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MediaCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.discover.model.card.PageUriCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.card.RunwayCard;
import com.brivalor.discover.model.card.SectionCard;
import com.brivalor.discover.model.card.VideoCard;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.RunwayData;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.util.RelativeDateFormatter;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding;

import java.util.ArrayList;
import java.util.List;

public class EventCardAdapter extends LoadMoreAdapter implements CardHost {

    /**
     * Handed to every holder and inner adapter, and called directly by bindCarouselItem for runway
     * impressions.
     */
    private EventCardActionListener listener;
    /**
     * Passed unchanged into multiple-card and album-collection binds.
     */
    private int textStyle;
    private int horizontalPadding;
    private int cardPadding;
    private int subTextColor;
    private int accentColor;
    /**
     * Counter raised by each setRefreshing(true) and reset to zero by setRefreshing(false) or
     * resetScrollLock. While it is above zero, shouldInterceptTouch returns true for every touch.
     */
    private int scrollLock;
    /**
     * The same list object is given to the base constructor, and addCards, setHeaderCard and
     * removeHeaderCard change it in place.
     */
    private List<DiscoverCard> cards;
    private int titleLinePadding;
    private RelativeDateFormatter dateFormat;
    private int tabHeight;
    private int gutter;
    /**
     * Passed only to runway holders at creation.
     */
    private SparseArrayCompat<RunwayPagerAdapter> carouselPools;
    /**
     * Passed to runway holders at creation. bindCarouselItem reads the value stored under a data
     * position as a slide counter; a missing key reads as 0.
     */
    private SparseIntArray itemTypeCache;
    /**
     * Returned as the span count; 1 until setItemCountLimit changes it.
     */
    private int itemCountLimit;
    private boolean animateEnabled;
    /**
     * Switches card type 33 between the album-collection and single-album holders and turns
     * getDataCount into a row count.
     */
    private boolean gridMode;
    /**
     * Read as a pixel dimension but used as the number of cards per grid row in getDataCount and
     * appendCards.
     */
    private int albumCollectionSize;
    /**
     * Null until attachRecycledPool first runs; prepareRecycledViews and clearPools depend on
     * that.
     */
    private RecyclerView.RecycledViewPool sharedPool;
    /**
     * Handed to every multiple-card holder at creation; refreshResources pushes the new
     * horizontalPadding to each adapter it holds.
     */
    private List<MultipleMusicCardAdapter> carouselAdapters;
    /**
     * Runway holders that are attached now, so stopAnimations can stop all of them.
     */
    private List<RunwayCardViewHolder> attachedHolders;
    private SparseIntArray reusablePositions;
    /**
     * Shared by the inner lists of multiple-card rows; prepareRecycledViews raises its capacity to
     * six for inner types 0, 1 and 2.
     */
    private RecyclerView.RecycledViewPool recycledPool;
    /**
     * Passed to multiple-card holders at creation and emptied by clearSeenCards.
     */
    private SparseIntArray seenCards;
    private PageUriCard headerCard;
    /**
     * Set by setHasHeader; only getCardSpan reads this field, while the position methods call
     * hasHeader().
     */
    private boolean hasHeader;
    private int pagePadding;

    /**
     * The lists and recycledPool are created before any holder can be, while sharedPool is left
     * for attachRecycledPool.
     */
    public EventCardAdapter(Context context, List<DiscoverCard> cards, EventCardActionListener listener) {
        super(cards);
        this.listener = listener;
        this.cards = cards;
        // One formatter shared by every article holder this adapter creates.
        dateFormat = new RelativeDateFormatter("yyyy-MM-dd");
        carouselAdapters = new ArrayList<>();
        attachedHolders = new ArrayList<>();
        recycledPool = new RecyclerView.RecycledViewPool();

        initResources(context);
        initConfig(context);
    }

    /**
     * Values read once at construction; refreshResources does not read them again.
     */
    private void initResources(Context context) {
        carouselPools = new SparseArrayCompat<>(2);
        itemTypeCache = new SparseIntArray(2);
        reusablePositions = new SparseIntArray();
        seenCards = new SparseIntArray();
        subTextColor = ContextCompat.getColor(context, com.brivalor.service.R.color.sub_text);
        accentColor = ContextCompat.getColor(context, com.brivalor.service.R.color.brivalor_stdblue_hc_60);
        titleLinePadding = context.getResources().getDimensionPixelSize(R.dimen.mih_basic_card_title_single_line_padding);
        cardPadding = context.getResources().getDimensionPixelSize(R.dimen.mih_card_padding_v3);
        tabHeight = context.getResources().getDimensionPixelSize(R.dimen.sliding_tab_height);
        pagePadding = context.getResources().getDimensionPixelSize(R.dimen.mih_page_padding_left_right);
        itemCountLimit = 1;
    }

    /**
     * The values that refreshResources reads again after a configuration change.
     */
    private void initConfig(Context context) {
        // A snapshot of WindowSizeHelper.currentWidth, taken again only by refreshResources.
        textStyle = WindowSizeHelper.currentWidth;
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.mih_card_padding_outside_lr);
        // Action bar height, subtracted with tabHeight in shouldInterceptTouch to turn an inner
        // list's screen Y into the outer list's coordinates.
        gutter = ViewUtils.getActionBarSize(context);
        albumCollectionSize = context.getResources().getDimensionPixelSize(R.dimen.mih_album_collection_size);
    }

    // Inflates one holder per card up front so the first scroll does not have to.
    private void prepareRecycledViews(RecyclerView recyclerView) throws Exception {
        // Inner-list holders are built only for the first multiple-card row found, however many
        // such rows follow.
        boolean multipleCardAdapterPrepared = false;
        for (int position = 0; position < cards.size(); position++) {
            // Indexes cards directly, so position here is a data index with no header offset.
            switch (getCustomViewType(position)) {
                case ViewTypes.VIEW_TYPE_0:
                    RecyclerView.ViewHolder viewHolder = createViewHolder(recyclerView, ViewTypes.VIEW_TYPE_0);
                    // A full pool discards further holders of that type, so only as many are kept
                    // as the type's capacity allows.
                    sharedPool.putRecycledView(viewHolder);
                    break;

                case ViewTypes.VIEW_TYPE_1:
                    RecyclerView.ViewHolder viewHolder1 = createViewHolder(recyclerView, ViewTypes.VIEW_TYPE_1);
                    sharedPool.putRecycledView(viewHolder1);
                    break;

                case ViewTypes.VIEW_TYPE_2:
                    // Runway holders are not pre-built.
                    break;

                case ViewTypes.VIEW_TYPE_3:
                    if (!multipleCardAdapterPrepared) {
                        // The pool keeps five holders per type by default, so capacity is raised
                        // to six before the 18 puts below.
                        recycledPool.setMaxRecycledViews(0, 6);
                        recycledPool.setMaxRecycledViews(1, 6);
                        recycledPool.setMaxRecycledViews(2, 6);

                        // Built only to create inner holders; its card list is empty and it is
                        // never attached.
                        MultipleMusicCardAdapter multipleMusicCardAdapter = new MultipleMusicCardAdapter(recyclerView.getContext(), new ArrayList<>(), this, listener);
                        multipleCardAdapterPrepared = true;

                        // Six holders each: i 0–5 make inner type 0, 6–11 type 1, 12–17 type 2.
                        for (int i = 0; i < 18; i++) {

                            if (i < 6) {
                                RecyclerView.ViewHolder viewHolder3 = multipleMusicCardAdapter.createViewHolder(recyclerView, 0);
                                recycledPool.putRecycledView(viewHolder3);
                            } else if (i < 12) {
                                RecyclerView.ViewHolder viewHolder3 = multipleMusicCardAdapter.createViewHolder(recyclerView, 1);
                                recycledPool.putRecycledView(viewHolder3);
                            } else {
                                RecyclerView.ViewHolder viewHolder3 = multipleMusicCardAdapter.createViewHolder(recyclerView, 2);
                                recycledPool.putRecycledView(viewHolder3);
                            }
                        }
                    }

                    RecyclerView.ViewHolder viewHolder2 = createViewHolder(recyclerView, EventCardAdapter.ViewTypes.VIEW_TYPE_3);
                    sharedPool.putRecycledView(viewHolder2);
                    break;

                // Covers VIEW_TYPE_NONE and every type without its own case.
                default:
                    int viewType = getCustomViewType(position);
                    RecyclerView.ViewHolder defaultViewHolder = createViewHolder(recyclerView, viewType);
                    sharedPool.putRecycledView(defaultViewHolder);
            }
        }
    }

    /**
     * Runs on the background thread started by preloadAsync, so the rebind is posted to the main
     * looper, where RecyclerView requires adapter notifications.
     */
    private void preloadCards(List<DiscoverCard> snapshot) {
        for (DiscoverCard card : snapshot) {
            if (card instanceof MultiCard) {
                // A multi card's own state is not restored, only that of each of its sub-cards.
                for (DiscoverCard c : ((MultiCard) card).getSubCards()) {
                    preloadCard(c);
                }
            } else {
                preloadCard(card);
            }
        }
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    /**
     * Event cards get their like state back and page links their follow state; other cards are
     * left alone.
     */
    private void preloadCard(DiscoverCard card) {
        if (PlayableCard.isEventCard(card)) {
            CardEventPreferences.restoreLikeState(((PlayableCard) card));
        } else if (PageLinkCard.isPageLink(card)) {
            CardEventPreferences.restoreFollowState(((PageLinkCard) card));
        }
    }

    /**
     * True only for section-title holders.
     */
    public boolean isEventHolder(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof SectionTitleViewHolder;
    }

    @Override
    public int getDataCount() {
        // In grid mode the base count is rounded up to whole rows, e.g. 7 cards with 3 per row
        // give 7/3 = 2 plus 1 for the remainder, so 3 rows.
        int size = super.getDataCount();
        if (gridMode) {
            size = size / albumCollectionSize + (size % albumCollectionSize > 0 ? 1 : 0);
        }
        return size;
    }

    /**
     * Both positions are read before the new cards are added. Traced in grid mode with 3 per row:
     * 4 existing cards and 3 new with hasMore true give 1 row, and since 4 % 3 = 1 the change
     * starts two items before the old item count and covers 2 items. When hasMore is false the row
     * count becomes 1 in both modes.
     */
    public void appendCards(List<DiscoverCard> cards, boolean hasMore) {
        int positionStart = getItemCount();
        int dataPosition = this.cards.size();
        addCards(cards);
        setHasMore(hasMore);
        if (gridMode) {
            int appendedRowCount = cards.size() / albumCollectionSize + (cards.size() % albumCollectionSize > 0 ? 1 : 0);
            if (!hasMore) {
                appendedRowCount = 1;
            }
            if (dataPosition % albumCollectionSize != 0) {
                notifyItemRangeChanged(positionStart - 2, appendedRowCount + 1);
            } else {
                notifyItemRangeChanged(positionStart - 1, appendedRowCount);
            }
        } else {
            int appendedRowCount = cards.size();
            if (!hasMore) {
                appendedRowCount = 1;
            }
            notifyItemRangeChanged(positionStart, appendedRowCount);
        }
    }

    /**
     * Re-reads the size-dependent values, pushes the new edge padding into existing inner
     * adapters, then rebinds everything.
     */
    public void refreshResources(Context context) {
        initConfig(context);
        for (MultipleMusicCardAdapter multipleMusicCardAdapter : carouselAdapters) {
            multipleMusicCardAdapter.setEdgePadding(horizontalPadding);
        }
        notifyDataSetChanged();
    }

    /**
     * Unknown card types map to VIEW_TYPE_NONE, which createItemViewHolder turns into an empty
     * view. Type 33 depends on gridMode, so setGridMode changes what this returns for such cards.
     */
    @Override
    protected int getCustomViewType(int position) {
        switch (cards.get(position).getCardType()) {

            case 32:
            case 34:
                return ViewTypes.VIEW_TYPE_0;

            case 4:
                return ViewTypes.VIEW_TYPE_2;

            case 137:
            case 64:
            case 65:
            case 66:
                return ViewTypes.VIEW_TYPE_3;

            case 6:
                return ViewTypes.VIEW_TYPE_4;

            case 35:
                return ViewTypes.VIEW_TYPE_1;

            case 33:
                return gridMode ? ViewTypes.VIEW_TYPE_5 : ViewTypes.VIEW_TYPE_6;

            case 36:
                return ViewTypes.VIEW_TYPE_10;

            case 0:
                return ViewTypes.VIEW_TYPE_7;

            case 9:
                return ViewTypes.VIEW_TYPE_9;

            case 2:
                return ViewTypes.VIEW_TYPE_14;

            case 1:
                return ViewTypes.VIEW_TYPE_13;

            case 37:
                return ViewTypes.VIEW_TYPE_12;

            case 8:
                return ViewTypes.VIEW_TYPE_8;

            case 10:
                return ViewTypes.VIEW_TYPE_15;

            case 136:
                return ViewTypes.VIEW_TYPE_11;

            default:
                return ViewTypes.VIEW_TYPE_NONE;
        }
    }

    /**
     * Holders attached again later are added back by onViewAttachedToWindow.
     */
    public void stopAnimations() {
        for (RunwayCardViewHolder attachedHolder : attachedHolders) {
            attachedHolder.stopAutoSlide();
        }
        attachedHolders.clear();
    }

    /**
     * Takes an adapter position and acts only on runway rows. The stored counter is reduced modulo
     * the sub-card count, which must be non-zero: counter 5 with 3 sub-cards gives sub-card 2. The
     * listener gets the data position as index and the sub-card index as position.
     */
    public void bindCarouselItem(int carouselPosition) {
        if (getItemViewTypeAt(carouselPosition) == EventCardAdapter.ViewTypes.VIEW_TYPE_2) {
            int dataPosition = carouselPosition - (hasHeader() ? 1 : 0);
            RunwayCard runwayCard = (RunwayCard) cards.get(dataPosition);
            int subPosition = itemTypeCache.get(dataPosition) % runwayCard.subCards.size();
            listener.onRunwayImpression(runwayCard.subCards.get(subPosition), dataPosition, subPosition);
        }
    }

    public void resetScrollLock() {
        scrollLock = 0;
    }

    /**
     * Sets the mode without notifying.
     */
    public void setGridMode(boolean grid) {
        this.gridMode = grid;
    }

    public void setItemCountLimit(int itemCountLimit) {
        this.itemCountLimit = itemCountLimit;
    }

    public void setAnimateEnabled(boolean enabled) {
        this.animateEnabled = enabled;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    /**
     * Does nothing when the data count is zero. The background thread walks a copy of the list, so
     * cards appended meanwhile are not visited.
     */
    public void preloadAsync() {
        if (getDataCount() == 0) {
            return;
        }
        List<DiscoverCard> snapshot = new ArrayList<>(cards);
        new Thread(() -> preloadCards(snapshot)).start();
    }

    /**
     * Every holder first gets the horizontal padding; runway and multiple-card rows then drop all
     * padding to run edge to edge. Types without a case, such as VIEW_TYPE_NONE, get the padding
     * only.
     */
    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int dataPosition) {
        holder.itemView.setPadding(horizontalPadding, holder.itemView.getPaddingTop(), horizontalPadding, holder.itemView.getPaddingBottom());
        switch (holder.getItemViewType()) {

            case ViewTypes.VIEW_TYPE_0:
                ((MihMusicCardViewHolder) holder).bind(cards, dataPosition, animateEnabled);
                break;

            case ViewTypes.VIEW_TYPE_1:
                ((MihChartViewHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_2:
                holder.itemView.setPadding(0, 0, 0, 0);
                ((RunwayCardViewHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_3:
                holder.itemView.setPadding(0, 0, 0, 0);
                ((MultipleCardViewHolder) holder).bind(cards, dataPosition, textStyle, pagePadding);
                break;

            case ViewTypes.VIEW_TYPE_4:
                ((SectionTitleViewHolder) holder).bind(cards, dataPosition, pagePadding);
                break;

            case ViewTypes.VIEW_TYPE_5:
                ((AlbumCollectionViewHolder) holder).bind(cards, dataPosition, textStyle, cardPadding, horizontalPadding, albumCollectionSize);
                break;

            case ViewTypes.VIEW_TYPE_6:
                ((AlbumCardViewHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_8:
                ((MihContentTargetingViewHolder)holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_10:
                ((TrendChartViewHolder)holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_7:
                ((ArticleCardViewHolder) holder).bindCard(cards, dataPosition, animateEnabled);
                break;

            case ViewTypes.VIEW_TYPE_11:
                ((MultipleArticleViewHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_12:
                ((MihCategoryPlaylistViewHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_13:
                ((ArticleBigCardHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_14:
                ((ArticleSmallCardHolder) holder).bind(cards, dataPosition);
                break;

            case ViewTypes.VIEW_TYPE_9:
                ((VideoCardViewHolder) holder).bind(cards, dataPosition, animateEnabled);
                break;

            case ViewTypes.VIEW_TYPE_15:
                ((MoreFooterHolder) holder).bind(cards, dataPosition);
                break;
        }
    }

    @Override
    public int getSpanCount() {
        return itemCountLimit;
    }

    /**
     * The header holder must be an ItemViewHolder; it is expanded while sticky.
     */
    @Override
    protected void onBindHeaderView(RecyclerView.ViewHolder holder, boolean sticky) {
        super.onBindHeaderView(holder, sticky);
        ((ItemViewHolder) holder).setExpanded(sticky);
    }

    /**
     * The default branch returns an empty placeholder view, so cards of unknown type show nothing.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            case ViewTypes.VIEW_TYPE_0:
                viewHolder = MihMusicCardViewHolder.create(false, inflater, parent, 0, accentColor, subTextColor, titleLinePadding, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_1:
                viewHolder = MihChartViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_2:
                viewHolder = RunwayCardViewHolder.create(inflater, parent, cardPadding, itemTypeCache, carouselPools, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_3:
                viewHolder = MultipleCardViewHolder.create(inflater, parent, recycledPool, seenCards, reusablePositions, carouselAdapters, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_4:
                viewHolder = SectionTitleViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_5:
                viewHolder = AlbumCollectionViewHolder.newInstance(inflater, parent, this, listener, subTextColor, accentColor);
                break;

            case ViewTypes.VIEW_TYPE_6:
                viewHolder = AlbumCardViewHolder.createInflated(false, inflater, parent, this, listener, subTextColor, accentColor);
                break;

            case ViewTypes.VIEW_TYPE_8:
                viewHolder = MihContentTargetingViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_10:
                viewHolder = TrendChartViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_7:
                viewHolder = ArticleCardViewHolder.create(inflater, parent, this, listener, dateFormat);
                break;

            case ViewTypes.VIEW_TYPE_11:
                viewHolder = MultipleArticleViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_12:
                viewHolder = MihCategoryPlaylistViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_13:
                viewHolder = ArticleBigCardHolder.create(inflater, parent, this, listener, dateFormat);
                break;

            case ViewTypes.VIEW_TYPE_14:
                viewHolder = ArticleSmallCardHolder.create(inflater, parent, this, listener, dateFormat);
                break;

            case ViewTypes.VIEW_TYPE_9:
                viewHolder = VideoCardViewHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_15:
                viewHolder = MoreFooterHolder.create(inflater, parent, this, listener);
                break;

            case ViewTypes.VIEW_TYPE_NONE:
            default:
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder's callback hides the load-more view.
        return new ItemViewHolder(MihLoadmoreBinding.inflate(inflater, parent, false), () -> hideLoadMoreView());
    }

    /**
     * Runway slides run only while their holder is attached; the holder is tracked for
     * stopAnimations.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof RunwayCardViewHolder) {
            ((RunwayCardViewHolder) holder).startAutoSlide();
            attachedHolders.add(((RunwayCardViewHolder) holder));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof RunwayCardViewHolder) {
            ((RunwayCardViewHolder) holder).stopAutoSlide();
            attachedHolders.remove(holder);
        }
    }

    /**
     * Appends without any notification; appendCards sends the range change.
     */
    public void addCards(List<DiscoverCard> moreCards) {
        cards.addAll(moreCards);
    }

    /**
     * Any previous header card is removed, and the new one is added at the end of the list, not
     * the front, before a full rebind.
     */
    public void setHeaderCard(PageUriCard headerCard) {
        if (this.headerCard != null) {
            cards.remove(this.headerCard);
        }
        this.headerCard = headerCard;
        cards.add(headerCard);

        notifyDataSetChanged();
    }

    @Override
    public int getCardSpan(DiscoverCard card, int dataCount) {
        // Example: dataCount 10 and card position 3 give 7, then 8 when the header field is set; a
        // negative card position gives dataCount + 1.
        int positionInList = card.position >= 0 ? dataCount - card.position : dataCount + 1;
        return positionInList + (hasHeader ? 1 : 0);
    }

    /**
     * The pool is built and pre-filled only on the first call; later calls hand the same pool to
     * another RecyclerView. A failure while pre-filling is logged, and the pool is still attached.
     */
    public void attachRecycledPool(RecyclerView recyclerView) {
      if (sharedPool == null) {
          sharedPool = new RecyclerView.RecycledViewPool();
          // Runway holders are capped at two, the value of the constant.
          sharedPool.setMaxRecycledViews(ViewTypes.VIEW_TYPE_2, ViewTypes.VIEW_TYPE_2);
          sharedPool.setMaxRecycledViews(2147483635, 0);
          try {
              prepareRecycledViews(recyclerView);
          } catch (Exception exception) {
              KKDebug.error(Log.getStackTraceString(exception));
          }
      }
      recyclerView.setRecycledViewPool(sharedPool);
    }

    // Touches inside a multiple-card row's horizontal list are left to that list unless scrolling is locked.
    public boolean shouldInterceptTouch(RecyclerView.ViewHolder holder, MotionEvent event) {
        if (holder instanceof MultipleCardViewHolder) {
            int offset = ((MultipleCardViewHolder) holder).getRecyclerScreenY() - gutter - tabHeight;
            int recyclerHeight = ((MultipleCardViewHolder) holder).getRecyclerHeight();
            int yInHolder = (int) event.getY();
            return (yInHolder <= offset || yInHolder >= offset + recyclerHeight) || scrollLock > 0;
        }
        return true;
    }

    public void clearSeenCards() {
        seenCards.clear();
    }

    /**
     * The null checks cover calls made before attachRecycledPool.
     */
    public void clearPools() {
        if (sharedPool != null) {
            sharedPool.clear();
        }

        if (recycledPool != null) {
            recycledPool.clear();
        }
    }

    /**
     * Does nothing when no header card is set.
     */
    public void removeHeaderCard() {
        if (headerCard != null) {
            cards.remove(headerCard);
            headerCard = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            scrollLock++;
        } else {
            scrollLock = 0;
        }
    }

    /**
     * Takes an adapter position; the header row at 0 and positions past the data return
     * VIEW_TYPE_NONE, others are shifted back by one when a header is present.
     */
    public int getItemViewTypeAt(int position) {
        boolean headerInPosition = hasHeader();
        if (position >= getDataCount() + (headerInPosition ? 1 : 0) || (headerInPosition && position == 0)) {
            return ViewTypes.VIEW_TYPE_NONE;
        }
        return getCustomViewType(position - (hasHeader() ? 1 : 0));
    }

    public int getCardPosition(RecyclerView.ViewHolder holder) {
        int position = getDataPosition(holder);
        if (position < 0 || position >= cards.size()) {
            return -1;
        }
        // Returns the card's own position field, not its adapter index. Returns -1 when the holder
        // holds no card (the header or the load-more footer).
        return cards.get(position).position;
    }

    /**
     * Used both as RecyclerView view types and as sharedPool keys; each numbered constant equals
     * its number and NONE is -1.
     */
    public class ViewTypes {
        public final static int VIEW_TYPE_NONE = -1;
        final static int VIEW_TYPE_0 = 0;
        public final static int VIEW_TYPE_1 = 1;
        public final static int VIEW_TYPE_2 = 2;
        public final static int VIEW_TYPE_3 = 3;
        public final static int VIEW_TYPE_4 = 4;
        final static int VIEW_TYPE_5 = 5;
        public final static int VIEW_TYPE_6 = 6;
        public final static int VIEW_TYPE_7 = 7;
        final static int VIEW_TYPE_8 = 8;
        public final static int VIEW_TYPE_9 = 9;
        public final static int VIEW_TYPE_10 = 10;
        public final static int VIEW_TYPE_11 = 11;
        public final static int VIEW_TYPE_12 = 12;
        public static final int VIEW_TYPE_13 = 13;
        public static final int VIEW_TYPE_14 = 14;
        public static final int VIEW_TYPE_15 = 15;
    }

    public interface EventCardActionListener extends MultipleMusicCardAdapter.MusicCardListener {
        /**
         * Called by bindCarouselItem with the sub-card's data, the card's data position and the
         * sub-card index.
         */
        void onRunwayImpression(RunwayData data, int index, int position);

        void onMediaClick(MediaCard mediaCard, int cardPosition);

        void onVideoClick(VideoCard videoCard, int cardPosition);

        void onRunwayClick(DiscoverCard card, RunwayData runwayData, int cardPosition);

        void onShare(DiscoverCard card, int cardPosition);

        void onAddToPlaylist(DiscoverCard card, int cardPosition);

        void onTagClick(String categoryId, DiscoverCard discoverCard, int cardPosition);

        void onPageUriClick(PageUriCard discoverCard);

        void onPlaylistRefresh(OnlinePlaylistCard discoverCard, int cardPosition);

        void onContentTargetingNavigate(ContentTargetingCard contentTargetingCard, int cardPosition);

        void onContentTargetingClick(ContentTargetingCard contentTargetingCard, int cardPosition);

        void onSectionClick(SectionCard sectionCard);
    }
}
