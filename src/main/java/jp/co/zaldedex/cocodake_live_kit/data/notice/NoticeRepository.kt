/*
 * Fetches the notice over HTTP. fetch puts the access token into a form field map and posts it to
 * notice/notice through a Retrofit service built by BaseHandler. It then hands the resulting
 * Observable and the caller's completion to APIClient.request.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notice

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class NoticeRepository : NoticeRepositoryInterface {

    private interface Service {
        @FormUrlEncoded
        @POST("notice/notice")
        fun fetch(@FieldMap fields: Map<String, String>): Observable<NoticeEntity>
    }

    private inner class APIObservable : BaseHandler() {
        fun fetch(token: String): Observable<NoticeEntity> {
            val fields = hashMapOf<String, String>()
            fields["accessToken"] = token
            // A new service proxy is created on every call, and the map is sent as the
            // form-urlencoded POST body.
            return retrofit().create(Service::class.java).fetch(fields)
        }
    }

    private val api = APIObservable()

    override fun fetch(token: String, completion: (Result<NoticeEntity>) -> Unit) {
        val observable = api.fetch(token)
        return APIClient.request(observable, completion)
    }
}
