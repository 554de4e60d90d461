package launcher

/** Opens a book or an article in its reader: AppHelper's startBookRead and startNewsRead. */
typealias ReadLauncher = app.helper.AppHelper
