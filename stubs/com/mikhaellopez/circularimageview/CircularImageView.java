/*
 * Small replacement for the outside library's CircularImageView, written from this app's calls
 * (no served version has them): an ImageView that, with circle on, draws its image cropped to a
 * circle, ringed in the dMax colour.
 */
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Crops only a BitmapDrawable to a circle, and only once circle is set true; otherwise it draws as
 * a plain ImageView, unlike the library's view, which draws round without such a switch.
 */
public class CircularImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dMax;
    private boolean circle;

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setdMax(int color) {
        dMax = color;
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (!circle || !(getDrawable() instanceof BitmapDrawable) || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        float radius = Math.min(w, h) / 2f, ring = radius / 4;
        Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix fit = new Matrix();
        fit.setScale((float) w / image.getWidth(), (float) h / image.getHeight());
        shader.setLocalMatrix(fit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        canvas.drawCircle(w / 2f, h / 2f, radius - ring, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(dMax);
        canvas.drawCircle(w / 2f, h / 2f, radius - ring / 2, paint);
    }
}
