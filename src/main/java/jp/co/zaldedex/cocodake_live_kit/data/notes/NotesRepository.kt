/*
 * Fetches the notes feed and edits a note through form-encoded POST endpoints, reporting each
 * outcome through a callback. Each public method asks the inner APIObservable to build the
 * form-field map and the Retrofit call. It then passes the resulting Observable and the completion
 * to APIClient.request. Optional arguments that are null are left out of the form entirely rather
 * than sent empty.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notes

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class NotesRepository: NotesRepositoryInterface {

    private interface Service {
        @POST("notes/feed")
        @FormUrlEncoded
        fun fetch(@FieldMap fields: Map<String, String>): Observable<NotesFeedEntity>

        @POST("notes/edit")
        @FormUrlEncoded
        fun edit(@FieldMap fields: Map<String, String>): Observable<ResultEntity>
    }

    private inner class APIObservable: BaseHandler() {
        fun fetch(accessToken: String, lastTime: String?): Observable<NotesFeedEntity> {
            val fields: MutableMap<String, String> = HashMap()
            fields["accessToken"] = accessToken
            // With no lastTime, only accessToken is sent; otherwise the value is passed through
            // unchanged.
            if (lastTime != null) {
                fields["lastTime"] = lastTime
            }
            return retrofit().create(Service::class.java).fetch(fields)
        }

        /**
         * userId is always sent as decimal text, so 42 becomes "42". comment and deleteFlag are
         * added only when non-null, so a call with both null sends just accessToken and userId.
         */
        fun edit(accessToken: String, userId: Int, comment: String?, deleteFlag: Boolean?): Observable<ResultEntity> {
            val fields: MutableMap<String, String> = HashMap()
            fields["accessToken"] = accessToken
            fields["userId"] = userId.toString()
            if (comment != null) {
                fields["comment"] = comment
            }
            if (deleteFlag != null) {
                // The Boolean goes through APIClient.booleanToString rather than Kotlin's
                // toString, so its form value follows that helper.
                fields["deleteFlag"] = APIClient.booleanToString(deleteFlag)
            }

            return retrofit().create(Service::class.java).edit(fields)
        }
    }

    private val api = APIObservable()

    override fun fetch(token: String, lastTime: String?, completion: (Result<NotesFeedEntity>) -> Unit) {
        val observable = api.fetch(token, lastTime)
        APIClient.request(observable, completion)
    }

    override fun edit(token: String, userId: Int, comment: String?, deleteFlag: Boolean?, completion: (Result<ResultEntity>) -> Unit) {
        val observable = api.edit(token, userId, comment, deleteFlag)
        APIClient.request(observable, completion)
    }

}
