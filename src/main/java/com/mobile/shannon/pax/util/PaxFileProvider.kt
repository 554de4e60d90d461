package com.mobile.shannon.pax.util

import androidx.core.content.FileProvider

/**
 * App-specific [FileProvider] subclass.
 */
class PaxFileProvider : FileProvider()
