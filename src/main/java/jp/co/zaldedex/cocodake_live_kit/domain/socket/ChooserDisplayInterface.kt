/*
 * Contract for events exposing a type and profile, with a pairwise check on whether two events
 * should combo.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

interface ChooserDisplayInterface {
    var type: String
    var profile: Profile
    fun shouldComboWith(event: ChooserDisplayInterface): Boolean
}
