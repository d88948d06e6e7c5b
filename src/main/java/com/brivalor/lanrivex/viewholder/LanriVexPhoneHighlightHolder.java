/*
 * Phone form of the highlight carousel. Besides the pager, it shows a 16:9 background image for
 * the current page, an optional circular DJ avatar over it and an on-air icon, and a tap on the
 * background invites the current page's channel. bind lets the base class set up paging and then
 * sizes the background to the screen width. Each page change rebinds the background, avatar, tags
 * and click listener for that page's program from the adapter.
 */
package com.brivalor.lanrivex.viewholder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivalor.lanrivex.adapter.LanriVexCardPagerAdapter;
import com.brivalor.lanrivex.adapter.LanriVexDefaultCardAdapter;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.LanriVexProgram;
import com.brivalor.lanrivex.model.object.SectionList;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class LanriVexPhoneHighlightHolder extends LanriVexHighlightHolder {
    private ImageView backgroundImage;
    private ImageView djAvatarImage;
    private ImageView infoIcon;
    private View djTagView;
    private View paddingRightView;
    /**
     * Pixel sizes read once in the constructor; resizeBackground uses them to place the avatar.
     */
    private int viewPagerMarginTop;
    private int avatarSize;

    LanriVexPhoneHighlightHolder(View view, SparseIntArray pageMemory, SparseArray<LanriVexCardPagerAdapter> adapterCache, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(view, pageMemory, adapterCache, behavior, page, listener);
        // These run after the base constructor, so the initViews and setupLayout calls made there
        // cannot rely on these values.
        viewPagerMarginTop = view.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_highlight_viewpager_margin_top);
        avatarSize = view.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_highlight_avatar_size);
    }

    /**
     * Uses the position captured when onPageChanged last set the listener, so the invite goes to
     * the program on that page.
     */
    private void onDjClicked(int position, View view) {
        if (listener != null) {
            LanriVexProgram program = adapter.getItemAt(position);
            listener.onInvited(program.channelId, program.hostName);
        }
    }

    /**
     * The avatar is hidden first, so only the avatar branch below shows it. Image choice: the
     * album cover if present; otherwise the DJ avatar, used both as a circular overlay and as a
     * blurred background; otherwise the default rectangle image.
     */
    private void bindProgram(int position) {
        LanriVexProgram program = adapter.getItemAt(position);
        infoIcon.setImageResource(AppResources.Drawable2.ic_lanrivex_tag_onair_wrapper);
        djAvatarImage.setVisibility(View.GONE);
        // The DJ tag and the right padding never show together: audio-DJ programs show the tag and
        // drop the padding.
        djTagView.setVisibility(program.audioDj ? View.VISIBLE : View.GONE);
        paddingRightView.setVisibility(program.audioDj ? View.GONE : View.VISIBLE);
        backgroundImage.setContentDescription(program.getContentDescription(backgroundImage.getContext().getString(ResourceIds.StringIds.acc_lanrivex_on_air_program)));
        // Image loads are sized to the background's current layout params, which resizeBackground
        // sets from the screen width.
        int width = backgroundImage.getLayoutParams().width;
        int height = backgroundImage.getLayoutParams().height;
        if (program.albumCoverUrl != null) {
            GlideImageLoader.forContext(itemView.getContext())
                    .load(program.albumCoverUrl)
                    .build()
                    .setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_image_rectangle)
                    .setResize(width, height)
                    .loadInto(backgroundImage);
        } else if (program.djAvatarUrl != null) {
            GlideImageLoader.forContext(itemView.getContext())
                    .load(program.djAvatarUrl)
                    .build()
                    .setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_artist_circle_small)
                    .circleCrop(itemView.getContext())
                    .loadInto(djAvatarImage);
            GlideImageLoader.forContext(itemView.getContext())
                    .load(program.djAvatarUrl)
                    .build()
                    .setResize(width, height)
                    .blur(itemView.getContext())
                    .loadInto(backgroundImage);
            djAvatarImage.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setImageResource(ResourceIds.Drawables.bg_default_image_rectangle);
        }
    }

    private void bindClickListener(int position) {
        backgroundImage.setOnClickListener(view -> onDjClicked(position, view));
    }

    private void resizeBackground(int screenWidth) {
        ConstraintLayout.LayoutParams backgroundParams = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) djAvatarImage.getLayoutParams();
        backgroundParams.width = screenWidth;
        // 16:9 height: a width of 1080 gives (9*1080)/16 = 607.5, which the cast truncates to 607.
        backgroundParams.height = (int) ((9.0f * screenWidth) / 16.0f);
        backgroundImage.setLayoutParams(backgroundParams);
        // The top margin puts the avatar's centre at half of the background height plus the pager
        // margin. Height 607, margin 40 and avatar 120 give (607+40-120)/2 = 263 with integer
        // division.
        avatarParams.setMargins(0, (backgroundParams.height + viewPagerMarginTop - avatarSize) / 2, 0, 0);
        djAvatarImage.setLayoutParams(avatarParams);
    }

    public void bind(@NonNull List<LanriVexItem> lanriVexItemList, int position, int screenWidth) {
        // The base bind runs first and resizeBackground second; the page restore the base posts
        // runs later, after the resize.
        super.bind(lanriVexItemList, position, screenWidth);
        resizeBackground(screenWidth);
    }

    @Override
    public LanriVexCardPagerAdapter createAdapter(SectionList sectionList) {
        // Phone rows page through the default card adapter built from the section's items.
        return new LanriVexDefaultCardAdapter(sectionList.items, this.behavior, this.page, this.listener);
    }

    @Override
    protected void initViews(View itemView) {
        super.initViews(itemView);
        backgroundImage = itemView.findViewById(AppResources.Id.view_background);
        djAvatarImage = itemView.findViewById(AppResources.Id.view_dj_avatar);
        infoIcon = itemView.findViewById(AppResources.Id.view_lanrivex_info);
        djTagView = itemView.findViewById(AppResources.Id.view_audio_dj_tag);
        paddingRightView = itemView.findViewById(AppResources.Id.view_padding_right);
    }

    @Override
    public void onPageChanged(int position, int count) {
        // A count of zero skips binding, so getItemAt is never asked for a page of an empty
        // section.
        if (count > 0) {
            bindProgram(position);
            bindClickListener(position);
        }
    }

    @Override
    public void setupLayout() {
        // The card gets equal side margins, and requestLayout applies the changed params in place.
        // clipToPadding false lets neighbouring pages draw into the pager's padding.
        int margin = itemView.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_highlight_margin);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        cardView.requestLayout();
        viewPager.setClipToPadding(false);
    }
}
