package jp.co.zaldedex.cocodake_live_kit.data.user

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

/**
 * User 関連リポジトリ
 * 会員系API
 */
interface UserRepositoryInterface {
    /**
     * デバイス登録
     * @param token
     * @param deviceToken
     */
    fun registerDevice(
        token: String,
        deviceToken: String,
        completion: (Result<ResultEntity>) -> Unit
    )

    /**
     * ユーザー詳細 取得
     * @param token
     * @param userId
     * @param flag
     */
    fun fetchUserDetail(
        token: String,
        userId: Int,
        flag: Boolean,
        completion: (Result<UserDetailEntity>) -> Unit
    )

    /**
     * プロフィール 編集
     * @param token
     * @param aboutMe
     * @param deleteId
     * @param image
     * @param name
     */
    fun editProfile(
        token: String,
        name: String?,
        aboutMe: String?,
        deleteId: Int?,
        image: File?,
        completion: (Result<EditProfileEntity>) -> Unit
    )

    /**
     * ユーザー 通報
     * @param token
     * @param functionType
     * @param functionId
     * @param userId             通報するユーザーのid
     * @param reportTypeId       通報タイプ
     */
    fun reportUser(
        token: String,
        functionType: FunctionType,
        functionId: Int,
        userId: Int,
        reportTypeId: Int,
        completion: (Result<ResultEntity>) -> Unit
    )

    /**
     * 住所 取得
     * @param token
     */
    fun fetchAddress(token: String, completion: (Result<AddressEntity>) -> Unit)

    /**
     * 住所 編集
     * @param token
     * @param firstName
     * @param lastName
     * @param postalCode
     * @param prefectures
     * @param address
     * @param buildingName
     * @param phoneNumber
     * @param completion
     */
    fun editAddress(
        token: String,
        firstName: String?,
        lastName: String?,
        postalCode: String?,
        prefectures: String?,
        address: String?,
        buildingName: String?,
        phoneNumber: String?,
        completion: (Result<ResultEntity>) -> Unit
    )

    /**
     * アカウント 削除
     */
    fun deleteAccount(token: String, completion: (Result<ResultEntity>) -> Unit)

    /**
     * パスワード 編集
     * @param token
     * @param password
     * @param newPassword
     * @param confirmationPassword
     * @param completion
     */
    fun editPassword(
        token: String,
        password: String,
        newPassword: String,
        confirmationPassword: String,
        completion: (Result<ResultEntity>) -> Unit
    )

    /**
     * パスワード リセット
     * @param email
     * @param code
     * @param newPassword
     * @param confirmationPassword
     * @param completion
     */
    fun resetPassword(
        email: String,
        code: String?,
        newPassword: String?,
        confirmationPassword: String?,
        completion: (Result<ResetPasswordEntity>) -> Unit
    )

    /**
     * メールアドレス 編集
     */
    fun editMailAddress(
        token: String,
        email: String,
        code: String?,
        completion: (Result<ResultEntity>) -> Unit
    )

}
