package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.entity.resource.FontItem

/** The server's font list arrived (LambdaFunctionDispatcher's case 1): it joins FontController's list. */
class ServerFontsCallback : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        val serverFontList = v as List<FontItem>
        // Add server fonts that are neither local nor already listed
        for (item in serverFontList) {
            val fontList = FontController.fontItems
            val existing = fontList.firstOrNull { it.font == item.font }
            if (!FontController.isLocalFont(item.font) && existing == null) {
                fontList.add(item)
            }
        }
        return Unit
    }
}
