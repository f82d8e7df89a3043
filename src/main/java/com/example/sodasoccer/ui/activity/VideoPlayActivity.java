/*
 * Shows the "title" extra and plays the "videoUrl" extra in a VideoView, starting at once.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.sodasoccer.R;

/**
 * 视频播放:标题和视频
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        VideoView videoView = (VideoView) findViewById(R.id.vv_video);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        // start can be called before preparation finishes; VideoView begins playback when the
        // video is ready.
        videoView.start();
    }
}
