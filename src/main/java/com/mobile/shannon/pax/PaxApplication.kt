package com.mobile.shannon.pax

import android.app.Application
import android.content.Context

/**
 * The application base of every build flavour. The flavour's Application subclass (the domestic
 * one is PaxDomesticApplication) overrides the hooks below.
 */
abstract class PaxApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sApplication = this
    }

    /** The build's channel, sent as the "Locale" request header. */
    abstract fun getChannelName(): String

    /** Starts the app again from its first screen. */
    abstract fun restartApp(activity: Context?)

    companion object {
        @JvmStatic
        lateinit var sApplication: PaxApplication

        @JvmStatic
        fun getPaxApplication(): PaxApplication = sApplication
    }
}
