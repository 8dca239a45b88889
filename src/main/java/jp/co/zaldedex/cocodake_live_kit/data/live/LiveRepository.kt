/*
 * Serves live, booking, photo, log and point requests to a remote API. Each public override asks
 * the private APIObservable helper for an Observable and passes it, with the caller's completion,
 * to APIClient.request. APIObservable packs the arguments into request fields, always including
 * accessToken. It then gets a Retrofit instance from BaseHandler and creates a proxy of the
 * private Service interface, whose annotations fix each endpoint path and body encoding.
 * fetchToken and buyTwoShotShooting are built on the REGISTER server type, and every other call
 * uses the default retrofit(). Apart from the single APIObservable instance, nothing is kept
 * between calls.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import io.reactivex.Observable

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.PhotoType
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Implements LiveRepositoryInterface by plain delegation, so changing a field name or endpoint
 * means editing APIObservable or Service, not these overrides.
 */
class LiveRepository: LiveRepositoryInterface {
    /**
     * One builder is created per repository and reused by every call; it keeps no per-request
     * state because each of its methods builds a fresh field collection.
     */
    private val api = APIObservable()

    /**
     * lastTime and userId are optional; a null value leaves that form field out of the request
     * rather than sending an empty value.
     */
    override fun fetchLiveFeed(
        token: String, lastTime: String?, userId: Int?,
        completion: (Result<LiveFeedEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchLiveFeed(token, lastTime, userId),
            completion
        )
    }

    /**
     * A null page or category omits that field, so the request carries only the values actually
     * given.
     */
    override fun fetchLiveRanking(
        token: String,
        page: Int?,
        category: Int?,
        completion: (Result<LiveRankingEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchLiveRanking(token, page, category),
            completion
        )
    }

    /**
     * Sends the id under the key manageId; addInterest and fetchGoodsList send theirs under id
     * instead.
     */
    override fun startBroadcast(
        token: String,
        manageId: Int,
        completion: (Result<BroadcastEntity>) -> Unit
    ) {
        APIClient.request(
            api.startBroadcast(token, manageId),
            completion
        )
    }

    /**
     * Sends manageId and deviceId, the same pair auth sends without the code.
     */
    override fun fetchAudienceStream(
        token: String,
        manageId: Int,
        deviceId: String,
        completion: (Result<AudienceStreamEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchAudienceStream(token, manageId, deviceId),
            completion
        )
    }

    /**
     * timeStamp is cut down by integer division before sending (see
     * APIObservable.fetchSocketData), so precision below 1000 units is dropped.
     */
    override fun fetchSocketData(
        token: String,
        liveId: Int,
        timeStamp: Long,
        isRefresh: Boolean,
        completion: (Result<RecordViewingEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchSocketData(token, liveId, timeStamp, isRefresh),
            completion
        )
    }

    /**
     * Sends only the access token; this request is not scoped to any live or manage id.
     */
    override fun fetchPresentList(
        token: String,
        completion: (Result<PresentListEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchPresentList(token),
            completion
        )
    }

    /**
     * liveManageId goes out under the generic key id, not manageId.
     */
    override fun fetchGoodsList(
        token: String,
        liveManageId: Int,
        completion: (Result<GoodsListEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchGoodsList(token, liveManageId),
            completion
        )
    }

    /**
     * image may be null, and then the upload carries only the token, liveId and type parts with no
     * photo part.
     */
    override fun registerPhoto(
        token: String,
        liveId: Int,
        type: PhotoType,
        image: File?,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            api.registerPhoto(token, liveId, type, image),
            completion
        )
    }

    /**
     * Same two-field request shape as startBroadcast, but posted to booking/feed.
     */
    override fun fetchBookingFeed(
        token: String,
        manageId: Int,
        completion: (Result<BookingFeedEntity>) -> Unit
    ) {
        APIClient.request(
            api.fetchBookingFeed(token, manageId),
            completion
        )
    }

    /**
     * manageId is sent under the key id here, unlike apply, auth and fetchBookingFeed.
     */
    override fun addInterest(
        token: String,
        manageId: Int,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            api.addInterest(token, manageId),
            completion
        )
    }

    /**
     * Sends code and deviceId alongside manageId; the result is a LimitedAuthEntity rather than
     * the generic ResultEntity.
     */
    override fun auth(
        token: String,
        manageId: Int,
        code: String,
        deviceId: String,
        completion: (Result<LimitedAuthEntity>) -> Unit
    ) {
        APIClient.request(
            api.auth(token, manageId, code, deviceId),
            completion
        )
    }

    /**
     * Same two-field shape as addInterest, but here the key is manageId.
     */
    override fun apply(
        token: String,
        manageId: Int,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            api.apply(token, manageId),
            completion
        )
    }

    /**
     * Delegates to APIObservable.token, one of the two requests built on the REGISTER server type.
     */
    override fun fetchToken(
        token: String,
        liveId: Int,
        completion: (Result<LiveTokenEntity>) -> Unit
    ) {
        APIClient.request(
            api.token(token, liveId),
            completion
        )
    }

    /**
     * Delegates to saveLog, which sends message verbatim in a single message field to app/savelog.
     */
    override fun errorLog(
        token: String,
        message: String,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            api.saveLog(token, message),
            completion
        )
    }

    /**
     * Posts to point/subtraction on the REGISTER server type, with type sent through its rawValue.
     */
    override fun buyTwoShotShooting(
        token: String,
        type: SubtractionType,
        id: Int,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            api.buyTwoShotShooting(token, type, id),
            completion
        )
    }

    /**
     * Extends BaseHandler to get retrofit(); each method builds its fields from scratch and
     * creates a new Service proxy, so no request data is shared between calls.
     */
    private inner class APIObservable: BaseHandler() {
        fun fetchLiveFeed(
            token: String,
            lastTime: String?,
            userId: Int?
        ): Observable<LiveFeedEntity> {
            // Fields for @FieldMap; a HashMap does not fix iteration order, so the order of fields
            // in the body is not set by the insertion order below.
            val body = HashMap<String, String>()
            body["accessToken"] = token
            // let runs only for non-null values, so a missing optional never becomes the literal
            // text null.
            lastTime?.let { body["lastTime"] = it }
            userId?.let { body["userId"] = it.toString() }
            return retrofit().create(Service::class.java).fetchLiveFeed(body)
        }

        fun fetchLiveRanking(
            token: String,
            page: Int?,
            category: Int?
        ): Observable<LiveRankingEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            // Numbers are sent as decimal strings; for example, page 3 becomes "3".
            page?.let { body["page"] = it.toString() }
            category?.let { body["category"] = it.toString() }
            return retrofit().create(Service::class.java).fetchLiveRanking(body)
        }

        fun startBroadcast(
            token: String,
            manageId: Int
        ): Observable<BroadcastEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["manageId"] = manageId.toString()
            return retrofit().create(Service::class.java).startBroadcast(body)
        }

        /**
         * deviceId is copied as given with no check; an empty string is sent as an empty field.
         */
        fun fetchAudienceStream(
            token: String,
            manageId: Int,
            deviceId: String
        ): Observable<AudienceStreamEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["manageId"] = manageId.toString()
            body["deviceId"] = deviceId
            return retrofit().create(Service::class.java).fetchAudienceStream(body)
        }

        fun fetchSocketData(
            token: String,
            liveId: Int,
            timeStamp: Long,
            isRefresh: Boolean
        ): Observable<RecordViewingEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["liveId"] = liveId.toString()
            // Integer division truncates: 12345 becomes "12" and 999 becomes "0", so any remainder
            // below 1000 is lost before sending.
            body["timeStamp"] = (timeStamp / 1000).toString()
            // How the flag is rendered is left to the shared APIClient.booleanToString helper
            // rather than being decided here.
            body["isRefresh"] = APIClient.booleanToString(isRefresh)
            return retrofit().create(Service::class.java).fetchSocketData(body)
        }

        /**
         * The smallest request in this class: a map holding only accessToken.
         */
        fun fetchPresentList(
            token: String
        ): Observable<PresentListEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            return retrofit().create(Service::class.java).fetchPresentList(body)
        }

        fun fetchGoodsList(
            token: String,
            liveManageId: Int
        ): Observable<GoodsListEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            // The manage id goes out under id here; renaming the key to manageId would change what
            // the endpoint receives.
            body["id"] = liveManageId.toString()
            return retrofit().create(Service::class.java).fetchGoodsList(body)
        }

        /**
         * Builds multipart parts instead of a field map because the request may carry a file.
         */
        fun registerPhoto(
            token: String,
            liveId: Int,
            type: PhotoType,
            image: File?
        ): Observable<ResultEntity> {
            val body = ArrayList<MultipartBody.Part>()
            body.add(MultipartBody.Part.createFormData("accessToken", token))
            body.add(MultipartBody.Part.createFormData("liveId", liveId.toString()))
            // PhotoType is sent through its rawValue converted with toString, not through the enum
            // name.
            body.add(MultipartBody.Part.createFormData("type", type.rawValue.toString()))
            // With a null image no photo part is added, and the request still goes out with the
            // three text parts.
            image?.let {
                // OkHttp reads the file contents when the body is written; toMediaTypeOrNull would
                // give null only for an unparsable type string.
                val requestBody = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(), it
                )
                // The part is named photo and uses the file's own name as its filename.
                body.add(MultipartBody.Part.createFormData("photo", it.name, requestBody))
            }
            return retrofit().create(Service::class.java).registerPhoto(body)
        }

        /**
         * Same field layout as startBroadcast and apply: accessToken plus manageId.
         */
        fun fetchBookingFeed(
            token: String,
            manageId: Int
        ): Observable<BookingFeedEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["manageId"] = manageId.toString()
            return retrofit().create(Service::class.java).fetchBookingFeed(body)
        }

        fun addInterest(
            token: String,
            manageId: Int
        ): Observable<ResultEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            // Key is id, matching fetchGoodsList rather than the manageId key used by apply and
            // auth.
            body["id"] = manageId.toString()
            return retrofit().create(Service::class.java).addInterest(body)
        }

        /**
         * Four fields, the most of any form request here; each value is copied as given.
         */
        fun auth(
            token: String,
            manageId: Int,
            code: String,
            deviceId: String
        ): Observable<LimitedAuthEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["manageId"] = manageId.toString()
            body["code"] = code
            body["deviceId"] = deviceId
            return retrofit().create(Service::class.java).auth(body)
        }

        fun apply(
            token: String,
            manageId: Int
        ): Observable<ResultEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["manageId"] = manageId.toString()
            return retrofit().create(Service::class.java).apply(body)
        }

        fun token(
            token: String,
            liveId: Int
        ): Observable<LiveTokenEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["liveId"] = liveId.toString()
            // Built from retrofit(ServerType.REGISTER) instead of the default retrofit() used by
            // most methods here.
            return retrofit(ServerType.REGISTER).create(Service::class.java).token(body)
        }

        /**
         * The message is stored unchanged; HashMap assignment means only one message field is
         * sent.
         */
        fun saveLog(
            token: String,
            message: String
        ): Observable<ResultEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["message"] = message
            return retrofit().create(Service::class.java).saveLog(body)
        }

        /**
         * Combines a SubtractionType rawValue with a numeric id in one form request.
         */
        fun buyTwoShotShooting(
            token: String,
            type: SubtractionType,
            id: Int
        ): Observable<ResultEntity> {
            val body = HashMap<String, String>()
            body["accessToken"] = token
            body["type"] = type.rawValue.toString()
            body["id"] = id.toString()
            // The second request built on ServerType.REGISTER; the others use the default
            // retrofit().
            return retrofit(ServerType.REGISTER).create(Service::class.java).buyTwoShotShooting(body)
        }
    }

    private interface Service {
        @POST("live/feed")
        @FormUrlEncoded
        fun fetchLiveFeed(
            @FieldMap fields: Map<String, String>
        ): Observable<LiveFeedEntity>

        @POST("live/ranking")
        @FormUrlEncoded
        fun fetchLiveRanking(
            @FieldMap fields: Map<String, String>
        ): Observable<LiveRankingEntity>

        @POST("live/broadcast")
        @FormUrlEncoded
        fun startBroadcast(
            @FieldMap fields: Map<String, String>
        ): Observable<BroadcastEntity>

        @POST("live/audiencestream")
        @FormUrlEncoded
        fun fetchAudienceStream(
            @FieldMap fields: Map<String, String>
        ): Observable<AudienceStreamEntity>

        @POST("live/record")
        @FormUrlEncoded
        fun fetchSocketData(
            @FieldMap fields: Map<String, String>
        ): Observable<RecordViewingEntity>

        @POST("live/presentlist")
        @FormUrlEncoded
        fun fetchPresentList(
            @FieldMap fields: Map<String, String>
        ): Observable<PresentListEntity>

        @POST("live/goodslist")
        @FormUrlEncoded
        fun fetchGoodsList(
            @FieldMap fields: Map<String, String>
        ): Observable<GoodsListEntity>

        @POST("photo/register")
        @Multipart
        fun registerPhoto(
            @Part fields: List<MultipartBody.Part>
        ): Observable<ResultEntity>

        @POST("booking/feed")
        @FormUrlEncoded
        fun fetchBookingFeed(
            @FieldMap fields: Map<String, String>
        ): Observable<BookingFeedEntity>

        @POST("live/addinterest")
        @FormUrlEncoded
        fun addInterest(
            @FieldMap fields: Map<String, String>
        ): Observable<ResultEntity>

        @POST("live/auth")
        @FormUrlEncoded
        fun auth(
            @FieldMap fields: Map<String, String>
        ): Observable<LimitedAuthEntity>

        @POST("live/apply")
        @FormUrlEncoded
        fun apply(
            @FieldMap fields: Map<String, String>
        ): Observable<ResultEntity>

        /**
         * Reached through fetchToken, whose public name differs from this method.
         */
        @POST("live/token")
        @FormUrlEncoded
        fun token(
            @FieldMap fields: Map<String, String>
        ): Observable<LiveTokenEntity>

        /**
         * Reached through errorLog, whose public name differs from this method.
         */
        @POST("app/savelog")
        @FormUrlEncoded
        fun saveLog(
            @FieldMap fields: Map<String, String>
        ): Observable<ResultEntity>

        /**
         * The path names a generic point subtraction; the type field in the request tells the
         * cases apart.
         */
        @POST("point/subtraction")
        @FormUrlEncoded
        fun buyTwoShotShooting(
            @FieldMap fields: Map<String, String>
        ): Observable<ResultEntity>
    }
}
