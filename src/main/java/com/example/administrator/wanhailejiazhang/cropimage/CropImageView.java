package com.example.administrator.wanhailejiazhang.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Shows an image with the centred crop area framed (and split in thirds when the guidelines are
 * ON); getCroppedImage() cuts that area out of the bitmap.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF,
        ON
    }

    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private float aspectRatio = 1;
    private Guidelines guidelines = Guidelines.ON;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    // the centred crop area, in bitmap pixels
    private RectF cropRect() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float cropW = Math.min(w, h * aspectRatio);
        float cropH = cropW / aspectRatio;
        return new RectF((w - cropW) / 2, (h - cropH) / 2, (w + cropW) / 2, (h + cropH) / 2);
    }

    public Bitmap getCroppedImage() {
        RectF r = cropRect();
        return Bitmap.createBitmap(bitmap, Math.round(r.left), Math.round(r.top),
                Math.max(1, Math.round(r.width())), Math.max(1, Math.round(r.height())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF r = cropRect();
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }
}
