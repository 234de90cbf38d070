/*
 * Lets the user pan a shown image with one finger and pinch-zoom it with two. The first touch
 * switches the view to matrix scaling, and each move then applies its change to a kept matrix. The
 * last focus point and finger spacing carry over from one event to the next.
 */
package com.obsato.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView the user pans with one finger and zooms with two; it starts as its layout's scale
 * type shows it.
 */
public class DragImageView extends ImageView {
	private Activity mActivity;
	private int screen_W, screen_H;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastDist;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return false;
		}
		if (getScaleType() != ScaleType.MATRIX) {
			// Copying the current image matrix first keeps the layout's scaling as the starting
			// point, so the picture does not jump on the first touch.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
		}
		// A finger that is lifting is still counted in its own event, so it is left out here; the
		// saved focus then moves to the remaining finger and the next move does not jump.
		int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		int[] p = new int[2];
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
			if (i != up) {
				p[n++] = i;
			}
		}
		float x = n > 1 ? (event.getX(p[0]) + event.getX(p[1])) / 2 : event.getX(p[0]);
		float y = n > 1 ? (event.getY(p[0]) + event.getY(p[1])) / 2 : event.getY(p[0]);
		float dist = n > 1 ? (float) Math.hypot(event.getX(p[0]) - event.getX(p[1]),
				event.getY(p[0]) - event.getY(p[1])) : 0;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			if (n > 1 && lastDist > 10 && dist > 10) {
				matrix.postScale(dist / lastDist, dist / lastDist, x, y);
			}
			setImageMatrix(matrix);
		}
		lastX = x;
		lastY = y;
		lastDist = dist;
		return true;
	}
}
