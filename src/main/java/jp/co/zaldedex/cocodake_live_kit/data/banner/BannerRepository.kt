/*
 * Fetches the banner feed for one category over HTTP. fetch asks the private APIObservable to put
 * the form fields into a map and to build a Retrofit Service through BaseHandler's retrofit().
 * That call returns an RxJava Observable, and APIClient.request then runs it and passes the
 * outcome to the completion callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.banner

import io.reactivex.Observable
import java.util.HashMap
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class BannerRepository : BannerRepositoryInterface {

    private val api = APIObservable()

    override fun fetch(token: String, category: Int, completion: (Result<BannerFeedEntity>) -> Unit) {
        val observable = api.fetch(token, category)
        APIClient.request(observable, completion)
    }

    private interface Service {
        @POST("banner/feed")
        @FormUrlEncoded
        fun fetch(@FieldMap fields: Map<String, String>): Observable<BannerFeedEntity>
    }

    private class APIObservable : BaseHandler() {

        fun fetch(token: String, category: Int): Observable<BannerFeedEntity> {
            val map = HashMap<String, String>()
            map["accessToken"] = token
            // The category number is sent as its decimal string, so 3 becomes "3".
            map["category"] = category.toString()
            return retrofit().create(Service::class.java).fetch(map)
        }
    }
}
