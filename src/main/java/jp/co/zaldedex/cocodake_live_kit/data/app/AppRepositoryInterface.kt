/*
 * Contract for fetching the app status and config, each passed to a completion callback as a
 * Kotlin Result, as AppRepository implements it.
 */
package jp.co.zaldedex.cocodake_live_kit.data.app

import kotlin.Result

interface AppRepositoryInterface {
    /**
     * アプリの状態を取得
     */
    fun fetchStatus(completion: (Result<AppInformationEntity>) -> Unit)

    /**
     * 設定を取得
     */
    fun fetchConfig(token: String?, completion: (Result<AppConfigEntity>) -> Unit)
}
