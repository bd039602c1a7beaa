/*
 * Plain public fields with no behaviour: start and end bound the range, and the rest hold style
 * values such as size, colour, font path, shader name, shadow parameters and four flags.
 */
package unnamed;

/**
 * The style of one range of a text, recorded so that it can be applied again as spans.
 */
public class TextSpanInfo {

    public int start;
    public int end;
    public int textSize;
    public int color;
    public String fontPath;
    public String shaderName;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    public int shadowColor;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strike;
}
