// Stands in for the phone around the app under the host: Bluetooth switched on, location granted, a caller's
// screen in front, and the main looper turning while a test waits for the lock.
package com.eltanex.host.lock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

public final class Phone {
    private Phone() {
    }

    /** Bluetooth on, both location permissions granted, external storage mounted, a {@link CallerActivity} in front. */
    public static CallerActivity ready() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(CallerActivity.class).setup().get();
    }

    /** Turns the main looper (where the services answer) until done, at most timeoutMillis of real time. */
    public static void pumpUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within " + timeoutMillis + " ms");
            }
            // Unlike a real phone, the main looper turns only here: idle() runs what is due, and
            // the 5 ms real-time sleep lets the lock's thread post its answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Subscribes on the main thread and pumps until the call ends. */
    public static <T> TestObserver<T> await(Observable<T> call, long timeoutMillis) {
        TestObserver<T> observer = call.test();
        pumpUntil(observer::isTerminated, timeoutMillis);
        return observer;
    }
}
