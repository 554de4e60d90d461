/*
 * Shares a file's web page to WeChat on click, using the share URL and title from the file
 * metadata and a fixed description line. Type 0 passes false as the fourth argument and every
 * other type passes true; that flag is the only difference between the two branches.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata;


public final class FileShareClickListener2 implements View.OnClickListener {
    public final int type;
    /**
     * May be null; a click then shares an empty URL and an empty title.
     */
    public final PaxFileMetadata metadata;

    public FileShareClickListener2(PaxFileMetadata paxFileMetadata, int type) {
        this.type = type;
        this.metadata = paxFileMetadata;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        String title;
        switch (this.type) {
            case 0:
                PaxApplication paxApplication = PaxApplication.sApplication;
                // URL and title each fall back to "" on their own, so metadata with a URL but a
                // null title shares the URL with an empty title.
                PaxApplication.getPaxApplication().shareWebpageToWeChat((metadata == null || (str = metadata.shareUrl()) == null) ? "" : str, (metadata == null || (title = metadata.title()) == null) ? "" : title, "Read Faster, Write Smarter", false, null);
                return;
            default:
                PaxApplication paxApplication2 = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareWebpageToWeChat((metadata == null || (str = metadata.shareUrl()) == null) ? "" : str, (metadata == null || (title = metadata.title()) == null) ? "" : title, "Read Faster, Write Smarter", true, null);
                return;
        }
    }
}
