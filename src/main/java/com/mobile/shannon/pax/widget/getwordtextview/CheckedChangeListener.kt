package com.mobile.shannon.pax.widget.getwordtextview

/** Text helpers for GetWordTextView's own word splitting. */
object CheckedChangeListener {
    private val chinese = Regex("[\\u4e00-\\u9fa5]")
    private val englishWord = Regex("[A-Za-z0-9]+(['’-][A-Za-z0-9]+)*")

    /** True when the text has a Chinese character. */
    fun isChinese(text: String): Boolean = chinese.containsMatchIn(text)

    /** The English words of the text, each with its offsets. */
    fun splitWords(text: String): ArrayList<SentenceSegment> =
        englishWord.findAll(text).mapTo(ArrayList()) { SentenceSegment(it.range.first, it.range.last + 1, it.value) }

    /** The range [start, end) inside the text, without the spaces and punctuation at its ends. */
    fun correctRange(text: String, start: Int, end: Int): Pair<Int, Int> {
        var s = start.coerceIn(0, text.length)
        var e = end.coerceIn(s, text.length)
        while (s < e && !text[s].isLetterOrDigit()) s++
        while (e > s && !text[e - 1].isLetterOrDigit()) e--
        return Pair(s, e)
    }
}
