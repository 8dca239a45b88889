/*
 * Contract for fetching the goods log, fresh or continuing, reported through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.goods_log

interface GoodsLogUseCaseInterface {
    fun fetch(isRefresh: Boolean, completion: (Result<GoodsLog>) -> Unit)
}
