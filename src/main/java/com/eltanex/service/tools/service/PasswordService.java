/*
 * ARouter provider contract that turns data, a key id and a flag into a password.
 */
package com.eltanex.service.tools.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PasswordService extends IProvider {
    String generatePassword(String data, String keyId, int flag);
}
