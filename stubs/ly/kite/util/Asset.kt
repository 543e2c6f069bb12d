/*
 * Stand-in for the Kite print SDK's image asset (ly.kite.util.Asset; the SDK is not served here): the
 * address of one image to print, a web URL or a device content Uri.
 */
package ly.kite.util

import android.net.Uri
import java.io.Serializable
import java.net.URL

class Asset(val address: String) : Serializable {
    constructor(url: URL) : this(url.toString())

    constructor(uri: Uri) : this(uri.toString())
}
