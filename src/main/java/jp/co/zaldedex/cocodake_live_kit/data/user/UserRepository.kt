/*
 * Turns the user and account calls of this module into HTTP POST requests and passes each
 * resulting Observable to APIClient.request along with the caller's completion. Each public method
 * of UserRepository forwards its arguments to the matching method of the private APIObservable
 * helper. That helper builds a form-field map, or a multipart part list for profile edits, and
 * gets a Retrofit proxy of Service from BaseHandler's retrofit(). Only registerDevice and
 * deleteAccount pass ServerType.REGISTER to retrofit(); the rest use the no-argument form. The
 * repository keeps no state besides its single helper instance.
 */
package jp.co.zaldedex.cocodake_live_kit.data.user

import io.reactivex.Observable

import java.io.File
import java.util.HashMap

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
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

class UserRepository : UserRepositoryInterface {

    /**
     * One helper is created with the repository and shared by all its calls; it holds no
     * per-request state, so calls can be made in any order.
     */
    private val api = APIObservable()

    override fun registerDevice(
        token: String,
        deviceToken: String,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.registerDevice(token, deviceToken)
        // The repository only builds the request; running it and delivering the Result to
        // completion is left entirely to APIClient.request.
        APIClient.request(observable, completion)
    }

    /**
     * flag is not sent as a Kotlin boolean; the helper converts it through
     * APIClient.booleanToString before it goes into the form.
     */
    override fun fetchUserDetail(
        token: String,
        userId: Int,
        flag: Boolean,
        completion: (Result<UserDetailEntity>) -> Unit
    ) {
        val observable = api.fetchUserDetail(token, userId, flag)
        APIClient.request(observable, completion)
    }

    /**
     * Every argument except token may be null, and a null argument adds no part at all, so a call
     * with only a name sends just accessToken and name.
     */
    override fun editProfile(
        token: String,
        name: String?,
        aboutMe: String?,
        deleteId: Int?,
        image: File?,
        completion: (Result<EditProfileEntity>) -> Unit
    ) {
        val observable = api.editProfile(token, name, aboutMe, deleteId, image)
        APIClient.request(observable, completion)
    }

    /**
     * userId is the user being reported and reportTypeId the report category, per the interface
     * docs; functionType goes on the wire as its rawValue.
     */
    override fun reportUser(
        token: String,
        functionType: FunctionType,
        functionId: Int,
        userId: Int,
        reportTypeId: Int,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.reportUser(token, functionType, functionId, userId, reportTypeId)
        APIClient.request(observable, completion)
    }

    override fun fetchAddress(token: String, completion: (Result<AddressEntity>) -> Unit) {
        val observable = api.fetchAddress(token)
        APIClient.request(observable, completion)
    }

    /**
     * Each null address argument is left out of the request rather than sent empty, so only the
     * given fields reach the server.
     */
    override fun editAddress(
        token: String,
        firstName: String?,
        lastName: String?,
        postalCode: String?,
        prefectures: String?,
        address: String?,
        buildingName: String?,
        phoneNumber: String?,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.editAddress(
            token,
            firstName,
            lastName,
            postalCode,
            prefectures,
            address,
            buildingName,
            phoneNumber
        )
        APIClient.request(observable, completion)
    }

    override fun deleteAccount(token: String, completion: (Result<ResultEntity>) -> Unit) {
        val observable = api.deleteAccount(token)
        APIClient.request(observable, completion)
    }

    override fun editPassword(
        token: String,
        password: String,
        newPassword: String,
        confirmationPassword: String,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.editPassword(token, password, newPassword, confirmationPassword)
        APIClient.request(observable, completion)
    }

    /**
     * No access token is sent here; email is the only required field, and the other three are
     * added only when non-null.
     */
    override fun resetPassword(
        email: String,
        code: String?,
        newPassword: String?,
        confirmationPassword: String?,
        completion: (Result<ResetPasswordEntity>) -> Unit
    ) {
        val observable = api.resetPassword(email, code, newPassword, confirmationPassword)
        APIClient.request(observable, completion)
    }

    override fun editMailAddress(
        token: String,
        email: String,
        code: String?,
        completion: (Result<ResultEntity>) -> Unit
    ) {
        val observable = api.editMailAddress(token, email, code)
        APIClient.request(observable, completion)
    }

    // region Api

    private interface Service {
        /**
         * With FormUrlEncoded and FieldMap, Retrofit sends each map entry as a form field; encoded
         * = false makes Retrofit URL-encode names and values itself, so callers pass raw strings.
         */
        @FormUrlEncoded
        @POST("device/register")
        fun registerDevice(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>

        @FormUrlEncoded
        @POST("user/detail")
        fun fetchUserDetail(@FieldMap(encoded = false) fields: Map<String, String>): Observable<UserDetailEntity>

        /**
         * The only multipart endpoint; it takes a list of ready-made parts so that text fields and
         * an optional file can share one body.
         */
        @Multipart
        @POST("profile/edit")
        fun editProfile(@Part fields: List<MultipartBody.Part>): Observable<EditProfileEntity>

        @FormUrlEncoded
        @POST("user/report")
        fun reportUser(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>

        @FormUrlEncoded
        @POST("user/useraddress")
        fun fetchAddress(@FieldMap(encoded = false) fields: Map<String, String>): Observable<AddressEntity>

        @FormUrlEncoded
        @POST("user/editaddress")
        fun editAddress(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>

        @FormUrlEncoded
        @POST("user/delete")
        fun deleteAccount(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>

        @FormUrlEncoded
        @POST("user/changepassword")
        fun editPassword(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>

        @FormUrlEncoded
        @POST("user/resetpassword")
        fun resetPassword(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResetPasswordEntity>

        @FormUrlEncoded
        @POST("user/editmailaddress")
        fun editMailAddress(@FieldMap(encoded = false) fields: Map<String, String>): Observable<ResultEntity>
    }

    /**
     * Builds the request body for each endpoint and asks BaseHandler for a Retrofit instance; a
     * new Service proxy is created on every call.
     */
    private inner class APIObservable : BaseHandler() {

        fun registerDevice(token: String, deviceToken: String): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            fields["deviceToken"] = deviceToken
            // Uses ServerType.REGISTER, which deleteAccount also uses; every other endpoint here
            // calls retrofit() without a server type.
            return retrofit(ServerType.REGISTER).create(Service::class.java).registerDevice(fields)
        }


        fun fetchUserDetail(
            token: String,
            userId: Int,
            flag: Boolean
        ): Observable<UserDetailEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            fields["userId"] = userId.toString()
            // userId and flag are turned into strings because the field map holds only String
            // values.
            fields["flag"] = APIClient.booleanToString(flag)
            return retrofit().create(Service::class.java).fetchUserDetail(fields)
        }

        fun editProfile(
            token: String,
            name: String?,
            aboutMe: String?,
            deleteId: Int?,
            file: File?
        ): Observable<EditProfileEntity> {
            // A list rather than a map, so parts go out in insertion order: accessToken, then
            // name, aboutMe, deleteId and photo when present.
            val multipartBuilder = mutableListOf<MultipartBody.Part>()
            multipartBuilder.add(MultipartBody.Part.createFormData("accessToken", token))

            // The let blocks skip null values, so an omitted field is absent from the body, not an
            // empty part.
            name?.let { multipartBuilder.add(MultipartBody.Part.createFormData("name", it)) }
            aboutMe?.let { multipartBuilder.add(MultipartBody.Part.createFormData("aboutMe", it)) }
            // deleteId travels as text, for example 42 becomes the part value "42".
            deleteId?.let {
                multipartBuilder.add(
                    MultipartBody.Part.createFormData(
                        "deleteId",
                        it.toString()
                    )
                )
            }
            file?.let {
                // The part body is the file's content with media type multipart/form-data; OkHttp
                // reads the file only when the request body is written.
                val requestFile =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)
                // Sent under the field name photo, with the local file name as the part's
                // filename.
                multipartBuilder.add(
                    MultipartBody.Part.createFormData(
                        "photo",
                        file.name,
                        requestFile
                    )
                )
            }

            return retrofit().create(Service::class.java).editProfile(multipartBuilder)
        }

        fun reportUser(
            token: String,
            functionType: FunctionType,
            functionId: Int,
            userId: Int,
            reportTypeId: Int
        ): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            // The enum is sent as the string form of its rawValue, not its Kotlin name.
            fields["functionType"] = functionType.rawValue.toString()
            fields["functionId"] = functionId.toString()
            fields["userId"] = userId.toString()
            fields["reportTypeId"] = reportTypeId.toString()
            return retrofit().create(Service::class.java).reportUser(fields)
        }

        /**
         * The body holds just the access token.
         */
        fun fetchAddress(token: String): Observable<AddressEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            return retrofit().create(Service::class.java).fetchAddress(fields)
        }

        fun editAddress(
            token: String,
            firstName: String?,
            lastName: String?,
            postalCode: String?,
            prefectures: String?,
            address: String?,
            buildingName: String?,
            phoneNumber: String?
        ): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            // Retrofit rejects null values in a FieldMap, so each optional field is added only
            // when non-null; for example only postalCode gives a map of accessToken and
            // postalCode.
            firstName?.let { fields["firstName"] = it }
            lastName?.let { fields["lastName"] = it }
            postalCode?.let { fields["postalCode"] = it }
            prefectures?.let { fields["prefectures"] = it }
            address?.let { fields["address"] = it }
            buildingName?.let { fields["buildingName"] = it }
            phoneNumber?.let { fields["phoneNumber"] = it }
            return retrofit().create(Service::class.java).editAddress(fields)
        }

        /**
         * The body holds just the access token.
         */
        fun deleteAccount(token: String): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            // Goes to ServerType.REGISTER, the same choice registerDevice makes, unlike the other
            // account edits.
            return retrofit(ServerType.REGISTER).create(Service::class.java)
                .deleteAccount(fields)
        }

        /**
         * All four values are required and sent as given; nothing here checks that newPassword and
         * confirmationPassword match.
         */
        fun editPassword(
            token: String,
            password: String,
            newPassword: String,
            confirmationPassword: String
        ): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            fields["password"] = password
            fields["newPassword"] = newPassword
            fields["confirmationPassword"] = confirmationPassword
            return retrofit().create(Service::class.java).editPassword(fields)
        }

        fun resetPassword(
            email: String,
            code: String?,
            newPassword: String?,
            confirmationPassword: String?
        ): Observable<ResetPasswordEntity> {
            val fields = HashMap<String, String>()
            fields["email"] = email
            // The optional fields are added only when present; called with only an email, the form
            // carries just the email field.
            code?.let { fields["code"] = it }
            newPassword?.let { fields["newPassword"] = it }
            confirmationPassword?.let { fields["confirmationPassword"] = it }
            return retrofit().create(Service::class.java).resetPassword(fields)
        }

        fun editMailAddress(
            token: String,
            email: String,
            code: String?
        ): Observable<ResultEntity> {
            val fields = HashMap<String, String>()
            fields["accessToken"] = token
            fields["email"] = email
            // code is optional; without it the form carries only accessToken and email.
            code?.let { fields["code"] = it }
            return retrofit().create(Service::class.java).editMailAddress(fields)
        }

    }

    // endregion

}
