/*
 * Clips a RelativeLayout to rounded corners. Children draw into an offscreen layer, then the wedge
 * outside each corner's arc is erased to transparent and the layer is composited back. Each corner
 * has its own radius in pixels, 30 by default and overridable from XML attributes, and a radius of
 * 0 or less leaves that corner square. The four corner methods share roundPaint and run only
 * inside dispatchDraw's layer, which keeps the erasing confined to this view's pixels.
 */
package com.my.mansion.puzzle.match.design.home.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.my.mansion.puzzle.match.design.home.R;

public class RoundLayout extends RelativeLayout {

    /**
     * These defaults are also the fallback for getDimensionPixelSize, so attribute values arrive
     * as whole pixels.
     */
    private float topLeftRadius = 30;
    private float topRightRadius = 30;
    private float bottomLeftRadius = 30;
    private float bottomRightRadius = 30;

    private Paint roundPaint;
    private Paint imagePaint;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mansionpuzzle_RoundLayout);
        topLeftRadius = ta.getDimensionPixelSize(R.styleable.mansionpuzzle_RoundLayout_roundTopLeftRadius, (int) topLeftRadius);
        topRightRadius = ta.getDimensionPixelSize(R.styleable.mansionpuzzle_RoundLayout_roundTopRightRadius, (int) topRightRadius);
        bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.mansionpuzzle_RoundLayout_roundBottomLeftRadius, (int) bottomLeftRadius);
        bottomRightRadius = ta.getDimensionPixelSize(R.styleable.mansionpuzzle_RoundLayout_roundBottomRightRadius, (int) bottomRightRadius);
        // recycle must follow all four reads; the TypedArray is not usable afterwards.
        ta.recycle();

        //抗锯齿填充画笔，用于擦除圆角外的区域
        roundPaint = new Paint();
        // With DST_OUT only the source alpha counts, so this opaque color erases fully, and
        // antialiasing leaves partial alpha along the arc for a smooth rim.
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        //DST_OUT：路径覆盖处的已有内容被擦除为透明
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * 因为是圆弧切图，会有透明区域，所以绘制子视图时开启离屏缓冲，绘制结束时结束离屏缓冲
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without this layer, DST_OUT would erase whatever the parent had already drawn beneath
        // this view; restore() composites the layer back with imagePaint's normal blending.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners are erased after super.dispatchDraw so the cut goes through the children drawn
        // there.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    /**
     * 绘制缺口
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // Worked example with radius 30: the path runs from (0,30) to (0,0) to (30,0), then
            // arcs counterclockwise over the oval (0,0,60,60) from its top at -90° to its left
            // point (0,30). Closing it leaves only the sliver outside the quarter circle.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * 绘制缺口
     */
    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2),
                    0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * 绘制缺口
     */
    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height),
                    90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * 绘制缺口
     */
    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height),
                    0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }


}
