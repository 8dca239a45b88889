package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.R

/**
 * ポイントメニュー
 */
enum class PointMenu(val titleResId: Int) {
    /// ポイント購入
    PURCHASE(R.string.menu_title_purchase),

    /// ポイント履歴
    POINT_HISTORY(R.string.menu_title_point_history);
}
