/*
 * Numeric error codes, each tied to a fixed rawValue used for APIError.code.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

enum class APIErrorCode(val rawValue: Int) {
    NONE(0),
    NO_DATA(1),
    MAINTENANCE(2),
    UPDATE(6),
    USE_PROHIBITED(8),
    WITHDRAWAL(25),
    VIDEO_DELETE(50),
    NETWORK_ERROR(100),
    POINT_SHORTAGE(131)
}
