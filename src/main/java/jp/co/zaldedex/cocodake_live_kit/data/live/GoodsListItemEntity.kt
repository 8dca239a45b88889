/*
 * One goods entry with an id, integer type, name, url and integer money.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

data class GoodsListItemEntity(
	val id: Int,
	val type: Int,
	val name: String,
	val url: String,
	val money: Int
)
