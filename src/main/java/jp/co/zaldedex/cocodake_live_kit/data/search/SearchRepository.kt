/*
 * Requests the search and pick-up feeds over HTTP. Each public method asks the inner handler to
 * build a form-encoded field map and a Retrofit call from it. It then hands that Observable,
 * together with the caller's completion, to APIClient.request. The completion's parameter is a
 * Result of the matching entity type.
 */
package jp.co.zaldedex.cocodake_live_kit.data.search

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class SearchRepository : SearchRepositoryInterface {

    /** API通信用 */
    private val api = APIObservable()

    override fun fetchSearchFeed(
        token: String,
        category: Int,
        keyword: String?,
        page: Int,
        completion: (Result<SearchFeedEntity>) -> Unit
    ) {
        APIClient.request(api.fetchSearchFeed(token, category, keyword, page), completion)
    }

    override fun fetchPickUpFeed(token: String, category: Int, completion: (Result<PickUpFeedEntity>) -> Unit) {
        APIClient.request(api.fetchPickUpFeed(token, category), completion)
    }

    /**
     * Retrofit endpoint declarations; both are form-encoded POSTs whose body fields come straight
     * from the given map.
     */
    private interface Service {

        /**
         * 検索結果のフィードを取得
         *
         * @param params apiに渡すパラメータ
         * @return Observable<SearchFeedEntity>
         */
        @POST("search/feed")
        @FormUrlEncoded
        fun fetchSearchFeed(@FieldMap params: Map<String, String>): Observable<SearchFeedEntity>

        /**
         * ピックアップのフィードを取得
         *
         * @param params apiに渡すパラメータ
         * @return Observable<PickUpFeedEntity>
         */
        @POST("search/pickup")
        @FormUrlEncoded
        fun fetchPickUpFeed(@FieldMap params: Map<String, String>): Observable<PickUpFeedEntity>
    }

    private inner class APIObservable : BaseHandler() {

        /**
         * Builds the form fields accessToken, category, an optional keyword and page. Ints become
         * decimal strings, so category 3 and page 1 are sent as "3" and "1".
         */
        fun fetchSearchFeed(token: String, category: Int, keyword: String?, page: Int): Observable<SearchFeedEntity> {
            val params = HashMap<String, String>()
            params["accessToken"] = token
            params["category"] = category.toString()
            // When keyword is null, the keyword field is left out of the request entirely.
            keyword?.let {  // keywordは必須ではない
                params["keyword"] = keyword
            }
            params["page"] = page.toString()

            // retrofit() comes from BaseHandler, and a new Service proxy is created on every call.
            return retrofit().create(Service::class.java).fetchSearchFeed(params)
        }

        /**
         * Works like the search request but sends only the accessToken and category fields.
         */
        fun fetchPickUpFeed(token: String, category: Int): Observable<PickUpFeedEntity> {
            val params = HashMap<String, String>()
            params["accessToken"] = token
            params["category"] = category.toString()

            return retrofit().create(Service::class.java).fetchPickUpFeed(params)
        }
    }
}
