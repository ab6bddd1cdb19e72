// Stand-in for Realm Kotlin's start-up initializer (io.realm.kotlin.internal; the served Realm
// versions don't have it): an androidx.startup Initializer that keeps the application's files
// directory, where Realm files are kept.
package io.realm.kotlin.internal

import android.content.Context
import androidx.startup.Initializer
import java.io.File

class RealmInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        filesDir = context.filesDir
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        var filesDir: File? = null
            private set
    }
}
