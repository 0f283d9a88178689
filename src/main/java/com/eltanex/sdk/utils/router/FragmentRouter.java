/*
 * Carries a single enabled flag to an ARouter destination. Builder collects the flag, and
 * navigate(path) builds a FragmentRouter from it and attaches it to the returned Postcard under
 * the key "FragmentRouter". The destination gets the object back through CREATOR and the Parcel
 * constructor.
 */
package com.eltanex.sdk.utils.router;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fragment路由
 *
 */
public class FragmentRouter implements Parcelable {

    public static final Parcelable.Creator<FragmentRouter> CREATOR = new Parcelable.Creator<FragmentRouter>() {
        @Override
        public FragmentRouter createFromParcel(Parcel source) {
            return new FragmentRouter(source);
        }

        @Override
        public FragmentRouter[] newArray(int size) {
            return new FragmentRouter[size];
        }
    };

    private boolean enabled;


    private FragmentRouter(Builder builder) {
        this.enabled = builder.enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only builds the Postcard; nothing opens until the caller starts navigation on the returned
     * object.
     */
    private Postcard navigate(String path) {
        return ARouter.getInstance()
                .build(path)
                .withParcelable(FragmentRouter.class.getSimpleName(), this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flag as one byte; FragmentRouter(Parcel) reads it back, and any nonzero byte
        // counts as true.
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    protected FragmentRouter(Parcel in) {
        this.enabled = in.readByte() != 0;
    }

    public static final class Builder {

        private boolean enabled = false;
        private Builder() {
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Postcard navigate(String path) {
            return new FragmentRouter(this).navigate(path);
        }
    }
}
