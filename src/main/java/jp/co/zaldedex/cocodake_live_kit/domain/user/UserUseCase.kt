/*
 * Carries out the signed-in user's account operations. Each one passes the session's
 * authentication token to a UserRepository and turns the raw result into a domain value with the
 * matching translator. Every public method follows one pattern: check a busy flag, read the token
 * from AccessToken.current, set the flag, call the repository, clear the flag in the callback,
 * then pass either success or the failure's exception to completion. Four busy flags are each
 * shared by a group of methods, so a call is dropped while any method of its group is waiting.
 * Results that describe the signed-in user are also written back into the AccessToken session
 * state.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.data.user.UserRepository
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData

/**
 * Each instance owns its own repository and busy flags, so the in-progress guards apply per
 * instance and not across instances.
 */
class UserUseCase : UserUseCaseInterface {

    /**
     * This class passes the authentication token into every repository call, except resetPassword,
     * which runs without one.
     */
    private val repository = UserRepository()

    /**
     * Shared by doUserDetail (owner and other users), fetchAddress and deleteAccount. While any of
     * them waits, the others return at once without calling completion.
     */
    private var fetchInProgress = false
    /**
     * Guards only doEditProfile, so editProfile and deleteProfileImage exclude each other.
     */
    private var isUploading = false
    /**
     * Shared by reportUser, editAddress, editPassword, resetPassword and editMailAddress.
     */
    private var loadInProgress = false
    /**
     * Guards only this method; the device registration made inside resetPassword does not check
     * it.
     */
    private var deviceInProgress = false

    override fun registerDevice(deviceToken: String, completion: (Result<Unit>) -> Unit) {
        // A second call made while the first is waiting returns here, and its completion is never
        // invoked.
        if (deviceInProgress) return
        // With no session or no authentication token nothing happens, and again completion is not
        // called.
        AccessToken.current?.authenticationToken?.let { token ->
            deviceInProgress = true
            repository.registerDevice(token, deviceToken) { result ->
                deviceInProgress = false
                // The repository's payload is discarded and only success or the failure's
                // exception is passed on. On failure exceptionOrNull is non-null, so the !! cannot
                // throw.
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    else -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    override fun fetchOwnerData(completion: (Result<UserDetail>) -> Unit) {
        // Destructures the session and takes its second component as the user id, matching how
        // resetPassword builds AccessTokenData(token, userId). With no session the call does
        // nothing.
        AccessToken.current?.let { (_, userId) ->
            doUserDetail(userId, true, completion)
        }
    }

    override fun fetchUserDetail(userId: Int, completion: (Result<UserDetail>) -> Unit) {
        doUserDetail(userId, false, completion)
    }

    /**
     * mypageFlag is forwarded unchanged: fetchOwnerData passes true and fetchUserDetail passes
     * false. On success the detail is compared with the account stored in preferences.
     */
    private fun doUserDetail(userId: Int, mypageFlag: Boolean, completion: (Result<UserDetail>) -> Unit) {
        if (fetchInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true
            repository.fetchUserDetail(token, userId, mypageFlag) { result ->
                fetchInProgress = false
                when {
                    result.isSuccess -> {
                        val userDetail = UserDetailTranslator.translate(result.getOrThrow())

                        // Reads the stored session JSON from the AccessTokenCache preferences. If
                        // those preferences are absent, the result is null, and savedUser is null
                        // as well.
                        val preferences = AccessTokenCache.preferences
                                ?.getString("jp.co.IBGmedia.CocodakeLiveKit.AccessTokenInformationKey", "")
                        // A malformed stored value is caught and treated as no saved user. The
                        // session cache is then left alone, but the detail is still returned.
                        val savedUser = preferences?.let {
                            try {
                                Gson().fromJson<AccessTokenData>(it, AccessTokenData::class.java)
                            } catch (e: JsonParseException) {
                                println(e.printStackTrace())
                                null
                            }
                        }

                        // Only refresh the cached user when the detail belongs to the signed-in account
                        if (savedUser?.userId == userDetail.user.profile.userId) {
                            // Example: a saved userId of 42 and a fetched profile userId of 42
                            // update both fields. A null savedUser never equals the fetched id, so
                            // nothing is updated.
                            AccessToken.currentUser = userDetail.user
                            AccessToken.currentProfile = userDetail.user.profile
                        }

                        completion(Result.success(userDetail))
                    }
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * Sends only deleteId; the other fields stay null through doEditProfile's defaults.
     */
    override fun deleteProfileImage(deleteId: Int, completion: (Result<EditProfile>) -> Unit) {
        doEditProfile(deleteId = deleteId, completion = completion)
    }

    override fun editProfile(name: String?, aboutMe: String?, deleteId: Int?, image: File?,
                             completion: (Result<EditProfile>) -> Unit) {
        doEditProfile(name, aboutMe, deleteId, image, completion)
    }

    /**
     * The defaults let deleteProfileImage pass only deleteId, while editProfile forwards all four
     * values as given, nulls included. The translated EditProfile is returned, but the session
     * profile is not updated here.
     */
    private fun doEditProfile(
            name: String? = null,
            aboutMe: String? = null,
            deleteId: Int? = null,
            image: File? = null,
            completion: (Result<EditProfile>) -> Unit
    ) {
        if (isUploading) return
        AccessToken.current?.authenticationToken?.let { token ->
            isUploading = true
            repository.editProfile(token, name, aboutMe, deleteId, image) { result ->
                isUploading = false
                when {
                    result.isSuccess -> {
                        val profile = EditProfileTranslator.translate(result.getOrThrow())
                        completion(Result.success(profile))
                    }
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    override fun reportUser(functionType: FunctionType, functionId: Int, userId: Int, reportTypeId: Int,
                            completion: (Result<Unit>) -> Unit) {
        // Shares loadInProgress with the address, password and mail methods, so a report is
        // dropped while any of them runs.
        if (loadInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true
            repository.reportUser(token, functionType, functionId, userId, reportTypeId) { result ->
                loadInProgress = false
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * Uses fetchInProgress, so it is dropped while a user detail fetch or an account deletion is
     * pending.
     */
    override fun fetchAddress(completion: (Result<Address>) -> Unit) {
        if (fetchInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true
            repository.fetchAddress(token) { result ->
                fetchInProgress = false
                when {
                    result.isSuccess -> {
                        val address = AddressTranslator.translate(result.getOrThrow())
                        completion(Result.success(address))
                    }
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * Every address field is nullable and forwarded unchanged; the repository result is reduced to
     * Unit.
     */
    override fun editAddress(firstName: String?, lastName: String?, postalCode: String?, prefectures: String?,
                             address: String?, buildingName: String?, phoneNumber: String?,
                             completion: (Result<Unit>) -> Unit) {
        if (loadInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true
            repository.editAddress(token, firstName, lastName, postalCode, prefectures, address, buildingName,
                    phoneNumber) { result ->
                loadInProgress = false
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * Leaves AccessToken.current untouched on success; the session is not cleared in this method.
     */
    override fun deleteAccount(completion: (Result<Unit>) -> Unit) {
        if (fetchInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true
            repository.deleteAccount(token) { result ->
                fetchInProgress = false
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * The three passwords are forwarded as given. This class does not compare newPassword with
     * confirmationPassword.
     */
    override fun editPassword(password: String, newPassword: String, confirmationPassword: String,
                              completion: (Result<Unit>) -> Unit) {
        if (loadInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true
            repository.editPassword(token, password, newPassword, confirmationPassword) { result ->
                loadInProgress = false
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }

    /**
     * Needs no session token, so it can run while signed out. When the translated result carries
     * both an access token and a profile, the user is signed in from it.
     */
    override fun resetPassword(email: String, code: String?, newPassword: String?, confirmationPassword: String?,
                               completion: (Result<ResetPassword>) -> Unit) {
        if (loadInProgress) return
        loadInProgress = true
        repository.resetPassword(email, code, newPassword, confirmationPassword) { result ->
            loadInProgress = false
            when {
                result.isSuccess -> {
                    val resetPassword = ResetPasswordTranslator.translate(result.getOrThrow())

                    val token = resetPassword.accessToken
                    val profile = resetPassword.profile
                    if (token != null && profile != null) {
                        // Replaces the session with the returned token and the profile's user id,
                        // then stores the profile. AccessToken.currentUser keeps its previous
                        // value.
                        AccessToken.current = AccessTokenData(token, profile.userId)
                        AccessToken.currentProfile = profile

                        // Registers the stored device token under the new session. The empty
                        // callback ignores the result, and completion does not wait for it.
                        repository.registerDevice(token, SettingsRepository.deviceToken) { }
                    }

                    completion(Result.success(resetPassword))
                }
                result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * code is nullable and passed straight through; the session is not changed on success.
     */
    override fun editMailAddress(email: String, code: String?, completion: (Result<Unit>) -> Unit) {
        if (loadInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true
            repository.editMailAddress(token, email, code) { result ->
                loadInProgress = false
                when {
                    result.isSuccess -> completion(Result.success(Unit))
                    result.isFailure -> completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }
}
