/*
 * Declares the single injection entry point used to fill a PhoneCodeVerifyActivity.
 */
package com.eltanex.register.component;

import com.eltanex.register.mvp.ui.activity.PhoneCodeVerifyActivity;

public interface PhoneCodeVerifyComponent {
    void inject(PhoneCodeVerifyActivity activity);
}
