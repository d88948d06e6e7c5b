package app.media.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.brivalor.android.AppResources;

/**
 * The load-more row: a progress view while more items can load, and a message view once the list
 * is complete. A layout without the message view leaves messageView null.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final View messageView;
    public final View progressView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(AppResources.Id.loadmore_fail_text_view);
        progressView = itemView.findViewById(AppResources.Id.loadmore_progress);
    }
}
