/*
 * Fetches one group's detail with the current access token and hands the translated GroupDetail,
 * or the repository's error, to the completion callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.group.GroupRepository

class GroupUseCase : GroupUseCaseInterface {
    private val repository = GroupRepository()
    private var fetchInProgress = false

    override fun fetch(groupId: Int, completion: (Result<GroupDetail>) -> Unit) {
        // While a request is pending, further calls return without running completion; so do calls
        // made with no access token.
        if (fetchInProgress) return
        val token = AccessToken.current?.authenticationToken ?: return
        fetchInProgress = true
        repository.fetch(token, groupId) {
            fetchInProgress = false
            if (it.isSuccess) {
                val result = it.getOrThrow()
                val translate = GroupDetailTranslator.translate(entity = result)
                completion(Result.success(translate))
            } else {
                val error = it.exceptionOrNull()!!
                completion(Result.failure(error))
            }
        }
    }

}
