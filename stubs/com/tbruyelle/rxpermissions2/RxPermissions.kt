/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry serves here: answers
 * from the activity's real permission state and asks the system for the missing ones through a headless
 * fragment (under Robolectric the shadow application's grants decide).
 */
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** One value: true when every permission is granted (asking for the missing ones first). */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        // With no permissions at all this emits true, where the library throws an
        // IllegalArgumentException that asks for at least one permission.
        if (permissions.all(::isGranted)) Observable.just(true) else requestFragment().request(arrayOf(*permissions))
    }

    private fun requestFragment(): RxPermissionsFragment {
        val manager = activity.supportFragmentManager
        return manager.findFragmentByTag(TAG) as RxPermissionsFragment?
            ?: RxPermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

/** Headless fragment that asks the system and passes the answer on. */
class RxPermissionsFragment : Fragment() {
    private val pending = mutableMapOf<Int, PublishSubject<Boolean>>()
    private var lastRequestCode = 0

    fun request(permissions: Array<String>): Observable<Boolean> {
        val answer = PublishSubject.create<Boolean>()
        val requestCode = ++lastRequestCode
        pending[requestCode] = answer
        @Suppress("DEPRECATION")
        requestPermissions(permissions, requestCode)
        return answer
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        pending.remove(requestCode)?.apply {
            onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            onComplete()
        }
    }
}
