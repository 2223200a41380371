/*
 * Wraps one video item and its lazily built VideoView. getView must run first, because play and
 * pause do nothing while the view is still null.
 */
package com.velratix.mpass.mvvm.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import com.velratix.mpass.mvvm.model.bean.VideoInfoBean;

/**
 * One video page; its VideoView is made when the page is first shown and plays the id's address.
 */
public final class VideoHolder {
    public final VideoInfoBean info;
    public VideoView videoView;

    public VideoHolder(VideoInfoBean info) {
        this.info = info;
    }

    public View getView(Context context) {
        // Builds the view only once, so later binds get the same VideoView back instead of a new
        // one.
        if (videoView == null) {
            videoView = new VideoView(context);
            videoView.setVideoPath(info.getId());
            // Each prepared player is set to loop.
            videoView.setOnPreparedListener(player -> player.setLooping(true));
        }
        return videoView;
    }

    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }
}
