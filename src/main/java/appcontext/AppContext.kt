package appcontext

import com.mobile.shannon.pax.PaxApplication

/** The application context, as ArticleLengthCallback reads its strings. */
object AppContext {
    fun get(): PaxApplication = PaxApplication.sApplication

    /** The same, as PaxActionLambda's case 6 reads it. */
    val sApplication: PaxApplication get() = PaxApplication.sApplication
}

fun getPaxApplication(): PaxApplication = PaxApplication.sApplication
