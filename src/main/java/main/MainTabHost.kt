package main

/** The screen that hosts the main tabs (MainActivityDomestic): slidemenu.ActivityRouter marks it. */
typealias MainTabHost = slidemenu.ActivityRouter
