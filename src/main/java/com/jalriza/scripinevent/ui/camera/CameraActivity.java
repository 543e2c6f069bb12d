package com.jalriza.scripinevent.ui.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalriza.scripinevent.R;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Hosts the camera screen. On creation it sets its layout and puts a new CameraFragment into the
 * container view, tagged with the fragment's simple class name. It also records a Crashlytics
 * custom key marking that the activity started.
 */
public final class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final CameraFragment cameraFragment = new CameraFragment();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.container, cameraFragment,
                      CameraFragment.class.getSimpleName());
        transaction.commit();
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("activity", "CameraActivity started");
    }

}
