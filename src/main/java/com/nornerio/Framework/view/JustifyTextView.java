/*
 * Draws the laid-out text itself, one line at a time, using the TextView's own Layout and paint. A
 * line that ends a paragraph (it ends in a newline or is the last line) or has under two
 * characters is drawn as laid out. Every other line goes to drawJustified, which places each
 * character separately with an equal extra gap so the line reaches the content width. Before a
 * layout exists, the normal TextView drawing is used instead.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text justified: every wrapped line except the last line of a paragraph
 * is spread over the full width, the spare space shared out between its characters.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Content width between the compound paddings; drawJustified spreads each line over
        // exactly this many pixels.
        int viewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        canvas.save();
        // Layout coordinates start at the content's top-left, so the canvas is shifted into the
        // padded area; restore() undoes the shift.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = layout.getLineBaseline(i);
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            // The trailing newline is cut off so it is not drawn as a glyph.
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            if (paragraphEnd || drawn.length() < 2) {
                canvas.drawText(drawn, layout.getLineLeft(i), baseline, paint);
            } else {
                drawJustified(canvas, drawn, baseline, viewWidth, paint);
            }
        }
        canvas.restore();
    }

    private void drawJustified(Canvas canvas, String line, float baseline, int width, TextPaint paint) {
        // trailing spaces where the line wrapped take no room
        String trimmed = line.replaceAll("\\s+$", "");
        float lineWidth = paint.measureText(trimmed);
        // The space left after the trimmed text is split over the gaps between characters.
        // Example: width 300, "abcd" measuring 200 gives 100 / 3 ≈ 33.3 px per gap, so the last
        // character ends at 300.
        float gap = trimmed.length() > 1 ? (width - lineWidth) / (trimmed.length() - 1) : 0;
        // A line measuring wider than the view would give a negative gap; it is drawn at natural
        // spacing instead.
        if (gap < 0) {
            gap = 0;
        }
        float x = 0;
        for (int i = 0; i < trimmed.length(); i++) {
            String c = String.valueOf(trimmed.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            // Each character advances x by its own measured width plus the shared gap.
            x += paint.measureText(c) + gap;
        }
    }
}
