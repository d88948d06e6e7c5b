/*
 * Extends the base program card with a background and tags. It first calls the base
 * instantiateItem, so the card is already inflated, filled and added to the container, then
 * adjusts the extra views on it. The background comes from the album cover when there is one.
 * Without a cover it falls back to the DJ avatar, shown both as a large circle and as a blurred
 * backdrop. With neither URL the background is left unloaded and the large avatar stays hidden.
 */
package com.brivalor.lanrivex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexProgram;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class LanriVexHighlightCardAdapter extends LanriVexCardPagerAdapter {

    public LanriVexHighlightCardAdapter(ArrayList<LanriVexProgram> items,
                                          LanriVexLogger behavior,
                                          PageState page,
                                          InviteListener listener) {
        super(items, behavior, page, listener);
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup parent, final int position) {
        View itemView = super.instantiateItem(parent, position);
        ImageView background = itemView.findViewById(R.id.view_background);
        ImageView bigDJAvatar = itemView.findViewById(R.id.view_big_dj_avatar);
        ImageView onAirDecoration = itemView.findViewById(R.id.view_lanrivex_info);
        View audioDjView = itemView.findViewById(R.id.view_audio_dj_tag);
        View paddingRightView = itemView.findViewById(R.id.view_padding_right);
        // Same wrapped position as in the base call, so this is the same program the card was
        // filled with.
        final LanriVexProgram program = getItemAt(position);
        onAirDecoration.setImageResource(R.drawable.ic_lanrivex_tag_onair_wrapper);
        bigDJAvatar.setVisibility(View.GONE);
        // The audio-DJ tag and the right padding view are always shown one at a time, never both.
        audioDjView.setVisibility(program.audioDj ? View.VISIBLE : View.GONE);
        paddingRightView.setVisibility(program.audioDj ? View.GONE : View.VISIBLE);
        // The sizes come from the background's layout params and are used as the resize target for
        // both image loads.
        final int width = background.getLayoutParams().width;
        final int height = background.getLayoutParams().height;
        // The album cover takes priority; the avatar URL is used only when the cover URL is null.
        if (program.albumCoverUrl != null) {
            GlideImageLoader.forContext(background.getContext()).load(program.albumCoverUrl).build()
                    .setResize(width, height).loadInto(background);
        } else if (program.djAvatarUrl != null) {
            GlideImageLoader.forContext(background.getContext()).load(program.djAvatarUrl).build()
                    .circleCrop(background.getContext()).loadInto(bigDJAvatar);
            GlideImageLoader.forContext(background.getContext()).load(program.djAvatarUrl).build()
                    .setResize(width, height).blur(background.getContext()).loadInto(background);
            // The large avatar becomes visible only in this fallback; every other path leaves it
            // GONE from the step above.
            bigDJAvatar.setVisibility(View.VISIBLE);
        }

        return itemView;
    }
}
