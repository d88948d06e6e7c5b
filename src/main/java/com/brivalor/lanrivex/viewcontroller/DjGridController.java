/*
 * Configures the RecyclerViews of a grid screen: a vertical GridLayoutManager whose column count
 * comes from a resource, and two horizontal card rows built through RefreshListViewController with
 * refresh disabled. The two rows share one CardMarginDecoration. In the grid, header, card and
 * footer positions span the full width, while other items take one column and get per-column
 * offsets from GridPaddingDecoration. refresh re-reads counts and dimensions and notifies all
 * three adapters, so setupGrid, setDjRecycler and setFooterRecycler must all run before it.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexHorizontalAdapter;
import com.brivalor.lanrivex.adapter.LanriVexItemAdapter;
import com.brivalor.ui.controller.RefreshListViewController;
import com.tortenia.brivalor.android.AppResources;

/**
 * 設定Listen with RecyclerView的格線佈局
 */
public class DjGridController {
    private GridLayoutManager layoutManager;
    private LanriVexItemAdapter adapter;
    private LanriVexHorizontalAdapter djAdapter;
    private LanriVexHorizontalAdapter footerAdapter;
    private int djCount;
    private Context context;
    private CardMarginDecoration cardDecoration;
    private GridPaddingDecoration gridDecoration;

    /**
     * 使用指定RecyclerView格線佈局
     */
    public DjGridController(Context context) {
        this.context = context;
        // Read before the decorations are built, because GridPaddingDecoration sizes its offset
        // arrays from djCount.
        djCount = context.getResources().getInteger(AppResources.IntegerRes.card_dj_count);
        gridDecoration = new GridPaddingDecoration(context);
        cardDecoration = new CardMarginDecoration(context);
    }

    /**
     * Both horizontal rows get the same cardDecoration instance, so reloading its margins affects
     * both rows.
     */
    private void bindRecycler(RecyclerView recyclerView, LanriVexHorizontalAdapter adapter, RefreshListViewController.RefreshListener refreshListener){
        new RefreshListViewController(recyclerView)
                .setLayoutManager(context, LinearLayoutManager.HORIZONTAL)
                .setRefreshEnabled(false)
                .addItemDecoration(cardDecoration)
                .setRefreshListener(refreshListener)
                .setAdapter(adapter);
    }
    /**
     * Card DJ UI 設置
     */
    public void setDjRecycler(RecyclerView recyclerView, LanriVexHorizontalAdapter adapter, RefreshListViewController.RefreshListener refreshListener) {
        this.djAdapter = adapter;
        bindRecycler(recyclerView, adapter, refreshListener);
    }

    public void setupGrid(RecyclerView recyclerView, LanriVexItemAdapter adapter) {
        this.adapter = adapter;
        recyclerView.addItemDecoration(gridDecoration);
        layoutManager = new GridLayoutManager(context, djCount, GridLayoutManager.VERTICAL, false);
        // The lookup reads the adapter field at layout time, so it follows the adapter most
        // recently passed to setupGrid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LanriVexItemAdapter gridAdapter = DjGridController.this.adapter;
                boolean isFixedPosition = gridAdapter.isHeaderPosition(position) || gridAdapter.isCardItem(position)|| gridAdapter.isFooterPosition(position);
                boolean isFullSpan = isFixedPosition;
                if (isFullSpan) {
                    // Full-width rows take every column. For example, with 3 columns a header
                    // returns 3 and an ordinary item returns 1.
                    return djCount;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 'See all' UI 設置
     */
    public void setFooterRecycler(RecyclerView recyclerView, LanriVexHorizontalAdapter adapter) {
        this.footerAdapter = adapter;
        bindRecycler(recyclerView,adapter, null);
    }

    /**
     * 依照螢幕方向更新DJ Recycler 軸數
     */
    public void refresh() {
        // djCount must change before refreshDimens, since the decoration rebuilds its arrays from
        // this field.
        djCount = context.getResources().getInteger(AppResources.IntegerRes.card_dj_count);
        layoutManager.setSpanCount(djCount);
        gridDecoration.refreshDimens(context);
        adapter.refresh();
        cardDecoration.loadMargins(context);
        djAdapter.notifyDataSetChanged();
        footerAdapter.notifyDataSetChanged();
    }

    /**
     * 給 grid view 設定間距
     */
    class GridPaddingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Per-column left and right insets, indexed by column; each array has djCount entries.
         */
        private float[] leftOffsets;
        private float[] rightOffsets;
        /**
         * Top and bottom inset of each grid item; half of the column gap.
         */
        private int padding;

        GridPaddingDecoration(Context context) {
            loadDimens(context);
        }

        private void computeOffsets(int startPadding, int columnGap) {
            // Splits the row's total padding evenly so every column gives up the same width, with
            // neighbouring insets adding up to columnGap. For example, startPadding 16, gap 8 and
            // 3 columns give a blockWidth of 48 / 3 = 16 and left/right pairs 16/0, 8/8 and 0/16.
            int totalGap = columnGap * (djCount - 1);
            // integer division, as in the original layout math
            float blockWidth = (startPadding * 2 + totalGap) / djCount;
            for (int i = 0; i < djCount; i++) {
                if (i == 0) {
                    leftOffsets[i] = startPadding;
                } else {
                    leftOffsets[i] = columnGap - rightOffsets[i - 1];
                }

                rightOffsets[i] = blockWidth - leftOffsets[i];
            }
        }

        private void loadDimens(Context context) {
            //上下間距
            padding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_djs_grid_padding);
            //左右間距
            int leftRightPadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_left_right_padding);
            leftOffsets = new float[djCount];
            rightOffsets = new float[djCount];
            // The column gap is twice the vertical padding, so horizontal spacing matches the
            // bottom plus top insets between rows.
            computeOffsets(leftRightPadding, 2 * padding);
        }

        public void refreshDimens(Context context) {
            loadDimens(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Full-width rows get no inset, matching the full span the layout manager gives them.
            if (adapter.isHeaderPosition(position) || adapter.isCardItem(position)|| adapter.isFooterPosition(position)) {
                outRect.set(0, 0, 0, 0);
            } else {
                // Columns are counted from the first grid item. For example, with a header and 3
                // columns, position 4 becomes 3, which is column 0.
                position -= adapter.hasHeader() ? 1 : 0;
                int column = position % djCount;
                outRect.left = (int) leftOffsets[column];
                outRect.right = (int) rightOffsets[column];
                outRect.top = padding;
                outRect.bottom = padding;
            }
        }
    }
}
