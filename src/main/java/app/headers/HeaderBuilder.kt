package app.headers

/** A request's headers being built, as RequestBuilder names HeadersBuilder. */
typealias HeaderBuilder = HeadersBuilder
