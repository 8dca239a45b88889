/*
 * Action strings for user broadcasts, held as compile-time constants in a singleton object.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

object UserActionName {
    const val ADDRESS = "UserAddressAction"
    const val FOLLOW = "UserFollowAction"
    const val PROFILE = "UserProfileAction"
    const val LOGIN = "UserLoginAction"
    const val LOGOUT = "UserLogoutAction"
    const val POINT = "UserPointAction"
}
