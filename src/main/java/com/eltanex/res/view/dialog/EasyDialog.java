/*
 * Builds a Dialog through a fluent Builder. The Builder collects a context, a content layout or
 * view, a theme, gravity, cancel flags, ids of views to listen to, and pending text and bitmap
 * values keyed by view id. build copies these into the dialog, and the Builder's context and theme
 * go straight to the Dialog super constructor. Nothing touches the content views until onCreate
 * runs when the dialog is first shown. onCreate sets the content, wires each listed id to the one
 * shared listener, and then pushes the stored text and bitmaps into the views it finds.
 */
package com.eltanex.res.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanex.res.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹框utils
 */
public class EasyDialog extends Dialog {
    /**
     * 成员变量
     */
    private OnClickListener onClickListener;
    private Context mContext;
    private int layoutResID, gravity;
    private View view;
    private int[] listenedItems;
    /**
     * Applied in onCreate; both default to true in the Builder.
     */
    private boolean mCanceledOnToucheOutside, mCancelable;
    /**
     * Holds the Builder's own map rather than a copy, so setText or setImageBitmap calls made on
     * that Builder after build but before the first show still reach this dialog.
     */
    private Map<Integer, CharSequence> setTextMap;
    private HashMap<Integer, Bitmap> setImageBitmap;


    private EasyDialog(Builder builder) {
        super(builder.mContext, builder.themeResId);

        /*成员变量初始化*/
        mContext = builder.mContext;
        layoutResID = builder.layoutResID;
        view = builder.view;
        listenedItems = builder.listenedItems;
        mCanceledOnToucheOutside = builder.mCanceledOnToucheOutside;
        onClickListener = builder.onClickListener;
        gravity = builder.gravity;
        setTextMap = builder.setTextMap;
        setImageBitmap = builder.setImageBitmap;
        mCancelable = builder.mCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置Dialog的样式*/
        getWindow().setGravity(gravity);
        // If both a layout id and a view are set, the layout id wins; if neither is set, no
        // content is set here.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        } else if (view != null) {
            setContentView(view);
        }
        setCanceledOnTouchOutside(mCanceledOnToucheOutside);
        setCancelable(mCancelable);
        /*添加点击事件*/
        if (listenedItems != null) {
            // Every listed id must exist in the content. Each one gets its own wrapper that
            // forwards this dialog and the clicked view to the single shared listener.
            for (int listenedItem : listenedItems) {
                findViewById(listenedItem).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(EasyDialog.this, v);
                    }
                });
            }
        }
        /*添加文本设置*/
        for (Map.Entry<Integer, CharSequence> map : setTextMap.entrySet()) {

            // Null values are skipped, so setText(id, null) leaves the layout's own text in place.
            if (map.getValue() != null) {
                try {
                    ((TextView) findViewById(map.getKey())).setText(map.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as the id not being a TextView, is printed and then
                    // rethrown as a RuntimeException that carries only this message.
                    throw new RuntimeException("TextView 类转换异常");
                }
            }
        }
        /*添加图片设置*/
        for (Map.Entry<Integer, Bitmap> map : setImageBitmap.entrySet()) {

            // Null bitmaps are skipped, just as null text is above, and other failures are
            // reported the same way.
            if (map.getValue() != null) {
                try {
                    ((ImageView) findViewById(map.getKey())).setImageBitmap(map.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("ImageView 类转换异常");
                }
            }
        }
    }

    /**
     * The only way to get a Builder, since its constructor is private; each call returns a new
     * one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /*******************************
         * 成员变量
         ******************************/
        private Context mContext;                                   //上下文
        private int layoutResID;                                    //layout
        private View view;                                          //view
        /*点击监听的布局*/
        private int[] listenedItems;                                //点击监听的view
        /*监听变量初始化*/
        private boolean mCanceledOnToucheOutside = true,            //点击dialog外是否dismiss
                mCancelable = true;                     //返回键返回时是否dismiss
        /**
         * Keyed by view id, so a second setText for the same id replaces the first.
         */
        private HashMap<Integer, CharSequence> setTextMap;      //用于添加文本
        private HashMap<Integer, Bitmap> setImageBitmap;      //用于添加图片
        private OnClickListener onClickListener;                    //点击事件监听对象
        /*Dialog样式*/
        @StyleRes
        private int themeResId = R.style.public_dialog_custom;      //Dialog样式ID
        private int gravity = Gravity.CENTER;                       //默认Dialog居中


        /**
         * Creating both maps here means the loops in onCreate never iterate a null map.
         */
        private Builder() {
            setTextMap = new HashMap<>();
            setImageBitmap = new HashMap<>();
        }

        public Builder with(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setLayout(int layoutResID) {
            this.layoutResID = layoutResID;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnToucheOutside) {
            this.mCanceledOnToucheOutside = canceledOnToucheOutside;
            return this;
        }

        /**
         * 对点击事件列表添加监听事件
         */
        public Builder setItemClickListener(int[] items, OnClickListener onClickListener) {
            // Stores the ids and the listener together; calling again replaces both.
            this.listenedItems = items;
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * 设置Diglog风格
         */
        public Builder setTheme(@StyleRes int resStyle) {
            this.themeResId = resStyle;
            return this;
        }


        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置文本
         *
         * @param textViewId 被设置文本的id
         * @param desc       被设置的文本
         */
        public Builder setText(@IdRes int textViewId, CharSequence desc) {
            setTextMap.put(textViewId, desc);
            return this;
        }

        /**
         * 设置图片
         */
        public Builder setImageBitmap(@IdRes int imageViewId, Bitmap bitmap) {
            setImageBitmap.put(imageViewId, bitmap);
            return this;
        }

        /*****
         * 是否可取消
         * *****/
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Every build makes a new dialog, and all dialogs built from one Builder share its text
         * and image maps.
         */
        public EasyDialog build() {
            return new EasyDialog(this);
        }
    }


    public interface OnClickListener {
        void onClick(EasyDialog dialog, View view);
    }
}
