package ly.img.android.sdk.models.constant;

import ly.img.android.Feature;
import ly.img.android.PESDK;

/**
 * Holds licence checks and the exception they throw.
 */
public class ERROR {

    /**
     * Checks if the feature is covered by the licence.<br>
     * If feature is null no LincenceDoNotCoverFeatureExeption will be thrown.
     *
     * @param feature to check
     *
     * @throws LincenceDoNotCoverFeatureExeption if the feature is not in the current available ones.
     *
     * @see ly.img.android.PESDK
     */
    public static void checkFeature(Feature feature) {
        // A null feature skips the check entirely, so it never throws.
        if (feature != null && !PESDK.hasFeature(feature)) {
            throw new LincenceDoNotCoverFeatureExeption(getLicenceMessage(feature));
        }
    }

    /**
     * Generate a String message that reports the feature that is not covered.
     *
     * @param feature the Feature that generate the exception
     * @return String message
     */
    public static String getLicenceMessage(Feature feature) {
        // The feature must not be null, because feature.name() is called on it.
        return "Sorry but you licence do not cover the feature: \"" + feature.name() + "\"";
    }

    /**
     * This Exception will be thrown if a feature is used that is not part of the licence.
     *
     * @see ly.img.android.PESDK
     */
    public static class LincenceDoNotCoverFeatureExeption extends RuntimeException {
        /**
         * Unchecked exception, so callers of checkFeature are not forced to catch it.
         */
        public LincenceDoNotCoverFeatureExeption() {
        }

        public LincenceDoNotCoverFeatureExeption(String detailMessage) {
            super(detailMessage);
        }

        public LincenceDoNotCoverFeatureExeption(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        /**
         * Passes the suppression and stack-trace flags straight through to RuntimeException.
         */
        public LincenceDoNotCoverFeatureExeption(String detailMessage, Throwable throwable, boolean suppressionEnabled, boolean writableStackTrace) {
            super(detailMessage, throwable, suppressionEnabled, writableStackTrace);
        }

        public LincenceDoNotCoverFeatureExeption(Throwable throwable) {
            super(throwable);
        }
    }
}
