/*
 * Reads the asset named by the starting intent's EXTRA_IMAGE, puts that name in the toolbar title
 * and decodes the asset into the image view. All the work happens in onCreate, in one pass.
 */
package com.lorlevik.tengugo.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Shows one image from the app's assets, named by EXTRA_IMAGE.
 */
public class FullImageActivity extends TenguGoBaseActivity {

    public static final String EXTRA_IMAGE = "EXTRA_IMAGE";

    /**
     * Both base-class hooks are empty; this screen does its setup in onCreate.
     */
    @Override
    void initializeUIOnMainThread() {

    }

    @Override
    void initializeDataInBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // Binding comes after setContentView because ButterKnife looks up views that exist only
        // once the layout is inflated.
        ButterKnife.bind(this);

        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(image);

        ImageView imgFull = findViewById(R.id.imgFull);
        // The stream is closed whether or not decoding succeeds. If the asset cannot be opened,
        // the IOException is only logged and the image view stays empty.
        try (InputStream is = getAssets().open(image)) {
            imgFull.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException ex) {
            Timber.d("FullImageActivity - Error opening " + image + ": " + ex.getMessage());
        }
    }
}
