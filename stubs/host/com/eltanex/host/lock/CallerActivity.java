// Stands in for the screens that call the lock services (the key and mine screens): the current activity the
// services expect, an IView whose messages are kept.
package com.eltanex.host.lock;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.jess.arms.mvp.IView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A plain screen that shows each message as a toast and keeps it. */
public class CallerActivity extends Activity implements IView {
    public final List<String> messages = new CopyOnWriteArrayList<>();

    @Override
    public void showMessage(@NonNull String message) {
        messages.add(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
