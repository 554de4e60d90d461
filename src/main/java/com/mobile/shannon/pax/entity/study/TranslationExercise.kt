package com.mobile.shannon.pax.entity.study

/**
 * A translation exercise: a titled passage in Chinese (zh) and in English (en). The user translates
 * it from the exercise language into the other one.
 */
class TranslationExercise(val id: Int, val title: String?, val zh: String?, val en: String?) : java.io.Serializable {

    /** The passage in this language: "en" reads the English one, anything else the Chinese. */
    fun text(language: String?): String? = if (language == "en") en else zh
}
