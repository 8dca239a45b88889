/*
 * Fetches the follower feed over HTTP. The public fetch has the inner APIObservable build form
 * fields from the access token and optional lastId. The private Retrofit Service posts those
 * fields, form-encoded, to follower/feed. The resulting Observable goes to APIClient.request,
 * which is left to deliver a Result to the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follower

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class FollowerRepository: FollowerRepositoryInterface {

    private interface Service {
        @FormUrlEncoded
        @POST("follower/feed")
        fun fetch(
            @FieldMap fields: Map<String, String>
        ): Observable<FollowerFeedEntity>
    }

    private inner class APIObservable: BaseHandler() {
        fun fetch(token: String, lastId: Int?): Observable<FollowerFeedEntity> {
            val params: MutableMap<String, String> = hashMapOf()
            params["accessToken"] = token
            // A null lastId leaves the field out, so the form carries only accessToken; lastId 42
            // adds lastId=42.
            if (lastId != null) {
                params["lastId"] = lastId.toString()
            }
            return retrofit().create(Service::class.java).fetch(params)
        }
    }

    private val api = APIObservable()

    override fun fetch(
        token: String,
        lastId: Int?,
        completion: (Result<FollowerFeedEntity>) -> Unit
    ) {
        val observable = api.fetch(token, lastId)
        APIClient.request(observable, completion)
    }
}
