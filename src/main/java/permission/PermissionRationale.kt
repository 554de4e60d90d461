package permission

/** The permission request's rationale by the name snackbar/a_2 uses: PermissionInterceptor. */
typealias PermissionRationale = PermissionInterceptor
