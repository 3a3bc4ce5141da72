/*
 * Keeps one application context in a top-level variable; getAndroidContext gives null until
 * setAndroidContext runs.
 */
package eu.welvavio.files

import android.content.Context

private var androidContext: Context? = null

/** Called by the app's start; keeps the application context. */
fun setAndroidContext(context: Context) {
    androidContext = context.applicationContext
}

fun getAndroidContext(): Context? = androidContext
