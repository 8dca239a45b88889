package jp.co.zaldedex.cocodake_live_fan.presentation

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The JVM has no DRM module: CoreUtility.uniqueId() gets a fixed device id from this shadow. */
@Implements(MediaDrm::class)
class DeviceDrmShadow {
    @Implementation
    fun getPropertyByteArray(name: String): ByteArray = "robolectric-device".toByteArray()
}
