/*
 * Draws a bordered triangle into the caller's bitmap, pointing up when isTop is set and down
 * otherwise, and sets it on the ImageView. The full-size triangle is painted in strokeColor, then
 * a triangle inset by stroke is painted over it in the fill color, leaving a rim of stroke width.
 */
package io.evdezo.prompt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import io.evdezo.core.utils.HSLUtils;

public class TooltipArrow {
    public int arrowWidth = HSLUtils.dpToPx(12);
    public int arrowHeight = HSLUtils.dpToPx(12);
    public Paint fillPaint = new Paint();
    public Paint borderPaint = new Paint();
    public Path borderPath = new Path();
    public Path fillPath = new Path();

    public void drawArrow(Resources resources, ImageView imageView, int strokeColor, boolean isTop, int stroke, int fill, Bitmap bitmap) {

        // With 36 px arrows and a stroke of 3, w is 30, h is 33, l is 3 and centerW is 15. The top
        // inner triangle then runs (3,36), (18,3), (33,36).
        int w = arrowWidth - 2 * stroke;
        int h = arrowHeight - stroke;
        int l = 0 + stroke;

        borderPaint.setColor(strokeColor);
        borderPaint.setAntiAlias(true);

        fillPaint.setColor(fill);
        fillPaint.setAntiAlias(true);

        int centerW = w / 2;
        int centerArrowWidth = arrowWidth / 2;
        Canvas canvas = new Canvas(bitmap);

        if (isTop) {
            fillPath.moveTo(0, 0 + arrowHeight);
            fillPath.lineTo(l + centerW, 0);
            fillPath.lineTo(0 + arrowWidth, 0 + arrowHeight);

            borderPath.moveTo(l, h + l);
            borderPath.lineTo(l + centerW, l);
            borderPath.lineTo(l + w, h + l);
            borderPath.lineTo(l, h + l);
        } else {
            fillPath.moveTo(0 + arrowWidth, 0);
            fillPath.lineTo(0 + centerArrowWidth, 0 + arrowHeight);
            fillPath.lineTo(0, 0);

            borderPath.moveTo(l, 0);
            borderPath.lineTo(l + w, 0);
            borderPath.lineTo(l + centerW, 0 + h);
            borderPath.lineTo(l, 0);
        }

        canvas.drawPath(fillPath, borderPaint);
        canvas.drawPath(borderPath, fillPaint);

        imageView.setImageDrawable(new BitmapDrawable(resources, bitmap));

        // The paths are fields, so they are cleared here; otherwise the next call would add its
        // triangles to these.
        borderPath.reset();
        fillPath.reset();
    }
}
