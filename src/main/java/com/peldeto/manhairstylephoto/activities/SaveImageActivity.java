/*
 * Shows one saved picture in an ImageView. The FinalURI extra must hold a file path that
 * BitmapFactory.decodeFile can read, not a content URI.
 */
package com.peldeto.manhairstylephoto.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.peldeto.manhairstylephoto.R;

/**
 * Shows the picture that the editor has just saved, read from the path in the extra FinalURI.
 */
public class SaveImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ImageView imgSaved = findViewById(R.id.imgSaved);
        imgSaved.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
