/*
 * Backs a list view of server entries, showing each entry's name and, in action mode, a selection
 * indicator. The list comes from the caller and is kept by reference. add, addAll and remove
 * change it in place, and changeData swaps in another list; each is followed by
 * notifyDataSetChanged. getView recycles row views through a holder kept in the row's tag.
 */
package com.ralrorix.reddotface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.ServerItem;

import java.util.ArrayList;

import unnamed.ServerViewHolder;

public class ServerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ServerItem> items;
    /**
     * Read by getView on every bind; setActionMode flips it and redraws, so all rows show or hide
     * the indicator together.
     */
    private boolean actionMode = false;

    public void setActionMode(boolean actionMode) {
        this.actionMode = actionMode;
        notifyDataSetChanged();
    }

    public ServerAdapter(Context context, ArrayList<ServerItem> items) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so add, addAll and remove also change that list.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ServerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts for later rows after a remove.
        return position;
    }

    public void addAll(ArrayList<ServerItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void add(ServerItem server) {
        items.add(server);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to server. Nothing happens if none matches.
     */
    public void remove(ServerItem server) {
        items.remove(server);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference, so later add and remove act on the new list and leave the old one
     * untouched.
     */
    public void changeData(ArrayList<ServerItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerItem item = items.get(position);
        ServerViewHolder holder;

        // Inflates only for a new row and stores the child views it looks up in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_server, null);
            holder = new ServerViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.file_icon);
            holder.name = (TextView) convertView.findViewById(R.id.file_name);
            holder.selectIndicator = convertView.findViewById(R.id.file_select_indicator);
            convertView.setTag(holder);
        } else {
            holder = (ServerViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getName());
        holder.selectIndicator.setVisibility(actionMode ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
