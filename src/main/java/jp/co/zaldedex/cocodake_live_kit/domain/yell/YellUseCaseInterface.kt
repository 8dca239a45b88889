/*
 * Contract for loading a yell feed by manageId and editing or deleting by liveId.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.yell

interface YellUseCaseInterface {
    fun fetch(manageId: Int, completion: (Result<YellFeed>) -> Unit)
    fun edit(liveId: Int, comment: String?, completion: (Result<Unit>) -> Unit)
    fun delete(liveId: Int, completion: (Result<Unit>) -> Unit)
}
