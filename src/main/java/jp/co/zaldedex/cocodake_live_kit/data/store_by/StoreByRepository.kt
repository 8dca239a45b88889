/*
 * Authenticates a store token for a device by POSTing form fields to storeby/auth on the STORE_BY
 * server. The parsed ResultEntity is delivered to a callback. auth hands its arguments to the
 * inner APIObservable, which builds the request Observable, and APIClient.request then runs it
 * with the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.data.store_by

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class StoreByRepository : StoreByRepositoryInterface {

    private val api = APIObservable()

    override fun auth(
        storeToken: String,
        deviceId: String,
        deviceName: String,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.auth(storeToken, deviceId, deviceName)
        APIClient.request(observable, completion)
    }

    private interface Service {
        @FormUrlEncoded
        @POST("storeby/auth")
        fun auth(@FieldMap fields: Map<String, String>): Observable<ResultEntity>
    }

    private inner class APIObservable : BaseHandler() {

        fun auth(storeToken: String, deviceId: String, deviceName: String): Observable<ResultEntity> {
            val params = hashMapOf<String, String>()
            // The store token goes out under the field name token. All three fields are non-null
            // and are always sent.
            params["token"] = storeToken
            params["deviceId"] = deviceId
            params["deviceName"] = deviceName
            return retrofit(ServerType.STORE_BY).create(Service::class.java).auth(params)
        }
    }

}
