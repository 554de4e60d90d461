package router

/** Opens a link as a page of the app: ActivityRouter. */
typealias PageRouter = ActivityRouter
