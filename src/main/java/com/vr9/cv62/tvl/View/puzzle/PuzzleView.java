/*
 * Keeps a list of pieces, each a bitmap and a matrix from the bitmap into view coordinates, and
 * draws them in list order inside the view's bounds. fit gives a piece its starting matrix, and a
 * size change refits every piece and reruns the puzzle layout. Every edit, from the public methods
 * or from touch, goes through transform, which post-multiplies the held piece's matrix and
 * redraws; with no held piece nothing happens. A touch down always holds the first piece, so touch
 * edits reach only that one.
 */
package com.vr9.cv62.tvl.View.puzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.main.core.shared.puzzle.layout.base.PuzzleLayoutCallback;

/**
 * Shows photo pieces inside its bounds, each first scaled to cover the view. The held piece can be
 * dragged and pinched, rotated, and mirrored horizontally ("another") or vertically ("change").
 */
public class PuzzleView extends View {
    public static class Piece {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public final List<Piece> pieces = new ArrayList<>();
    public Piece handlingPiece;
    public PuzzleLayoutCallback puzzleLayout;
    public boolean touchEnable;
    public int animateDuration;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY, lastSpan;

    public PuzzleView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayoutCallback layout) {
        puzzleLayout = layout;
        layout.layout();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setSelectedLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
    }

    public void addPiece(Bitmap bitmap) {
        if (bitmap == null) return;
        Piece piece = new Piece(bitmap);
        pieces.add(piece);
        // Before the view has a size, fit does nothing, and onSizeChanged fits the piece later.
        fit(piece);
        invalidate();
    }

    /** Scales and centres the piece so that it covers the view. */
    public void fit(Piece piece) {
        if (getWidth() == 0 || getHeight() == 0) return;
        // The larger ratio makes the bitmap cover both sides: a 720 by 1280 bitmap in a 1080 by
        // 1080 view gets scale 1.5, becomes 1080 by 1920, and moves up by 420.
        float scale = Math.max((float) getWidth() / piece.bitmap.getWidth(), (float) getHeight() / piece.bitmap.getHeight());
        piece.matrix.setScale(scale, scale);
        piece.matrix.postTranslate((getWidth() - piece.bitmap.getWidth() * scale) / 2f, (getHeight() - piece.bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setScale replaces the whole matrix, so a resize discards any rotation, mirror, zoom or
        // drag already applied.
        for (Piece piece : pieces) fit(piece);
        if (puzzleLayout != null) puzzleLayout.layout();
    }

    public Piece getHandlingPiece() {
        return handlingPiece;
    }

    public void selectDefaultPiece() {
        handlingPiece = pieces.isEmpty() ? null : pieces.get(0);
        invalidate();
    }

    public void rotate(float degrees) {
        transform(m -> m.postRotate(degrees, getWidth() / 2f, getHeight() / 2f));
    }

    public void applyAnother() {
        // Mirrors across the view's vertical centre line: in a 1000-wide view, a point at x = 100
        // moves to 900.
        transform(m -> m.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f));
    }

    public void applyChange() {
        transform(m -> m.postScale(1, -1, getWidth() / 2f, getHeight() / 2f));
    }

    interface Edit {
        void apply(Matrix matrix);
    }

    void transform(Edit edit) {
        if (handlingPiece == null) return;
        edit.apply(handlingPiece.matrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (Piece piece : pieces) canvas.drawBitmap(piece.bitmap, piece.matrix, null);
        canvas.restore();
        // A stroke width of 0 from setLineSize hides the outline.
        if (handlingPiece != null && linePaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || pieces.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        float span = event.getPointerCount() > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectDefaultPiece();
                break;
            case MotionEvent.ACTION_MOVE:
                // Two fingers zoom by the ratio of distances about the view's centre; for example,
                // 300 after 200 scales by 1.5. When the previous span is 0, this move only records
                // the new span.
                if (span > 0 && lastSpan > 0) {
                    float scale = span / lastSpan;
                    transform(m -> m.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f));
                } else if (span == 0) {
                    float dx = x - lastX, dy = y - lastY;
                    transform(m -> m.postTranslate(dx, dy));
                }
                break;
        }
        // These are stored after every handled event, including events the switch ignores, so the
        // next move has a baseline.
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
