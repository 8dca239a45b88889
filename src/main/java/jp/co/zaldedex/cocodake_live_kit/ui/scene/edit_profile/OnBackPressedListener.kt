/*
 * Declares one no-argument callback, onBackPressed, for implementers to handle.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile

interface OnBackPressedListener {
    fun onBackPressed()
}
