/*
 * Drives a ViewPager carousel of program cards that loops without end when there are at least two
 * programs. With two or more items getCount reports Integer.MAX_VALUE pages, and getItemAt reduces
 * any page position to a real index with a modulo. getStartOffset gives a page near the middle of
 * that range that is a multiple of the item count, and toVirtualPosition moves positions near
 * either end back to it. instantiateItem inflates one card per page, fills it from the program,
 * sends taps to the InviteListener and adds the card to the container; destroyItem removes it
 * again.
 */
package com.brivalor.lanrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexProgram;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.viewPagerIndicator.IndicatorProvider;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class LanriVexCardPagerAdapter extends PagerAdapter implements IndicatorProvider {
    /**
     * Held by reference, not copied, so getItemCount reflects the caller's list size each time it
     * is called.
     */
    private List<LanriVexProgram> items;
    /**
     * Resolved once through Koin when the adapter is built; instantiateItem compares each
     * program's channelId with its getExpireTime() value.
     */
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    /**
     * May be null; both click handlers check for null before calling it.
     */
    InviteListener listener;


    LanriVexCardPagerAdapter(ArrayList<LanriVexProgram> items,
                               LanriVexLogger behavior,
                               PageState page,
                               InviteListener listener) {
        // Only the list and the listener are kept; the other two arguments are not stored.
        this.items = items;
        this.listener = listener;
    }

    /**
     * Turns a page position into a list index, e.g. 3 items and position 7 give index 1. The list
     * must not be empty, since a modulo by zero throws ArithmeticException.
     */
    private int wrapPosition(int n) {
        return n % getItemCount();
    }

    @Override
    public @DrawableRes int getIndicatorIconRes(int position) {
        return R.drawable.selector_lanrivex_ic_runway_indicator;
    }

    // Moves a position close to either end of the virtual range back to the same item near the middle
    public int toVirtualPosition(int actualPosition) {
        final int itemCount = getItemCount();
        // Only runs when there are at least two items and the position is within 100 of either
        // end. With 3 items the offset is 1073741823, so position 5 gives 5 % 3 = 2 and returns
        // 1073741825, which still shows item 2 because the offset is a multiple of 3.
        if (itemCount > 1 && (actualPosition > java.lang.Integer.MAX_VALUE - 100
                || actualPosition < 100)) {
            final int maxCount = itemCount;
            final int base = actualPosition;
            final int virtual = base % maxCount;
            final int cut = virtual;
            return getStartOffset() + cut;
        }
        // Positions in the middle, and every position when there are fewer than two items, come
        // back unchanged.
        return actualPosition;
    }

    /**
     * The real number of programs, as opposed to getCount, which is the pager's virtual page
     * count.
     */
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object obj) {
        // obj is the view that instantiateItem returned, so removing it from the container undoes
        // the addView there.
        container.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // With one item there is no looping and the pager gets 1 page; with no items it gets 0.
        return (getItemCount() > 1) ? Integer.MAX_VALUE : getItemCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the card view itself as the page key, so identity comparison is
        // enough.
        return view == obj;
    }

    public int getStartOffset() {
        final int itemCount = getItemCount();
        // Halves the int range and rounds down to a multiple of the item count, so the start page
        // shows item 0. With 2 items: 2147483647 / 2 = 1073741823, / 2 = 536870911, × 2 =
        // 1073741822.
        return (getItemCount() > 1) ? 2147483647 / itemCount / 2 * itemCount : 0;
    }

    public LanriVexProgram getItemAt(int position) {
        return items.get(wrapPosition(position));
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup parent, final int position) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.layout_lanrivex_card_highlight, parent, false);
        final LanriVexProgram program = getItemAt(position);
        final Context context = parent.getContext();
        // The card's accessibility text is built by the program from a string resource.
        itemView.setContentDescription(program.getContentDescription(itemView.getContext()
                .getString(com.brivalor.service.R.string.acc_lanrivex_on_air_program)));
        final ImageView imageDj = itemView.findViewById(R.id.view_dj_avatar);
        final TextView labelTitle = itemView.findViewById(R.id.label_title);
        final TextView labelSongInfo = itemView.findViewById(R.id.label_song_info);
        final TextView labelDj = itemView.findViewById(R.id.label_dj_name);
        final TextView labelFollow = itemView.findViewById(R.id.label_follow_count);
        final TextView buttonAction = itemView.findViewById(R.id.button_action);
        imageDj.setVisibility(View.VISIBLE);
        // The small avatar is always shown and loaded with a circle crop from the program's avatar
        // URL.
        GlideImageLoader.forContext(parent.getContext()).load(program.djAvatarUrl).build()
                .circleCrop(parent.getContext()).loadInto(imageDj);
        // The program is captured per card, so each tap reports the channel and host of the card
        // that was tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LanriVexCardPagerAdapter.this.listener != null) {
                    LanriVexCardPagerAdapter.this.listener.onInvited(program.channelId, program.hostName);
                }
            }});
        // The action button reports only the channel id, through onLeft rather than onInvited.
        buttonAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LanriVexCardPagerAdapter.this.listener != null) {
                    LanriVexCardPagerAdapter.this.listener.onLeft(program.channelId);
                }
            }});
        // A null or empty topic falls back to the default topic string, formatted with the host
        // name.
        if (program.topic == null || program.topic.length() <= 0) {
            labelTitle.setText(
                    String.format(context.getString(com.brivalor.service.R.string.lanrivex_default_topic),
                            program.hostName));
        } else {
            labelTitle.setText(program.topic);
        }
        // With no song name the line is cleared. Otherwise it reads "song - artist", and only
        // songName is checked for null.
        if (program.songName == null || program.songName.length() <= 0) {
            labelSongInfo.setText("");
        } else {
            labelSongInfo.setText(
                    String.format("%s - %s", program.songName, program.artistName));
        }
        labelDj.setText(program.hostName);
        // Official status wins over a user channel. When neither applies, the end drawable is
        // cleared.
        if (program.official) {
            labelDj.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    VectorDrawableCompat.create(
                            itemView.getContext().getResources(), R.drawable.ic_channelbadge_16, null), null);
        } else {
            if (program.isUserChannel) {
                labelDj.setCompoundDrawablesWithIntrinsicBounds(null,null,
                        VectorDrawableCompat.create(
                                itemView.getContext().getResources(), R.drawable.ic_userbadge_16, null), null);
            } else {
                labelDj.setCompoundDrawablesWithIntrinsicBounds(null,null,
                        null, null);
            }
        }
        // When the channel id equals the stored user value, the action button is hidden and no
        // playback state is worked out.
        if (program.channelId == this.userInfo.getExpireTime()) {
            buttonAction.setVisibility(View.GONE);
        } else {
            buttonAction.setVisibility(View.VISIBLE);
            boolean isPlaying;
            // The card counts as playing only while the controller is listening and its current
            // user id matches this channel. This choice drives the button text, its colour and its
            // selected state together.
            if (KKApp.channelController.isListening()
                    && program.channelId == KKApp.channelController.getCurrentUserId()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            buttonAction.setText((isPlaying) ? com.brivalor.service.R.string.stop
                    : com.brivalor.service.R.string.lanrivex_action_lanrivex);
            buttonAction.setTextColor(context.getResources().getColor(
                    (isPlaying) ? com.brivalor.service.R.color.text : com.brivalor.service.R.color.brivalor_stdblue_hc_60));
            buttonAction.setSelected(isPlaying);
        }
        // The follower count is used both to pick the plural form and as the format argument. The
        // label is hidden when the count is 0 or less.
        labelFollow.setText(context.getResources().getQuantityString(
                com.brivalor.service.R.plurals.lanrivex_follow_count_lanrivex,
                program.followerCount, program.followerCount));
        labelFollow.setVisibility((program.followerCount > 0) ? View.VISIBLE : View.GONE);
        // PagerAdapter expects instantiateItem to add the page to the container itself, which is
        // why the view was inflated with attachToRoot false.
        parent.addView(itemView, 0);
        return itemView;
    }
}
