/*
 * Bundles page chrome settings into a Parcelable that travels with an ARouter navigation: title,
 * subtitle, back, close and more buttons, title bar colour, transparency, background colour
 * resource, and the immersive and hidden title bar flags. Callers start with builder(), set
 * options, and call navigate(path). That copies the builder into a new Router and attaches it to
 * the returned Postcard under the key "Router". The destination reads it back through CREATOR,
 * which relies on writeToParcel and Router(Parcel) handling the fields in exactly the same order.
 */
package com.eltanex.sdk.utils.router;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.sdk.R;

/**
 * 页面路由
 *
 */
public class Router implements Parcelable {

    public static final Parcelable.Creator<Router> CREATOR = new Parcelable.Creator<Router>() {
        @Override
        public Router createFromParcel(Parcel source) {
            return new Router(source);
        }

        @Override
        public Router[] newArray(int size) {
            return new Router[size];
        }
    };

    private boolean visible;
    private String title;
    private String subtitle;
    private boolean showBack;
    private boolean showClose;
    private boolean showMore;
    /**
     * Always 0 when built through Builder, which has no setter for it.
     */
    private int titleBarColor;
    private boolean transparent;
    /**
     * Holds a colour resource id, not a resolved colour value. Through Builder it defaults to
     * R.color.public_color_F9F9F9.
     */
    @ColorRes
    private int backgroundColor;
    private boolean immersive;
    private boolean hideTitleBar;


    private Router(Builder builder) {
        this.visible = builder.visible;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.showBack = builder.showBack;
        this.showClose = builder.showClose;
        this.showMore = builder.showMore;
        this.titleBarColor = builder.titleBarColor;
        this.transparent = builder.transparent;
        this.backgroundColor = builder.backgroundColor;
        this.immersive = builder.immersive;
        this.hideTitleBar = builder.hideTitleBar;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only builds the Postcard; navigation starts when the caller invokes it on the returned
     * object.
     */
    private Postcard navigate(String path) {
        return ARouter.getInstance()
                .build(path)
                .withParcelable(Router.class.getSimpleName(), this);
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public boolean isTransparent() {
        return transparent;
    }


    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public boolean isHideTitleBar() {
        return hideTitleBar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is visible, title, subtitle, showBack, showClose, showMore, titleBarColor,
        // transparent, backgroundColor, immersive, hideTitleBar, with one byte for each boolean. A
        // new field must go in at the same position here and in Router(Parcel).
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeByte(this.showBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.titleBarColor);
        dest.writeByte(this.transparent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.backgroundColor);
        dest.writeByte(this.immersive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideTitleBar ? (byte) 1 : (byte) 0);
    }

    protected Router(Parcel in) {
        // Reads in writeToParcel's order, and any nonzero byte counts as true. A null title or
        // subtitle survives the writeString and readString round trip as null.
        this.visible = in.readByte() != 0;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.showBack = in.readByte() != 0;
        this.showClose = in.readByte() != 0;
        this.showMore = in.readByte() != 0;
        this.titleBarColor = in.readInt();
        this.transparent = in.readByte() != 0;
        this.backgroundColor = in.readInt();
        this.immersive = in.readByte() != 0;
        this.hideTitleBar = in.readByte() != 0;
    }

    /**
     * Defaults: visible, showBack, showClose, showMore and transparent are true. immersive and
     * hideTitleBar are false, and title and subtitle are null.
     */
    public static final class Builder {

        private boolean visible = true;
        private String title;
        private String subtitle;
        private boolean showBack = true;
        private boolean showClose = true;
        private boolean showMore = true;
        private boolean transparent = true;
        @ColorRes
        private int backgroundColor = R.color.public_color_F9F9F9;
        private int titleBarColor = 0;
        private boolean immersive = false;
        private boolean hideTitleBar = false;

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder showBack(boolean showBack) {
            this.showBack = showBack;
            return this;
        }

        public Builder transparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder showMore(boolean showMore) {
            this.showMore = showMore;
            return this;
        }


        public Builder immersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public Builder hideTitleBar(boolean hideTitleBar) {
            this.hideTitleBar = hideTitleBar;
            return this;
        }

        public Postcard navigate(String path) {
            // Each call snapshots the builder into a new Router. Changing the builder afterwards
            // does not affect Postcards already returned.
            return new Router(this).navigate(path);
        }
    }
}
