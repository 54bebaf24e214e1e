/*
 * Creates a screen whose content is the activity_greed_edit_word layout, inflated in onCreate; it
 * holds no other logic or state.
 */
package com.fenlezo.siye.modules.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenlezo.siye.R;

/**
 * 打招呼内容编辑
 */
public class GreedEditWordActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greed_edit_word);
    }
}
