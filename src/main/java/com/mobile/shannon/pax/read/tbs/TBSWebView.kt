package com.mobile.shannon.pax.read.tbs

/** The X5 viewer's web view: the app's X5 web view (settings, links, downloads, JS bridge). */
typealias TBSWebView = com.mobile.shannon.pax.web.PaxX5WebView
