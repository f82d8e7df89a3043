/*
 * Empty activity that only inherits AppCompatActivity's behaviour.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class LikeActivity extends AppCompatActivity {
}
