/*
 * Subclasses FileProvider with no added behaviour, giving the app its own provider class.
 */
package com.mobile.pitaya.appdomestic

import androidx.core.content.FileProvider

class PaxFileProviderForQQSDK : FileProvider()
