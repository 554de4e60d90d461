package com.mobile.shannon.pax

import android.app.Application

/**
 * The application base of every build flavour. The flavour's Application subclass (the domestic
 * one is PaxDomesticApplication) overrides the hooks below.
 */
open class PaxApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sApplication = this
    }

    companion object {
        @JvmStatic
        lateinit var sApplication: PaxApplication

        @JvmStatic
        fun getPaxApplication(): PaxApplication = sApplication
    }
}
