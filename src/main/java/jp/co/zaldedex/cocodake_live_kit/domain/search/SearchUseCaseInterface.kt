package jp.co.zaldedex.cocodake_live_kit.domain.search

/**
 * In SearchUseCase, a call made while the same kind of fetch is running, or with no access token,
 * is dropped. Its completion is never called.
 */
interface SearchUseCaseInterface {
    /**
     * 検索フィードを取得します.
     *
     * @param isRefresh \~japanese false:ページネーションによる取得 true:リフレッシュ \~english false:Obtained by pagination true:refresh
     * @param category \~japanese カテゴリ \~english category
     * @param keyword \~japanese 検索キーワード \~english keyword
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun fetchSearchFeed(isRefresh: Boolean, category: Int, keyword: String?, completion: (Result<SearchFeed>) -> Unit)

    /**
     * おすすめフィードを取得します.
     *
     * @param category \~japanese カテゴリ \~english category
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun fetchPickUpFeed(category: Int, completion: (Result<PickUpFeed>) -> Unit)
}
