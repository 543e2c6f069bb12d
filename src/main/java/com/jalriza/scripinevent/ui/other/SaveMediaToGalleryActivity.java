/*
 * Declares an empty activity whose behavior comes entirely from AppCompatActivity.
 */
package com.jalriza.scripinevent.ui.other;

import androidx.appcompat.app.AppCompatActivity;

public final class SaveMediaToGalleryActivity extends AppCompatActivity {
}
