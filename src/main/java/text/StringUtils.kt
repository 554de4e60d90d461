package text

/** String checks by the name snackbar/a_2 imports: StrUtil. */
typealias StringUtils = StrUtil
