package com.mobile.shannon.pax.entity.event

/** Opens the document editor's information drawer. */
class ShowDocInfoSlideMenuEvent
