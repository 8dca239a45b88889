/*
 * Serializable contract with mutable id, name, type and url properties.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.Serializable

interface ChooserItemInterface : Serializable {
    var id: Int
    var name: String
    var type: Int
    var url: String
}
