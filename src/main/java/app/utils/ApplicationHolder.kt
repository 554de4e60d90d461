package app.utils

/** The application (its companion's sApplication), under the name DialogAction uses. */
typealias ApplicationHolder = com.mobile.shannon.pax.PaxApplication
