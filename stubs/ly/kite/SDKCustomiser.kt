/*
 * Stand-in for the Kite print SDK's customiser (ly.kite.SDKCustomiser; the SDK is not served here): the app
 * subclasses it to choose the image sources the create flow offers. KiteSDK creates it from its class.
 */
package ly.kite

import ly.kite.journey.AImageSource
import ly.kite.journey.DeviceImageSource

open class SDKCustomiser {
    open fun getImageSources(): Array<AImageSource> = arrayOf(DeviceImageSource())
}
