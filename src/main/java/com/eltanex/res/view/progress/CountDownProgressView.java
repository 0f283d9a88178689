/*
 * Draws a circular timer: a filled disc, a frame ring, a caption that shrinks to fit inside the
 * ring, the remaining seconds, and an arc that shows progress as a share of timeMillis. A Runnable
 * posted on the view changes progress by timeRun every timeRun milliseconds, upward or downward
 * depending on ProgressType. On each tick it reports to the listener and redraws. When progress
 * leaves the range 0 to timeMillis, the Runnable clamps it, calls onComplete and stops reposting.
 * start() and stop() control this chain, while resetProgress and setTimeMillis set where it
 * begins.
 */
package com.eltanex.res.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eltanex.res.R;

/*
   功能描述:一个进度view，可以往前走也可以往后走
 */

public class CountDownProgressView extends TextView {

    //圆心位置
    private int mCenterX;
    private int mCenterY;
    //时间总数
    private long timeMillis = 20 * 1000L;
    //更新时间，时间总数/更新时间=刷新次数
    private long timeRun = 40L;
    //时间流逝数
    private long progress = 20 * 1000L;
    //进度计算方式（倒计时，正计时）
    private ProgressType mProgressType = ProgressType.COUNT_BACK;
    private Paint mPaint;
    private Rect mBounds;
    private float circRadius; //半径
    private float circFrameWidth = 0; //圆边框宽度
    private int circSolidColor;//view背景色
    private int circFrameColor;//圆边框颜色
    private int progressColor;//进度条颜色
    private int textColor;//圆内文字颜色
    private int downTextColor;//圆内文字颜色
    private RectF mArcRectF;
    private String mText = "";
    private float textSize = 0.2448f;//主文本大小比例
    private float textLocationHigh = 0.4638f;//文字主要高度
    private float downTextSize = 0.5568f;//剩余时间高度

    private Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy, so only one chain of ticks runs at a time.
            removeCallbacks(this);
            switch (mProgressType) {
                case COUNT:
                    progress += timeRun;
                    break;
                case COUNT_BACK:
                    progress -= timeRun;
                    break;
            }
            // Both ends count as in range, so the listener receives onProgress(0) before
            // onComplete. With 20000 ms in 40 ms ticks, the countdown reaches 0 on tick 500; tick
            // 501 gives -40, which is clamped to 0 and completes.
            if (progress >= 0 && progress <= timeMillis) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
                invalidate();
                postDelayed(progressChangeTask, timeRun);
            } else {
                progress = validateProgress(progress);
                if (mProgressListener != null) {
                    mProgressListener.onComplete();
                }
            }
        }
    };

    public void setProgressType(ProgressType progressType) {
        // Moves progress to the new type's starting value (0 when counting up, timeMillis when
        // counting down) without stopping a running chain.
        this.mProgressType = progressType;
        resetProgress();
        invalidate();
    }

    public static enum ProgressType {
        COUNT, // 正计时
        COUNT_BACK // 倒计时
    }

    public void init() {
        mPaint = new Paint();
        mBounds = new Rect();
        mArcRectF = new RectF();
    }

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.public_CountDownProgress);
        if (attributes != null) {
            // A colour that is set is read as given; a missing one falls back to the fixed default
            // in the else branch.
            if (attributes.hasValue(R.styleable.public_CountDownProgress_public_circSolidColor)) {
                circSolidColor = attributes.getColor(R.styleable.public_CountDownProgress_public_circSolidColor, 0);
            } else {
                circSolidColor = attributes.getColor(R.styleable.public_CountDownProgress_public_circSolidColor, Color.parseColor("#D3D3D3"));
            }
            if (attributes.hasValue(R.styleable.public_CountDownProgress_public_circFrameColor)) {
                circFrameColor = attributes.getColor(R.styleable.public_CountDownProgress_public_circFrameColor, 0);
            } else {
                circFrameColor = attributes.getColor(R.styleable.public_CountDownProgress_public_circFrameColor, Color.parseColor("#A9A9A9"));
            }
            if (attributes.hasValue(R.styleable.public_CountDownProgress_public_textColor)) {
                textColor = attributes.getColor(R.styleable.public_CountDownProgress_public_textColor, 0);
            } else {
                textColor = attributes.getColor(R.styleable.public_CountDownProgress_public_textColor, Color.parseColor("#ffffff"));
            }
            if (attributes.hasValue(R.styleable.public_CountDownProgress_public_downTextColor)) {
                downTextColor = attributes.getColor(R.styleable.public_CountDownProgress_public_downTextColor, 0);
            } else {
                downTextColor = attributes.getColor(R.styleable.public_CountDownProgress_public_downTextColor, Color.parseColor("#ffffff"));
            }
            if (attributes.hasValue(R.styleable.public_CountDownProgress_public_progressColor)) {
                progressColor = attributes.getColor(R.styleable.public_CountDownProgress_public_progressColor, 0);
            } else {
                progressColor = attributes.getColor(R.styleable.public_CountDownProgress_public_progressColor, Color.parseColor("#0000FF"));
            }
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Forces a square with the shorter side. For example, 320x400 becomes 320, with radius 160
        // and frame width 20, both from integer division.
        int coreLength = width > height ? height : width;
        circRadius = coreLength / 2;
        circFrameWidth = coreLength / 16;
        setMeasuredDimension(coreLength, coreLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre is taken from the drawing rect, which includes the scroll offset.
        getDrawingRect(mBounds);
        mCenterX = mBounds.centerX();
        mCenterY = mBounds.centerY();

        //绘制实心圆
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(circSolidColor);
        canvas.drawCircle(mCenterX, mCenterY, circRadius, mPaint);

        //绘制圆边框
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circFrameWidth);
        mPaint.setColor(circFrameColor);
        // The stroke is centred on circRadius minus half its width, so its outer edge meets the
        // disc's edge.
        canvas.drawCircle(mCenterX, mCenterY, circRadius - circFrameWidth / 2, mPaint);

        //文字画笔
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        float textSize = this.circRadius * this.textSize;
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);

        //文字边距控制
        float textHigh = this.circRadius * textLocationHigh + ((paint.descent() - paint.ascent()) / 2);
        // wh is the width of the inner circle's chord at distance textHigh from the centre, and
        // the caption shrinks by 2% per pass until it fits. With an inner radius of 150 and
        // textHigh of 90, wh = 2*sqrt(22500-8100) = 240 px. If textHigh exceeds the radius, wh
        // becomes NaN and the loop does not run.
        double wh = Math.pow(this.circRadius - this.circFrameWidth / 2, 2) - Math.pow(textHigh, 2);
        wh = 2 * Math.sqrt(wh);
        float textWidth = paint.measureText(mText);
        while (textWidth > wh) {
            textSize = textSize * .98f;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(mText);
        }
        //主要文字
        canvas.drawText(mText, mCenterX, mCenterY + this.circRadius * textLocationHigh, paint);
        //次要文字
        paint.setColor(downTextColor);
        paint.setTextSize(circRadius * downTextSize);
        //剩余秒数向上取整
        canvas.drawText(String.valueOf((int) Math.ceil(progress / 1000f)), mCenterX, mCenterY, paint);

        //绘制进度条
        mPaint.setColor(progressColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circFrameWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The arc's rect is inset by half the frame width, so the progress stroke lies exactly
        // over the frame ring.
        mArcRectF.set(mBounds.left + circFrameWidth / 2, mBounds.top + circFrameWidth / 2
                , mBounds.right - circFrameWidth / 2, mBounds.bottom - circFrameWidth / 2);
        // The sweep uses long arithmetic and starts at twelve o'clock; 10000 of 20000 ms gives 180
        // degrees clockwise.
        canvas.drawArc(mArcRectF, -90, (progress * 360) / timeMillis, false, mPaint);
    }

    public void start() {
        // Cancelling first means repeated start() calls do not stack tick chains; counting
        // continues from the current progress.
        stop();
        post(progressChangeTask);
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    public void reStart() {
        // The progress is reset first so the run starts from the type's starting value rather than
        // the current one.
        resetProgress();
        start();
    }

    private void resetProgress() {
        switch (mProgressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = timeMillis;
                break;
        }
    }

    //进度验证
    private long validateProgress(long progress) {
        // Brings an overshoot from the last tick back into the range 0 to timeMillis.
        if (progress > this.timeMillis) {
            progress = this.timeMillis;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTimeMillis(long time) {
        this.timeMillis = time;
        // Progress is filled to the new total, which is where a countdown begins.
        this.progress = time;
        invalidate();
    }

    private OnProgressListener mProgressListener;

    public void setProgressListener(OnProgressListener listener) {
        this.mProgressListener = listener;
    }

    public interface OnProgressListener {
        void onProgress(long progress);

        void onComplete();
    }

    /**
     * 设置一些文本信息
     *
     * @param mainTextSizeScale   主文本字体占比
     * @param mainTextLocationHigh    主文本高度占比
     * @param downTextSizeScale 次文本字体占比
     */
    private void setTextInfo(@NonNull float mainTextSizeScale, @NonNull float mainTextLocationHigh, @NonNull float downTextSizeScale) {
        // Each value is a fraction of circRadius: main text size, baseline offset below the
        // centre, and seconds text size.
        this.textSize = mainTextSizeScale;
        this.textLocationHigh = mainTextLocationHigh;
        this.downTextSize = downTextSizeScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // mBounds comes from the last onDraw. The check is a square reaching twice the
                // radius from the centre, it only logs, and the event still goes to TextView.
                if (Math.abs((x - mBounds.centerX())) <= circRadius * 2f
                        && Math.abs((y - mBounds.centerY())) <= circRadius * 2f) {
                    Log.e("countDownProgressView", "-----------------onTouchEvent---------------------");
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
