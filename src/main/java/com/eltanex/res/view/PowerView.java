/*
 * Draws a fixed-size battery indicator: a stroked rounded outline, a small filled cap on the
 * right, a grey background bar, a green fill proportional to the level, and the level number
 * centered in white. init converts every size from dp once and builds the three fixed paths.
 * onDraw only moves the canvas to place each path, and it builds the fill path on every frame from
 * batter. setBattery clamps its input to 0..100 and then invalidates the view so that onDraw
 * repaints with the new level.
 */
package com.eltanex.res.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.eltanex.res.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PowerView extends View {
	private Context mContext;
	private int width;
	private int height;
	/**
	 * Outline stroke width; it also serves as the unit for the gaps between the outline and the
	 * inner bars.
	 */
	private float strokenWidth;  //边框宽度
	/**
	 * Kept within 0..100 by setBattery; it starts at 0, so a new view draws an empty bar and the
	 * text "0".
	 */
	private int batter;   //电量百分比
	private float power_head_radius;   //电池头半径
	private float radius;    //电池外边框圆角大小

	private Paint paint_round_rect;
	private Paint paint_power;
	private Paint paint_text;
	private Path path_round_rect;
	private Path path_power_head;
	private Path path_power_bg;
	private Paint.FontMetrics fontMetrics;

	public PowerView(Context context) {
		super(context);
		init(context);
	}

	public PowerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PowerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Worked example used below: at 2 px per dp, width is 80, height 32, strokenWidth 2 and
		// power_head_radius 6.
		width = AutoSizeUtils.dp2px(mContext, 40f);
		height = AutoSizeUtils.dp2px(mContext, 16f);
		strokenWidth = AutoSizeUtils.dp2px(mContext, 1f);
		radius = strokenWidth;
		power_head_radius = AutoSizeUtils.dp2px(mContext, 3f);
		initUtils();
	}

	private void initUtils() {
		paint_round_rect = new Paint();
		paint_round_rect.setAntiAlias(true);
		paint_round_rect.setColor(mContext.getResources().getColor(R.color.public_color_B7B7B7));
		paint_round_rect.setStyle(Paint.Style.STROKE);
		paint_round_rect.setStrokeWidth(strokenWidth);

		paint_power = new Paint();
		paint_power.setAntiAlias(true);

		paint_text = new Paint();
		paint_text.setAntiAlias(true);
		paint_text.setColor(Color.WHITE);
		paint_text.setTextSize(AutoSizeUtils.sp2px(mContext, 12f));
		paint_text.setTextAlign(Paint.Align.CENTER);
		fontMetrics = paint_text.getFontMetrics();

		path_round_rect = new Path();
		// The rectangle is one stroke smaller because the stroke straddles the path and onDraw
		// shifts it by half a stroke. With the example sizes the rect is 72 by 30, so the outer
		// stroke edges land at 0..74 and 0..32, which leaves 6 px on the right for the cap.
		path_round_rect.addRoundRect(new RectF(0, 0, width - strokenWidth - power_head_radius, height - strokenWidth), radius, radius, Path.Direction.CW);
		path_power_head = new Path();
		// Sweeps from -80 to +80 degrees, giving the right-hand bulge of a circle of radius
		// power_head_radius. paint_power keeps the default fill style, so the open arc is filled
		// across its chord.
		path_power_head.addArc(new RectF(0, 0, power_head_radius * 2, power_head_radius * 2), -80f, 160f);
		path_power_bg = new Path();
		// Inset by two strokes on each side. In the example it is 66 by 24, and drawn at (4, 4) it
		// leaves a one-stroke gap inside the outline's inner edge.
		path_power_bg.addRect(new RectF(0, 0, width - 4 * strokenWidth - power_head_radius, height - 4 * strokenWidth), Path.Direction.CCW);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always reports the fixed dp size and ignores the parent's measure specs, so layout
		// parameters cannot resize the view.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//画外边框
		canvas.save();
		canvas.translate(strokenWidth / 2, strokenWidth / 2);
		canvas.drawPath(path_round_rect, paint_round_rect);
		canvas.restore();

		//画电池头
		canvas.save();
		// Places the circle's center at (width - radius, height / 2), so the arc's outer edge
		// touches the view's right edge. In the example the translate is (68, 10), the center is
		// (74, 16) and the rightmost point is 80.
		canvas.translate(width - 2 * power_head_radius, height / 2 - power_head_radius);
		paint_power.setColor(mContext.getResources().getColor(R.color.public_color_B7B7B7));
		canvas.drawPath(path_power_head, paint_power);
		canvas.restore();

		//画电池背景
		canvas.save();
		canvas.translate(2 * strokenWidth, 2 * strokenWidth);
		paint_power.setColor(mContext.getResources().getColor(R.color.public_color_DCDCDC));
		canvas.drawPath(path_power_bg, paint_power);
		//画电池当前电量
		Path path = new Path();
		// Scales the background width by batter / 100 in float math; for example, 66 * 45 / 100f
		// gives a 29.7 px fill.
		path.addRect(new RectF(0, 0, (width - 4 * strokenWidth - power_head_radius) * batter / 100f, height - 4 * strokenWidth), Path.Direction.CCW);
		paint_power.setColor(Color.BLUE);
		paint_power.setColor(mContext.getResources().getColor(R.color.public_color_34B560));
		canvas.drawPath(path, paint_power);
		canvas.restore();

		canvas.save();
		// Centers the text horizontally over the body without the cap. The baseline goes at
		// (height - ascent - descent) / 2 because ascent is negative; for example, ascent -22 and
		// descent 6 with height 32 give a baseline of 24.
		canvas.translate((width - power_head_radius) / 2, (height - fontMetrics.ascent - fontMetrics.descent) / 2);
		canvas.drawText(String.valueOf(batter), 0, 0, paint_text);
		canvas.restore();
	}

	public void setBattery(int battery) {
		// Clamps the input, so -5 becomes 0 and 150 becomes 100.
		if (battery < 0) batter = 0;
		else if (battery <= 100) batter = battery;
		else batter = 100;
		invalidate();
	}
}
