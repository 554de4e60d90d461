package appcontext

/** The application holder by the name snackbar/a_2 imports: AppContext. */
typealias AppContextHolder = AppContext
