/*
 * Stand-in for SwipeMenuListView's adapter wrapper (com.baoyz.swipemenulistview.SwipeMenuAdapter,
 * library com.baoyz.swipemenulistview:library), which is not served.
 */
package com.baoyz.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter: each row view is put into a {@link SwipeMenuLayout} with the menu that
 * the list's {@link SwipeMenuCreator} makes for it.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter mAdapter;
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            View contentView = mAdapter.getView(position, layout.getContentView(), parent);
            if (contentView != layout.getContentView())
                layout.setContentView(contentView);
        } else {
            View contentView = mAdapter.getView(position, null, parent);
            // In this stub the menu carries no view type, so the creator gets the same kind of
            // empty menu for every row. The library's adapter sets the row's view type on the menu
            // before calling the creator, so a creator can build different menus for different
            // kinds of rows.
            SwipeMenu menu = new SwipeMenu();
            if (mListView.getMenuCreator() != null)
                mListView.getMenuCreator().create(menu);
            layout = new SwipeMenuLayout(contentView, menu, mListView);
        }
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
