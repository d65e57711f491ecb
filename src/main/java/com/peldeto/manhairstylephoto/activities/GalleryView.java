/*
 * Lists every entry of the editor's Gallery folder on external storage and shows each one as a
 * square-cropped thumbnail in a grid. The file list is read once in onCreate with no sorting or
 * filtering, so the order is whatever listFiles returns, and a picture saved later appears only
 * when this screen is created again.
 */
package com.peldeto.manhairstylephoto.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.peldeto.manhairstylephoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * "My creations": a grid of the pictures that the editor saved in its Gallery folder.
 */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        File folder = new File(Environment.getExternalStorageDirectory(), "Man HairStyle Editor/Gallery");
        ArrayList<File> pictures = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet.
        File[] files = folder.listFiles();
        if (files != null) {
            pictures.addAll(Arrays.asList(files));
        }

        // 120 dp in pixels: a density of 2 gives cells 240 pixels high.
        final int thumbSize = (int) (120 * getResources().getDisplayMetrics().density);
        GridView gridGallery = findViewById(R.id.gridGallery);
        // Resource id 0 is never inflated, because getView builds its own ImageView.
        gridGallery.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because getView only ever returns ImageViews for reuse.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, thumbSize));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This decodes a quarter of the width and height, so a 4000 by 3000 photo becomes
                // 1000 by 750. A file that is not an image decodes to null and leaves the cell
                // blank.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return image;
            }
        });
    }
}
