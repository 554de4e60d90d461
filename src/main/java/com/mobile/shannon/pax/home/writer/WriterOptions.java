/*
 * Holds the fixed, ordered writing-option labels as one shared, mutable static list.
 */
package com.mobile.shannon.pax.home.writer;

import java.util.ArrayList;

public abstract class WriterOptions {
    public static final ArrayList labels = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"纠错校对", "基础改写", "学术改写", "强力改写", "移除AI痕迹", "续写", "翻译"});
}
