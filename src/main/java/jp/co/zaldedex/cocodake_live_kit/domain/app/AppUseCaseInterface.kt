/*
 * Fetches the app status and app config, each answered through a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

interface AppUseCaseInterface {
    fun fetchStatus(completion: (Result<AppInformation>) -> Unit)
    fun fetchConfig(completion: (Result<AppConfig>) -> Unit)
}
