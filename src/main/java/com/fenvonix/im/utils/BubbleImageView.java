/*
 * Image view that draws its picture clipped to a speech-bubble outline: a rounded rectangle with a
 * triangular tail on the left or right. Setting an image turns it into a bitmap, wraps it in a
 * clamped BitmapShader on a new Paint and fits it with a center-crop matrix; onDraw then builds
 * the outline path on every draw and fills it with that paint. The setters and onSizeChanged
 * rebuild the shader whenever the image or the view size changes, and a stored color filter is
 * carried into each new Paint.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fenvonix.im.R;

public class BubbleImageView extends ImageView {
	/**
	 * RGB_565 has no alpha channel, so transparent parts of a rasterized drawable come out opaque
	 * inside the bubble.
	 */
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
	private Rect contentRect;
	private Matrix matrix;
	private Paint paint;
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;
	private Bitmap bitmap;
	private ColorFilter colorFilter;
	private static final int LEFT_TAIL = 0;
	private static final int RIGHT_TAIL = 1;
	/**
	 * These dp defaults are converted when the view is built; getContext() already works here
	 * because field initializers run after the superclass constructor. XML attributes read in
	 * initAttributes can override them.
	 */
	private int radius = dpToPx(10);
	private int tailY = dpToPx(40);
	private int tailWidth = dpToPx(20);
	private int tailLowerOffset = dpToPx(20);
	/**
	 * The tail tip sits at tailY - tailDepth, so 0 puts it level with the tail's upper base point
	 * and larger values raise it.
	 */
	private int tailDepth = 0;
	/**
	 * Any value other than LEFT_TAIL draws the right-hand bubble.
	 */
	private int tailSide = LEFT_TAIL;

	public BubbleImageView(Context context) {
		super(context);
		initAttributes(null);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initAttributes(attrs);
	}

	public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.BubbleImageView);
			// Attributes are read by position in R.styleable.BubbleImageView, so these indexes
			// must follow the order of that styleable's attributes.
			radius = (int) typedArray.getDimension(0, radius);
			tailLowerOffset = (int) typedArray.getDimension(1, tailLowerOffset);
			tailDepth = (int) typedArray.getDimension(2, tailDepth);
			tailY = (int) typedArray.getDimension(3, tailY);
			// the tail width falls back to the corner radius
			tailWidth = (int) typedArray.getDimension(4, radius);
			tailSide = typedArray.getInt(5, tailSide);
			typedArray.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the image appears only through the shaded path, and
		// nothing is drawn without a drawable.
		if (getDrawable() != null) {

			// The bubble fits inside the padding in view-local coordinates: a view 300 px wide
			// with 10 px padding on each side gives left 10 and right 290.
			RectF borderRect = new RectF(getPaddingLeft(), getPaddingTop(),
					getRight() - getLeft() - getPaddingRight(), getBottom()
							- getTop() - getPaddingBottom());
			Path path = new Path();

			if (tailSide == LEFT_TAIL) {
				buildLeftBubble(borderRect, path);
			} else {
				buildRightBubble(borderRect, path);
			}

			// updateShader normally creates paint; this fallback runs only when no bitmap could be
			// made, and with no shader it fills the bubble with the Paint's default color.
			if (null == paint) {
				paint = new Paint();
				if (colorFilter != null) {
					paint.setColorFilter(colorFilter);
				}
				paint.setAntiAlias(true);
			}
			canvas.drawPath(path, paint);

		}
	}

	/**
	 * Traces clockwise from the top-left: the top edge, the top-right corner moved in by
	 * tailWidth, the tail out to the right edge, the bottom-right and bottom-left corners, then up
	 * to the top-left corner.
	 */
	private void buildRightBubble(RectF borderRect, Path path) {
		path.moveTo(radius, borderRect.top);

		path.lineTo(borderRect.width(), borderRect.top);
		path.arcTo(new RectF(borderRect.right - radius * 2 - tailWidth,
				borderRect.top, borderRect.right - tailWidth, borderRect.top
						+ radius * 2), 270, 90);

		// The tail is a triangle whose base on the body edge runs from tailY down to tailY +
		// tailLowerOffset and whose tip touches the right edge at tailY - tailDepth; with the
		// defaults the base spans 40 to 60 dp and the tip is at 40 dp.
		path.lineTo(borderRect.right - tailWidth, tailY);
		path.lineTo(borderRect.right, tailY - tailDepth);
		path.lineTo(borderRect.right - tailWidth, tailY + tailLowerOffset);

		// Continuing down the same x closes the tail and keeps the body edge tailWidth in from the
		// right edge.
		path.lineTo(borderRect.right - tailWidth, borderRect.height() - radius);
		path.arcTo(new RectF(borderRect.right - radius * 2 - tailWidth,
				borderRect.bottom - radius * 2, borderRect.right - tailWidth,
				borderRect.bottom), 0, 90);

		path.lineTo(borderRect.left, borderRect.bottom);
		path.arcTo(
				new RectF(borderRect.left, borderRect.bottom - radius * 2,
						borderRect.left + radius * 2, borderRect.bottom), 90, 90);

		path.lineTo(borderRect.left, borderRect.top);
		path.arcTo(
				new RectF(borderRect.left, borderRect.top, borderRect.left
						+ radius * 2, borderRect.top + radius * 2), 180, 90);

		path.close();
	}

	/**
	 * Mirror of buildRightBubble: the body starts tailWidth in from the left, and the path runs
	 * along the top, down the right side, along the bottom and up past the tail to the top-left
	 * corner.
	 */
	private void buildLeftBubble(RectF borderRect, Path path) {
		path.moveTo(tailWidth + radius, borderRect.top);

		path.lineTo(borderRect.width(), borderRect.top);
		path.arcTo(new RectF(borderRect.right - radius * 2, borderRect.top,
				borderRect.right, borderRect.top + radius * 2), 270, 90);

		path.lineTo(borderRect.right, borderRect.top);
		path.arcTo(new RectF(borderRect.right - radius * 2, borderRect.bottom
				- radius * 2, borderRect.right, borderRect.bottom), 0, 90);

		path.lineTo(borderRect.left + tailWidth, borderRect.bottom);
		path.arcTo(new RectF(borderRect.left + tailWidth, borderRect.bottom
				- radius * 2, borderRect.left + radius * 2 + tailWidth,
				borderRect.bottom), 90, 90);

		// Going upward, the tail leaves the body at tailY + tailLowerOffset, reaches the left edge
		// at tailY - tailDepth and returns at tailY, the reverse order of the right-hand tail.
		path.lineTo(borderRect.left + tailWidth, tailY + tailLowerOffset);
		path.lineTo(borderRect.left, tailY - tailDepth);
		path.lineTo(borderRect.left + tailWidth, tailY);

		path.lineTo(borderRect.left + tailWidth, borderRect.top);
		path.arcTo(new RectF(borderRect.left + tailWidth, borderRect.top,
				borderRect.left + radius * 2 + tailWidth, borderRect.top
						+ radius * 2), 180, 90);

		path.close();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The crop matrix depends on the view size; a bitmap set before layout was scaled against
		// a 0 x 0 view (scale 0) and gets its real scale here.
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Each setter records the bitmap the shader will paint, because the bubble never uses
		// ImageView's own drawing.
		bitmap = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = toBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// getDrawable() is read after super has loaded the resource, so the loaded drawable is the
		// one converted.
		bitmap = toBitmap(getDrawable());
		updateShader();
	}

	/**
	 * Returns a BitmapDrawable's own bitmap; any other drawable is rasterized at its intrinsic
	 * size, or into 1 x 1 for a ColorDrawable or a drawable without a size. Returns null for a
	 * null drawable or when allocation runs out of memory.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		Bitmap bmp = null;
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				bmp = ((BitmapDrawable) drawable).getBitmap();
			} else {
				try {
					if (drawable instanceof ColorDrawable
							|| drawable.getIntrinsicWidth() <= 0
							|| drawable.getIntrinsicHeight() <= 0) {
						// The shader matrix stretches this single pixel over the view, and CLAMP
						// repeats it beyond, so the whole bubble shows that one color.
						bmp = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
					} else {
						bmp = Bitmap.createBitmap(
								drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight(), BITMAP_CONFIG);
					}

					Canvas canvas = new Canvas(bmp);
					drawable.setBounds(0, 0, canvas.getWidth(),
							canvas.getHeight());
					drawable.draw(canvas);
				} catch (OutOfMemoryError e) {
					// With a null result, updateShader returns early and the previous shader and
					// paint stay in use.
					bmp = null;
				}
			}
		}

		return bmp;
	}

	private void updateShader() {
		if (bitmap == null) {
			return;
		}

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		// A fresh Paint carries the new shader; the color filter is applied again because between
		// rebuilds it lives only in colorFilter.
		paint = new Paint();
		if (colorFilter != null) {
			paint.setColorFilter(colorFilter);
		}
		paint.setAntiAlias(true);
		paint.setShader(shader);
		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		updateMatrix();
		invalidate();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// Stored so that later shader rebuilds, which create a new Paint, keep the filter;
		// ImageView's version is not called, since its drawing is not used.
		colorFilter = cf;
		if (paint != null) {
			paint.setColorFilter(cf);
		}
		invalidate();
	}

	/**
	 * Builds a center-crop transform: one scale factor makes the bitmap cover the whole view, then
	 * a shift splits the overflow evenly between both sides.
	 */
	private void updateMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		matrix = new Matrix();
		matrix.set(null);

		contentRect = new Rect(0, 0, getRight() - getLeft(), getBottom()
				- getTop());

		// Cross-multiplying compares aspect ratios without division. Example: a 200 x 100 bitmap
		// in a 100 x 100 view gives 20000 > 10000, so it scales to the height (1.0) and dx = (100
		// - 200) * 0.5 = -50; otherwise it scales to the width and centers vertically.
		if (bitmapWidth * contentRect.height() > contentRect.width()
				* bitmapHeight) {
			scale = contentRect.height() / (float) bitmapHeight;
			dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = contentRect.width() / (float) bitmapWidth;
			dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
		}

		matrix.setScale(scale, scale);
		// Adding 0.5 before the int cast rounds positive offsets to whole pixels but truncates
		// negative ones toward zero: dx = -50 becomes -49.5 and then -49.
		matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
		shader.setLocalMatrix(matrix);
	}

	/**
	 * Scales by the display density: at density 2.0, the default radius of 10 dp becomes 20 px.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}
}
