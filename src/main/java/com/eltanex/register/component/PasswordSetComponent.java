/*
 * Declares the single injection entry point used to fill a PasswordSetActivity.
 */
package com.eltanex.register.component;

import com.eltanex.register.mvp.ui.activity.PasswordSetActivity;

public interface PasswordSetComponent {
    void inject(PasswordSetActivity activity);
}
