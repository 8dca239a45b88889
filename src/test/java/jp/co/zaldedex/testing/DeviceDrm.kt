package jp.co.zaldedex.testing

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no MediaDrm, so its device id property reads as null and CoreUtility.uniqueId()
 * fails. Tests that reach uniqueId() add this shadow: @Config(shadows = [DeviceDrm::class]).
 */
@Implements(MediaDrm::class)
class DeviceDrm {
    @Implementation
    fun getPropertyByteArray(propertyName: String): ByteArray = "robolectric-device".toByteArray()
}
