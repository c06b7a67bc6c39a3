/*
 * Turns the checked radio button on the register page into MODE_PHONE_REG or MODE_ACCOUNT_REG. It
 * stores the value in the fragment's mode, so onResume can reapply it, and shows the matching
 * panel. Other ids are ignored.
 */
package com.pelmetor.module.account;

import android.widget.RadioGroup;

import com.pelmetor.utils.ResourceUtils;

class RegisterModeListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterFragment fragment;

    RegisterModeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int id) {
        if (id == ResourceUtils.getIdentifier(this.fragment.getActivity(), "rbtn_phone_reg", "id")) {
            this.fragment.mode = RegisterFragment.MODE_PHONE_REG;
            this.fragment.switchMode(this.fragment.mode);
        } else if (id == ResourceUtils.getIdentifier(this.fragment.getActivity(), "rbtn_sj_reg", "id")) {
            this.fragment.mode = RegisterFragment.MODE_ACCOUNT_REG;
            this.fragment.switchMode(this.fragment.mode);
        }

    }
}
