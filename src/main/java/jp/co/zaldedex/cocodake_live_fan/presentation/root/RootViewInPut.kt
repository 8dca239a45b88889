/*
 * Callbacks handed to pages for showing, hiding and querying a floating fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.root

import androidx.fragment.app.Fragment

interface RootViewInPut {
    fun showFloating(item: Fragment)
    fun floatingState(): Int?
    fun floatingHide()
    fun floatingCreated()
}
