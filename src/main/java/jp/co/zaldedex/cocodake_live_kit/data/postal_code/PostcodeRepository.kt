/*
 * Looks up an address for a postcode. fetch gets a Retrofit GET observable for the ZIP_ADDRESS
 * server from the inner APIObservable, then hands it with the caller's callback to
 * APIClient.outsideRequest.
 */
package jp.co.zaldedex.cocodake_live_kit.data.postal_code

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class PostcodeRepository: PostcodeRepositoryInterface {
    private val mApi = APIObservable()

    override fun fetch(
        postcode: String,
        completion: (Result<PostcodeAddressEntity>) -> Unit
    ) {
        val observable = mApi.fetch(postcode)
        // Unlike the purchase calls, this goes through outsideRequest rather than request.
        APIClient.outsideRequest(observable, completion)
    }

    private interface Service {
        @GET
        fun fetch(
            @Url prefix: String,
            @Query("zipcode") zipcode: String
        ): Observable<PostcodeAddressEntity>
    }

    private inner class APIObservable : BaseHandler() {
        fun fetch(postcode: String): Observable<PostcodeAddressEntity> {
            // An empty @Url string resolves to the ZIP_ADDRESS base URL itself, and the postcode
            // is appended as the zipcode query parameter.
            return retrofit(ServerType.ZIP_ADDRESS)
                .create(Service::class.java)
                .fetch("", postcode)
        }
    }
}
