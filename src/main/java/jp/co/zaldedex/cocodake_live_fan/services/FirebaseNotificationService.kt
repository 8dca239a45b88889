/*
 * Shows an incoming push message as a system notification that opens RootActivity when tapped.
 * onMessageReceived logs the message and passes only its notification part to sendNotification,
 * which builds the notification, registers its channel on Android 8.0 and later, and posts it. A
 * message with no notification part still reaches sendNotification with null, which gives the app
 * name as title and no body text.
 */
package jp.co.zaldedex.cocodake_live_fan.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity

class FirebaseNotificationService : FirebaseMessagingService() {
    companion object {
        private var TAG = "FirebaseMessagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // Log the data payload whenever one is present
        remoteMessage?.data?.isNotEmpty()?.let {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
        }

        remoteMessage?.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }

        // Push通知表示処理
        sendNotification(remoteMessage?.notification)
    }

    override fun onNewToken(token: String?) {
    }

    /**
     * Posts under the fixed ID 0, so each new message replaces the notification already shown
     * instead of adding another.
     */
    private fun sendNotification(notification: RemoteMessage.Notification?){
        // The builder and the channel below must use the same ID, because on Android 8.0 and later
        // a notification whose channel was never created is not shown.
        val channelId = "channelId"

        // Assign destination
        val intent = Intent(this, RootActivity::class.java)

        // Clear activities above the destination when it is opened
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Create the PendingIntent instance
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        // Priority and defaults here only govern devices before Android 8.0; from 8.0 the
        // channel's importance decides sound and heads-up display.
        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            color = ContextCompat.getColor(this@FirebaseNotificationService, R.color.pink)
            setContentTitle(getString(R.string.app_name))
            setContentText(notification?.body)
            setShowWhen(true)
            setWhen(System.currentTimeMillis())
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            priority = NotificationCompat.PRIORITY_MAX
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setContentIntent(pendingIntent)
        }

        // Get an instance of NotificationManager
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Setup notification channel for 26+ SDK
            val channelName = "channelName"

            val importance = NotificationManager.IMPORTANCE_HIGH

            val mChannel = NotificationChannel(
                channelId, channelName, importance)

            mChannel.apply {
                description = "description"
                setShowBadge(true)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }
            notificationManager.createNotificationChannel(mChannel)
        }

        // Build push notification & display it
        notificationManager.notify(0, builder.build())
    }
}
