/*
 * Shows a vertically paged video list whose ids the view model loads page by page, and gates
 * playback and paging on VIP status. The view model hands results to onVideoListLoaded, which
 * decodes the data string, parses it as a list of ids, and keeps videoIds and holders in step for
 * the adapter. Refresh and load-more set page and then request 30 items. playState, set by
 * code-100 events and by observeUser, decides whether the holder at currentPosition plays or
 * pauses, and onResume and onPause repeat that with the lifecycle.
 */
package com.velratix.mpass.mvvm.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.velratix.mpass.R
import com.velratix.mpass.config.AppConfig
import com.velratix.mpass.databinding.FragmentVideoBinding
import com.velratix.mpass.mvvm.contract.VideoListViewModel
import com.velratix.mpass.mvvm.contract.VideoView
import com.velratix.mpass.mvvm.model.bean.UserInfo
import com.velratix.mpass.mvvm.model.bean.VideoInfoBean
import com.velratix.mpass.mvvm.view.activity.SpecialEventActivity
import com.velratix.mpass.mvvm.view.activity.Vip2Activity
import com.velratix.mpass.mvvm.view.adapter.holder.VideoHolder
import com.velratix.mpass.mvvm.view.pager.VideoAdapter
import com.velratix.mpass.mvvm.view.pager.VideoPageChangeCallback
import app.ad.util.StringDecoder
import app.ad.util.VipUtils
import com.velratix.mpass.mvvm.viewmodel.VideoViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.tools.base.BaseFragment
import com.lib.tools.event.Event
import com.lib.tools.navigation.Navigator
import com.shulin.tools.bean.Bean
import com.shulin.tools.widget.nestedscrolling.SpringLayout
import tools.base.ViewModelHelper
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : BaseFragment<FragmentVideoBinding>(), VideoView {

    private val adapter: VideoAdapter by lazy {
        VideoAdapter(this, this.lifecycle)
    }
    /**
     * Page number starting at 1; onVideoListLoaded reads it to choose between replacing and
     * appending.
     */
    private var page = 1
    /**
     * videoIds and holders stay index-aligned, because each holder is built from the id at the
     * same position.
     */
    private val videoIds = arrayListOf<String>()
    private val holders = arrayListOf<VideoHolder>()
    /**
     * Index into adapter.items; at -1 playCurrent and pauseCurrent do nothing.
     */
    var currentPosition = -1
    private val pageChangeCallback by lazy { VideoPageChangeCallback(this) }

    private val viewModel: VideoListViewModel by lazy {
        ViewModelHelper.create(this, VideoViewModel::class.java)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onVideoListLoaded(stringBean: Bean<String>) {
        // On any code other than 200, the lists, the adapter and the page callback are left
        // untouched.
        if (stringBean.code == 200) {


            // A null data string gives null json, and Gson returns null for that. A parse error is
            // swallowed. In both cases videosString stays null, nothing is added, and the adapter
            // is still given the current holders.
            val json = stringBean.data?.let { StringDecoder.decodeNested(it) }

            var videosString: List<String>? = null
            try {
                videosString = Gson().fromJson(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {

            }


            // Keeps only ids not already held. For example, held [a, b] and returned [b, c] give
            // [c]. Two copies of a new id in one response both pass, since only videoIds is
            // checked.
            val filter = mutableListOf<String>()
            videosString?.let {
                for (s in it) {
                    if (!videoIds.contains(s)) {
                        filter.add(s)
                    }
                }
                // Page 1 replaces what is held with every id as returned, duplicates included,
                // and rebuilds a holder for every id in videoIds.
                if (page == 1) {
                    videoIds.clear()
                    holders.clear()
                    videoIds.addAll(it)
                    videoIds.forEach {
                        holders.add(VideoHolder(VideoInfoBean(it)))
                    }
                } else {
                    videoIds.addAll(filter)
                    filter.forEach {
                        holders.add(VideoHolder(VideoInfoBean(it)))
                    }
                }
            }

            adapter.setData(holders)
            adapter.notifyDataSetChanged()
            if (page == 1) {
                // One callback per fragment: a refresh registers it again only after removing it.
                binding.vp2.unregisterOnPageChangeCallback(pageChangeCallback)
                binding.vp2.registerOnPageChangeCallback(pageChangeCallback)
            }
        }


    }

    companion object {
        /**
         * Plays only for VIP users with a selected page. The item must be a VideoHolder, or the
         * cast throws.
         */
        fun VideoFragment.playCurrent() {
            VipUtils.isVip()
            if (VipUtils.isVip()) {
                if (currentPosition >= 0) {
                    (adapter.items[currentPosition] as VideoHolder).play()
                }
            }
        }

        fun VideoFragment.pauseCurrent() {
            if (currentPosition >= 0) {
                (adapter.items[currentPosition] as VideoHolder).pause()
            }
        }

        /**
         * Resets page so that the next response replaces the lists instead of appending.
         */
        fun VideoFragment.loadFirstPage() {
            page = 1

            viewModel.loadVideos(page, pageSize = 30)
        }

        /**
         * Advances page before the request. After the first page, the next call asks for page 2.
         */
        fun VideoFragment.loadNextPage() {
            page++

            viewModel.loadVideos(page, pageSize = 30)
        }
    }


    override fun createBinding() = FragmentVideoBinding.inflate(layoutInflater)

    override fun onRetry() {
    }

    override fun initView() {
        binding.btnOpen.setOnClickListener(this)
        binding.vMask.setOnClickListener(this)



        // Refresh and load-more are switched on or off once, from VIP status at view creation.
        binding.refreshLayout.setRefreshEnabled(VipUtils.isVip())
        binding.refreshLayout.setLoadMoreEnabled(VipUtils.isVip())
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            SpringLayout.OnRefreshLoadMoreListener {
            override fun onRefresh() {
                loadFirstPage()
            }

            override fun onLoadMore() {
                loadNextPage()
            }
        })

        binding.vp2.apply {
            adapter = this@VideoFragment.adapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps one page on each side of the visible one attached.
            offscreenPageLimit = 1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_open -> {
                when {
                    // When voucherDetail is null, its type is not 3, so the second branch opens
                    // Vip2Activity. Both branches pass the same bundle.
                    AppConfig.voucherDetail?.type == 3 -> {
                        Navigator.navigate(SpecialEventActivity::class.java, Bundle().apply {
                            putString("form", "youLiao")
                            putString("comicId", "")
                        })
                    }
                    AppConfig.voucherDetail?.type != 3 -> {
                        Navigator.navigate(Vip2Activity::class.java, Bundle().apply {
                            putString("form", "youLiao")
                            putString("comicId", "")
                        })
                    }
                }
                activity.apply {
                    val map = HashMap<String, Any>()
                    map["time"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(Date(System.currentTimeMillis()))
                }
            }
        }
    }

    /**
     * Playback intent: 3 means play, and any other value means pause.
     */
    var playState = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any?>) {

        if (event.code == 100) {
            // The data of a code-100 event must be an Int, or the cast throws.
            playState = event.data as Int
            if (playState == 3) {
                this.playCurrent()
            } else {
                this.pauseCurrent()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Resumes only if the last state asked for playing. onPause below pauses no matter what
        // the state is.
        if (playState == 3) {
            this.playCurrent()
        }
    }

    override fun onPause() {
        super.onPause()
        this.pauseCurrent()
    }

    override fun observeUser() {
        AppConfig.userInfoLiveData.observe(this, Observer {
            val userBean = it as Bean<*>
            // Acts only when isSameUser accepts the stored and the incoming user. userInfo starts
            // null.
            if (VipUtils.isSameUser(userInfo, userBean.data as UserInfo?)) {
                userInfo = userBean.data as UserInfo?

                if (VipUtils.isVip()) {
                    // A VIP user gets a fresh first page and the overlay hidden. Otherwise the
                    // overlay is shown and playback paused.
                    this.loadFirstPage()
                    binding.vMask.visibility = View.GONE
                    binding.clOpen.visibility = View.GONE
                } else {
                    binding.vMask.visibility = View.VISIBLE
                    binding.clOpen.visibility = View.VISIBLE
                    pauseCurrent()
                }
            }

        })
        // Set just after the observer is registered, so a later onResume starts playback for VIP
        // users.
        playState = 3
    }

    private var userInfo: UserInfo? = null
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
