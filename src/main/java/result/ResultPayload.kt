package result

/**
 * The id a built share record carries.
 */
class ResultPayload(val id: String)
