/*
 * Maps the checked radio button on the recovery page to a mode. It stores the mode in currentMode,
 * so onResume can restore it, and applies it through applyMode. Any other checked id changes
 * nothing.
 */
package com.pelmetor.module.account;

import android.widget.RadioGroup;

import com.pelmetor.utils.ResourceUtils;

class RecoverModeListener implements RadioGroup.OnCheckedChangeListener {
    final RecoverPasswordFragment fragment;

    RecoverModeListener(RecoverPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int id) {
        if (id == ResourceUtils.getIdentifier(fragment.getActivity(), "rbtn_phone_find", "id")) {
            fragment.currentMode = RecoverPasswordFragment.MODE_PHONE;

            RecoverPasswordFragment.applyMode(fragment, fragment.currentMode);
        } else if (id == ResourceUtils.getIdentifier(fragment.getActivity(), "rbtn_seurity_find", "id")) {
            fragment.currentMode = RecoverPasswordFragment.MODE_SECURITY;

            RecoverPasswordFragment.applyMode(fragment, fragment.currentMode);
        } else if (id == ResourceUtils.getIdentifier(fragment.getActivity(), "rbtn_custom", "id")) {

            fragment.currentMode = RecoverPasswordFragment.MODE_CUSTOMER;

            RecoverPasswordFragment.applyMode(fragment, fragment.currentMode);
        }

    }
}
