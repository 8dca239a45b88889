/*
 * Builds the domain app configuration from its entity. It wraps each category and basis time in
 * its domain type, keeps their order and copies viewingPoint unchanged.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.data.app.AppConfigEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.BasisTime
import jp.co.zaldedex.cocodake_live_kit.domain.common.Category

class AppConfig(entity: AppConfigEntity) {
    val categories: List<Category>
    val basisTimes: List<BasisTime>
    val viewingPoint: Int

    /**
     * Empty entity lists give empty lists, never null.
     */
    init {
        val categories = ArrayList<Category>()
        val basisTimes = ArrayList<BasisTime>()
        viewingPoint = entity.viewingPoint
        entity.categories.forEach {
            categories.add(Category(it))
        }
        entity.basisTimes.forEach {
            basisTimes.add(BasisTime(it))
        }
        this.categories = categories
        this.basisTimes = basisTimes
    }
}
