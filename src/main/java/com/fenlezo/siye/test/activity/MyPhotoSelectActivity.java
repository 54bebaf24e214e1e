/*
 * Subclasses the GalleryFinal photo-picker screen and keeps all of its behaviour, adding only a
 * stored reference to itself as a Context after creation.
 */
package com.fenlezo.siye.test.activity;

import android.content.Context;
import android.os.Bundle;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

public class MyPhotoSelectActivity extends PhotoSelectActivity {
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

}
