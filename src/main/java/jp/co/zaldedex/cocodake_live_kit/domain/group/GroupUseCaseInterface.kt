/*
 * Contract for loading one group's detail by id, reported through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

interface GroupUseCaseInterface {
    fun fetch(groupId: Int, completion: (Result<GroupDetail>) -> Unit)
}
