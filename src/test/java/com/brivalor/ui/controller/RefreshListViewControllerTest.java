package com.brivalor.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list screen driven by RefreshListViewController shows the items handed to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshListViewControllerTest {

    public static class TitleListFragment extends Fragment {
        RefreshListViewController controller;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            swipeRefreshLayout.addView(recyclerView);
            controller = new RefreshListViewController(recyclerView)
                    .setLayoutManager(inflater.getContext(), RecyclerView.VERTICAL)
                    .setRefreshEnabled(false)
                    .setAdapter(new TitleAdapter(getArguments().getStringArrayList("titles")));
            return swipeRefreshLayout;
        }
    }

    static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> titles;

        TitleAdapter(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    @Test
    public void listShowsTheItemsHandedToIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleListFragment fragment = new TitleListFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("titles", new ArrayList<>(Arrays.asList("Intro", "Verse", "Chorus")));
        fragment.setArguments(arguments);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recyclerView = fragment.controller.getRecyclerView();
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Intro", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertEquals("Chorus", ((TextView) recyclerView.getChildAt(2)).getText().toString());
    }
}
