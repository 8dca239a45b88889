/*
 * Exposes four point-related server calls behind PointRepositoryInterface, each taking an access
 * token and reporting back through a completion callback. Each public method asks the private
 * APIObservable for a Retrofit Observable and passes it, with the callback, to APIClient.request.
 * APIObservable builds a form-field map and creates the Retrofit Service proxy from BaseHandler's
 * retrofit(). The two feed calls use retrofit() with no argument, while booking selects
 * ServerType.BOOKING and video purchase selects ServerType.REGISTER. No state is shared between
 * calls beyond the single APIObservable instance.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class PointRepository : PointRepositoryInterface {

    private val api = APIObservable()

    override fun fetchPointFeedIdol(token: String, completion: (Result<PointHistoryIdolEntity>) -> Unit) {
        val observable = api.fetchPointFeedForIdol(token)
        APIClient.request(observable, completion)
    }

    override fun fetchPointFeedForFan(token: String, page: Int, completion: (Result<PointHistoryFanEntity>) -> Unit) {
        val observable = api.fetchPointFeedForFan(token, page)
        APIClient.request(observable, completion)
    }

    override fun bookingLive(token: String, manageId: Int, completion: (Result<BookingLiveEntity>) -> Unit) {
        val observable = api.bookingLive(token, manageId)
        APIClient.request(observable, completion)
    }

    override fun buyVideo(token: String, liveId: Int, completion: (Result<BuyVideoEntity>) -> Unit) {
        val observable = api.buyVideo(token, liveId)
        APIClient.request(observable, completion)
    }

    /**
     * Declares the Retrofit endpoints. Each one POSTs the given map as form-encoded fields and
     * decodes the reply into its matching entity type.
     */
    private interface Service {
        @POST("point/feed")
        @FormUrlEncoded
        fun fetchPointFeedForIdol(
                @FieldMap parameters: MutableMap<String, String>
        ): Observable<PointHistoryIdolEntity>

        @POST("point/feedfan")
        @FormUrlEncoded
        fun fetchPointFeedForFan(
                @FieldMap parameters: MutableMap<String, String>
        ): Observable<PointHistoryFanEntity>

        @POST("point/livebuy")
        @FormUrlEncoded
        fun bookingLive(
                @FieldMap parameters: MutableMap<String, String>
        ): Observable<BookingLiveEntity>

        @POST("point/videobuy")
        @FormUrlEncoded
        fun buyVideo(
                @FieldMap parameters: MutableMap<String, String>
        ): Observable<BuyVideoEntity>

    }

    private class APIObservable: BaseHandler() {

        fun fetchPointFeedForIdol(token: String): Observable<PointHistoryIdolEntity> {
            val params = hashMapOf("accessToken" to token)
            return retrofit().create(Service::class.java).fetchPointFeedForIdol(params)
        }

        /**
         * The page is sent as its decimal string because form fields are strings, so page 2
         * becomes the field page=2.
         */
        fun fetchPointFeedForFan(token: String, page: Int): Observable<PointHistoryFanEntity> {
            val params = hashMapOf<String, String>()
            params["accessToken"] = token
            params["page"] = page.toString()
            return retrofit().create(Service::class.java).fetchPointFeedForFan(params)
        }

        /**
         * The manage id is sent under the field name id, the same key that buyVideo uses for its
         * live id, so only the endpoint and the server type distinguish the two requests.
         */
        fun bookingLive(token: String, manageId: Int): Observable<BookingLiveEntity> {
            val params = hashMapOf<String, String>()
            params["accessToken"] = token
            params["id"] = manageId.toString()
            return retrofit(ServerType.BOOKING).create(Service::class.java).bookingLive(params)
        }

        fun buyVideo(token: String, liveId: Int): Observable<BuyVideoEntity> {
            val params = hashMapOf<String, String>()
            params["accessToken"] = token
            params["id"] = liveId.toString()
            return retrofit(ServerType.REGISTER).create(Service::class.java).buyVideo(params)
        }
    }

}
