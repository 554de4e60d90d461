package com.mobile.shannon.pax.aigc

/** The AI writing editor's modes, one per button of the template hub. */
enum class AIGCMode { CreateContent, PolishContent, RewriteContent, StyleTransfer }
