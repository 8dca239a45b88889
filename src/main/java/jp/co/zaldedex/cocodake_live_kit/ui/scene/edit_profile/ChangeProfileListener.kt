package jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile

/**
 * プロフィールを変更された通知をするデリゲート
 */
interface ChangeProfileListener {

    /**
     * プロフィール更新
     */
    fun changeProfile()
}
