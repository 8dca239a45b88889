/*
 * Sends a login request as a form-encoded POST and hands the parsed LoginEntity to a callback. The
 * public login method asks the inner APIObservable for an Observable. APIObservable packs the four
 * arguments into a form-field map and builds the Retrofit Service from BaseHandler's retrofit().
 * APIClient.request then runs that Observable and delivers a Result to the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.data.login

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class LoginRepository: LoginRepositoryInterface {

    private inner class APIObservable: BaseHandler() {
        fun login(
            id: String,
            password: String,
            userToken: String,
            drmId: String
        ): Observable<LoginEntity> {
            // All four fields are always sent, because every parameter is non-null; each map key
            // becomes one form field name.
            val fields: MutableMap<String, String> = HashMap()
            fields["id"] = id
            fields["password"] = password
            fields["userToken"] = userToken
            fields["drmId"] = drmId
            return retrofit().create(Service::class.java).login(fields)
        }
    }

    private interface Service {
        @POST("login/login")
        @FormUrlEncoded
        fun login(@FieldMap fields: Map<String, String>): Observable<LoginEntity>
    }

    private val api = APIObservable()

    override fun login(
        id: String, password: String, userToken: String, drmId: String,
        completion: (Result<LoginEntity>) -> Unit
    ) {
        val observable = api.login(id, password, userToken, drmId)
        APIClient.request(observable, completion)
    }
}
