/*
 * Declares a callback-based auth call that takes a store token and the device's id and name.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.store_by

interface StoreByUseCaseInterface {
    fun auth(
        storeToken: String,
        deviceId: String,
        deviceName: String,
        completion: (Result<Unit>) -> Unit
    )
}
