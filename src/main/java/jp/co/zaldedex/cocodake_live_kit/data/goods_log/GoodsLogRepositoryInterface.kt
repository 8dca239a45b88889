/*
 * Abstraction over the goods log fetch, reporting the outcome to a callback as a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.data.goods_log

interface GoodsLogRepositoryInterface {
    fun fetch(
        token: String,
        lastTime: String?,
        completion: (Result<GoodsLogEntity>) -> Unit
    )
}
