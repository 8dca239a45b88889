/*
 * Fetches the goods log over HTTP. The public fetch has the inner APIObservable pack the access
 * token and optional lastTime into form fields. The private Retrofit Service posts those fields,
 * form-encoded, to pay/goodslog. APIClient.request then takes the Observable and is left to
 * deliver a Result to the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.data.goods_log

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class GoodsLogRepository: GoodsLogRepositoryInterface {

    private interface Service {
        @FormUrlEncoded
        @POST("pay/goodslog")
        fun fetch(
            @FieldMap fields: Map<String, String>
        ): Observable<GoodsLogEntity>
    }

    private inner class APIObservable: BaseHandler() {
        fun fetch(token: String, lastTime: String?): Observable<GoodsLogEntity> {
            val params: MutableMap<String, String> = hashMapOf()
            params["accessToken"] = token
            // lastTime is sent exactly as given, with no parsing or formatting. When it is null,
            // the field is left out rather than sent empty.
            if (lastTime != null) {
                params["lastTime"] = lastTime
            }
            return retrofit().create(Service::class.java).fetch(params)
        }
    }

    private val api = APIObservable()

    override fun fetch(
        token: String,
        lastTime: String?,
        completion: (Result<GoodsLogEntity>) -> Unit
    ) {
        val observable = api.fetch(token, lastTime)
        APIClient.request(observable, completion)
    }
}
