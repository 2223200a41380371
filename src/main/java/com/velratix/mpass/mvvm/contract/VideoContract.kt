package com.velratix.mpass.mvvm.contract

import com.shulin.tools.bean.Bean

interface VideoListViewModel {
    fun loadVideos(page: Int, pageSize: Int)
}

/**
 * Bean data may be null, so check it before decoding.
 */
interface VideoView {
    /**
     * data is the page's id list as a JSON list, encoded for StringDecoder.decodeNested.
     */
    fun onVideoListLoaded(stringBean: Bean<String>)
}
