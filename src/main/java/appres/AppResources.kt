package appres

/** The application whose resources aigc/ClickActionListener reads (AppResources.app()): PaxApplication. */
typealias AppResources = com.mobile.shannon.pax.PaxApplication
