/*
 * Fetches one group's detail by POSTing a form with the access token and the group id. The
 * resulting observable and the caller's completion are then handed to APIClient.request.
 */
package jp.co.zaldedex.cocodake_live_kit.data.group

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/// グループリポジトリ
class GroupRepository : GroupRepositoryInterface {

    private val api = APIObservable()

    // グループ詳細の取得
    override fun fetch(token: String, groupId: Int, completion: (Result<GroupDetailEntity>) -> Unit) {
        val observable = api.fetch(token, groupId)
        APIClient.request(observable, completion)
    }

    // APIリクエスター
    private inner class APIObservable : BaseHandler() {

        fun fetch(token: String, groupId: Int) : Observable<GroupDetailEntity> {

            // The map becomes the form body, with one field per entry, so groupId 12 is sent as
            // id=12.
            val params = mutableMapOf<String, String>()
            params["accessToken"] = token
            params["id"] = groupId.toString()

            // The Service proxy is created again on every call, from whatever retrofit() returns.
            val service = retrofit().create(Service::class.java)
            return service.fetch(params)
        }
    }

    // リクエストサービス
    private interface Service {

        /**
         * The relative path is resolved against the base URL of the Retrofit instance from
         * BaseHandler.
         */
        @FormUrlEncoded
        @POST("idol/groupdetail")
        fun fetch(@FieldMap fields: Map<String, String>): Observable<GroupDetailEntity>
    }
}
