/*
 * Converts epoch-second timestamps to display text and builds styled text. The range helpers
 * compute midnight boundaries in UTC epoch seconds, and getTimeRange pairs them into start and end
 * days. The formatters turn elapsed milliseconds or seconds into clock strings, dates or relative
 * phrases, and LanguageUtils picks the language. highlightHtml and highlightKeywords attach color,
 * style and click spans, while HighlightTagHandler and ClickableTextSpan do the work for each
 * match.
 */
package com.mobile.shannon.pax.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.mobile.shannon.pax.widget.getwordtextview.ColoredUnderlineSpan
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern

object DateTimeUtils {
  /**
   * Takes milliseconds and never wraps minutes into hours, so 3,725,000 ms gives 62 minutes and 5
   * seconds, shown as "62:05".
   */
  fun formatDuration(duration: Long): String {
    val minutes = (duration / (60 * 1000)).toInt()
    val seconds = (duration / 1000 % 60).toInt()

    val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
    val secondsStr = if (seconds < 10) "0$seconds" else seconds.toString()

    return "$minutesStr:$secondsStr"
  }

  /**
   * Returns the first day of the current month shifted by offset months, at 00:00 UTC in epoch
   * seconds; offset -1 during March gives 1 February.
   */
  fun getMonthStartTimestamp(offset: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    calendar.add(Calendar.YEAR, 0)
    calendar.add(Calendar.MONTH, offset)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis / 1000
  }

  /**
   * Both ends are day starts in UTC epoch seconds, so end marks the beginning of the last included
   * day, not its close. Offset 0 ends at today; any other offset ends one day before the next
   * period starts. A unit other than the four handled gives null.
   */
  fun getTimeRange(offset: Int, unit: String): Pair<Long, Long>? {
    return if (unit == "ever") {
      val start = 0L
      val end = getTodayStartTimestamp()
      Pair(start, end)
    } else if (unit == "month") {
      if (offset == 0) {
        val start = getMonthStartTimestamp(offset)
        val end = getTodayStartTimestamp()
        Pair(start, end)
      } else {
        val start = getMonthStartTimestamp(offset)
        // Example: offset -1 in March gives start 1 February and end 1 March minus 86,400 s, which
        // is the start of February's last day.
        val end = getMonthStartTimestamp(offset + 1) - 24 * 60 * 60
        Pair(start, end)
      }
    } else if (unit == "year") {
      if (offset == 0) {
        val start = getYearStartTimestamp(offset)
        val end = getTodayStartTimestamp()
        Pair(start, end)
      } else {
        val start = getYearStartTimestamp(offset)
        val end = getYearStartTimestamp(offset + 1) - 24 * 60 * 60
        Pair(start, end)
      }
    } else if (unit == "week") {
      val calendar = Calendar.getInstance()
      calendar.timeZone = TimeZone.getTimeZone("UTC")
      calendar.firstDayOfWeek = Calendar.MONDAY
      // With Monday as the first day of the week, setting DAY_OF_WEEK moves the date to this
      // week's Monday, so startOfThisWeek is Monday 00:00 UTC.
      calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
      calendar.set(Calendar.HOUR_OF_DAY, 0)
      calendar.set(Calendar.MINUTE, 0)
      calendar.set(Calendar.SECOND, 0)
      calendar.set(Calendar.MILLISECOND, 0)
      val startOfThisWeek = calendar.timeInMillis / 1000
      if (offset == 0) {
        val today = getTodayStartTimestamp()
        if (today >= startOfThisWeek) {
          Pair(startOfThisWeek, today)
        } else {
          // If that Monday falls after today, the range falls back to the seven days ending today.
          Pair(today - 7 * 24 * 60 * 60, today)
        }
      } else {
        // Example: offset -1 gives start one week before this Monday and end this Monday minus one
        // day, which is the previous Sunday's start.
        val start = offset * 7 * 24 * 60 * 60 + startOfThisWeek
        val end = startOfThisWeek + 7 * 24 * 60 * 60 * (offset + 1) - 24 * 60 * 60
        Pair(start, end)
      }
    } else {
      null
    }
  }

  /**
   * Midnight UTC of the current date in epoch seconds, not local midnight.
   */
  fun getTodayStartTimestamp(): Long {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis / 1000
  }

  /**
   * Returns 1 January of the current year plus offset, 00:00 UTC; getTimeRange calls it with
   * offset + 1 to find where the previous year ends.
   */
  fun getYearStartTimestamp(offset: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    calendar.add(Calendar.YEAR, offset)
    calendar.add(Calendar.DAY_OF_MONTH, 0)
    calendar.add(Calendar.MONTH, 0)
    calendar.set(Calendar.DAY_OF_YEAR, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis / 1000
  }

  fun highlightHtml(
      context: Context,
      content: String,
      oColor: Int,
      flags: Int
  ): Spanned {
    // Bit 0x08 selects the default highlight color; bits 0x10 and 0x20 leave bold and enlarging off
    val color = if (flags and 0x08 != 0) {
      Color.parseColor("#eb3471")
    } else {
      oColor
    }
    val bold = flags and 0x10 == 0
    val enlarge = flags and 0x20 == 0

    // Html.fromHtml renders em tags itself, so they are renamed to SNHighlight, an unknown tag
    // that Html hands to HighlightTagHandler for the custom styling.
    val s = "&zwj;" + content
        .replace("<".plus("em").plus(">"), "<SNHighlight>")
        .replace("</".plus("em").plus(">"), "</SNHighlight>")

    return Html.fromHtml(s, null, HighlightTagHandler(context, color, bold, enlarge))
  }

  fun highlightKeywords(
      view: TextView?,
      keywords: Array<String>?,
      ignoreCase: Boolean = false,
      wholeWord: Boolean = false,
      styles: List<String>? = null,
      color: Int = Color.parseColor("#eb4b80"),
      callback: ((String) -> Unit)? = null
  ) {
    // A null view, blank text, or a null or empty keyword array leaves the view untouched.
    view ?: return
    try {
      if (view.text.isNullOrBlank() || keywords.isNullOrEmpty()) {
        return
      }
      // ClickableTextSpan only receives taps through LinkMovementMethod. The transparent highlight
      // color hides the press background, and the link color keeps tapped keywords in the
      // highlight color.
      if (callback != null) {
        view.highlightColor = Color.TRANSPARENT
        view.setLinkTextColor(color)
        view.movementMethod = LinkMovementMethod.getInstance()
      }

      // Spans go onto a copy that is assigned back only at the end, so an exception caught below
      // leaves the view's text as it was.
      val spannableString = SpannableString(view.text)
      val flags = if (ignoreCase) Pattern.CASE_INSENSITIVE else 0

      for (keyword in keywords) {
        if (keyword.isNullOrEmpty()) {
          continue
        }

        // Pattern.quote makes regex characters in a keyword literal. With wholeWord, the
        // word-boundary anchors stop "cat" from matching inside "category".
        val pattern = if (wholeWord) {
          Pattern.compile("\\b${Pattern.quote(keyword)}\\b", flags)
        } else {
          Pattern.compile(Pattern.quote(keyword), flags)
        }
        val matcher = pattern.matcher(spannableString)

        while (matcher.find()) {
          val start = matcher.start()
          val end = matcher.end()

          // Every match of every keyword gets its own spans, so overlapping keywords stack spans
          // on the characters they share.
          spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

          try {
            if (!styles.isNullOrEmpty()) {
              for (style in styles) {
                spannableString.setSpan(
                    when (style) {
                      "underline" -> ColoredUnderlineSpan(color, 3f)
                      "bold_style" -> StyleSpan(Typeface.BOLD)
                      "strike_through" -> StrikethroughSpan()
                      else -> null
                    },
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
              }
            }
          } catch (e: Throwable) {
          }
          if (callback != null) {
            spannableString.setSpan(ClickableTextSpan(keyword, callback), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
          }
        }
      }
      view.text = spannableString
    } catch (e: Throwable) {
    }
  }

  /**
   * Example: 3725 s gives 62 minutes, so hours is 1, mins is 2 and secs is 3725 - 3600 - 120 = 5,
   * shown as "01:02:05". Under 3600 s the hour field is left out, and 100 hours or more is capped.
   */
  fun formatSeconds(seconds: Int): String {
    if (seconds <= 0) {
      return "00:00"
    }
    val minutes = seconds / 60
    if (minutes < 60) {
      val secs = seconds % 60
      return "${padZero(minutes)}:${padZero(secs)}"
    }
    val hours = minutes / 60
    if (hours > 99) return "99:59:59"
    val mins = minutes % 60
    val secs = seconds - hours * 3600 - mins * 60

    return "${padZero(hours)}:${padZero(mins)}:${padZero(secs)}"
  }

  /**
   * Takes epoch seconds and converts them to milliseconds for TimeUtils; formatTime does the same.
   */
  fun formatDate(timestamp: Long): String {
    return TimeUtils.millis2String(timestamp * 1000, "yyyy-MM-dd")
  }

  fun formatTime(timestamp: Long): String {
    return TimeUtils.millis2String(timestamp * 1000, "HH:mm")
  }

  /**
   * Pads only 0 to 9; negative values and values above 9 come back unchanged, so -5 stays "-5".
   */
  fun padZero(value: Int): String {
    return if (value in 0..9) "0$value" else "$value"
  }

  /**
   * Splits the elapsed seconds into whole 24-hour blocks, then hours, minutes and leftover
   * seconds, and builds the phrase from the largest part. Here day counts 24-hour blocks, not
   * calendar days, so a timestamp 30 hours old shows as yesterday with its clock time. Chinese
   * text is used when LanguageUtils.isChinese(); in English the two-day case shows only the date.
   */
  fun getRelativeTime(timestamp: Long): String {
    val second: Long = System.currentTimeMillis() / 1000 - timestamp
    val day = (second / 60 / 60 / 24).toInt()
    val dayEnd = (second - 24 * 60 * 60 * day).toInt()
    val hour = dayEnd / 60 / 60
    val hourEnd = dayEnd - hour * 60 * 60
    val min = hourEnd / 60
    val minEnd = hourEnd - min * 60
    return when (day) {
      0 -> {
        // Example: 5,400 s elapsed gives hour 1, so the hours phrase is used. Only leftover
        // seconds give "just now", and exactly zero elapsed falls through to the full date and
        // time.
        when {
          hour != 0 -> if (LanguageUtils.isChinese()) "${hour}小时前" else "$hour hours ago"
          min != 0 -> if (LanguageUtils.isChinese()) "${min}分钟前" else "$min minutes ago"
          minEnd != 0 -> if (LanguageUtils.isChinese()) "刚刚" else "Just now"
          else -> TimeUtils.millis2String(timestamp * 1000, "yyyy-MM-dd HH:mm")
        }
      }

      1 -> {
        if (LanguageUtils.isChinese()) "昨天 ${formatTime(timestamp)}" else "Yesterday ${formatTime(timestamp)}"
      }

      2 -> {
        if (LanguageUtils.isChinese()) {
          "前天 ${formatTime(timestamp)}"
        } else {
          formatDate(timestamp)
        }
      }

      else -> TimeUtils.millis2String(timestamp * 1000, "yyyy-MM-dd HH:mm")
    }
  }

  /**
   * Uses the same split as getRelativeTime but shows no clock times. Days 1 and 2 get a single
   * word, and zero elapsed seconds or three or more days show the date.
   */
  fun getRelativeTimeShort(timestamp: Long): String {
    val second: Long = System.currentTimeMillis() / 1000 - timestamp
    val day = (second / 60 / 60 / 24).toInt()
    val dayEnd = (second - 24 * 60 * 60 * day).toInt()
    val hour = dayEnd / 60 / 60
    val hourEnd = dayEnd - hour * 60 * 60
    val min = hourEnd / 60
    val minEnd = hourEnd - min * 60
    return when (day) {
      0 -> {
        when {
          hour != 0 -> if (LanguageUtils.isChinese()) "${hour}小时前" else "$hour hours ago"
          min != 0 -> if (LanguageUtils.isChinese()) "${min}分钟前" else "$min minutes ago"
          minEnd != 0 -> if (LanguageUtils.isChinese()) "刚刚" else "Just now"
          else -> formatDate(timestamp)
        }
      }

      1 -> {
        if (LanguageUtils.isChinese()) "昨天" else "Yesterday"
      }

      2 -> {
        if (LanguageUtils.isChinese()) "前天" else "2 days ago"
      }

      else -> formatDate(timestamp)
    }
  }
}
