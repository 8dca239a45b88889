package jp.co.zaldedex.cocodake_live_kit.data.common

/**
 * カテゴリ
 */
data class CategoryEntity(
    /** カテゴリID */
    val id: Int,
    /** [String] カテゴリタイトル */
    val title: String
)
