/*
 * Contract for authenticating a store token with a device's ID and name, reporting the outcome
 * through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.store_by

import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

interface StoreByRepositoryInterface {
     fun auth(
         storeToken: String,
         deviceId: String,
         deviceName: String,
         completion: (Result<ResultEntity>) -> Unit
     )
}
