/*
 * Domain view of the app status response, copying appStatus, message and storeUrl as nullable
 * values.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.data.app.AppInformationEntity

class AppInformation(entity: AppInformationEntity) {

    val appStatus: Int? = entity.appStatus
    val message: String? = entity.message
    val storeUrl: String? = entity.storeUrl

}
