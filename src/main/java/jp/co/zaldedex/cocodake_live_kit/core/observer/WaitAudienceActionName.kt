package jp.co.zaldedex.cocodake_live_kit.core.observer

/**
 * 視聴者待機画面関連のAction名
 */
object WaitAudienceActionName {
    /**
     * ポップバックスタック
     */
    const val POP_BACK_STACK: String = "WaitAudiencePopBackStackAction"

    /**
     * 視聴者ストリーム再取得
     */
    const val RELOAD_AUDIENCE_STREAM: String = "WaitAudienceReloadAudienceStreamAction"
}
