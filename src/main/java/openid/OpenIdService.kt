package openid

/** The device's OpenID service. */
interface OpenIdService
