/*
 * Contract for user operations: loading a user's or the owner's detail, reading and editing the
 * address, changing email, profile or password, resetting a password, reporting a user,
 * registering a device token and deleting the account. Each method returns nothing and reports its
 * outcome only through the completion callback as a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType

interface UserUseCaseInterface {
    fun fetchUserDetail(userId: Int, completion: (Result<UserDetail>) -> Unit)
    fun fetchOwnerData(completion: (Result<UserDetail>) -> Unit)
    fun fetchAddress(completion: (Result<Address>) -> Unit)
    /**
     * Every address field is nullable, so a call may pass only some of them.
     */
    fun editAddress(
        firstName: String?,
        lastName: String?,
        postalCode: String?,
        prefectures: String?,
        address: String?,
        buildingName: String?,
        phoneNumber: String?,
        completion: (Result<Unit>) -> Unit
    )
    /**
     * code is nullable, so this can be called with the email alone.
     */
    fun editMailAddress(email: String, code: String?, completion: (Result<Unit>) -> Unit)
    /**
     * name, aboutMe, deleteId and image are all optional.
     */
    fun editProfile(
        name: String?,
        aboutMe: String?,
        deleteId: Int?,
        image: File?,
        completion: (Result<EditProfile>) -> Unit
    )
    fun deleteProfileImage(deleteId: Int, completion: (Result<EditProfile>) -> Unit)
    fun editPassword(
        password: String,
        newPassword: String,
        confirmationPassword: String,
        completion: (Result<Unit>) -> Unit
    )
    /**
     * Only email is required; code and both passwords may be null.
     */
    fun resetPassword(
        email: String,
        code: String?,
        newPassword: String?,
        confirmationPassword: String?,
        completion: (Result<ResetPassword>) -> Unit
    )
    fun reportUser(
        functionType: FunctionType,
        functionId: Int,
        userId: Int,
        reportTypeId: Int,
        completion: (Result<Unit>) -> Unit
    )
    fun registerDevice(deviceToken: String, completion: (Result<Unit>) -> Unit)
    fun deleteAccount(completion: (Result<Unit>) -> Unit)
}
