package loadmore

/** The app's load-more footer (widget.CustomLoadMoreView) under the package its callers name. */
typealias CustomLoadMoreView = widget.CustomLoadMoreView
