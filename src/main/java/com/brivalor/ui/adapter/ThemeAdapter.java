/*
 * Lays out promotion themes in a RecyclerView as one featured card followed by grid rows of a
 * fixed column count. Adapter position 0 is always the card, bound to themes[0]. Each later
 * position is a row showing the next columns themes, so getItemCount, getItemViewType and
 * bindThemePage must agree on that index mapping. Every shown item passes its theme's sequence
 * value to applyThemeState, which sets the download button's label, clickability and look. Click
 * listeners report theme indexes to the ThemeListener given to the constructor.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PromotionInfo;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<PromotionInfo> themes;
    private ThemeListener listener;
    private int columns;
    /**
     * Six density-independent pixels, converted to pixels once in the constructor and reapplied to
     * every button by applyThemeState.
     */
    private int padding;

    public ThemeAdapter(Context context, ArrayList<PromotionInfo> themes, ThemeListener listener, int columns) {
        this.context = context;
        this.themes = themes;
        this.columns = columns;
        this.listener = listener;
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 6, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps a theme's sequence value to button text, clickability and styling. Values 1 and 2 show
     * the apply state, 3 downloading, 4 and 6 currently in use with different backgrounds, 5
     * default, 7 expired and 8 update; any other value changes only the padding. Cases 3, 5 and 6
     * leave the text colour as it was, and case 3 also leaves the background as it was.
     */
    private void applyThemeState(Context context, int sequence, TextView button) {
        context.getResources();
        switch (sequence) {
            case ThemeStatus.APPLY:
            case ThemeStatus.APPLY_ALT: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_apply));
                button.setClickable(true);
                button.setBackgroundResource(R.drawable.selector_bg_blue_rounded);
                button.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_text_white));
                break;
            }

            case 3: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_downloading));
                button.setClickable(false);
                break;
            }

            case 4: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_current_using));
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.selector_theme_store_current);
                button.setTextColor(Color.WHITE);
                break;
            }

            case 5: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_default));
                button.setClickable(true);
                button.setBackgroundResource(R.drawable.selector_theme_store_default);
                break;
            }

            case 6: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_current_using));
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.selector_theme_store_current_default);
                break;
            }

            case 7: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_expired));
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.selector_theme_store_expired);
                button.setTextColor(Color.WHITE);
                break;
            }

            case 8: {
                button.setText(context.getString(com.brivalor.service.R.string.theme_update));
                button.setClickable(true);
                button.setBackgroundResource(R.drawable.selector_btn_blue_border_theme);
                button.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_background_blue));
                break;
            }
        }
        // Padding is set last because assigning a background drawable can replace the view's
        // padding with the drawable's own.
        button.setPadding(padding, padding, padding, padding);
    }

    private void bindThemeItem(ThemeItemHolder holder, int index) {
        PromotionInfo theme = themes.get(index);

        // Clickability is cleared first so that only the sequence values that applyThemeState
        // marks clickable end up accepting taps.
        holder.downloadButton.setClickable(false);
        // The theme index is stored for the holder's click listeners. They read it at click time,
        // so they report the theme most recently bound to this slot.
        holder.position = index;
        holder.nameLabel.setText(theme.title);
        // Without a subtitle the name may wrap to two lines and the subtitle view is removed from
        // the layout; with one, the name is held to a single line.
        if (TextUtils.isEmpty(theme.subtitle)) {
            holder.nameLabel.setSingleLine(false);
            holder.nameLabel.setLines(2);
            holder.subNameLabel.setVisibility(View.GONE);
        } else {
            holder.nameLabel.setSingleLine();
            holder.nameLabel.setLines(1);
            holder.subNameLabel.setVisibility(View.VISIBLE);
            holder.subNameLabel.setText(theme.subtitle);
        }
        holder.iconView.setContentDescription(theme.title);
        applyThemeState(holder.itemView.getContext(), theme.sequence, holder.downloadButton);

        // The icon is requested only when a URL is present.
        if (!TextUtils.isEmpty(theme.iconUrl)) {
            GlideImageLoader.forContext(context)
                    .load(theme.iconUrl)
                    .build()
                    .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_big)
                    .loadInto(holder.iconView);
        }

        // The new badge appears only for promotions typed "new" whose sequence is 1, the first
        // apply state.
        holder.newBadge.setVisibility(("new".equals(theme.promotionType) && (theme.sequence == 1)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only showPos 0 reaches here, because getItemViewType gives the card type to position 0
     * alone. The card therefore always shows themes[0].
     */
    private void bindThemeCard(RecyclerView.ViewHolder holder, int showPos) {
        PromotionInfo theme = themes.get(showPos);

        ThemeCardHolder cardHolder = (ThemeCardHolder) holder;
        cardHolder.downloadButton.setClickable(false);
        cardHolder.position = showPos;
        applyThemeState(holder.itemView.getContext(), theme.sequence, cardHolder.downloadButton);
    }

    private void bindThemePage(RecyclerView.ViewHolder holder, int showPos) {
        ThemeGridHolder gridHolder = (ThemeGridHolder) holder;

        // The guard keeps position 0 from being treated as a grid row. Example with 3 columns:
        // showPos 2 gives start 1 + 1 * 3 = 4, so the slots show themes 4, 5 and 6.
        if (showPos >= 1) {
            // the first theme is shown on the card, so grid rows start at index 1
            int start = 1 + ((showPos - 1) * columns);
            for (int i = 0; i < gridHolder.items.size(); i++) {
                int effectIndex = start + i;
                // Slots past the end of the list are made invisible rather than gone, so the
                // remaining items keep their column width and position.
                if (effectIndex < themes.size()) {
                    gridHolder.items.get(i).itemView.setVisibility(View.VISIBLE);
                    bindThemeItem(gridHolder.items.get(i), effectIndex);
                } else {
                    gridHolder.items.get(i).itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the card, since bindThemeCard would read
        // themes[0].
        if (themes.isEmpty()) {
            return 0;
        }
        // One card plus enough rows for the remaining themes, rounded up. Example: 8 themes and 3
        // columns give 1 + ceil(7 / 3) = 1 + 3 = 4 positions, and a single theme yields only the
        // card.
        return 1 + (int) Math.ceil((themes.size() - 1.0) / (double) columns);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 2) {
            bindThemeCard(holder, position);
        } else {
            bindThemePage(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both layouts are inflated without a parent. The row holder receives the column count so
        // it can wrap that many child slots.
        if (viewType == 2) {
            View v = View.inflate(parent.getContext(), R.layout.layout_card_theme_default, null);
            holder = new ThemeCardHolder(v);
        } else {
            View v = View.inflate(parent.getContext(), R.layout.item_theme, null);
            holder = new ThemeGridHolder(v, columns);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the card (type 2); every other position is a grid row (type 1).
        return position == 0 ? 2 : 1;
    }

    public interface ThemeListener {
        void onDownloadClick(int position);

        void onIconClick(int position);
    }

    /**
     * Wraps one grid slot. Its listeners forward the stored position, which is the theme index set
     * by bindThemeItem, not the adapter position.
     */
    public class ThemeItemHolder {
        ImageView iconView;
        ImageView newBadge;
        TextView nameLabel;
        TextView subNameLabel;
        TextView downloadButton;
        View itemView;
        int position;

        public ThemeItemHolder(View view) {
            itemView = view;
            iconView = (ImageView) view.findViewById(R.id.view_icon);
            nameLabel = (TextView) view.findViewById(R.id.label_name);
            subNameLabel = (TextView) view.findViewById(R.id.label_sub_name);
            downloadButton = (TextView) view.findViewById(R.id.button_download);
            newBadge = (ImageView) view.findViewById(R.id.view_new);

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIconClick(position);
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDownloadClick(position);
                }
            });
        }
    }

    /**
     * Takes the inflated row, which must be a LinearLayout, wraps its first column children as
     * item slots and hides the rest. This lets one row layout serve any column count up to its
     * child count.
     */
    public class ThemeGridHolder extends RecyclerView.ViewHolder {
        ArrayList<ThemeItemHolder> items = new ArrayList<>();

        public ThemeGridHolder(View view, int column) {
            super(view);
            LinearLayout viewGroup = (LinearLayout) view;
            int childViewCount = viewGroup.getChildCount();
            for (int i = 0; i < childViewCount; i++) {
                if (i < column) {
                    items.add(new ThemeItemHolder(viewGroup.getChildAt(i)));
                } else {
                    viewGroup.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Listeners here always report index 0, the theme the card shows, whatever the position field
     * holds.
     */
    public class ThemeCardHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView downloadButton;
        int position = 0;

        public ThemeCardHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.view_icon);
            downloadButton = (TextView) view.findViewById(R.id.button_download);

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIconClick(0);
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDownloadClick(0);
                }
            });
        }
    }

    /**
     * Both constants produce the same apply state in applyThemeState; the other sequence values
     * are handled there as bare numbers.
     */
    public class ThemeStatus {
        public static final int APPLY = 1;
        public static final int APPLY_ALT = 2;
    }
}
