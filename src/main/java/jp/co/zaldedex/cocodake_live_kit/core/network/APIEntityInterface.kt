/*
 * Response contract read by APIClient.request: integer status plus the APIError used on failure.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

interface APIEntityInterface {
    var status: Int
    var error: APIError?
}
