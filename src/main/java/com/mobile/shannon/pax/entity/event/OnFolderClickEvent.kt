package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** Posted when a folder was picked outside the works list (the writer search): the folder to open. */
class OnFolderClickEvent(val doc: PaxDoc, val isWorkSpace: Boolean)
