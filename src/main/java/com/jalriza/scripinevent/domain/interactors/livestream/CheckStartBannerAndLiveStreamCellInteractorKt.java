/*
 * Maps a LiveScripel and a StreamSession onto a new Scripel. Only the preview image URL is copied,
 * into the image URL field, and the given session is attached.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.model.LiveScripel;
import com.jalriza.scripinevent.data.model.Scripel;
import com.jalriza.scripinevent.data.model.StreamSession;

public final class CheckStartBannerAndLiveStreamCellInteractorKt {
    private static final Scripel toScripel(LiveScripel liveScripel, StreamSession fromSession) {
        // A null LiveScripel gives null instead of an empty Scripel, so callers must handle a
        // missing result.
        if (liveScripel == null)
            return null;
        Scripel scripel = new Scripel();
        scripel.setImageUrl(liveScripel.getPreviewImageURL());
        scripel.setStreamSession(fromSession);
        return scripel;
    }
}
