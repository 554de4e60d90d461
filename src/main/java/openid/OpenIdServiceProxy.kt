package openid

import android.os.IBinder

/** The OpenID service reached over Binder: [remote] takes its transactions. */
class OpenIdServiceProxy(val remote: IBinder) : OpenIdService
