/*
 * A WorkManager job that resets SP_TRIGGER_SKIP_CONTROL_TIME to 0 and, unless
 * DateUtils.isRateLimited reports the current time as limited, posts the same custom-layout
 * notification as FollowTaskNotifyWorker. When the time is limited it returns retry, so
 * WorkManager runs it again later under its backoff policy, and the preference is reset again on
 * each attempt. The notification id, channel and PendingIntent request code match
 * FollowTaskNotifyWorker, so the two workers share one channel and replace each other's
 * notification.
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
import com.lanravio.service.util.DateUtils
import com.lanravio.service.R

class SkipNotifyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        PrefUtils.put(applicationContext, "SP_TRIGGER_SKIP_CONTROL_TIME", 0L)
        // Checked against the wall clock at run time; a limited result skips posting entirely.
        if (!DateUtils.isRateLimited(System.currentTimeMillis())) {
            val manager = NotificationManagerCompat.from(applicationContext)
            if (manager != null) {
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
                    // Non-null here because ensureChannel creates the channel under the same
                    // SDK_INT check.
                    NotificationCompat.Builder(applicationContext, channelId!!)
                } else {
                    // Below Android O, the channel id passed to the builder is not used.
                    NotificationCompat.Builder(applicationContext, "push")
                }
                // 使用自定义的布局来展示我们的自定义通知效果
                val remoteViews =
                    RemoteViews(applicationContext.packageName, R.layout.layout_remote_view)
                remoteViews.setOnClickPendingIntent(R.id.iv_notification_header, pendingIntent)
                builder.setContent(remoteViews)
                builder.setContentTitle(applicationContext.getString(R.string.app_name))
                builder.setAutoCancel(true)
                // With ongoing plus autoCancel, the notification cannot be swiped away but
                // disappears once it is tapped.
                builder.setOngoing(true)
                builder.setContentText(applicationContext.getString(R.string.notification_tips))
                builder.setSmallIcon(R.drawable.app_logo)
                builder.setContentIntent(pendingIntent)
                manager.notify(2223, builder.build())
            }
            // Success marks the work as finished, so it is not run again unless it is rescheduled.
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    /**
     * Creating a channel that already exists updates its name and description but not its
     * importance, so calling this on every run keeps a single channel.
     */
    private fun ensureChannel(context: Context): String? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道ID
            val id2 = "channel_id2_tikefame"
            val name2 = "channel_name2_tikfame"
            val channel = NotificationChannel(id2, name2, NotificationManager.IMPORTANCE_HIGH)
            channel.description = "this is channel2_tikefame"
            channel.enableVibration(true)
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
