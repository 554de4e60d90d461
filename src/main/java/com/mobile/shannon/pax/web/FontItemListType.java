/*
 * Gson TypeToken subclass that captures the generic type List<? extends FontItem> at run time.
 */
package com.mobile.shannon.pax.web;

import com.google.gson.reflect.TypeToken;
import com.mobile.shannon.pax.entity.resource.FontItem;

import java.util.List;

public final class FontItemListType extends TypeToken<List<? extends FontItem>> {
}
