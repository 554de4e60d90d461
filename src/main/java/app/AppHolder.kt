package app

/** The application holder, as the merged dispatchers name it. */
typealias AppHolder = core.AppHolder
