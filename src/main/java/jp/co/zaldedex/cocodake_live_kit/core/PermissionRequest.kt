/*
 * Request codes come from the ordinals, CAMERA 0 through BROADCAST 3, so reordering the entries
 * changes them.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 * カメラ 位置情報など使用許可時のリクエストコードを定義
 */
enum class PermissionRequest {
    CAMERA,
    RECORD_AUDIO,
    WRITE_EXTERNAL_STORAGE,
    BROADCAST;

    // カメラ 位置情報など使用許可時のリクエストコード
    val code = ordinal;
}
