/*
 * Draws a pulsing circle behind this FrameLayout's children. On every frame, onDraw paints a
 * centred disc whose radius grows from the core radius by up to the maximum width while its alpha
 * fades, then asks for the next frame. After each pulse, a Handler waits three seconds before the
 * Runnable starts the next one, unless stop() was called. Redraws happen only while the window has
 * focus, and regaining focus resumes the loop. onMeasure takes the core radius and ring width from
 * the first child's size.
 */
package com.eltanex.res.view.others;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltanex.res.R;

public class DiffuseFrameLayout extends FrameLayout {
    //绘制画笔
    private Paint mPaint;
    //核心圆颜色
    private int mColor = getResources().getColor(R.color.public_colorAccent);
    /**
     * Drawn instead of mColor while disabled; since isDisabled starts true, this colour shows
     * until setDisabled(false) is called.
     */
    private int mDisabledColor = getResources().getColor(R.color.public_color_B7B7B7);
    //当前扩散进度
    private float mSpeedPercent;
    //核心圆的半径，注意在xml文件中更改时也要修改值，最好逻辑中修改值（setCoreRadius）
    private int mCoreRadius = 120;
    //扩散圆的最大宽度,注意在xml文件中更改时也要修改值，最好逻辑中修改值（setMaxWidth）
    private int mMaxWidth = 40;
    //扩散速度,越大速度越快
    private float mDiffuseSpeed = 0.01f;
    //扩散延时
    private Handler mHandler;
    //运行
    private Runnable mRunnable;
    //true表示扩散false表示不扩散
    private boolean mIsDiffuse = true;
    //扩散周期总开关，true表示一直重复扩散
    private boolean mIsStart = true;
    //扩散圆起始透明度(和颜色尽量一样)
    private Integer mAlpha = 200;
    //是否禁用
    private boolean isDisabled = true;

    public DiffuseFrameLayout(Context context) {
        this(context, null);
    }

    public DiffuseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DiffuseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //初始化画笔
        init();

        // The speed attribute is added to the progress once per frame, so the default 0.01 gives
        // roughly 100 frames per pulse.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.public_DiffuseView, defStyle, 0);
        mColor = attributes.getColor(R.styleable.public_DiffuseView_public_diffuse_color, mColor);
        mDisabledColor = attributes.getColor(R.styleable.public_DiffuseView_public_diffuse_disabled_color, mDisabledColor);
        mDiffuseSpeed = attributes.getFloat(R.styleable.public_DiffuseView_public_diffuse_speed, mDiffuseSpeed);
        attributes.recycle();

        // A ViewGroup skips onDraw by default, so without this the circle would never be drawn.
        this.setWillNotDraw(false);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mSpeedPercent = 0;
        mHandler = new Handler();
        mRunnable = new Runnable() {

            @Override
            public void run() {
                // stop() does not remove a pending post, so mIsStart is rechecked here and a
                // delayed restart after stop() does nothing.
                if (mIsStart) {
                    mIsDiffuse = true;
                    invalidate();
                }
            }
        };
    }

    @Override
    public void invalidate() {
        // Every redraw request, including the one at the end of onDraw, passes through this check,
        // so the animation pauses when focus is lost and onWindowFocusChanged restarts it.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        //view加载到window中 开始扫描动画

        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //宽和高的精确度值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //重新测量
        if (widthMode == MeasureSpec.AT_MOST) {
            // For wrap_content the view asks for core radius plus ring width, which is 160 with
            // the defaults.
            widthSize = mCoreRadius + mMaxWidth;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = mCoreRadius + mMaxWidth;
        }
        // Keeps the view square using the shorter side; for example, 300x200 becomes 200x200.
        if(widthSize < heightSize){
            heightSize = widthSize;
        } else{
            widthSize = heightSize;
        }
        setMeasuredDimension(widthSize, heightSize);
        try {
            View aChildAt = getChildAt(0);
            if (aChildAt != null){
                int childWidth = aChildAt.getMeasuredWidth();
                int childHeight = aChildAt.getMeasuredHeight();
                // super.onMeasure has already measured the children. The core radius becomes half
                // the child's shorter side, and the ring width is what remains to the edge: a
                // 160x200 child in a 240-wide layout gives 80 and 40. This replaces any value from
                // setCoreRadius or setMaxWidth whenever a child exists.
                mCoreRadius = childWidth < childHeight ? childWidth/2 : childHeight/2;
                mMaxWidth = getMeasuredWidth()/2 - mCoreRadius;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(isDisabled() ? mDisabledColor : mColor);
        //绘制扩散圆
        mPaint.setAlpha((int) (mAlpha * (1.0f - mSpeedPercent)));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius + mMaxWidth * mSpeedPercent, mPaint);
        // Between pulses the progress is 0, so a still disc is drawn at the core radius with the
        // starting alpha.
        if (!mIsDiffuse) {
            return;
        }

        mSpeedPercent += mDiffuseSpeed;

        // Once progress passes 1, the pulse ends: progress resets, drawing pauses, and the
        // Runnable is scheduled to resume it 3000 ms later.
        if (mSpeedPercent > 1) {
            mSpeedPercent = 0.00f;
            mIsDiffuse = false;
            mHandler.postDelayed(mRunnable, 3000);
        }
        // Requesting the next frame from inside onDraw keeps the pulse animating frame by frame.
        invalidate();
    }

    //开始
    public void start() {
        mIsStart = true;
        mIsDiffuse = true;
        mSpeedPercent = 0.00f;
        invalidate();
    }

    //停止
    public void stop() {
        mIsStart = false;
        mIsDiffuse = false;
        // With progress at 0 and diffusion off, the view settles on the still core disc.
        mSpeedPercent = 0.00f;
        invalidate();
    }

    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public void setCoreRadius(int mCoreRadius) {
        this.mCoreRadius = mCoreRadius;
    }

    public void setMaxWidth(int mMaxWidth) {
        this.mMaxWidth = mMaxWidth;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

}
