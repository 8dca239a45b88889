/*
 * Builds an explicit Intent that opens GoodsLogActivity from any Context.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.goods_log

import android.content.Context
import android.content.Intent

class GoodsLogActivityBuilder {
    fun build(context: Context) = Intent(context, GoodsLogActivity::class.java)
}
