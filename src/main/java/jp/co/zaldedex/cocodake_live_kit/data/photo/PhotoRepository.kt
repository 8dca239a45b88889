/*
 * Requests one page of the photo feed. fetch turns the token, page and sort into form fields and
 * posts them to photo/feed through a Retrofit service built by BaseHandler. It then hands the
 * Observable and the completion to APIClient.request.
 */
package jp.co.zaldedex.cocodake_live_kit.data.photo

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class PhotoRepository : PhotoRepositoryInterface {

    private interface Service {
        @FormUrlEncoded
        @POST("photo/feed")
        fun fetch(@FieldMap fields: Map<String, String>): Observable<PhotoFeedEntity>
    }

    private inner class APIObservable : BaseHandler() {
        fun fetch(token: String, page: Int, sort: PhotoSort): Observable<PhotoFeedEntity> {
            val fields = hashMapOf<String, String>()
            fields["accessToken"] = token
            // Form fields must be strings, so page 3 is sent as "3" and the sort as the string
            // form of its rawValue.
            fields["page"] = page.toString()
            fields["sort"] = sort.rawValue.toString()
            return retrofit().create(Service::class.java).fetch(fields)
        }
    }

    private val api = APIObservable()

    override fun fetch(
        token: String,
        page: Int,
        sort: PhotoSort,
        completion: (Result<PhotoFeedEntity>) -> Unit
    ) {
        val observable = api.fetch(token, page, sort)
        return APIClient.request(observable, completion)
    }
}
