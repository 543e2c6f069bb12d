/*
 * Caches Typefaces loaded from the app's Open Sans font assets, keyed by an integer style code.
 * After the first lookup for a code, later calls return the cached object instead of reading the
 * asset again.
 */
package com.jalriza.scripinevent.util

import android.content.res.AssetManager
import android.graphics.Typeface

object AppTypeFaces {
  private val typefaceMap: MutableMap<Int, Typeface> = LinkedHashMap()

  fun getByType(type: Int, assetManager: AssetManager): Typeface {
    // On a cache miss, the code picks the font file; any code not listed, such as 0 or 8, falls to
    // the else branch and loads OpenSans-Regular.
    return typefaceMap[type] ?: run {
      val typeface = when (type) {
        1 -> {
          val path = "fonts/OpenSans-Bold.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        2 -> {
          val path = "fonts/OpenSans-BoldItalic.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        3 -> {
          val path = "fonts/OpenSans-ExtraBold.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        4 -> {
          val path = "fonts/OpenSans-ExtraBoldItalic.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        5 -> {
          val path = "fonts/OpenSans-Italic.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        6 -> {
          val path = "fonts/OpenSans-Light.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        7 -> {
          val path = "fonts/OpenSans-LightItalic.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        9 -> {
          val path = "fonts/OpenSans-SemiBold.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        10 -> {
          val path = "fonts/OpenSans-SemiBoldItalic.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
        else -> {
          val path = "fonts/OpenSans-Regular.ttf"
          Typeface.createFromAsset(assetManager, path)
        }
      }
      // Stores the result under the requested code, not a shared one, so each unlisted code caches
      // its own Regular instance.
      typefaceMap[type] = typeface
      typeface
    }
  }
}
