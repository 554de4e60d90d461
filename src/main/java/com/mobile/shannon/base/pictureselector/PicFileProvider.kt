/*
 * Subclasses FileProvider without adding any behaviour, giving it a separate class name.
 */
package com.mobile.shannon.base.pictureselector

import androidx.core.content.FileProvider

class PicFileProvider : FileProvider()
