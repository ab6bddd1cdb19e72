/*
 * Shows a draggable bubble over other apps, running as a foreground service on Android O and
 * later. onCreate adds the bubble window at the top-right and wires a touch listener that drags it
 * or treats a short press as a tap toggling three menu buttons. The buttons and the close button
 * hand AnimationHelper a VoidCallback that calls back into this service to open MainActivity or to
 * stop. Stopping leads to onDestroy, which removes the window.
 */
package com.belmevex.heychina.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.AnimationHelper
import androidx.core.app.NotificationCompat as NotificationApp
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

class FloatingBubbleViewService : LifecycleService() {
    private lateinit var mWindowManager: WindowManager
    private lateinit var mFloatingView: View
    private lateinit var params: WindowManager.LayoutParams

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground()
        }

        if (!::mFloatingView.isInitialized){
            // Inflated with a null parent because the window manager hosts it directly as its own
            // top-level window.
            mFloatingView = LayoutInflater.from(applicationContext).inflate(R.layout.overlay_bubble_layout, null)
        }
        // WRAP_CONTENT sizes the overlay window to the bubble alone, and FLAG_NOT_FOCUSABLE leaves
        // key input with the app underneath.
        params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_TOAST,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // x and y are offsets from the top-right corner, so the bubble starts flush with the right
        // edge, 300 px down.
        params.gravity = Gravity.TOP or Gravity.RIGHT
        params.x = 0
        params.y = 300
        if (!::mWindowManager.isInitialized){
            mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        mWindowManager.addView(mFloatingView, params)

        // StopServiceCallback calls stopSelf, after which onDestroy removes the bubble.
        mFloatingView.requireViewById<ImageButton>(R.id.ib_bubble_close).setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, StopServiceCallback(this))
        }

        // Looked up once so the toggle callback and the click listeners below share the same three
        // buttons.
        val ibBubbleHome = mFloatingView.requireViewById<CircleImageView>(R.id.ib_bubble_home)
        val ibBubbleUser = mFloatingView.requireViewById<CircleImageView>(R.id.ib_bubble_person)
        val ibBubbleTime = mFloatingView.requireViewById<CircleImageView>(R.id.ib_bubble_time)
        // The fields hold the window position and raw touch point from ACTION_DOWN, which MOVE and
        // UP measure against.
        mFloatingView.requireViewById<CircleImageView>(R.id.bubble_image).setOnTouchListener(object : View.OnTouchListener {
                private var initialX: Int = 0
                private var initialY: Int = 0
                private var initialTouchX: Float = 0.toFloat()
                private var initialTouchY: Float = 0.toFloat()

                override fun onTouch(v: View, event: MotionEvent): Boolean {

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            initialX = params.x
                            initialY = params.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            // Example: press at (500, 800) and release at (506, 795) give diffs 6
                            // and -5, both under 10, so this is a tap; a longer drag only ends.
                            val Xdiff = (event.rawX - initialTouchX).toInt()
                            val Ydiff = (event.rawY - initialTouchY).toInt()
                            // A release close to the press point counts as a tap and toggles the menu
                            if (abs(Xdiff) < 10 && abs(Ydiff) < 10) AnimationHelper.scaleAnimation(mFloatingView.findViewById<View>(R.id.bubble_image), ToggleBubbleMenuCallback(ibBubbleHome, ibBubbleUser, ibBubbleTime))
                            return true
                        }
                        // Example: initialX 0, press at rawX 900, finger at 850 gives x 50, which
                        // is 50 px from the right edge.
                        MotionEvent.ACTION_MOVE -> {
                            // The bubble is anchored to the right edge, so x grows leftwards
                            params.x = initialX + (initialTouchX - event.rawX).toInt()
                            // Example: initialY 300, press at rawY 800, finger at 900 gives y 400.
                            params.y = initialY + (event.rawY - initialTouchY).toInt()
                            mWindowManager.updateViewLayout(mFloatingView, params)
                            return true
                        }
                    }
                    return false
                }
            })
        ibBubbleHome.setOnClickListener { v -> AnimationHelper.scaleAnimation(v, OpenHomeCallback(this)) }
        ibBubbleUser.setOnClickListener { v -> AnimationHelper.scaleAnimation(v, OpenUserCallback(this)) }
        ibBubbleTime.setOnClickListener { v -> AnimationHelper.scaleAnimation(v, OpenTimeCallback(this)) }
    }

    /**
     * Opens MainActivity with the page index in the "bubble" extra, then stops the service.
     * NEW_TASK is needed when starting from a Service context.
     */
    fun moveToScreen(indexPage: Int){
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("bubble", indexPage)
        startActivity(intent)
        stopSelf()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {
        val context = applicationContext
        // From O, notification id 1 shows only if a channel with id "default" exists.
        startForeground(1, NotificationApp.Builder(context, "default")
            .setContentTitle("Heychina welcome")
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips removeView if onCreate never inflated the bubble.
        if (::mFloatingView.isInitialized) {
            mWindowManager.removeView(mFloatingView)
        }
    }
}
