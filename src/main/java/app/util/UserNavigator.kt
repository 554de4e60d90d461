package app.util

object UserNavigator {

    /** The value of a digit character; throws NumberFormatException for anything else. */
    fun charCode(c: Char?): Int = Integer.parseInt(c.toString())
}
