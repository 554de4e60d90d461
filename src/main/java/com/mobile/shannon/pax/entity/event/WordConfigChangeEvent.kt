package com.mobile.shannon.pax.entity.event

/** The word display settings changed; read pages are bound again. */
class WordConfigChangeEvent
