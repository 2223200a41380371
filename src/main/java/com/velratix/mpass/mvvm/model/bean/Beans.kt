/*
 * Plain Kotlin data holders. AdConfigBean, VoucherDetailBean, UserInfo and PayItem give every
 * property a default, so each can be built with no arguments. AdGroup and VideoInfoBean need every
 * value passed, and VideoInfoBean's id is read-only.
 */
package com.velratix.mpass.mvvm.model.bean

/**
 * 广告位分组，加载完成后持有广告对象
 */
class AdGroup<T>(var posId: String?, var source: String?, var scene: String?, var type: Int, var adObject: T?)

/**
 * 广告配置；adDelayed 为安装后不展示广告的毫秒数
 */
class AdConfigBean(var adDelayed: Long = 0)

/**
 * 优惠券信息；type 3 为活动券
 */
class VoucherDetailBean(var type: Int = 0)

class UserInfo(var userId: String? = null, var isVip: Boolean = false)

class VideoInfoBean(val id: String)

class PayItem(var type: Int = 0, var title: String? = null, var price: String? = null, var story_ext: storyExt? = null) {
    class storyExt(var name: String? = null)
}
