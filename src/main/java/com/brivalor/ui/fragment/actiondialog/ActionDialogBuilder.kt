/*
 * Collects dialog rows in call order and hands them to a new ActionDialogFragment. Each add method
 * wraps its arguments in the matching item's InitData, appends that item to items, and returns the
 * same builder so calls can be chained. Several add methods also set grayBackground to true, and
 * no add method sets it back, so one such row turns the whole dialog gray. build() passes the flag
 * to the fragment's constructor and copies the collected items into the fragment's own list. The
 * fragment then creates their views in that same order.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogBannerItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogDarkSectionTitleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogPhotoItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSectionTitleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogStrokedImageItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.AlbumActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.DarkCancelItem
import com.brivalor.ui.fragment.actiondialog.item.DarkTitleActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import com.brivalor.ui.fragment.actiondialog.item.PhotoActionItem
import com.brivalor.ui.fragment.actiondialog.item.PhotoItem
import com.brivalor.ui.fragment.actiondialog.item.SimpleDarkActionItem
import com.brivalor.ui.fragment.actiondialog.item.TitleActionItem
import kotlin.jvm.JvmOverloads

class ActionDialogBuilder {
    /**
     * Insertion order is display order, because the fragment adds one view per item in list order.
     * The list is public, so callers can also change it directly before build().
     */
    val items = ArrayList<ActionItem<*>>()
    /**
     * Becomes true after addCheckableTextItem, addCheckableTitle, addAlbumShareItem,
     * addArtistShareItem, addLinkItem, addAlertHeaderItem or addDestructiveIconItemWithBadge,
     * including calls that reach it through its two delegating overloads. It stays true for the
     * rest of the builder's use.
     */
    var grayBackground = false

    /**
     * When description is omitted it is null. The listener's type is tied to TitleActionItem,
     * which is the type ActionDialogFragment.dismissThen produces.
     */
    fun addTextItem(
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<TitleActionItem>,
        description: String? = null
    ) : ActionDialogBuilder {
        items.add(TitleActionItem(TitleActionItem.InitData(title, onItemClickListener,description)))
        return this
    }

    /**
     * Takes the same arguments as addTextItem, but builds a DarkTitleActionItem and switches the
     * dialog to the gray background.
     */
    fun addCheckableTextItem(
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<DarkTitleActionItem>,
        description: String? = null
    ) : ActionDialogBuilder {
        items.add(DarkTitleActionItem(DarkTitleActionItem.InitData(title,onItemClickListener,description)))
        grayBackground = true
        return this
    }

    fun addSwitchItem(
        isChecked: Boolean,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<CheckActionItem>
    ): ActionDialogBuilder {
        items.add(CheckActionItem(CheckActionItem.InitData(isChecked, title, onItemClickListener)))
        return this
    }

    /**
     * Each CheckActionItem is wrapped in its own GroupItem, and only the GroupItems go into items.
     * An empty vararg adds nothing.
     */
    fun addSingleCheckGroup(onGroupMemberClickListener: GroupItem.GroupMemberClickListener<CheckActionItem>, vararg singleCheckInitDatas: CheckActionItem.InitData): ActionDialogBuilder {
        val singleCheckInitDatasList = ArrayList(singleCheckInitDatas.toList())
        // All items must exist before the second loop runs, so that every GroupItem receives the
        // complete sibling list. For three InitData values this gives three CheckActionItems and
        // then three GroupItems, each holding the same list of three.
        val checkActionItems = ArrayList<CheckActionItem>()
        singleCheckInitDatasList.forEach {
            checkActionItems.add(CheckActionItem(it))
        }
        checkActionItems.forEach {
            // Every group member shares one checkActionItems list and one
            // onGroupMemberClickListener.
            val groupInitData = GroupItem.InitData(it, checkActionItems,onGroupMemberClickListener)
            items.add(GroupItem(groupInitData))
        }
        return this
    }

    /**
     * Builds a TitleActionItem from the title alone, with no click listener and no description.
     */
    fun addTitle(title: String):ActionDialogBuilder {
        items.add(TitleActionItem(TitleActionItem.InitData(title)))
        return this
    }

    fun addCheckableTitle(title: String):ActionDialogBuilder {
        items.add(DarkTitleActionItem(DarkTitleActionItem.InitData(title)))
        grayBackground = true
        return this
    }

    /**
     * Takes the same arguments as addAlbumShareItem, but builds a PhotoActionItem and leaves the
     * background flag unchanged.
     */
    fun addAlbumItem(
        album: Album,
        thumbnailSize: Int,
        title: String,
        content: String,
        onItemClickListener: ActionItem.ItemClickListener<PhotoActionItem>
    ): ActionDialogBuilder {
        items.add(
            PhotoActionItem(
                PhotoActionItem.InitData(
                    album,
                    thumbnailSize,
                    title,
                    content,
                    onItemClickListener
                )
            )
        )
        return this
    }

    /**
     * Builds an AlbumActionItem and makes the dialog gray.
     */
    fun addAlbumShareItem(
        album: Album,
        thumbnailSize: Int,
        title: String,
        content: String,
        onItemClickListener: ActionItem.ItemClickListener<AlbumActionItem>
    ): ActionDialogBuilder {
        items.add(
            AlbumActionItem(
                AlbumActionItem.InitData(
                    album,
                    thumbnailSize,
                    title,content,onItemClickListener
                )
            )
        )

        grayBackground = true
        return this
    }

    /**
     * Builds an ArtistActionItem from the artist and leaves the background flag unchanged.
     */
    fun addArtistItem(
        artist: Artist,
        thumbnailSize: Int,
        title: String,
        content: String,
        onItemClickListener: ActionItem.ItemClickListener<ArtistActionItem>
    ): ActionDialogBuilder {
        items.add(
            ArtistActionItem(
                ArtistActionItem.InitData(
                    artist,
                    thumbnailSize,
                    title,
                    content,
                    onItemClickListener
                )
            )
        )
        return this
    }

    /**
     * The artist goes into a PhotoItem, so the listener is typed for PhotoItem rather than
     * ArtistActionItem. This method also makes the dialog gray.
     */
    fun addArtistShareItem(
        artist: Artist,
        thumbnailSize: Int,
        title: String,
        content: String,
        onItemClickListener: ActionItem.ItemClickListener<PhotoItem>
    ): ActionDialogBuilder {
        items.add(
            PhotoItem(
                PhotoItem.InitData(
                    artist,
                    thumbnailSize,
                    title,
                    content,
                    onItemClickListener,
                )
            )
        )

        grayBackground = true
        return this
    }

    /**
     * Each call creates a new fragment, and the builder keeps its own list. Items added after
     * build() therefore do not reach an already built fragment, but the item objects themselves
     * are shared with it.
     */
    fun build() = ActionDialogFragment(grayBackground).apply { this.items.addAll(this@ActionDialogBuilder.items) }

    /**
     * Builds a CancelItem from a listener alone. It is placed wherever it is called, so it sits at
     * the bottom only if it is the last add.
     */
    fun addFooterItem(onItemClickListener: ActionItem.ItemClickListener<CancelItem>): ActionDialogBuilder {
        items.add(CancelItem(CancelItem.InitData(onItemClickListener)))
        return this
    }

    /**
     * Builds a DarkCancelItem and makes the dialog gray.
     */
    fun addLinkItem(onItemClickListener: ActionItem.ItemClickListener<DarkCancelItem>): ActionDialogBuilder {
        items.add(DarkCancelItem(DarkCancelItem.InitData(onItemClickListener)))
        grayBackground = true
        return this
    }

    /**
     * Passes 1 as the second InitData argument, together with the default big placeholder
     * drawable. addImageItem passes 0 in that position instead.
     */
    fun addLargeImageItem(imageUrl: String, title: String, content: String, onItemClickListener: ActionItem.ItemClickListener<ActionDialogPhotoItem>): ActionDialogBuilder {
        items.add(
            ActionDialogPhotoItem(
                ActionDialogPhotoItem.InitData(imageUrl,
                1, ResourceIds.Drawables.bg_default_image_big, title, content, onItemClickListener)
            )
        )
        return this
    }

    /**
     * This is the stroked counterpart of addLargeImageItem: it also passes 1, and it adds
     * strokeColor and width before the title.
     */
    fun addLargeSizedImageItem(imageUrl: String, title: String, content: String, strokeColor: Int,width: Int,onItemClickListener: ActionItem.ItemClickListener<ActionDialogStrokedImageItem>): ActionDialogBuilder {
        items.add(
            ActionDialogStrokedImageItem(
                ActionDialogStrokedImageItem.InitData(imageUrl,
                    1, ResourceIds.Drawables.bg_default_image_big,strokeColor,width, title, content, onItemClickListener)
            )
        )
        return this
    }

    /**
     * Works like addImageItem, except that the caller supplies the placeholder drawableId.
     */
    fun addImageItemWithPlaceholder(imageUrl: String, title: String, content: String, drawableId: Int,onItemClickListener: ActionItem.ItemClickListener<ActionDialogPhotoItem>): ActionDialogBuilder {
        items.add(
            ActionDialogPhotoItem(
                ActionDialogPhotoItem.InitData(imageUrl,
                    0, drawableId, title, content, onItemClickListener)
            )
        )
        return this
    }

    fun addImageItem(imageUrl: String, title: String, content: String, onItemClickListener: ActionItem.ItemClickListener<ActionDialogPhotoItem>): ActionDialogBuilder {
        items.add(
            ActionDialogPhotoItem(
                ActionDialogPhotoItem.InitData(imageUrl,
                0, ResourceIds.Drawables.bg_default_image_big, title, content, onItemClickListener)
            )
        )
        return this
    }

    /**
     * Passes 0 with a caller-supplied placeholder, plus strokeColor and width, to
     * ActionDialogStrokedImageItem.
     */
    fun addSizedImageItem(imageUrl: String, title: String, content: String, drawableId: Int, strokeColor: Int,width: Int,onItemClickListener: ActionItem.ItemClickListener<ActionDialogStrokedImageItem>): ActionDialogBuilder {
        items.add(
            ActionDialogStrokedImageItem(
                ActionDialogStrokedImageItem.InitData(imageUrl,
                    0, drawableId,strokeColor,width, title, content, onItemClickListener)
            )
        )
        return this
    }

    /**
     * The arguments are forwarded in the order id, title, content, image.
     */
    fun addImageLinkItem(
        id: String,
        title: String,
        content: String,
        image: String,
        onItemClickListener: ActionItem.ItemClickListener<ActionDialogBannerItem>
    ) : ActionDialogBuilder {
        items.add(ActionDialogBannerItem(ActionDialogBannerItem.InitData(id,
            title, content, image, onItemClickListener)))
        return this
    }

    fun addHeaderItem(title: String) : ActionDialogBuilder {
        items.add(ActionDialogSectionTitleItem(ActionDialogSectionTitleItem.InitData(title)))
        return this
    }

    /**
     * Builds a dark section title and makes the dialog gray, whereas addHeaderItem leaves the
     * background unchanged.
     */
    fun addAlertHeaderItem(title: String) : ActionDialogBuilder {
        items.add(ActionDialogDarkSectionTitleItem(ActionDialogDarkSectionTitleItem.InitData(title)))
        grayBackground = true
        return this
    }

    /**
     * Delegates with a null description and a null badge.
     */
    @JvmOverloads
    fun addIconItem(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<ActionDialogSimpleItem>
    ) : ActionDialogBuilder = addIconItemWithBadge(iconResourceId, title, onItemClickListener)

    /**
     * Delegates with the given description and a null badge.
     */
    @JvmOverloads
    fun addIconItemWithDescription(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<ActionDialogSimpleItem>,
        description: String?
    ) : ActionDialogBuilder = addIconItemWithBadge(iconResourceId, title, onItemClickListener,description)

    /**
     * This is the common path for the icon rows above. Kotlin callers can omit description and
     * badgeResId, which both default to null.
     */
    fun addIconItemWithBadge(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<ActionDialogSimpleItem>,
        description: String? = null,
        badgeResId: Int? = null
    ) : ActionDialogBuilder {
        items.add(
            ActionDialogSimpleItem(
                ActionDialogSimpleItem.InitData(
                iconResourceId,
                title,
                onItemClickListener,
                description,
                badgeResId
                )
            )
        )

        return this
    }

    /**
     * Delegates with a null description and a null badge, so the result still makes the dialog
     * gray.
     */
    @JvmOverloads
    fun addDestructiveIconItem(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<SimpleDarkActionItem>
    ) : ActionDialogBuilder = addDestructiveIconItemWithBadge(iconResourceId, title, onItemClickListener)

    /**
     * Delegates with the given description and a null badge.
     */
    @JvmOverloads
    fun addDestructiveIconItemWithDescription(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<SimpleDarkActionItem>,
        description: String?
    ) : ActionDialogBuilder = addDestructiveIconItemWithBadge(iconResourceId, title, onItemClickListener, description)

    /**
     * This is the common path for the destructive icon rows. Every call made through it sets
     * grayBackground.
     */
    fun addDestructiveIconItemWithBadge(
        iconResourceId: Int,
        title: String,
        onItemClickListener: ActionItem.ItemClickListener<SimpleDarkActionItem>,
        description: String? = null,
        badgeResId: Int? = null
    ) : ActionDialogBuilder {
        items.add(
            SimpleDarkActionItem(
                SimpleDarkActionItem.InitData(
                    iconResourceId,
                    title,
                    onItemClickListener,
                    description,
                    badgeResId
                )
            )
        )

        grayBackground = true
        return this
    }

}
