package com.velratix.mpass.mvvm.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.shulin.tools.bean.Bean;
import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.contract.VideoListViewModel;
import com.velratix.mpass.mvvm.contract.VideoView;

import base.mvvm.LifecycleHost;
import okhttp3.Request;

/**
 * Asks the app's server for one page of the video list; a failed request is only logged.
 */
public final class VideoViewModel extends LifecycleHost<VideoView, Object> implements VideoListViewModel {
    @Override
    public void loadVideos(int page, int pageSize) {
        Request request = new Request.Builder().url(AppConfig.serverUrl + "videos?page=" + page + "&pageSize=" + pageSize).build();
        // The reply is parsed as Bean<String> and its String payload goes to onVideoListLoaded.
        // Errors are only printed.
        this.<String>request(request, new TypeToken<Bean<String>>() {}.getType(), view::onVideoListLoaded, Throwable::printStackTrace);
    }
}
