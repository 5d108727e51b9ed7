/*
 * Feeds a list view with rows for SMB file items held in a list the caller supplies, showing each
 * item's name, an icon and a selection indicator. The methods that change the list edit it in
 * place and then call notifyDataSetChanged so the view redraws. getView recycles rows through a
 * holder kept in the row's tag. Video files get a thumbnail loaded asynchronously from a content
 * URI built from the SMB path, while other files and folders get fixed icons. setActionMode shows
 * or hides the selection indicator on every row at the next redraw.
 */
package com.ralrorix.reddotface.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obderia.MediaFile;
import com.obderia.provider.MediaStore;

import java.util.ArrayList;

import unnamed.FileImageLoadingListener;
import unnamed.FileViewHolder;

public class FileAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<SMBFileItem> files;
    /**
     * Display options shared by every thumbnail request; the field has package-private access.
     */
    DisplayImageOptions displayOptions;
    private ImageLoadingListener imageLoadingListener = new FileImageLoadingListener(this);
    /**
     * Read by getView on every bind; when true, each row shows its select indicator.
     */
    private boolean actionMode = false;

    public void setActionMode(boolean actionMode) {
        this.actionMode = actionMode;
        notifyDataSetChanged();
    }

    public FileAdapter(Context context, ArrayList<SMBFileItem> files) {
        inflater = LayoutInflater.from(context);
        // Stores the reference, not a copy, so add, addAll, update and clear also change the
        // caller's list.
        this.files = files;

        // Failed loads fall back to the video icon; bitmaps are cached in memory, faded in over
        // 200 ms, stretched to the view's size and decoded as RGB_565, which takes 2 bytes per
        // pixel instead of 4 for ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_video)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(200, true, true, true))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public SMBFileItem getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever items are inserted ahead of
        // it.
        return position;
    }

    public void addAll(ArrayList<SMBFileItem> list) {
        files.addAll(list);
        notifyDataSetChanged();
    }

    public void add(SMBFileItem file) {
        files.add(file);
        notifyDataSetChanged();
    }

    public void update(SMBFileItem file) {
        // Replaces every element equal to file, not only the first; if positions 1 and 3 both
        // equal file, both are set. With no match the list stays unchanged but the view is still
        // notified.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).equals(file))
                files.set(i, file);
        }
        notifyDataSetChanged();
    }

    public void clear(){
        files.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SMBFileItem file = files.get(position);
        FileViewHolder holder;

        // A new row is inflated once and its child views are cached in a holder on the row's tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file, null);
            holder = new FileViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.file_icon);
            holder.name = (TextView) convertView.findViewById(R.id.file_name);
            holder.selectIndicator = convertView.findViewById(R.id.file_select_indicator);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        if (file.isFile()) {  // is a file
            if (MediaFile.isVideo(file.getPath())) {
                // If the icon's tag already equals this thumbnail URI, the recycled icon is taken
                // to show this item's thumbnail and no new load starts.
                String tag = (String) holder.icon.getTag();
                // Uri.encode also escapes slashes and spaces, so the whole SMB path becomes a
                // single path segment after the provider's base URI.
                String uri = MediaStore.Video.Thumbnails.CONTENT_URI_BY_SMB_PATH + "/" + Uri.encode(file.getPath());
                if (!uri.equals(tag)) {
                    ImageLoader.getInstance().displayImage(uri, holder.icon, displayOptions, imageLoadingListener);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_others);
                // Clearing the tag means a later video bound to this recycled view never matches a
                // stale tag, so its thumbnail does load.
                holder.icon.setTag(null);
            }
        } else {  // is a folder
            holder.icon.setImageResource(R.drawable.ic_directory);
            // Same tag reset as for plain files, for the same recycling reason.
            holder.icon.setTag(null);
        }

        holder.name.setText(file.getName());
        holder.selectIndicator.setVisibility(actionMode ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
