/*
 * Holds shared constants: a video length limit, directory and file names for saved and cached
 * media, storage book and key names for user data and pending uploads, a work tag, and a
 * notifications status key.
 */
package com.jalriza.scripinevent.util;

public final class Settings {

    /**
     * Singleton instance alongside a private constructor; every member is static, so code can read
     * the constants without it.
     */
    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }

    /**
     * The limit is in seconds, so 60 means one minute of video.
     */
    public static final int MAX_SUPPORTED_VIDEO_DURATION_IN_SECONDS = 60;

    public static final String DIRECTORY_SCRIPIN_SAVED_MEDIA = "Scripin";

    public static final String DIRECTORY_CACHE_PENDING_UPLOADS = "pending_uploads";

    public static final String DIRECTORY_CACHE_EDITED_MEDIA = "edited_media";

    public static final String DIRECTORY_CACHE_CAMERA_MEDIA = "camera_media";

    public static final String FILE_CACHE_CAMERA_MEDIA = "camera_media.jpg";

    public static final String FILE_CACHE_EDITED_MEDIA_WITHOUT_EXTENSION = "edited_media";

    public static final String DIRECTORY_CACHE_SHARED_MEDIA = "shared_media";

    public static final String PAPER_KEY_CURRENT_EVENT = "current_event";

    public static final String PAPER_KEY_CURRENT_USER = "current_user";

    public static final String PAPER_BOOK_USER_DATA = "user_data";

    public static final String PAPER_BOOK_PENDING_UPLOADS = "aws_pending_uploads";

    public static final String UPLOAD_SCRIPEL_WORK_TAG = "UPLOAD_SCRIPEL_WORK_TAG";

    public static final String NOTIFICATIONS_STATUS = "NOTIFICATIONS_STATUS";

}
