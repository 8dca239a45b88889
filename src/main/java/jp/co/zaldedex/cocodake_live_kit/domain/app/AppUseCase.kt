/*
 * Runs the app status and app config requests through AppRepository and translates each successful
 * entity to its domain type before calling back. Each method has its own in-progress flag, which
 * is cleared in the repository callback before completion runs.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.data.app.AppRepository

class AppUseCase : AppUseCaseInterface {

    private val repository = AppRepository()

    private var fetchStatusInProgress = false
    override fun fetchStatus(completion: (Result<AppInformation>) -> Unit) {
        // A call made while the previous status request is still pending returns at once, and its
        // completion is never called.
        if (fetchStatusInProgress) return
        fetchStatusInProgress = true
        repository.fetchStatus { result ->
            fetchStatusInProgress = false
            if (result.isSuccess) {
                val information = AppInformationTranslator.translate(result.getOrThrow())
                completion(Result.success(information))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    private var fetchConfigInProgress = false
    override fun fetchConfig(completion: (Result<AppConfig>) -> Unit) {
        if (fetchConfigInProgress) return
        fetchConfigInProgress = true
        // When AccessToken.current is null, null is passed as the token.
        repository.fetchConfig(AccessToken.current?.authenticationToken) { result ->
            fetchConfigInProgress = false
            if (result.isSuccess) {
                val config = AppConfigTranslator.translate(result.getOrThrow())
                // Both global stores are set before completion runs, so the callback already sees
                // the new categories and basis times.
                AccessToken.currentAppConfig = config
                SettingsRepository.categories = config.categories
                SettingsRepository.basisTimes = config.basisTimes
                completion(Result.success(config))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

}
