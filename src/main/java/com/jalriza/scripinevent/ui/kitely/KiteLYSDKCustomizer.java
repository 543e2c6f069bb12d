/*
 * Customises the Kite SDK so that its picker offers two image sources: the device source first,
 * then ScripinImageSource.
 */
package com.jalriza.scripinevent.ui.kitely;

import ly.kite.SDKCustomiser;
import ly.kite.journey.AImageSource;
import ly.kite.journey.DeviceImageSource;

public final class KiteLYSDKCustomizer extends SDKCustomiser {
    @Override
    public AImageSource[] getImageSources() {
        return new AImageSource[]{
                new DeviceImageSource(),  // Image picker for the device
                new ScripinImageSource(),
        };
    }
}
