/*
 * RxJava Action that shows the LimitedAuth message in a simple alert on the current activity, and
 * does nothing when there is none.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import io.reactivex.functions.Action
import jp.co.zaldedex.cocodake_live_kit.core.Application
import jp.co.zaldedex.cocodake_live_kit.domain.live.LimitedAuth
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ShowAuthMessageAction(private val model: LimitedAuth) : Action {

    override fun run() {
        Application.currentActivity()?.also {
            CoreUtility.simpleAlert(it, null, model.message)
        }
    }
}
