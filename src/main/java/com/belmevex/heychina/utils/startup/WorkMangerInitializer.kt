/*
 * Initializes WorkManager with a default Configuration and returns its instance. With no
 * dependencies it can run first; WorkManager.initialize may be called only once per process.
 */
package com.belmevex.heychina.utils.startup

import androidx.startup.Initializer
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

class WorkMangerInitializer : Initializer<WorkManager> {
    override fun create(context: Context): WorkManager {
        val config = Configuration.Builder().build()
        WorkManager.initialize(context, config)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
