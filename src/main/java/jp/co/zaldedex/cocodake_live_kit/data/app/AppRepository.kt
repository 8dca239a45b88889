/*
 * Fetches the app status and config by POSTing form-encoded fields through Retrofit. Each public
 * method gets an Observable from the inner APIObservable, which creates the Service from
 * BaseHandler's retrofit(). It then hands that Observable, together with the caller's completion,
 * to APIClient.request.
 */
package jp.co.zaldedex.cocodake_live_kit.data.app

import io.reactivex.Observable
import java.util.HashMap
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import kotlin.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class AppRepository : AppRepositoryInterface {
    private val api = APIObservable()

    override fun fetchStatus(completion: (Result<AppInformationEntity>) -> Unit) {
        // APIを実行
        val observable = api.fetchStatus()
        APIClient.request(observable, completion)
    }

    override fun fetchConfig(
        token: String?,
        completion: (Result<AppConfigEntity>) -> Unit
    ) {
        // APIを実行
        val observable = api.fetchConfig(token)
        APIClient.request(observable, completion)
    }

    /**
     * A new Service proxy is created on every fetch, and fetchStatus always sends an empty field
     * map.
     */
    private inner class APIObservable : BaseHandler() {
        fun fetchStatus(): Observable<AppInformationEntity> {
            // FormUrlEncodedに渡すMap
            val hashMap: HashMap<String, String> = hashMapOf()
            // URLを設定
            return retrofit().create(Service::class.java).fetchStatus(hashMap)
        }

        fun fetchConfig(token: String?): Observable<AppConfigEntity> {
            // FormUrlEncodedに渡すMap
            val hashMap: HashMap<String, String> = hashMapOf()
            // With a null token, app/config is still called, with no fields at all.
            token?.let {
                // トークンが存在するときだけ値を設定
                hashMap["accessToken"] = it
            }
            // URLを設定
            return retrofit().create(Service::class.java).fetchConfig(hashMap)
        }
    }

    /**
     * retrofit用インターフェースを定義
     */
    private interface Service {
        @FormUrlEncoded
        @POST("app/status")
        fun fetchStatus(@FieldMap fields: Map<String, @JvmSuppressWildcards String>): Observable<AppInformationEntity>

        @FormUrlEncoded
        @POST("app/config")
        fun fetchConfig(@FieldMap fields: Map<String, @JvmSuppressWildcards String>): Observable<AppConfigEntity>
    }
}
