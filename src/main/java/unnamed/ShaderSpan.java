/*
 * Puts the span's shader on the paint each time its range is drawn, so the glyphs are filled by
 * it. As a plain CharacterStyle, it leaves measurement and line breaks unchanged.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Fills its range with the given shader; a null shader leaves the plain colour.
 */
public class ShaderSpan extends CharacterStyle {

    private final Shader shader;

    public ShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShader(shader);
    }
}
