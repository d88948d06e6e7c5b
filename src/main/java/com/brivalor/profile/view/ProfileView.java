/*
 * Lists what a profile screen shows when asked. This covers loading, content, error and empty
 * states, the header and banner, avatar and image from a Uri, follow state, badges, the colour
 * picker, toggles, and nickname and save errors. setBadgeState and setToggles take the badge and
 * favouriteArtist flags together. setBadge and setFavoriteArtistEnabled set them one at a time.
 */
package com.brivalor.profile.view;

import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ProfileView {
    void setAvatarVisible(boolean enabled);

    void setBlocked(boolean enabled);

    void setOnline(boolean enabled);

    void setPrivate(boolean enabled);

    void showEmptyState();

    void setVisible(boolean enabled);

    void showLoading();

    void showContent();

    void showHeader();

    void showError();

    void hideHeader();

    void setFollowButton(boolean enabled, boolean following);

    void showFollowers();

    void setFollowState(boolean enabled, boolean following);

    void showBanner();

    void showAvatar(@NotNull Uri uri);

    void setBadgeCount(int index);

    void showBadges(@NotNull List<Integer> artist);

    void hideLoading();

    void resetView();

    void setSubmitEnabled(boolean enabled);

    void setColorPickerVisible(boolean visible);

    /**
     * Unlike the Uri and badge list arguments, colors carries no nullability annotation.
     */
    void setColors(List<Integer> colors);

    void setColor(int color);

    void setBadge(boolean badge);

    void setFavoriteArtistEnabled(boolean enabled);

    void setExplicit(boolean explicit);

    void setBadgeState(boolean badge, boolean favoriteArtist);

    void setToggles(boolean badge, boolean favoriteArtist);

    void showImage(@NotNull Uri uri);

    void showNicknameError();

    void showSaveError();
}
