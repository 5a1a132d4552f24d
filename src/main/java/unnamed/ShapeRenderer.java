package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ShapeRenderer {
    MixerPainters DEFAULT = MixerPainters.INSTANCE;

    String getName();

    void drawShape(Canvas canvas,
                   float x, float y,
                   float charAdvance, float textWidth,
                   float elapsedTime,
                   int vectorLength, int columnSpacing, float itemWidth,
                   float textSize, float alpha, float scale,
                   Paint fillPaint, Paint strokePaint,
                   float lineSpacing, boolean renderGlyphs,
                   int charIndex, int totalChars,
                   boolean filled);
}
