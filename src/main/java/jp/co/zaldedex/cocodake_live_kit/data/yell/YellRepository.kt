/*
 * Sends the yell feed and yell edit requests as form-encoded POSTs and passes each resulting
 * Observable to APIClient.request with the caller's completion. Each public method delegates to
 * the private APIObservable. APIObservable builds a string field map from the arguments and
 * creates Service through the inherited retrofit().
 */
package jp.co.zaldedex.cocodake_live_kit.data.yell

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class YellRepository : YellRepositoryInterface {

    private val api = APIObservable()

    override fun fetch(token: String, manageId: Int, completion: (Result<YellFeedEntity>) -> Unit) {
        val response = api.fetch(token, manageId)
        APIClient.request(response, completion)
    }

    override fun edit(token: String, liveId: Int, comment: String?, deleteFlag: Boolean?,
                  completion: (Result<ResultEntity>) -> Unit) {
        val response = api.edit(token, liveId, comment, deleteFlag)
        APIClient.request(response, completion)
    }

    private inner class APIObservable : BaseHandler() {

        fun fetch(token: String, manageId: Int): Observable<YellFeedEntity> {
            val params = HashMap<String, String>()
            params["accessToken"] = token
            params["manageId"] = manageId.toString()

            return retrofit().create(Service::class.java).fetch(params)
        }

        fun edit(token: String, liveId: Int, comment: String?, deleteFlag: Boolean?):
                Observable<ResultEntity> {

            val params = HashMap<String, String>()
            params["accessToken"] = token
            params["liveId"] = liveId.toString()
            // A null comment or deleteFlag leaves that key out of the form. For example,
            // edit(token, 5, null, true) sends only accessToken, liveId "5" and the converted
            // deleteFlag.
            if (comment != null) {
                params["comment"] = comment
            }
            if (deleteFlag != null) {
                params["deleteFlag"] = APIClient.booleanToString(deleteFlag)
            }

            return retrofit().create(Service::class.java).edit(params)
        }

    }

    private interface Service {

        @FormUrlEncoded
        @POST("yell/feed")
        fun fetch(@FieldMap fields: Map<String, @JvmSuppressWildcards String>):
                Observable<YellFeedEntity>

        @FormUrlEncoded
        @POST("yell/edit")
        fun edit(@FieldMap fields: Map<String, @JvmSuppressWildcards String>):
                Observable<ResultEntity>

    }

}
