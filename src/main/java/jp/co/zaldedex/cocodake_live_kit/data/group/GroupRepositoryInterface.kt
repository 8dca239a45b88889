package jp.co.zaldedex.cocodake_live_kit.data.group

/// グループ系リポジトリー
interface GroupRepositoryInterface {

    // グループ詳細の取得
    fun fetch(token: String, groupId: Int, completion: (Result<GroupDetailEntity>) -> Unit)
}
