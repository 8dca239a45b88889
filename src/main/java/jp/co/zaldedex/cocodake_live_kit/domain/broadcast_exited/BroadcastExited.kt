/*
 * Bundles an Int manageId, a Profile, an optional audience Profile and a list of typed result
 * entries.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class BroadcastExited(val manageId: Int,
                           val profile: Profile,
                           val audience: Profile?,
                           val results: List<BroadcastExitedResult>)
