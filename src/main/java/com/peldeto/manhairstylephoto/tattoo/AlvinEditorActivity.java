/*
 * Hosts the editor layout and keeps itself in a static field while it lives. The back key skips
 * the default finish and goes to AlvinMainTattoo.ManageBackPressed, which decides what back does.
 */
package com.peldeto.manhairstylephoto.tattoo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.peldeto.manhairstylephoto.R;

/**
 * Hosts the editor fragment AlvinMainTattoo, which finishes this activity through the static
 * field when the picture is saved or the changes are thrown away.
 */
public class AlvinEditorActivity extends FragmentActivity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_alvin_editor);
    }

    @Override
    public void onBackPressed() {
        AlvinMainTattoo.ManageBackPressed();
    }
}
