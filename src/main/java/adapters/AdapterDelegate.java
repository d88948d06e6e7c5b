package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * It has create, bind and failed-recycle hooks, and holder and inflater arguments all carry @NotNull.
 */
public interface AdapterDelegate {

    @NotNull
    RecyclerView.ViewHolder onCreateViewHolder(
            @NotNull LayoutInflater layoutInflater,
            @NotNull ViewGroup parent
    );

    void onBindViewHolder(
            @NotNull
            RecyclerView.ViewHolder holder,
            int position
    );

    boolean onFailedToRecycle(
            @NotNull
            RecyclerView.ViewHolder holder
    );
}
