package com.velratix.mpass.mvvm.view.pager

import androidx.viewpager2.widget.ViewPager2
import com.velratix.mpass.mvvm.view.fragment.VideoFragment
import com.velratix.mpass.mvvm.view.fragment.VideoFragment.Companion.pauseCurrent
import com.velratix.mpass.mvvm.view.fragment.VideoFragment.Companion.playCurrent

/**
 * On a new page: pauses the current video, moves currentPosition, plays the new one.
 */
class VideoPageChangeCallback(private val fragment: VideoFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Pause must run before currentPosition changes, or it would pause the new page instead of
        // the old one.
        fragment.pauseCurrent()
        fragment.currentPosition = position
        fragment.playCurrent()
    }
}
