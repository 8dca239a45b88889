/*
 * Builds form-encoded POST requests for the schedule feed endpoints and hands each resulting
 * Observable to APIClient.request along with the caller's completion callback. Each public method
 * passes its arguments by name to the matching APIObservable method. That method builds a string
 * map starting with accessToken, adds only the optional arguments that are non-null, and gets a
 * Service proxy from BaseHandler's retrofit(). Apart from the one APIObservable instance no state
 * is kept, and the six calls do not depend on each other.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class ScheduleFeedRepository: ScheduleFeedRepositoryInterface {

    private interface Service {
        @FormUrlEncoded
        @POST("schedule/feed")
        fun fetchScheduleFeed(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ScheduleFeedEntity>

        @FormUrlEncoded
        @POST("schedule/log")
        fun fetchScheduleLog(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ScheduleFeedEntity>

        @FormUrlEncoded
        @POST("schedule/reserved")
        fun fetchReservedFeed(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ScheduleFeedEntity>

        @FormUrlEncoded
        @POST("schedule/interest")
        fun fetchInterestFeed(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ScheduleFeedEntity>

        @FormUrlEncoded
        @POST("schedule/winning")
        fun fetchWinningFeed(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ScheduleFeedEntity>

        @FormUrlEncoded
        @POST("schedule/requestfeed")
        fun fetchRequestFeed(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<RequestFeedEntity>
    }

    /**
     * Extends BaseHandler to reach retrofit(); each method creates a new Service proxy from it
     * instead of caching one.
     */
    private class APIObservable: BaseHandler() {

        /**
         * Null optional arguments are left out of the map entirely rather than sent as empty
         * strings. For example, token "t", page 2, category 5 and the rest null give the fields
         * accessToken=t, page=2 and category=5. type is sent as its rawValue. Body field order
         * follows HashMap iteration, which need not match the order of the code.
         */
        fun fetchScheduleFeed(token: String, page: Int?, type: ScheduleFetchType?, category: Int?, userId: Int?, manageId: Int?): Observable<ScheduleFeedEntity> {
            val map = hashMapOf("accessToken" to token)
            if (page != null) {
                map["page"] = page.toString()
            }

            if (type != null) {
                map["type"] = type.rawValue.toString()
            }

            if (category != null) {
                map["category"] = category.toString()
            }

            if (userId != null) {
                map["userId"] = userId.toString()
            }

            if (manageId != null) {
                map["manageId"] = manageId.toString()
            }

            return retrofit().create(Service::class.java).fetchScheduleFeed(map)
        }

        /**
         * Apart from the token, userId is the only field added on every call. lastTime is passed
         * through as the caller's string unchanged.
         */
        fun fetchScheduleLog(token: String, lastTime: String?, lastId: Int?, userId: Int): Observable<ScheduleFeedEntity> {
            val map = hashMapOf("accessToken" to token)
            lastTime?.let {
                map["lastTime"] = it
            }
            lastId?.let {
                map["lastId"] = it.toString()
            }
            map["userId"] = userId.toString()

            return retrofit().create(Service::class.java).fetchScheduleLog(map)
        }

        /**
         * The reserved, interest and winning builders have the same shape, a token plus an
         * optional category, and differ only in the endpoint.
         */
        fun fetchReservedFeed(token: String, category: Int?): Observable<ScheduleFeedEntity> {
            val map = hashMapOf("accessToken" to token)
            category?.let {
                map["category"] = category.toString()
            }

            return retrofit().create(Service::class.java).fetchReservedFeed(map)
        }

        fun fetchInterestFeed(token: String, category: Int?): Observable<ScheduleFeedEntity> {
            val map = hashMapOf("accessToken" to token)
            category?.let {
                map["category"] = category.toString()
            }

            return retrofit().create(Service::class.java).fetchInterestFeed(map)
        }

        fun fetchWinningFeed(token: String, category: Int?): Observable<ScheduleFeedEntity> {
            val map = hashMapOf("accessToken" to token)
            category?.let {
                map["category"] = category.toString()
            }

            return retrofit().create(Service::class.java).fetchWinningFeed(map)
        }

        /**
         * Sends nothing but the token.
         */
        fun fetchRequestFeed(token: String): Observable<RequestFeedEntity> {
            val map = hashMapOf("accessToken" to token)

            return retrofit().create(Service::class.java).fetchRequestFeed(map)
        }
    }

    /**
     * One builder shared by every public method.
     */
    private val api = APIObservable()

    /**
     * Arguments are passed by name, so the several nullable Int parameters cannot be swapped by
     * position; the outcome reaches completion through APIClient.request.
     */
    override fun fetchScheduleFeed(
        token: String,
        page: Int?,
        type: ScheduleFetchType?,
        category: Int?,
        userId: Int?,
        manageId: Int?,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchScheduleFeed(token = token, page = page, type = type, category = category, userId = userId, manageId = manageId),
            completion = completion
        )
    }

    override fun fetchScheduleLog(
        token: String,
        lastTime: String?,
        lastId: Int?,
        userId: Int,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchScheduleLog(token = token, lastTime = lastTime, lastId = lastId, userId = userId),
            completion = completion
        )
    }

    override fun fetchReservedFeed(
        token: String,
        category: Int?,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchReservedFeed(token = token, category = category),
            completion = completion
        )
    }

    override fun fetchInterestFeed(
        token: String,
        category: Int?,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchInterestFeed(token = token, category = category),
            completion = completion
        )
    }

    override fun fetchWinningFeed(
        token: String,
        category: Int?,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchWinningFeed(token = token, category = category),
            completion = completion
        )
    }

    /**
     * The only feed call whose completion receives RequestFeedEntity.
     */
    override fun fetchRequestFeed(
        token: String,
        completion: (Result<RequestFeedEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.fetchRequestFeed(token = token),
            completion = completion
        )
    }
}
