/*
 * Starts a pick, reads the chosen image into glob.bitmap and opens AlvinEditorActivity with it.
 * pickFromGallery is static and goes through the activity field, so it works only after onCreate
 * has stored that field. The answer comes back to this activity's onActivityResult under
 * PICK_IMAGE.
 */
package com.peldeto.manhairstylephoto.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.tattoo.AlvinEditorActivity;
import com.peldeto.manhairstylephoto.ut.AddOptimization;
import com.peldeto.manhairstylephoto.ut.glob;

import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen. It holds MainActivityFragment and turns a picked photo into glob.bitmap before
 * opening the editor.
 */
public class MainActivity extends FragmentActivity {

    private static final int PICK_IMAGE = 1;

    /**
     * The running home screen, set in onCreate, which pickFromGallery starts the pick from.
     */
    public static Activity activity;
    public static int Cat;
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The fragment's onCreateView loads the interstitial, so the context is set before the
        // layout that holds the fragment is inflated.
        new AddOptimization(this);
        setContentView(R.layout.activity_main);
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, leaves glob.bitmap untouched and stays on the
        // home screen.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream stream = getContentResolver().openInputStream(data.getData());
            // An undecodable format gives a null bitmap and the editor still opens. Only an
            // IOException, such as a missing file, keeps the home screen.
            glob.bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            Log.e("MainActivity", "Picked image not readable", e);
            return;
        }
        startActivity(new Intent(this, AlvinEditorActivity.class));
    }
}
