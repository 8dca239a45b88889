/*
 * Keeps app-wide settings as mutable properties of one singleton object, so any caller can read or
 * reassign them; lists start empty, nullable entries start null and strings start empty.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.domain.common.BasisTime
import jp.co.zaldedex.cocodake_live_kit.domain.common.Category
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsList
import jp.co.zaldedex.cocodake_live_kit.domain.live.PresentList
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice

object SettingsRepository {
    var categories: List<Category> = listOf()
    var basisTimes: List<BasisTime> = listOf()
    var presentList: PresentList? = null
    var goodsList: GoodsList? = null
    var notice: Notice? = null
    var deviceToken = ""
    var storeByDomain = ""
    var subscriptionProductId = ""
    var subscriptionLocalizedPrice = ""
    /**
     * The map itself is mutable, so entries can be added or replaced without reassigning the
     * property.
     */
    var consumableLocalizedPrices: MutableMap<String, String> = mutableMapOf<String, String>()
}
