/*
 * Maps display labels such as "CET-4" to their constants. get returns null for a null label or for
 * any label that does not match exactly, including case.
 */
package com.mobile.shannon.pax.entity.discover

enum class SampleTag(val tag: String) {
    TOEFL_INTEG("Toefl Integ."),
    TOEFL_IND("Toefl Ind."),
    GRE_ARG("GRE Arg."),
    GRE_ISS("GRE Iss."),
    CET4("CET-4"),
    CET6("CET-6"),
    IELTS("IELTS"),
    GMAT("GMAT");

    companion object {
        private val map = values().associateBy(SampleTag::tag)
        fun get(tag: String?) = map[tag]
    }
}
