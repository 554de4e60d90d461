package app

/** The running application by the name aigc/ClickActionListener imports: appcontext.AppContext. */
typealias AppContext = appcontext.AppContext
