package slidemenu

/** A screen that hosts the slide menu (SlideMenuPresenter). */
interface ActivityRouter
