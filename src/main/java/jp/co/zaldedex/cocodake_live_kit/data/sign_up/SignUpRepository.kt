/*
 * Sends a sign-up as a form-encoded POST to signup/signup and hands the parsed SignUpEntity to the
 * caller's callback. signUp passes its arguments to the inner APIObservable. That handler builds
 * the field map and a Retrofit Service on the REGISTER server. The resulting Observable then goes
 * to APIClient.request along with the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.data.sign_up

import io.reactivex.Observable
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class SignUpRepository : SignUpRepositoryInterface {

    private val api = APIObservable()

    override fun signUp(
        email: String,
        code: String?,
        password: String?,
        confirmationPassword: String?,
        name: String?,
        userToken: String?,
        drmId: String?,
        completion: (Result<SignUpEntity>) -> Unit
    ) {
        val observable = api.signUp(email, code, password, confirmationPassword, name, userToken, drmId)
        APIClient.request(observable, completion)
    }

    private interface Service {
        @FormUrlEncoded
        @POST("signup/signup")
        fun signUp(@FieldMap fields: Map<String, String>): Observable<SignUpEntity>
    }

    private inner class APIObservable : BaseHandler() {

        fun signUp(
            email: String,
            code: String?,
            password: String?,
            confirmationPassword: String?,
            name: String?,
            userToken: String?,
            drmId: String?
        ): Observable<SignUpEntity> {

            // Only email is always sent. Each optional argument becomes a field only when it is
            // non-null, so a null is left out of the request rather than sent empty. For example,
            // email plus password alone gives a map of exactly two fields.
            val params = hashMapOf<String, String>()
            params["email"] = email

            code?.let { params["code"] = code }
            password?.let { params["password"] = password }
            confirmationPassword?.let { params["confirmationPassword"] = confirmationPassword }
            name?.let { params["name"] = name }
            userToken?.let { params["userToken"] = userToken }
            drmId?.let { params["drmId"] = drmId }

            // Retrofit's create builds the Service implementation, which posts the map as form
            // fields.
            return retrofit(ServerType.REGISTER).create(Service::class.java).signUp(params)
        }
    }

}
