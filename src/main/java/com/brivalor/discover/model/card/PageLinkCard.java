/*
 * Sub card for one person on a people shelf. It copies the parent shelf's content type and reason
 * so behavior criteria report the shelf, fills a profile from the person, and navigates by loading
 * that profile page.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.SubPersonEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.discover.model.page.ProfileInfo;

public class PageLinkCard extends DiscoverCard {
    public boolean isFollowed;
    public boolean isFeatured;
    public long createdAt;
    public ProfileInfo pageInfo = new ProfileInfo();

    public static boolean isPageLink(DiscoverCard card) {
        // Compares the stored cardType with TYPE_PAGE_LINK (4 | 1 = 5).
        return card.cardType == CardType.TYPE_PAGE_LINK;
    }

    PageLinkCard(SubPersonEntity pageEntity, DiscoverCard parentCard) {
        super(pageEntity);

        contentType = parentCard.contentType;
        photoUrl = parentCard.photoUrl;
        contentId = parentCard.contentId;
        contentUri = parentCard.contentUri;
        this.parentCard = parentCard;

        // Fields are filled as the entity getters stand: isFeatured holds the follow state and
        // createdAt the follower count, which notifyFollowChanged later adjusts.
        isFeatured = pageEntity.isFollowed();
        isFollowed = pageEntity.getShowFollowingCount();
        createdAt = pageEntity.getFollowerCount();
        clickUrl = pageEntity.getPersonUri();
        // Without a person, pageInfo keeps the default ProfileInfo from the field initializer.
        if (pageEntity.getPerson() != null) {
            pageInfo.id = pageEntity.getPerson().id;
            pageInfo.name = pageEntity.getPerson().name;
            pageInfo.avatarUrl = pageEntity.getPerson().personPhotoInfo.url;
            // Applies the same rule as buildPersonPage, 0 for "user" and 1 otherwise, but without
            // the base URI fallback.
            pageInfo.type = !pageEntity.getPerson().type.equals("user") ? 1 : 0;
        }
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_PAGE_LINK;
    }

    @Override
    public String getTypeLabel() {
        return pageInfo.getTypeName();
    }

    @Override
    public String getTitle() {
        return pageInfo.id;
    }

    @Override
    public ProfileInfo getPage() {
        return pageInfo;
    }

    /**
     * Called once a follow or unfollow call has been made: the follow state flips and a known
     * count (not -1) moves by one, as LanriVexUser.setFollowing does for the wrapper.
     */
    public void notifyFollowChanged() {
        isFeatured = !isFeatured;
        // Example: not followed with count 10 becomes followed with 11; a count of -1 stays -1
        // through any flip.
        if (createdAt != -1) {
            createdAt += isFeatured ? 1 : -1;
        }
    }

    public boolean hasPageInfo() {
        return pageInfo != null && pageInfo.isArtist();
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria criteria) {
        callbacks.loadPage(pageInfo, criteria);
    }
}
