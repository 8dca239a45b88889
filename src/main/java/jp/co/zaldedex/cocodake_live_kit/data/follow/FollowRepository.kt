/*
 * Implements FollowRepositoryInterface by turning each call into a form-encoded POST. A public
 * method passes its arguments to the inner APIObservable, which builds a string field map that
 * always holds accessToken and gets the request Observable from a Service proxy. That Observable
 * then goes to APIClient.request along with the caller's completion. Two endpoints are used,
 * follow/feed and follow/edit, and no state is kept between calls apart from the single
 * APIObservable instance.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follow

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * フォロワーのリポジトリ
 */
internal class FollowRepository : FollowRepositoryInterface {

    /** フォロワーのAPIクライアント */
    private val api = APIObservable()

    override fun fetch(
        token: String,
        lastId: Int?,
        completion: (Result<FollowFeedEntity>) -> Unit
    ) {
        val observable = api.fetch(token, lastId)
        APIClient.request(observable, completion)
    }

    override fun edit(
        token: String,
        userId: Int,
        followFlag: Boolean,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.edit(token, userId, followFlag)
        APIClient.request(observable, completion)
    }

    /**
     * フォロワーのエンドポイント
     */
    private interface Service {

        /** 取得 */
        @FormUrlEncoded
        @POST("follow/feed")
        fun fetch(@FieldMap fields: Map<String, String>): Observable<FollowFeedEntity>

        /** 更新 */
        @FormUrlEncoded
        @POST("follow/edit")
        fun edit(@FieldMap fields: Map<String, String>): Observable<ResultEntity>
    }

    /**
     * フォロワーのAPIクライアント
     */
    private inner class APIObservable : BaseHandler() {

        fun fetch(token: String, lastId: Int?): Observable<FollowFeedEntity> {
            val map = hashMapOf<String, String>()
            map["accessToken"] = token
            // A null lastId leaves the key out of the form entirely rather than sending an empty
            // value.
            lastId?.also { map["lastId"] = it.toString() }
            // A new Service proxy is created from retrofit() on every call.
            return retrofit().create(Service::class.java).fetch(map)
        }

        fun edit(token: String, userId: Int, flag: Boolean): Observable<ResultEntity> {
            val map = hashMapOf<String, String>()
            map["accessToken"] = token
            map["userId"] = userId.toString()
            map["flag"] = APIClient.booleanToString(flag)
            return retrofit().create(Service::class.java).edit(map)
        }
    }
}
