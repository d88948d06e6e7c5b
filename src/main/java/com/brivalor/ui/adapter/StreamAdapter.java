package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.object.LiveStream;

import java.util.List;

/**
 * The live's streams by name, the one playing checked; a tap on a row goes to the click listener
 * with the row's position.
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamViewHolder> {
    private final Context context;
    private final List<LiveStream> streams;
    private int selectedIndex;
    private final AdapterView.OnItemClickListener clickListener;

    public StreamAdapter(Context context, List<LiveStream> streams, int selectedIndex, AdapterView.OnItemClickListener clickListener) {
        this.context = context;
        this.streams = streams;
        this.selectedIndex = selectedIndex;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new StreamViewHolder((CheckedTextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamViewHolder holder, int position) {
        holder.label.setText(streams.get(position).name);
        holder.label.setChecked(position == selectedIndex);
        holder.label.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                selectedIndex = at;
                clickListener.onItemClick(null, v, at, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    static class StreamViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView label;

        StreamViewHolder(CheckedTextView label) {
            super(label);
            this.label = label;
        }
    }
}
