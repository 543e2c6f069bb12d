package com.jalriza.scripinevent.ui.adapters;

import androidx.fragment.app.Fragment;

/**
 * Callbacks an adapter uses to report errors, ask for a reload and show a fragment.
 */
public interface RefreshListener {

    void showErrorMessage(String message);

    void onRefresh();

    void showFragment(Fragment fragment);
}
