package com.mobile.shannon.pax.entity.event

/** Asks the paper check's page to show the AI rewrite guide. */
class ShowAIRewriteGuideEvent
