/*
 * ImageView that clips its drawing to a rectangle whose four corners are rounded independently,
 * each drawn as a quadratic curve. Radii come from XML, where one shared radius fills any corner
 * left at zero, or from setters. onLayout caches the size that onDraw uses. The clip is applied
 * only when the view is wider and taller than the larger radii on opposite sides add up to;
 * otherwise the image draws unclipped.
 */
package hik.common.hui.modal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>类名：HUIRoundAngelImageView<br>
 * <p>描述：控件 <br>
 */
public class HUIRoundAngelImageView extends AppCompatImageView {

	/**
	 * 左上方圆角半径
	 */
	private int leftTopRadius;

	/**
	 * 右上方圆角半径
	 */
	private int rightTopRadius;

	/**
	 * 左下方圆角半径
	 */
	private int leftBottomRadius;

	/**
	 * 右下方圆角半径
	 */
	private int rightBottomRadius;

	/**
	 * 记录View的宽度
	 */
	private int viewWidth;

	/**
	 * 记录View的高度
	 */
	private int viewHeight;

	/**
	 * 边缘路径
	 */
	private Path clipPath;

	public HUIRoundAngelImageView(Context context) {
		// With null attributes all radii are 0, so the clip is a plain rectangle.
		this(context,null);
	}

	public HUIRoundAngelImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 初始化
	 * @param context context
	 * @param attrs attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		clipPath = new Path();
		// Canvas.clipPath is not supported by hardware acceleration before API 18, hence software
		// drawing there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
		readAttributes(context, attrs);
	}

	/**
	 * 读属性
	 * @param context context
	 * @param attrs attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HUIRoundAngelImageView);
		int radius = typedArray.getDimensionPixelOffset(R.styleable.HUIRoundAngelImageView_hui_image_radius, 0);
		leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.HUIRoundAngelImageView_hui_image_left_top_radius, 0);
		rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.HUIRoundAngelImageView_hui_image_right_top_radius, 0);
		leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.HUIRoundAngelImageView_hui_image_left_bottom_radius, 0);
		rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.HUIRoundAngelImageView_hui_image_right_bottom_radius, 0);
		typedArray.recycle();

		// A corner at 0, whether absent or set to 0, takes the shared radius, e.g. radius 8 and
		// left-top 4 give corners 4, 8, 8, 8.
		if (leftTopRadius == 0) {
			leftTopRadius = radius;
		}
		if (rightTopRadius == 0) {
			rightTopRadius = radius;
		}
		if (leftBottomRadius == 0) {
			leftBottomRadius = radius;
		}
		if (rightBottomRadius == 0) {
			rightBottomRadius = radius;
		}
	}

	/**
	 * 绘制
	 * @param canvas canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * 每个角的宽带.
		 * |----|---------------|
		 * |    |				 |
		 * |____|_______________|
		 * |                    |
		 * |                    |
		 * |____________________|
		 * |                    |
		 * |____________________|
		 * 只要部分作为角宽，就满足需求
		 */
		int horizontalMax = Math.max(leftTopRadius, leftBottomRadius)
				+ Math.max(rightBottomRadius, rightTopRadius);
		// Example: left-top 10, left-bottom 20, right-top 5, right-bottom 0 give horizontalMax 25
		// and verticalMax 30, so a 24-pixel-wide view is not clipped.
		int verticalMax = Math.max(leftTopRadius, rightTopRadius)
				+ Math.max(leftBottomRadius, rightBottomRadius);

		// Strictly greater, so corners on the same edge never meet or overlap.
		if (viewWidth > horizontalMax && viewHeight > verticalMax) {
			//画四边圆角矩形
			clipPath.reset();
			//左上角
			clipPath.moveTo(leftTopRadius, 0);
			//右上角
			clipPath.lineTo(viewWidth - rightTopRadius, 0);
			// The control point sits at the true corner, so the curve runs from (width minus
			// radius, 0) to (width, radius).
			clipPath.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
			//右下角
			clipPath.lineTo(viewWidth, viewHeight - rightBottomRadius);
			clipPath.quadTo(viewWidth, viewHeight,
					viewWidth - rightBottomRadius, viewHeight);
			//左下角
			clipPath.lineTo(leftBottomRadius, viewHeight);
			clipPath.quadTo(0, viewHeight, 0, viewHeight
					- leftBottomRadius);
			//左上角
			clipPath.lineTo(0, leftTopRadius);
			clipPath.quadTo(0, 0, leftTopRadius, 0);
			// The clip stays in force for super.onDraw, so only the image drawn there is shaped.
			canvas.clipPath(clipPath);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	                        int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Both are 0 before the first layout, so no clip is applied until then.
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	/**
	 * @param leftBottomRadius 左下角半径
	 */
	public void setLeftBottomRadius(int leftBottomRadius) {
		// No redraw is requested here; the new radius shows at the next onDraw.
		this.leftBottomRadius = leftBottomRadius;
	}

	/**
	 * @param leftTopRadius 左上角半径
	 */
	public void setLeftTopRadius(int leftTopRadius) {
		this.leftTopRadius = leftTopRadius;
	}

	/**
	 * @param rightBottomRadius 右下角半径
	 */
	public void setRightBottomRadius(int rightBottomRadius) {
		this.rightBottomRadius = rightBottomRadius;
	}

	/**
	 * @param rightTopRadius 右上角半径
	 */
	public void setRightTopRadius(int rightTopRadius) {
		this.rightTopRadius = rightTopRadius;
	}
}
