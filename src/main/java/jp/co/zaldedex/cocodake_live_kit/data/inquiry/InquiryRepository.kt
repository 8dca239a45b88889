/*
 * Fetches the list of inquiries and submits selected ones back to the server, each as a
 * form-encoded POST. Each public method asks the inner APIObservable for an Observable built from
 * a Retrofit Service. It then hands that Observable, with the caller's completion, to
 * APIClient.request. The two calls share only the requester and keep no state of their own.
 */
package jp.co.zaldedex.cocodake_live_kit.data.inquiry

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/// アンケート・お題リポジトリー
class InquiryRepository : InquiryRepositoryInterface {

    private val api = APIObservable()

    // アンケート・お題の取得
    override fun fetch(token: String, completion: (Result<InquiryListEntity>) -> Unit) {
        val observable = api.fetch(token)
        APIClient.request(observable, completion)
    }

    // アンケート・お題の送信
    override fun send(token: String, functionType: FunctionType, functionId: Int, ids: String, completion: (Result<ResultEntity>) -> Unit) {
        val observable = api.send(token, functionType, functionId, ids)
        APIClient.request(observable, completion)
    }

    // APIリクエスター
    private inner class APIObservable : BaseHandler() {

        fun fetch(token: String) : Observable<InquiryListEntity> {

            // The list request carries only the access token.
            val params = mutableMapOf<String, String>()
            params["accessToken"] = token

            val service = retrofit().create(Service::class.java)
            return service.fetch(params)
        }

        fun send(token: String, functionType: FunctionType, functionId: Int, ids: String) : Observable<ResultEntity> {

            val params = mutableMapOf<String, String>()
            params["accessToken"] = token
            // The enum goes over the wire as its rawValue, not its name.
            params["functionType"] = functionType.rawValue.toString()
            params["functionId"] = functionId.toString()
            // ids is sent as given in a single field, so any joining of several ids happens in the
            // caller.
            params["inquiryIds"] = ids

            val service = retrofit().create(Service::class.java)
            return service.send(params)
        }
    }

    // リクエストサービス
    private interface Service {

        /**
         * Both endpoints take their fields only from the map, so a key spelled wrongly in
         * APIObservable reaches the server unchanged.
         */
        @FormUrlEncoded
        @POST("app/inquirylist")
        fun fetch(@FieldMap fields: Map<String, String>): Observable<InquiryListEntity>

        @FormUrlEncoded
        @POST("app/inquiry")
        fun send(@FieldMap fields: Map<String, String>): Observable<ResultEntity>
    }
}
