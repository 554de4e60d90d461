/*
 * Each class fixes one List element type in its supertype, so the token's type at run time is the
 * full parameterized List that Gson parses elements into.
 */
package app.dao

import com.google.gson.reflect.TypeToken
import com.mobile.shannon.pax.entity.exam.ListeningNode
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionPartInfo
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionHighlightSentence
import com.mobile.shannon.pax.entity.exam.TranslateExamPartInfo

// The list types of the exam entities' JSON columns (AppHelper.parseList*): subclassed so Gson
// keeps the element type, which erasure drops.
class ListTypeA : TypeToken<List<String>>()
/**
 * Both nesting levels are kept, so inner arrays also come back as lists of strings.
 */
class ListTypeB : TypeToken<List<List<String>>>()
class ListTypeC : TypeToken<List<Int>>()
/**
 * Elements become ListeningNode objects; a list read without the element type would hold plain
 * maps instead.
 */
class ListTypeD : TypeToken<List<ListeningNode>>()
class ListTypeE : TypeToken<List<TranslateExamPartInfo>>()
class ListTypeF : TypeToken<List<PassageCorrectionPartInfo>>()
class ListTypeH : TypeToken<List<MultipleChoiceQuestionEntity>>()
class ListTypeW : TypeToken<List<ReadingComprehensionHighlightSentence>>()
/**
 * Numbers read through this token come back as Long, where an untyped list would hold Double.
 */
class ListTypeX : TypeToken<List<Long>>()
class ListTypeY : TypeToken<List<Float>>()
class ListTypeZ : TypeToken<List<Boolean>>()
