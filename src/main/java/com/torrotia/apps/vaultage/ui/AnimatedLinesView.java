/*
 * Draws five random polygons that drift and bounce inside the view without end. The first
 * onSizeChanged fills the shared shapes list and starts a ValueAnimator that serves only as a
 * frame tick. On each tick, updatePoints moves every vertex and bounces it off the edges, and
 * invalidate schedules onDraw to stroke the closed polygons. Detaching the view cancels the
 * animator.
 */
package com.torrotia.apps.vaultage.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimatedLinesView extends View {
    private List<PointGroup> shapes;
    private Paint strokePaint;
    private Paint fillPaint;
    private Random random;
    private ValueAnimator animator;

    private static class Point {
        float x, y;
        float vx, vy;

        Point(float x, float y, float vx, float vy) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
        }
    }

    private static class PointGroup {
        List<Point> points;

        PointGroup(List<Point> points) {
            this.points = points;
        }
    }

    public AnimatedLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#87CEEB")); // sky blue
        strokePaint.setStrokeWidth(3f);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#87CEEB")); // sky blue solid color
        fillPaint.setStyle(Paint.Style.FILL);

        shapes = new ArrayList<>();
        random = new Random();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Shapes are built only on the first size change, once getWidth and getHeight hold real
        // values; later resizes keep the old shapes and the running animator.
        if (shapes.isEmpty()) {
            // Create random shapes
            for (int i = 0; i < 5; i++) {  // Create 5 random shapes
                shapes.add(createShape());
            }
            startAnimation();
        }
    }

    private PointGroup createShape() {
        // nextInt(4) gives 0 to 3, so each shape has 3 to 6 vertices.
        int points = 3 + random.nextInt(4);  // 3-6 points
        List<Point> shapePoints = new ArrayList<>();
        float centerX = random.nextFloat() * getWidth();
        float centerY = random.nextFloat() * getHeight();
        float radius = 40 + random.nextFloat() * 80;  // Random radius between 40-120

        for (int i = 0; i < points; i++) {
            // Vertices are spaced evenly around the center, then pushed up to 0.5 radians further;
            // with 4 vertices, vertex 1 lies between 1.571 and 2.071 radians.
            float angle = (float) (Math.PI * 2 * i / points) + (random.nextFloat() * 0.5f);
            // Each distance is 0.7 to 1.3 times the radius, so 28 to 156 pixels; a vertex can
            // start outside the view until the first update clamps it.
            float r = radius * (0.7f + random.nextFloat() * 0.6f);
            float x = centerX + (float) Math.cos(angle) * r;
            float y = centerY + (float) Math.sin(angle) * r;
            // Each component lies between -0.75 and 0.75 pixels per frame, so at 60 frames a
            // second a vertex moves at most 45 pixels per second on each axis.
            float vx = (random.nextFloat() - 0.5f) * 1.5f;
            float vy = (random.nextFloat() - 0.5f) * 1.5f;

            shapePoints.add(new Point(x, y, vx, vy));
        }

        return new PointGroup(shapePoints);
    }

    private void startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The animated value is never read; the huge duration and infinite repeat only keep update
        // callbacks firing each frame, so speed depends on frame rate.
        animator.setDuration(Long.MAX_VALUE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updatePoints();
                invalidate();
            }
        });
        animator.start();
    }

    private void updatePoints() {
        // Update points in each shape
        for (PointGroup group : shapes) {
            for (Point p : group.points) {
                p.x += p.vx;
                p.y += p.vy;

                // Bounce off walls
                if (p.x < 0 || p.x > getWidth()) {
                    // Flipping the velocity and clamping to the edge makes the next step go
                    // inward; with width 500 and x at 500.6, x becomes 500 and vx changes sign.
                    p.vx *= -1;
                    p.x = Math.max(0, Math.min(getWidth(), p.x));
                }
                if (p.y < 0 || p.y > getHeight()) {
                    p.vy *= -1;
                    p.y = Math.max(0, Math.min(getHeight(), p.y));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw all shapes
        for (PointGroup group : shapes) {
            Path path = new Path();
            // Guards against an empty list, though createShape always supplies 3 to 6 points.
            if (!group.points.isEmpty()) {
                Point first = group.points.get(0);
                path.moveTo(first.x, first.y);

                for (int i = 1; i < group.points.size(); i++) {
                    Point point = group.points.get(i);
                    path.lineTo(point.x, point.y);
                }
                path.close();  // Connect back to first point

                canvas.drawPath(path, strokePaint);

                // Draw vertices for visual feedback
                for (Point p : group.points) {
                    canvas.drawCircle(p.x, p.y, 5, fillPaint);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
