package i18n

/** This Chinese text, or english where the app is not in Chinese. */
fun String.localized(english: String): String = com.bumptech.glide.e.h(this, english)
