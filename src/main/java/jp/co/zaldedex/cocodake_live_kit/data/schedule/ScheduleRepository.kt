/*
 * Sends schedule registration and editing requests as multipart POST bodies, and a live-time
 * request as a form-encoded POST, handing each Observable to APIClient.request with the caller's
 * completion. Each public method forwards its arguments by name to the matching APIObservable
 * method, which builds the parts or fields and creates a Service proxy through BaseHandler's
 * retrofit(). Register and edit follow one pattern: a list of required parts first, then optional
 * parts appended only for non-null arguments, with an image file attached last as a photo part. No
 * state is kept between calls apart from the single APIObservable instance.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import io.reactivex.Observable

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.LiveType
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

class ScheduleRepository: ScheduleRepositoryInterface {

    private interface Service {
        @Multipart
        @POST("schedule/register")
        fun registerSchedule(@Part fields: @JvmSuppressWildcards List<MultipartBody.Part>): Observable<RegisterScheduleEntity>

        @Multipart
        @POST("schedule/edit")
        fun editSchedule(@Part fields: @JvmSuppressWildcards List<MultipartBody.Part>): Observable<EditScheduleEntity>

        @FormUrlEncoded
        @POST("schedule/livetimerequest")
        fun request(@FieldMap fields: @JvmSuppressWildcards Map<String, String>): Observable<ResultEntity>
    }

    private class APIObservable: BaseHandler() {

        /**
         * Six parts are sent on every call; liveType goes as its rawValue and the Ints go through
         * toString. The list has to be mutable because optional parts are appended afterwards, and
         * list order is the order of parts in the body. For example, videoFlag true, audioFlag
         * null and no file give seven parts, the last being videoFlag. APIClient.booleanToString
         * turns the flags into text.
         */
        fun registerSchedule(token: String, liveType: LiveType, title: String, startTime: String, endTime: Int, numberSeats: Int, videoFlag: Boolean?, audioFlag: Boolean?, file: File?): Observable<RegisterScheduleEntity> {
            val fields = mutableListOf(
                MultipartBody.Part.createFormData("accessToken", token),
                MultipartBody.Part.createFormData("liveType", liveType.rawValue.toString()),
                MultipartBody.Part.createFormData("title", title),
                MultipartBody.Part.createFormData("startTime", startTime),
                MultipartBody.Part.createFormData("endTime", endTime.toString()),
                MultipartBody.Part.createFormData("numberSeats", numberSeats.toString())
            )

            videoFlag?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "videoFlag",
                        APIClient.booleanToString(it)
                    )
                )
            }

            audioFlag?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "audioFlag",
                        APIClient.booleanToString(it)
                    )
                )
            }

            file?.let {
                // The file contents become the photo part's body with media type
                // multipart/form-data, and the file's own name is sent as the part's filename.
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)
                val image = MultipartBody.Part.createFormData("photo", it.name, requestFile)
                fields.add(image)
            }

            return retrofit().create(Service::class.java).registerSchedule(fields)
        }

        /**
         * Only accessToken and manageId are required. Every other argument becomes a part only
         * when non-null, so a call with all optional arguments null sends just those two parts.
         * Parts are appended in a fixed order: liveType, title, startTime, endTime, numberSeats,
         * videoFlag, audioFlag, deleteFlag, then photo.
         */
        fun editSchedule(token: String, manageId: Int, liveType: LiveType?, title: String?, startTime: String?, endTime: Int?, numberSeats: Int?, videoFlag: Boolean?, audioFlag: Boolean?, file: File?, deleteFlag: Boolean?): Observable<EditScheduleEntity> {
            val fields = mutableListOf(
                MultipartBody.Part.createFormData("accessToken", token),
                MultipartBody.Part.createFormData("manageId", manageId.toString())
            )

            liveType?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "liveType",
                        it.rawValue.toString()
                    )
                )
            }

            title?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "title",
                        it
                    )
                )
            }

            startTime?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "startTime",
                        it
                    )
                )
            }

            endTime?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "endTime",
                        it.toString()
                    )
                )
            }

            numberSeats?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "numberSeats",
                        it.toString()
                    )
                )
            }

            videoFlag?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "videoFlag",
                        APIClient.booleanToString(it)
                    )
                )
            }

            audioFlag?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "audioFlag",
                        APIClient.booleanToString(it)
                    )
                )
            }

            // deleteFlag exists only on edit and uses the same Boolean-to-text conversion as the
            // other flags.
            deleteFlag?.let {
                fields.add(
                    MultipartBody.Part.createFormData(
                        "deleteFlag",
                        APIClient.booleanToString(it)
                    )
                )
            }

            // Built the same way as the photo part in registerSchedule, so both endpoints receive
            // the image in one form.
            file?.let {
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)
                val image = MultipartBody.Part.createFormData("photo", it.name, requestFile)
                fields.add(image)
            }

            return retrofit().create(Service::class.java).editSchedule(fields)
        }

        /**
         * Unlike the multipart calls, this posts a form-encoded map in which all four fields are
         * required. The map therefore always holds accessToken, userId, liveType as its rawValue,
         * and startTime.
         */
        fun request(token: String, liveType: LiveType, userId: Int, startTime: String): Observable<ResultEntity> {
            val map = hashMapOf(
                "accessToken" to token,
                "userId" to userId.toString(),
                "liveType" to liveType.rawValue.toString()
            )

            // Adding startTime after building the map has the same effect as listing it inside
            // hashMapOf.
            map["startTime"] = startTime

            return retrofit().create(Service::class.java).request(map)
        }
    }

    /**
     * One builder shared by the three public methods.
     */
    private val api = APIObservable()

    /**
     * The parameter named image is passed on as file and ends up in the photo part.
     */
    override fun registerSchedule(
        token: String,
        liveType: LiveType,
        title: String,
        startTime: String,
        endTime: Int,
        numberSeats: Int,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        image: File?,
        completion: (Result<RegisterScheduleEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.registerSchedule(
                token = token,
                liveType = liveType,
                title = title,
                startTime = startTime,
                endTime = endTime,
                numberSeats = numberSeats,
                videoFlag = videoFlag,
                audioFlag = audioFlag,
                file = image
            ),
            completion = completion
        )
    }

    /**
     * Nullable arguments are forwarded untouched; the decision to omit a field is made in
     * APIObservable.editSchedule.
     */
    override fun editSchedule(
        token: String,
        manageId: Int,
        liveType: LiveType?,
        title: String?,
        startTime: String?,
        endTime: Int?,
        numberSeats: Int?,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        image: File?,
        deleteFlag: Boolean?,
        completion: (Result<EditScheduleEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.editSchedule(
                token = token,
                manageId = manageId,
                liveType = liveType,
                title = title,
                startTime = startTime,
                endTime = endTime,
                numberSeats = numberSeats,
                videoFlag = videoFlag,
                audioFlag = audioFlag,
                file = image,
                deleteFlag = deleteFlag
            ),
            completion = completion
        )
    }

    /**
     * Posts to schedule/livetimerequest and reports a ResultEntity rather than a schedule entity.
     */
    override fun request(
        token: String,
        liveType: LiveType,
        userId: Int,
        startTime: String,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        APIClient.request(
            observable = api.request(token = token, liveType = liveType, userId = userId, startTime = startTime),
            completion = completion
        )
    }
}
