/*
 * Keeps a floating bubble overlay on screen while the service lives. onCreate promotes the service
 * to the foreground on API 26+, inflates the bubble layout, adds it to the window at the
 * top-right, and attaches listeners. The close button and three sub-bubbles get
 * BubbleClickListener with codes 0–3, and the main bubble gets a BubbleTouchListener holding the
 * three sub-bubbles. openMainActivity hands a chosen code to MainActivity and stops the service,
 * whose onDestroy removes the overlay.
 */
package com.belmevex.heychina.utils.service

import android.app.Notification
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import bubble.BubbleClickListener
import bubble.BubbleTouchListener
import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.activity.MainActivity
import de.hdodenhof.circleimageview.CircleImageView

class FloatingBubbleViewService : LifecycleService() {
    /**
     * These three are set in onCreate; onDestroy reuses the window manager and view to take the
     * overlay down.
     */
    lateinit var mWindowManager: WindowManager
    lateinit var mFloatingView: View
    lateinit var params: WindowManager.LayoutParams

    companion object{
        const val DEFAULT_BUBBLE_STATE = 0

        // Opens the main screen with the chosen bubble and closes the bubble service
        fun openMainActivity(service: FloatingBubbleViewService, bubble: Int) {
            val intent = Intent(service.applicationContext, MainActivity::class.java)
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses
            // an existing MainActivity in that task instead of stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("bubble", bubble)
            service.startActivity(intent)
            // Stopping the service runs onDestroy, which removes the bubble from the screen.
            service.stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // generate notification to set foreground service
        if (Build.VERSION.SDK_INT >= 26) {
            val channelID = "default"
            val builder = NotificationCompat.Builder(applicationContext, channelID)
            builder.setContentTitle("HeyChina welcome")
            builder.setSmallIcon(R.drawable.ic_share)
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(Notification.CATEGORY_SERVICE)
            val notification = builder.build()
            // Foreground id 1 ties this notification to the service for as long as it runs.
            startForeground(1, notification)
        }
        if(!::mFloatingView.isInitialized){
            val inflater = LayoutInflater.from(applicationContext)
            // Inflated with no parent, so the view's size and position come only from params
            // below.
            mFloatingView = inflater.inflate(R.layout.bubble_open_app, null)
        }
        // Initialize layout parameters
        params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_TOAST,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Specify the view position
        params.gravity = Gravity.TOP or Gravity.RIGHT
        // With RIGHT gravity, x is measured from the right edge, so the bubble sits flush right,
        // 300 px below the top.
        params.x = 0
        params.y = 300
        if(!::mWindowManager.isInitialized)
            mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Add the view to the window
        mWindowManager.addView(mFloatingView, params)

        mFloatingView.findViewById<ImageButton>(R.id.close).setOnClickListener(BubbleClickListener(this, 0))

        val completedBubble = mFloatingView.findViewById<CircleImageView>(R.id.bubble_complete)
        val reminderBubble = mFloatingView.findViewById<CircleImageView>(R.id.bubble_reminder)
        val randomcardBubble = mFloatingView.findViewById<CircleImageView>(R.id.bubble_random_card)
        val mainBubble = mFloatingView.findViewById<CircleImageView>(R.id.bubble_main)
        mainBubble.setOnTouchListener(BubbleTouchListener(this, completedBubble, reminderBubble, randomcardBubble))

        completedBubble.setOnClickListener(BubbleClickListener(this, 1))
        reminderBubble.setOnClickListener(BubbleClickListener(this, 2))
        randomcardBubble.setOnClickListener(BubbleClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mFloatingView.isInitialized) mWindowManager.removeView(mFloatingView)
    }
}
