package callback

/** An action run once a sheet has closed (snackbar/a_2's case 10). */
typealias Callback = () -> Unit
