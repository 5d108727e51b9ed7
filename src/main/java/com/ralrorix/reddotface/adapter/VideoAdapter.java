/*
 * Binds rows of a video cursor to list items that show a title, a star rating and a thumbnail
 * loaded from a local file path. newView inflates a row and stores its child views in a holder on
 * the tag. bindView builds a VideoMedia from the cursor's current row and fills in the holder.
 * Thumbnails go through the shared ImageLoader singleton, so initImageLoader must run before any
 * row with a thumbnail path is bound. getPos and getItem move the adapter's own cursor.
 */
package com.ralrorix.reddotface.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.po.VideoMedia;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.VideoImageLoadingListener;
import unnamed.VideoViewHolder;

public class VideoAdapter extends CursorAdapter {

    /**
     * Column names a query can pass as its projection; getPos reads column 0, which is _id when
     * this order is used.
     */
    public static final String[] projection = new String[]{
            "_id",
            "title",
            "_data"
    };

    private LayoutInflater inflater;
    private Context context;
    private DisplayImageOptions displayOptions;

    private ImageLoadingListener imageLoadingListener = new VideoImageLoadingListener(this);

    public VideoAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        this.context = context;
        inflater = LayoutInflater.from(context);

        // An empty URI or a failed load shows the mario drawable; images are cached in memory,
        // stretched to the view and decoded as RGB_565.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.mario)
                .showImageOnFail(R.drawable.mario)
                .cacheInMemory(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Configures the singleton once: loader threads run at priority 3 (NORM_PRIORITY 5 minus 2),
     * and only one size per image is kept in memory. Disk cache file names come from the MD5 of
     * the URI. LIFO queueing loads the most recently requested thumbnails first, usually the rows
     * just scrolled into view.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    public int getPos(int mediaId) {
        // idx counts the rows visited from wherever the cursor stands on entry, starting at 0 for
        // the first row that moveToNext reaches. The method returns -1 once moveToNext fails,
        // which leaves the cursor past the end.
        int idx = 0;
        while (getCursor().moveToNext()) {
            if (getCursor().getInt(0) == mediaId)
                return idx;
            idx++;
        }
        return -1;
    }

    public VideoMedia getItem(int position) {
        Cursor c = getCursor();
        // moveToPosition fails for any position outside 0..count-1, so out-of-range positions
        // return null; on success the cursor stays at position.
        if (c.moveToPosition(position)) {
            return new VideoMedia(c);
        }
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup group) {
        View convertView = inflater.inflate(R.layout.item_lib_media, null);
        VideoViewHolder holder = new VideoViewHolder(this, null);
        holder.title = (TextView) convertView.findViewById(R.id.title1);
        holder.thumbnail = (ImageView) convertView.findViewById(R.id.fileIcon);
        holder.rating = (RatingBar) convertView.findViewById(R.id.file_rating);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        VideoViewHolder holder = (VideoViewHolder) view.getTag();
        VideoMedia entry = new VideoMedia(cursor);

        holder.title.setText(entry.title);
        holder.rating.setRating(entry.stars);
        // TextUtils.isEmpty is true for both a null and an empty path. Such rows show the
        // placeholder and clear the tag, so a real thumbnail later bound to this recycled view
        // does load.
        if (TextUtils.isEmpty(entry.thumb_path)) {
            holder.thumbnail.setImageResource(R.drawable.mario);
            holder.thumbnail.setTag(null);
        } else {
            String tag = (String) holder.thumbnail.getTag();
            if (!("file://" + entry.thumb_path).equals(tag))
                ImageLoader.getInstance().displayImage("file://" + entry.thumb_path, holder.thumbnail, displayOptions, imageLoadingListener);
        }
    }
}
