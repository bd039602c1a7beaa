/*
 * Maps getFont1 to getFont24 onto font files in assets/fonts, all through the private font helper,
 * which builds the asset path and loads it with Typeface.createFromAsset. The files come in
 * families of four in the order regular, bold, italic (oblique in one family), bold italic: 1 to
 * 4, 5 to 8, 9 to 12, 13 to 16, 17 to 20 and 21 to 24. Nothing is cached, so each call reads the
 * asset again and returns a new Typeface; keeping a returned Typeface avoids reading the file
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts of the text screen, from assets/fonts.
 */
public class FontLibrary {

    private static Typeface font(Context context, String name) {
        // The name is appended to "fonts/" with no check; a missing file makes createFromAsset
        // throw a RuntimeException instead of returning null.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }

    public static Typeface getFont1(Context context) {
        // Opens the proportional sans family: 1 regular, 2 bold, 3 italic, 4 bold italic.
        return font(context, "LiberationSans-Regular.ttf");
    }

    public static Typeface getFont2(Context context) {
        return font(context, "LiberationSans-Bold.ttf");
    }

    public static Typeface getFont3(Context context) {
        return font(context, "LiberationSans-Italic.ttf");
    }

    public static Typeface getFont4(Context context) {
        return font(context, "LiberationSans-BoldItalic.ttf");
    }

    public static Typeface getFont5(Context context) {
        // Opens the serif family, in the same style order as 1 to 4.
        return font(context, "LiberationSerif-Regular.ttf");
    }

    public static Typeface getFont6(Context context) {
        return font(context, "LiberationSerif-Bold.ttf");
    }

    public static Typeface getFont7(Context context) {
        return font(context, "LiberationSerif-Italic.ttf");
    }

    public static Typeface getFont8(Context context) {
        return font(context, "LiberationSerif-BoldItalic.ttf");
    }

    public static Typeface getFont9(Context context) {
        // Opens the monospaced family, again regular, bold, italic, bold italic.
        return font(context, "LiberationMono-Regular.ttf");
    }

    public static Typeface getFont10(Context context) {
        return font(context, "LiberationMono-Bold.ttf");
    }

    public static Typeface getFont11(Context context) {
        return font(context, "LiberationMono-Italic.ttf");
    }

    public static Typeface getFont12(Context context) {
        return font(context, "LiberationMono-BoldItalic.ttf");
    }

    public static Typeface getFont13(Context context) {
        // Opens the narrow sans family, in the same four-style order.
        return font(context, "LiberationSansNarrow-Regular.ttf");
    }

    public static Typeface getFont14(Context context) {
        return font(context, "LiberationSansNarrow-Bold.ttf");
    }

    public static Typeface getFont15(Context context) {
        return font(context, "LiberationSansNarrow-Italic.ttf");
    }

    public static Typeface getFont16(Context context) {
        return font(context, "LiberationSansNarrow-BoldItalic.ttf");
    }

    public static Typeface getFont17(Context context) {
        // Opens the monospaced family with slanted styles: 17 regular, 18 bold, 19 oblique, 20
        // bold oblique; its regular file has no -Regular suffix.
        return font(context, "DejaVuSansMono.ttf");
    }

    public static Typeface getFont18(Context context) {
        return font(context, "DejaVuSansMono-Bold.ttf");
    }

    public static Typeface getFont19(Context context) {
        return font(context, "DejaVuSansMono-Oblique.ttf");
    }

    public static Typeface getFont20(Context context) {
        return font(context, "DejaVuSansMono-BoldOblique.ttf");
    }

    public static Typeface getFont21(Context context) {
        // Opens the condensed serif family, 21 to 24; like 17, its regular file carries no
        // -Regular suffix.
        return font(context, "DejaVuSerifCondensed.ttf");
    }

    public static Typeface getFont22(Context context) {
        return font(context, "DejaVuSerifCondensed-Bold.ttf");
    }

    public static Typeface getFont23(Context context) {
        return font(context, "DejaVuSerifCondensed-Italic.ttf");
    }

    public static Typeface getFont24(Context context) {
        return font(context, "DejaVuSerifCondensed-BoldItalic.ttf");
    }
}
