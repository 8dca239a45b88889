/*
 * Flips the follow state of the fragment's profile on click, sending the opposite of the current
 * flag (null counts as not following) to the follow use case. On success, the local flag, the
 * button and a UserFollowAction broadcast are updated only if the fragment is still added.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail

import android.content.Intent
import android.view.View
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

internal class FollowClickListener(private val fragment: IdolDetailFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val followFlag = fragment.profile.let {
            it.followFlag != true
        }

        fragment.followUseCase.edit(fragment.profile.userId, followFlag) {
            it.onSuccess {
                // The callback can arrive after the fragment is detached, and requireContext would
                // then throw.
                if(!fragment.isAdded) return@edit

                fragment.profile.followFlag = followFlag
                fragment.setFollowButton()

                val intent = Intent()
                intent.action = "UserFollowAction"
                fragment.requireContext().sendBroadcast(intent)
            }.onFailure {
                fragment.showErrorMessage(it as APIError)
            }
        }
    }
}
