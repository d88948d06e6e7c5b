package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.wear.ui.model.GenreItem;

/**
 * Opens the stations of the tapped genre, with the genre name as title, with REQUEST_CODE.
 */
class GenreItemClickListener implements AdapterView.OnItemClickListener {
    final GenreStationsActivity activity;

    GenreItemClickListener(GenreStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GenreItem genre = activity.genres.get(position);
        Intent intent = new Intent(activity, GenreStationDetailActivity.class);
        // GenreStationDetailActivity reads these two extras.
        intent.putExtra("channels", genre.stations);
        intent.putExtra("title", genre.name);
        activity.startActivityForResult(intent, GenreStationsActivity.REQUEST_CODE);
    }
}
