/*
 * Activity base that LauncherActivity extends; its onCreate only passes the saved state up to
 * AppCompatActivity.
 */
package com.zenveria.opinion.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
