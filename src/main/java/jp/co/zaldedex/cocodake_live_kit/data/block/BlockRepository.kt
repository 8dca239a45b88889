/*
 * Reads the block list and sets the block flag for one user over HTTP. Each public method asks the
 * private APIObservable for an RxJava Observable and hands it to APIClient.request along with the
 * completion callback. APIClient.request runs the Observable and reports its Result. APIObservable
 * builds each request from a form-encoded field map, and it creates a Retrofit Service through
 * BaseHandler's retrofit() on every call.
 */
package jp.co.zaldedex.cocodake_live_kit.data.block

import io.reactivex.Observable
import java.util.HashMap
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class BlockRepository : BlockRepositoryInterface {

    private val api = APIObservable()

    override fun fetch(token: String, completion: (Result<BlockFeedEntity>) -> Unit) {
        val observable = api.fetch(token)
        APIClient.request(observable, completion)
    }

    override fun edit(token: String, userId: Int, flag: Boolean, completion: (Result<ResultEntity>) -> Unit) {
        val observable = api.edit(token, userId, flag)
        APIClient.request(observable, completion)
    }

    private interface Service {
        @POST("block/feed")
        @FormUrlEncoded
        fun fetch(@FieldMap fields: Map<String, String>): Observable<BlockFeedEntity>

        @POST("block/edit")
        @FormUrlEncoded
        fun edit(@FieldMap fields: Map<String, String>): Observable<ResultEntity>
    }

    private class APIObservable : BaseHandler() {

        fun fetch(token: String): Observable<BlockFeedEntity> {
            val map = HashMap<String, String>()
            // The feed request sends only the access token.
            map["accessToken"] = token
            // No Service proxy is kept between calls, so a new one is created each time.
            return retrofit().create(Service::class.java).fetch(map)
        }

        fun edit(token: String, userId: Int, flag: Boolean): Observable<ResultEntity> {
            val map = HashMap<String, String>()
            map["accessToken"] = token
            map["userId"] = userId.toString()
            // flag goes through APIClient.booleanToString rather than toString, so the server gets
            // that helper's encoding of true and false.
            map["flag"] = APIClient.booleanToString(flag)
            return retrofit().create(Service::class.java).edit(map)
        }
    }
}
