package app.helper

/** The identifier settings AppHelper.configHolder keeps; none are read yet. */
class IdentifierConfig
