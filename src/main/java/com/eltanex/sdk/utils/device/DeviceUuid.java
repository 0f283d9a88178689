package com.eltanex.sdk.utils.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {
    protected static UUID uuid;

    public DeviceUuid(Context context) {
        // Double-checked: only the first construction reads or writes prefs; later instances reuse
        // the static uuid.
        if (uuid == null) {
            synchronized (DeviceUuid.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences("sinlov_id.xml", Context.MODE_PRIVATE);
                    final String id = prefs.getString("device_id", null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID.fromString(id);

                    } else {
                        final String androidId = DeviceIdentifier.getIdentifier(context);
                        // Use the device identifier unless it is empty, in which case fall back to a random UUID.
                        try {
                            if (TextUtils.isEmpty(androidId)) {
                                uuid = UUID.randomUUID();
                            } else {
                                // A name-based UUID, so the same identifier always yields the same
                                // UUID, even after the prefs are cleared.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // Persisting keeps a random fallback stable across restarts; commit()
                        // writes before the lock is released.
                        prefs.edit().putString("device_id", uuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * 全局唯一deviceId
     *
     * @return the global unique identifier
     */
    public UUID getUuid() {
        return uuid;
    }
}
