/*
 * Shows the dialog fragment through a transaction committed with commitAllowingStateLoss, so
 * calling show after the host has saved its state does not throw; the add may be lost if that
 * state is later restored.
 */
package com.sq.tool.record.moudle.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
