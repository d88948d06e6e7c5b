package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.annotation3.l_2;

/**
 * It has create, bind and failed-recycle hooks, and holder and inflater arguments all carry l_2.
 */
public interface AdapterDelegate {

    @l_2
    RecyclerView.ViewHolder onCreateViewHolder(
            @l_2 LayoutInflater layoutInflater,
            @l_2 ViewGroup parent
    );

    void onBindViewHolder(
            @l_2
            RecyclerView.ViewHolder holder,
            int position
    );

    boolean onFailedToRecycle(
            @l_2
            RecyclerView.ViewHolder holder
    );
}
