/*
 * Ignores auth calls while an earlier repository request is still pending. Once the request
 * finishes, it passes the outcome on as a Result of Unit, keeping the original failure cause.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.store_by

import jp.co.zaldedex.cocodake_live_kit.data.store_by.StoreByRepository

class StoreByUseCase: StoreByUseCaseInterface {
    private val repository = StoreByRepository()
    private var loadInProgress = false

    override fun auth(storeToken: String, deviceId: String, deviceName: String, completion: (Result<Unit>) -> Unit) {
        // Calls made while a request is still pending are dropped without invoking completion
        if(loadInProgress) {
            return
        }
        loadInProgress = true
        repository.auth(storeToken, deviceId, deviceName) { result ->
            loadInProgress = false
            if(result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }
}
