/*
 * Custom view that draws a ring with one hand pointing up, sized from its current bounds on each
 * draw. It spins as a whole through a view animation instead of redrawing at each angle.
 */
package com.pelmetor.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Clock face with one hand. startAnimation() spins it around its centre until stopAnimation().
 */
public class ClockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF1E90FF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is one eighth of the smaller half-size, but at least 2 px. For a 100x80 view,
        // cx is 50 and cy is 40, so the stroke is 5.
        float stroke = Math.max(2f, Math.min(cx, cy) / 8f);
        // Subtracting the stroke keeps the ring's outer edge, which sits half a stroke outside the
        // radius, inside the view. With a radius of 35, the edge is at 37.5, below 40.
        float radius = Math.min(cx, cy) - stroke;
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, paint);
        // The hand is 0.7 of the radius long, which gives 24.5 px in the example above.
        canvas.drawLine(cx, cy, cx, cy - radius * 0.7f, paint);
    }

    public void startAnimation() {
        // Pivots of 0.5 relative to the view itself put the rotation centre at the ring's centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // One turn per second, repeated without end; the linear interpolator keeps the speed
        // constant, with no slowing at each loop.
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stopAnimation() {
        // Removing the animation returns the view to its unrotated pose.
        clearAnimation();
    }
}
