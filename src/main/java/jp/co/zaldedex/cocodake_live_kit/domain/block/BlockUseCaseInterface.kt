/*
 * Contract for loading the block feed and editing a user's entry with a boolean flag.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

interface BlockUseCaseInterface {
    fun fetch(completion: (Result<BlockFeed>) -> Unit)
    fun edit(userId: Int, flag: Boolean, completion: (Result<Unit>) -> Unit)
}
