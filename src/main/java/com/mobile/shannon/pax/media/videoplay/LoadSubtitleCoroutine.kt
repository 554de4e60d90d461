/*
 * Requests the subtitle for this video from CommentController, passing an empty id when
 * fileInfo.id is null.
 */
package com.mobile.shannon.pax.media.videoplay

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.file.PaxFileType

internal suspend fun VideoPlayWithSubtitleActivity.loadSubtitle() {
    CommentController.fetchSubtitle(
        fileInfo.id ?: "", PaxFileType.VIDEO.requestType, ActivityCallback(this, 3)
    )
}
