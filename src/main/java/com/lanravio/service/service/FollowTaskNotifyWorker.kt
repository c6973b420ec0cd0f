/*
 * A WorkManager job that resets the stored SP_CONTROL_REMOVE_TIME value to 0 and then posts one
 * notification with a custom layout that opens SplashActivity. On Android O and later it first
 * makes sure its channel exists, while older versions use the "push" id, which they ignore. It
 * always returns success, so WorkManager does not retry it.
 */
package com.lanravio.service.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanravio.common.util.PrefUtils
import com.lanravio.service.main.SplashActivity
import com.lanravio.service.R

class FollowTaskNotifyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {

        // The reset runs first, on every run, before any notification work.
        PrefUtils.putLong(applicationContext, "SP_CONTROL_REMOVE_TIME", 0L)
        //get the manager object
        val manager = NotificationManagerCompat.from(applicationContext)
        if (manager != null) {
            // Request code 230 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and
            // updates it, and FLAG_IMMUTABLE is required from Android S.
            val intent = Intent(applicationContext, SplashActivity::class.java)
            //封装意图到pendingIntent
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                230,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            //创建notification build对象，设置参数
            val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = ensureChannel(applicationContext)
                // ensureChannel returns a non-null id under this same SDK check, so !! does not
                // throw here.
                NotificationCompat.Builder(applicationContext, channelId!!)
            } else {
                NotificationCompat.Builder(applicationContext, "push")
            }
            // 使用自定义的布局来展示我们的自定义通知效果
            val remoteViews =
                RemoteViews(applicationContext.packageName, R.layout.layout_remote_view)
            remoteViews.setOnClickPendingIntent(R.id.iv_notification_header, pendingIntent)
            builder.setContent(remoteViews)
            builder.setContentTitle(applicationContext.getString(R.string.app_name))
            builder.setAutoCancel(true)
            // Ongoing keeps the user from swiping it away, while autoCancel still removes it once
            // its content intent is tapped.
            builder.setOngoing(true)
            builder.setContentText(applicationContext.getString(R.string.notification_tips))
            builder.setSmallIcon(R.drawable.app_logo)
            builder.setContentIntent(pendingIntent)
            // Id 2223 is also used by SkipNotifyWorker, so either worker replaces the other's
            // notification.
            manager.notify(2223, builder.build())
        }
        return Result.success()
    }

    /**
     * Called on each run; recreating a channel with an existing id leaves its importance unchanged
     * and only updates its name and description.
     */
    private fun ensureChannel(context: Context): String? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道ID
            val id2 = "channel_id2_tikefame"
            val name2 = "channel_name2_tikfame"
            val channel = NotificationChannel(id2, name2, NotificationManager.IMPORTANCE_HIGH)
            channel.description = "this is channel2_tikefame"
            channel.enableVibration(true)
            // VISIBILITY_SECRET hides this channel's notifications on a secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET

            //获取通知管理器
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //创建通道
            manager.createNotificationChannel(channel)
            return id2
        } else {
            return null
        }
    }

}
