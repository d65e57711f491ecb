/*
 * Binds each asset path to a square ImageView. On a tap it hands a fresh drawable of that asset to
 * AlvinMainTattoo.AddClipSticker. The path list is kept as given rather than copied, so changes
 * the caller makes to it change what is bound. Subclasses replace only addSticker.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldeto.manhairstylephoto.tattoo.AlvinMainTattoo;
import com.peldeto.manhairstylephoto.ut.glob;

import java.util.ArrayList;

/**
 * A horizontal list of sticker images from the asset folder. A tap adds the tapped image to the
 * picture as a movable ClipSticker; the other category adapters are this one under their name.
 */
public class HairAdapter extends RecyclerView.Adapter<HairAdapter.ViewHolder> {

    final ArrayList<String> paths;
    final Activity activity;

    public HairAdapter(ArrayList<String> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // 72 dp: 144 pixels at a density of 2, with 12 pixels of padding on each side.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(size / 12, size / 12, size / 12, size / 12);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String path = paths.get(position);
        holder.image.setImageDrawable(glob.getDrawableFromAssetFolder(activity, path));
        // The listener is set again on every bind, so a recycled holder adds the path of its
        // current position rather than an earlier one.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSticker(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * The sticker gets a drawable of its own, not the one the list item shows.
     */
    void addSticker(String path) {
        // Package-private so that subclasses in this package can override it, as TattoosAdapter
        // does.
        AlvinMainTattoo.AddClipSticker(glob.getDrawableFromAssetFolder(activity, path));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
