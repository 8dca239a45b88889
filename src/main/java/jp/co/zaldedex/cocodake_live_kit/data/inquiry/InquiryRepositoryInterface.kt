package jp.co.zaldedex.cocodake_live_kit.data.inquiry

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

/// アンケート・お題リポジトリー
interface InquiryRepositoryInterface {

    // アンケート・お題の取得
    fun fetch(token: String, completion: (Result<InquiryListEntity>) -> Unit)

    // アンケート・お題の送信
    fun send(token: String, functionType: FunctionType, functionId: Int, ids: String, completion: (Result<ResultEntity>) -> Unit)
}
