/*
 * Runs a text styling screen where the user shapes the text of one EditText and turns it into a
 * sticker bitmap. onCreate binds the controls, and onClick routes each press by view id to color
 * presets, bitmap tiles, a random gradient, alignment, style toggles, panel tabs, the shadow
 * picker or save. Most styling goes straight onto the view or its paint and so covers the whole
 * text. A partial selection is recorded by captureSelection as a TextSpanInfo in one of five
 * lists, chosen by the view's String tag. applyShader and applyColor then stamp a tile name or
 * color onto every record in that list and rebuild the text as spans. Save draws the text frame
 * into a bitmap, trims transparent edges, stores the result in the static resultBitmap and hands
 * it to EditImage_Activity's sticker view before finishing.
 */
package christmas.photo2019frame.TextAdd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import christmas.photo2019frame.Extra.EditImage_Activity;
import christmas.photo2019frame.R;

import java.util.ArrayList;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.ColorPickerDialog;
import unnamed.DrawableSticker;
import unnamed.FontAdapter;
import unnamed.FontLibrary;
import unnamed.GradientFactory;
import unnamed.ShaderSpan;
import unnamed.ShadowSpan;
import unnamed.StickerRenderer;
import unnamed.TextSpanInfo;
import unnamed.TypefaceSpan;

/**
 * One activity instance is the click listener for every button registered in onCreate, so a new
 * button must be both registered there and given a case for its id in onClick; an id with no case
 * reaches the default branch and changes nothing.
 */
public class Act_TextEffect extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the trimmed capture stays reachable after finish(); the save handler overwrites
     * it on every save and can store null when nothing in the frame is opaque.
     */
    public static Bitmap resultBitmap = null;
    public String currentText = "";
    /**
     * Typefaces in spinner order: entry i comes from getFont(i+1), and the spinner listener maps
     * position i to the same getter, so the two must stay in step if a font is added or moved.
     */
    ArrayList<Typeface> arrayList;
    Button bold;
    RelativeLayout colorOption;
    RelativeLayout optionLayout;
    Button sd_color;
    ImageView ivSave;
    String fontMode = "textfont";
    Spinner spinner;
    Button strike;
    Button underline;
    Button gradiend_color;
    private GradientFactory gradientHelper;
    private FontAdapter fontAdapter;
    /**
     * Recorded ranges for the view tagged text_tv; textSpans1 to textSpans4 serve the tags
     * text_tv1 to text_tv4. Entries are appended by addSpanFromSelection and rewritten in place by
     * applyShader and applyColor. They hold character offsets into the text as it was when each
     * was recorded.
     */
    ArrayList<TextSpanInfo> textSpans = new ArrayList<>();
    ArrayList<TextSpanInfo> textSpans1 = new ArrayList<>();
    ArrayList<TextSpanInfo> textSpans2 = new ArrayList<>();
    ArrayList<TextSpanInfo> textSpans3 = new ArrayList<>();
    ArrayList<TextSpanInfo> textSpans4 = new ArrayList<>();
    /**
     * Raw selection ends as the EditText reports them, reversed when the user drags backwards;
     * spanStart and spanEnd hold the sorted, non-negative form of the same range.
     */
    int selectionStart;
    int selectionEnd;
    /**
     * Seed for the color picker and the last color applied by a preset or by the picker; it starts
     * as white.
     */
    int selectedColor = Color.WHITE;
    /**
     * Working range in character offsets, reset to the whole text at the start of captureSelection
     * and addSpanFromSelection before a focused selection narrows it.
     */
    int spanEnd = 0;
    int spanStart = 0;
    EditText demoText;
    Button gravityLeft;
    Button gravityCenter;
    Button gravityRight;
    SeekBar seekbar_opacity;
    /**
     * Mode strings compared in onClick. With colorMode "textclr", colors go straight to the view;
     * with mode1 "textshader", tiles go onto the paint; any other value in either routes through
     * the recorded spans. With mode2 "textshadow", the shadow bar and shadow picker act; any other
     * value makes them change nothing.
     */
    String colorMode = "textclr";
    String mode = "textformat";
    String mode1 = "textshader";
    String mode2 = "textshadow";
    ImageView backbtn;
    SeekBar sd_seekBar;
    SeekBar size_seek;
    /**
     * Gate for the opacity seek bar: while it is false, user drags there change neither textAlpha
     * nor the text color.
     */
    boolean isSeekbar = true;
    /**
     * Size of demoText read when a gradient is requested, so each gradient's extent is fixed to
     * the view's size at that press.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Text size in sp; 30 matches the starting progress of size_seek, whose range is 0 to 70.
     */
    int textSize = 30;
    int opacity = 255;
    /**
     * Set to true by the color, tile, shadow, opacity and alignment handlers.
     */
    boolean dirty = true;
    /**
     * Alpha last chosen on the opacity bar, from 1 upward, because a drag to 0 is raised to 1.
     */
    int textAlpha = 255;
    String lastText = "";
    RelativeLayout colorLayout;
    /**
     * Chooses which of three gradient kinds a press of the gradient button builds; positions and
     * radii come from the factory's own random source instead.
     */
    private Random random = new Random();
    private Shader gradientShader;
    FrameLayout textFrame;
    LinearLayout la_size;
    LinearLayout la_color;
    LinearLayout la_shader;
    LinearLayout la_shadow;
    /**
     * Tile buttons: sh1Button is bound to id sh and each shNButton to id sh(N-1), so the field
     * numbers run one ahead of the view ids and of the drawable names used in onClick.
     */
    Button sh1Button;
    Button sh2Button;
    Button sh3Button;
    Button sh4Button;
    Button sh5Button;
    Button sh6Button;
    Button sh7Button;
    Button sh8Button;
    Button sh9Button;
    Button sh10Button;
    Button sh11Button;
    Button sh12Button;
    Button sh13Button;
    Button sh14Button;
    Button sh15Button;
    Button sh16Button;
    Button sh17Button;
    Button sh18Button;
    Button sh19Button;
    Button sh20Button;
    Button sh21Button;
    Button sh22Button;
    Button sh23Button;
    Button sh24Button;
    Button sh25Button;
    Button sh26Button;
    Button sh27Button;
    Button sh28Button;
    Button sh29Button;
    Button sh30Button;
    Button sh31Button;
    Button sh32Button;
    Button sh33Button;
    Button sh34Button;
    Button sh35Button;
    Button sh36Button;
    Button sh37Button;

    /**
     * Panels for tile and shadow settings; each tab handler in onClick hides the other panels when
     * its own tab is pressed.
     */
    LinearLayout la_shaderlayout;
    RelativeLayout la_shadowlayout;

    /**
     * Tile drawable name per tag, copied into each new span record; the literal string "null", not
     * a null reference, means no tile, and applyShader and applyColor test for that string.
     */
    String shaderName = "null";
    String shaderName1 = "null";
    String shaderName2 = "null";
    String shaderName3 = "null";
    String shaderName4 = "null";

    /**
     * Asset path of a font per tag, copied into new span records; an empty path makes the rebuild
     * fall back to demoText's current typeface.
     */
    String fontPath = "";
    String fontPath1 = "";
    String fontPath2 = "";
    String fontPath3 = "";
    String fontPath4 = "";
    /**
     * Created anew on each save and set up from a transparent sticker drawable and the current
     * text.
     */
    StickerRenderer stickerRenderer;
    /**
     * Shadow color used by the shadow bar; the bar swaps a zero value for black, and the shadow
     * picker replaces it with the chosen color.
     */
    int shadowColor = Color.BLACK;

    // Crops the bitmap to the bounds of its non-transparent pixels; returns null if there are none.
    private static Bitmap trimTransparent(Bitmap bmp) {
        // Minimums start at the full size and maximums at -1, so the first opaque pixel sets all
        // four bounds, and a bitmap with no opaque pixel leaves each maximum below its minimum.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = -1;
        int largeY = -1;
        // Reads every pixel through getPixel, so the cost grows with width times height; a 1000 by
        // 400 frame means 400000 calls.
        for (int j = 0; j < bmp.getHeight(); j++) {
            for (int i = 0; i < bmp.getWidth(); i++) {
                // Shifting right by 24 and masking with 0xFF isolates the alpha byte of the ARGB
                // int; any alpha from 1 to 255 counts as content, so faint shadow pixels widen the
                // crop.
                if (((bmp.getPixel(i, j) >> 24) & 0xFF) > 0) {
                    if (i < smallX) {
                        smallX = i;
                    }
                    if (i > largeX) {
                        largeX = i;
                    }
                    if (j < smallY) {
                        smallY = j;
                    }
                    if (j > largeY) {
                        largeY = j;
                    }
                }
            }
        }
        // The +1 makes both edges inclusive: opaque pixels only at (3,5) and (7,9) give a 5 by 5
        // crop whose top-left corner is (3,5).
        if (largeX >= smallX && largeY >= smallY) {
            return Bitmap.createBitmap(bmp, smallX, smallY,
                    (largeX - smallX + 1), (largeY - smallY + 1));
        }
        // Reached when no pixel has alpha above zero, for instance empty text over a transparent
        // frame.
        return null;
    }

    /**
     * Binds every control and registers its listener; the span lists and per-tag name fields keep
     * their declared starting values, so each new instance of the screen starts with no recorded
     * spans.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);

        // Every handler acts on this one view. Its tag must be a String from text_tv to text_tv4,
        // because span handling calls getTag().equals and would throw on a null tag.
        this.demoText = findViewById(R.id.texteffect_tabtxt_demo);

        // Alignment buttons are handled in onClick through the shared listener.
        this.gravityLeft = findViewById(R.id.g1);
        this.gravityLeft.setOnClickListener(this);
        this.gravityCenter = findViewById(R.id.g2);
        this.gravityCenter.setOnClickListener(this);
        this.gravityRight = findViewById(R.id.g3);
        this.gravityRight.setOnClickListener(this);

        // Bold, underline and strike go to onClick like the other buttons and change the typeface
        // or paint flags there.
        this.bold = findViewById(R.id.bold);
        this.bold.setOnClickListener(this);
        this.underline = findViewById(R.id.underline);
        this.underline.setOnClickListener(this);
        this.strike = findViewById(R.id.strike);
        this.strike.setOnClickListener(this);

        this.seekbar_opacity = findViewById(R.id.opacity_seek);
        this.backbtn = findViewById(R.id.ivBack);


        // Goes through onBackPressed, which only calls the superclass, so leaving this way adds no
        // sticker and leaves resultBitmap as it was.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // Opacity control: rebuilds the text color with a new alpha while keeping its red, green
        // and blue.
        this.seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Scratch fields of the listener object, overwritten on each change before they are
            // read.
            int colorRed;
            int colorGreen;
            int colorBlue;

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count. The color handlers reset this bar with setProgress(255),
                // which reports fromUser as false, so a preset does not run this code and
                // textAlpha keeps its last dragged value.
                if (fromUser && Act_TextEffect.this.isSeekbar) {
                    Act_TextEffect.this.dirty = true;
                    // Progress 0 is raised to 1, so a drag to the left end leaves alpha at 1
                    // rather than 0.
                    if (progress == 0) {
                        progress = 1;
                    }
                    Act_TextEffect.this.textAlpha = progress;
                    // Channels come from the current color, so opacity composes with a chosen
                    // color: red 0xFFFF0000 at progress 128 becomes 0x80FF0000. A later preset
                    // sets an opaque color and so drops this alpha.
                    colorRed = Color.red(Act_TextEffect.this.demoText.getCurrentTextColor());
                    colorGreen = Color.green(Act_TextEffect.this.demoText.getCurrentTextColor());
                    colorBlue = Color.blue(Act_TextEffect.this.demoText.getCurrentTextColor());
                    // setTextColor sets one color for the whole view; ranges that a rebuild gave a
                    // ForegroundColorSpan keep their own colors over it.
                    Act_TextEffect.this.demoText.setTextColor(Color.argb(progress, colorRed, colorGreen, colorBlue));
                }
            }
        });


        // Tab buttons that open and close their panels in onClick.
        this.la_size = findViewById(R.id.la_size);
        this.la_size.setOnClickListener(this);

        this.la_color = findViewById(R.id.la_color);
        this.la_color.setOnClickListener(this);
        this.la_shader = findViewById(R.id.la_shader);
        this.la_shader.setOnClickListener(this);
        this.la_shadow = findViewById(R.id.la_shadow);
        this.la_shadow.setOnClickListener(this);

        // Panels the tabs show and hide; onClick keeps them in step, so opening one tab closes the
        // rest.
        optionLayout = findViewById(R.id.top_option);


        la_shadowlayout = findViewById(R.id.shadow_rel);
        colorLayout = findViewById(R.id.color_rel);
        colorOption = findViewById(R.id.opacity_rel);


        la_shaderlayout = findViewById(R.id.shader_rel);

        // The frame drawn into the saved bitmap, so anything it holds besides the text also ends
        // up in the sticker.
        this.textFrame = findViewById(R.id.FLText);


        // Loaded once here for the adapter's previews; the spinner listener fetches each font
        // again from FontLibrary when it is chosen.
        this.arrayList = new ArrayList<>();
        this.arrayList.add(FontLibrary.getFont1(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont2(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont3(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont4(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont5(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont6(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont7(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont8(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont9(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont10(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont11(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont12(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont13(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont14(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont15(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont16(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont17(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont18(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont19(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont20(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont21(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont22(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont23(getApplicationContext()));
        this.arrayList.add(FontLibrary.getFont24(getApplicationContext()));

        this.spinner = findViewById(R.id.spinnerFont);
        // The adapter gets this same list, so its item positions are the positions tested in the
        // listener below.
        this.fontAdapter = new FontAdapter(this, this.arrayList, "Font");

        // Gradient button, handled in onClick; each press builds a new random gradient.
        gradiend_color = findViewById(R.id.gradiend_color);
        gradiend_color.setOnClickListener(Act_TextEffect.this);

        this.spinner.setAdapter(this.fontAdapter);
        // A Spinner reports its first selection once laid out, so demoText normally starts with
        // the first font. Choosing a font replaces the typeface, which drops a style set earlier
        // through the bold toggle.
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position i uses getFont(i+1); a position of 24 or more matches no branch and
                // leaves the typeface as it was.
                if (position == 0) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont1(Act_TextEffect.this));
                } else if (position == 1) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont2(Act_TextEffect.this));
                } else if (position == 2) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont3(Act_TextEffect.this));
                } else if (position == 3) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont4(Act_TextEffect.this));
                } else if (position == 4) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont5(Act_TextEffect.this));
                } else if (position == 5) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont6(Act_TextEffect.this));
                } else if (position == 6) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont7(Act_TextEffect.this));
                } else if (position == 7) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont8(Act_TextEffect.this));
                } else if (position == 8) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont9(Act_TextEffect.this));
                } else if (position == 9) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont10(Act_TextEffect.this));
                } else if (position == 10) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont11(Act_TextEffect.this));
                } else if (position == 11) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont12(Act_TextEffect.this));
                } else if (position == 12) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont13(Act_TextEffect.this));
                } else if (position == 13) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont14(Act_TextEffect.this));
                } else if (position == 14) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont15(Act_TextEffect.this));
                } else if (position == 15) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont16(Act_TextEffect.this));
                } else if (position == 16) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont17(Act_TextEffect.this));
                } else if (position == 17) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont18(Act_TextEffect.this));
                } else if (position == 18) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont19(Act_TextEffect.this));
                } else if (position == 19) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont20(Act_TextEffect.this));
                } else if (position == 20) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont21(Act_TextEffect.this));
                } else if (position == 21) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont22(Act_TextEffect.this));
                } else if (position == 22) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont23(Act_TextEffect.this));
                } else if (position == 23) {
                    Act_TextEffect.this.demoText.setTypeface(FontLibrary.getFont24(Act_TextEffect.this));
                }
            }

            // The last font stays when the selection clears.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Thirty-seven tile buttons share onClick: the first clears the tile and each of the
        // others selects one drawable.
        sh1Button = findViewById(R.id.sh);
        sh1Button.setOnClickListener(this);
        sh2Button = findViewById(R.id.sh1);
        sh2Button.setOnClickListener(this);
        sh3Button = findViewById(R.id.sh2);
        sh3Button.setOnClickListener(this);

        sh4Button = findViewById(R.id.sh3);
        sh4Button.setOnClickListener(this);
        sh5Button = findViewById(R.id.sh4);
        sh5Button.setOnClickListener(this);
        sh6Button = findViewById(R.id.sh5);
        sh6Button.setOnClickListener(this);

        sh7Button = findViewById(R.id.sh6);
        sh7Button.setOnClickListener(this);
        sh8Button = findViewById(R.id.sh7);
        sh8Button.setOnClickListener(this);
        sh9Button = findViewById(R.id.sh8);
        sh9Button.setOnClickListener(this);

        sh10Button = findViewById(R.id.sh9);
        sh10Button.setOnClickListener(this);
        sh11Button = findViewById(R.id.sh10);
        sh11Button.setOnClickListener(this);
        sh12Button = findViewById(R.id.sh11);
        sh12Button.setOnClickListener(this);

        sh13Button = findViewById(R.id.sh12);
        sh13Button.setOnClickListener(this);
        sh14Button = findViewById(R.id.sh13);
        sh14Button.setOnClickListener(this);
        sh15Button = findViewById(R.id.sh14);
        sh15Button.setOnClickListener(this);

        sh16Button = findViewById(R.id.sh15);
        sh16Button.setOnClickListener(this);
        sh17Button = findViewById(R.id.sh16);
        sh17Button.setOnClickListener(this);
        sh18Button = findViewById(R.id.sh17);
        sh18Button.setOnClickListener(this);

        sh19Button = findViewById(R.id.sh18);
        sh19Button.setOnClickListener(this);
        sh20Button = findViewById(R.id.sh19);
        sh20Button.setOnClickListener(this);
        sh21Button = findViewById(R.id.sh20);
        sh21Button.setOnClickListener(this);

        sh22Button = findViewById(R.id.sh21);
        sh22Button.setOnClickListener(this);
        sh23Button = findViewById(R.id.sh22);
        sh23Button.setOnClickListener(this);
        sh24Button = findViewById(R.id.sh23);
        sh24Button.setOnClickListener(this);

        sh25Button = findViewById(R.id.sh24);
        sh25Button.setOnClickListener(this);
        sh26Button = findViewById(R.id.sh25);
        sh26Button.setOnClickListener(this);
        sh27Button = findViewById(R.id.sh26);
        sh27Button.setOnClickListener(this);

        sh28Button = findViewById(R.id.sh27);
        sh28Button.setOnClickListener(this);
        sh29Button = findViewById(R.id.sh28);
        sh29Button.setOnClickListener(this);
        sh30Button = findViewById(R.id.sh29);
        sh30Button.setOnClickListener(this);

        sh31Button = findViewById(R.id.sh30);
        sh31Button.setOnClickListener(this);
        sh32Button = findViewById(R.id.sh31);
        sh32Button.setOnClickListener(this);
        sh33Button = findViewById(R.id.sh32);
        sh33Button.setOnClickListener(this);

        sh34Button = findViewById(R.id.sh33);
        sh34Button.setOnClickListener(this);
        sh35Button = findViewById(R.id.sh34);
        sh35Button.setOnClickListener(this);
        sh36Button = findViewById(R.id.sh35);
        sh36Button.setOnClickListener(this);
        sh37Button = findViewById(R.id.sh36);
        sh37Button.setOnClickListener(this);

        // Shadow color button; its case in onClick breaks out of the switch into the shadow picker
        // code after it.
        sd_color = findViewById(R.id.sd_color);
        sd_color.setOnClickListener(this);

        ivSave = findViewById(R.id.ivSave);
        ivSave.setOnClickListener(this);
        // Shadow strength control: progress sets the shadow radius and both offsets together.
        sd_seekBar = findViewById(R.id.shadow_seekBar);

        // Set before the listener is attached, so this starting value produces no callback.
        sd_seekBar.setProgress(1);
        sd_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress / 2 is integer division done before the cast: progress 1 gives 0.0 and
                // 5 gives 2.0. The same value serves as radius, dx and dy, so the shadow blurs and
                // moves down-right as it grows, and a radius of 0 removes the shadow layer.
                float f = (float) (progress / 2);
                if (fromUser) {
                    Act_TextEffect.this.dirty = true;
                    // The selection is recorded before the new shadow is set, so a record made
                    // here stores the shadow values from before this change.
                    Act_TextEffect.this.captureSelection();
                    // A zero color is fully transparent, so it is swapped for black to keep the
                    // shadow visible.
                    if (Act_TextEffect.this.shadowColor == 0) {
                        Act_TextEffect.this.shadowColor = Color.BLACK;
                    }
                    if (Act_TextEffect.this.mode2.equals("textshadow")) {
                        // setShadowLayer covers the whole view; recorded ranges carry their own
                        // ShadowSpan with the values taken when they were recorded.
                        Act_TextEffect.this.demoText.setShadowLayer(f, f, f, Act_TextEffect.this.shadowColor);
                    }
                }
            }
        });

        // Text size control with range 0 to 70; the starting progress of 30 matches textSize and
        // is set before the listener, so it fires no callback.
        size_seek = findViewById(R.id.size_seek);
        size_seek.setMax(70);
        size_seek.setProgress(30);
        size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No fromUser check here: any progress change resizes the text. The value is taken
                // as sp for the whole view, and 0 is accepted, which shrinks the text to nothing.
                Act_TextEffect.this.textSize = progress;
                Act_TextEffect.this.demoText.setTextSize(Act_TextEffect.this.textSize);
            }
        });

    }

    /**
     * Called by the color, tile and shadow handlers. It works out the selected range and, when
     * that range is a strict part of the text, hands over to addSpanFromSelection to record it; a
     * whole-text range records nothing.
     */
    public final void captureSelection() {
        // Unfocused text counts as a whole-text selection, which the test below then skips.
        this.spanStart = 0;
        this.spanEnd = demoText.getText().length();
        // Hides the cursor on every call; nothing in this class shows it again.
        demoText.setCursorVisible(false);
        if (this.demoText.isFocused()) {
            int demoTextStart = demoText.getSelectionStart();
            int demoTextStop = demoText.getSelectionEnd();
            // Ends are sorted because a backward drag reports start after end, and Math.max(0,
            // ...) turns a -1 from a view without a selection into 0. Example: start 7 and end 2
            // give the range 2 to 7.
            this.spanStart = Math.max(0, Math.min(demoTextStart, demoTextStop));
            this.spanEnd = Math.max(0, Math.max(demoTextStart, demoTextStop));
        }
        // With 10 characters, 0 to 10 records nothing, while 2 to 7 is recorded. A bare caret at 4
        // also passes this test, and addSpanFromSelection then drops it as zero-width.
        if (!(this.spanStart == 0 && this.spanEnd == this.demoText.length())) {
            addSpanFromSelection();
        }
    }


    @SuppressLint({"NewApi", "WrongConstant"})
    private void addSpanFromSelection() {
        boolean isRangeRecorded = false;
        this.spanStart = 0;
        this.spanEnd = this.demoText.getText().length();
        if (this.demoText.isFocused()) {
            // Raw ends kept in the fields, possibly in reverse order; only the sorted spanStart
            // and spanEnd go into the record.
            this.selectionStart = this.demoText.getSelectionStart();
            this.selectionEnd = this.demoText.getSelectionEnd();
            int demoTextStart = this.demoText.getSelectionStart();
            int demoTextStop = this.demoText.getSelectionEnd();
            this.spanStart = Math.max(0, Math.min(demoTextStart, demoTextStop));
            this.spanEnd = Math.max(0, Math.max(demoTextStart, demoTextStop));
            // A caret with no selection gives equal ends and adds nothing.
            if (this.spanStart != this.spanEnd) {
                TextSpanInfo  textSpan = new TextSpanInfo();
                textSpan.start = this.spanStart;
                textSpan.end = this.spanEnd;
                // Stored in density-independent units: 60 px at density 2.0 is saved as 30, and
                // the rebuild multiplies by density to get 60 px back. The int cast truncates, so
                // 45 px at 2.0 is saved as 22.
                textSpan.textSize = (int) (this.demoText.getTextSize() / getResources().getDisplayMetrics().density);
                ArrayList<TextSpanInfo> mSpans;
                // The color includes any alpha set on the opacity bar, so the record keeps that
                // transparency.
                textSpan.color = this.demoText.getCurrentTextColor();
                String localFontPath = "";
                String localShaderName = "";
                // The tag picks one of five font paths. A tag outside text_tv to text_tv4 leaves
                // the path empty and, further down, adds the record to no list.
                if (this.demoText.getTag().equals("text_tv")) {
                    localFontPath = fontPath;
                } else if (this.demoText.getTag().equals("text_tv1")) {
                    localFontPath = fontPath1;
                } else if (this.demoText.getTag().equals("text_tv2")) {
                    localFontPath = fontPath2;
                } else if (this.demoText.getTag().equals("text_tv3")) {
                    localFontPath = fontPath3;
                } else if (this.demoText.getTag().equals("text_tv4")) {
                    localFontPath = fontPath4;
                }
                if (this.demoText.getTag().equals("text_tv")) {
                    localShaderName = shaderName;
                } else if (this.demoText.getTag().equals("text_tv1")) {
                    localShaderName = shaderName1;
                } else if (this.demoText.getTag().equals("text_tv2")) {
                    localShaderName = shaderName2;
                } else if (this.demoText.getTag().equals("text_tv3")) {
                    localShaderName = shaderName3;
                } else if (this.demoText.getTag().equals("text_tv4")) {
                    localShaderName = shaderName4;
                }
                textSpan.fontPath = localFontPath;
                // Snapshot of the view's shadow at this moment; a later shadow change does not
                // update records already stored.
                textSpan.shadowDx = this.demoText.getShadowDx();
                textSpan.shadowDy = this.demoText.getShadowDy();
                textSpan.shadowRadius = this.demoText.getShadowRadius();
                textSpan.shadowColor = this.demoText.getShadowColor();

                textSpan.shaderName = localShaderName;

                // Style flags start false; the bold, underline and strike toggles in onClick
                // change the view's typeface and paint flags, not these fields.
                textSpan.bold = false;
                textSpan.italic = false;
                textSpan.underline = false;
                textSpan.strike = false;

                // Duplicates are judged by exact start and end only: with 2 to 5 already stored,
                // selecting 2 to 5 again adds nothing and the older snapshot stays, while 2 to 6
                // is added even though it overlaps.
                if (this.demoText.getTag().equals("text_tv")) {
                    if (this.textSpans.size() > 0) {
                        for (int i2 = 0; i2 < this.textSpans.size(); i2++) {
                            if (this.textSpans.get(i2).start == this.spanStart && this.textSpans.get(i2).end == this.spanEnd) {
                                isRangeRecorded = true;
                            }
                        }
                    }
                    if (!isRangeRecorded) {
                        mSpans = this.textSpans;
                // Appended at the end, so list order is recording order, and the rebuild sets
                // spans for older records first.
                mSpans.add(textSpan);
            }
        } else if (this.demoText.getTag().equals("text_tv1")) {
            // Same exact-range check, against the list for text_tv1.
            if (this.textSpans1.size() > 0) {
              for (int i2 = 0; i2 < this.textSpans1.size(); i2++) {
                      if (this.textSpans1.get(i2).start == this.spanStart && this.textSpans1.get(i2).end == this.spanEnd) {
                                isRangeRecorded = true;
                        }
                    }
                    }
            if (!isRangeRecorded) {
                    mSpans = this.textSpans1;
                    mSpans.add(textSpan);
                }
            } else if (this.demoText.getTag().equals("text_tv2")) {
            if (this.textSpans2.size() > 0) {
              for (int i2 = 0; i2 < this.textSpans2.size(); i2++) {
                        if (this.textSpans2.get(i2).start == this.spanStart && this.textSpans2.get(i2).end == this.spanEnd) {
                                isRangeRecorded = true;
                            }
                    }
                    }
            if (!isRangeRecorded) {
                        mSpans = this.textSpans2;
                mSpans.add(textSpan);
                    }
                } else if (this.demoText.getTag().equals("text_tv3")) {
                    // isRangeRecorded is shared by the branches, but only one branch runs per
                    // call, so it is still false when whichever list is checked.
                    if (this.textSpans3.size() > 0) {
                        for (int i3 = 0; i3 < this.textSpans3.size(); i3++) {
                            if (this.textSpans3.get(i3).start == this.spanStart && this.textSpans3.get(i3).end == this.spanEnd) {
                                isRangeRecorded = true;
                            }
                        }
                    }
                    if (!isRangeRecorded) {
                        mSpans = this.textSpans3;
                        mSpans.add(textSpan);
                    }
                } else if (this.demoText.getTag().equals("text_tv4")) {
                    if (this.textSpans4.size() > 0) {
                        for (int i5 = 0; i5 < this.textSpans4.size(); i5++) {
                            if (this.textSpans4.get(i5).start == this.spanStart && this.textSpans4.get(i5).end == this.spanEnd) {
                                isRangeRecorded = true;
                            }
                        }
                    }
                    if (!isRangeRecorded) {
                        mSpans = this.textSpans4;
                        mSpans.add(textSpan);
                    }
                }
            }
        }
        // getCurrentFocus is null when no view has focus, so the keyboard call is skipped then.
        View v = getCurrentFocus();
        // Runs whether or not a record was added, so any styling action that reaches this method
        // also dismisses the keyboard.
        if (v != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Sets shaderName to name on every record in the active tag's list. It then rebuilds
     * demoText's content from the plain characters plus, for each record, size, color, font,
     * shadow, tile and style spans. Passing "null" clears the tile from every record, which the
     * color handlers do before recoloring.
     */
    public final void applyShader(String name) {
        BitmapShader bitmap;
        // Stays null when the tag matches no list or the matched list is empty; the text is then
        // put back with no spans at all.
        ArrayList<TextSpanInfo> mSpans = null;
        // toString drops every span already on the text, so afterwards the content carries only
        // what the records describe.
        SpannableString s = new SpannableString(this.demoText.getText().toString());
        if (!this.demoText.getTag().equals("text_tv")) {
            if (this.demoText.getTag().equals("text_tv1")) {
                for (int i = 0; i < this.textSpans1.size(); i++) {
                    TextSpanInfo mspan = this.textSpans1.get(i);
                    mspan.shaderName = name;
                    // set stores the same object just changed, so the list already held the new
                    // name before this call.
                    this.textSpans1.set(i, mspan);
                    mSpans = this.textSpans1;
                }
            } else if (this.demoText.getTag().equals("text_tv2")) {
                for (int i2 = 0; i2 < this.textSpans2.size(); i2++) {
                    TextSpanInfo mspan = this.textSpans2.get(i2);
                    mspan.shaderName = name;
                    this.textSpans2.set(i2, mspan);
                    mSpans = this.textSpans2;
                }
            } else if (this.demoText.getTag().equals("text_tv3")) {
                for (int i3 = 0; i3 < this.textSpans3.size(); i3++) {
                    TextSpanInfo mspan = this.textSpans3.get(i3);
                    mspan.shaderName = name;
                    this.textSpans3.set(i3, mspan);
                    mSpans = this.textSpans3;
                }
            } else if (this.demoText.getTag().equals("text_tv4")) {
                for (int i4 = 0; i4 < this.textSpans4.size(); i4++) {
                    TextSpanInfo mspan = this.textSpans4.get(i4);
                    mspan.shaderName = name;
                    this.textSpans4.set(i4, mspan);
                    mSpans = this.textSpans4;
                }
            }
        } else {
            for (int i5 = 0; i5 < this.textSpans.size(); i5++) {
                TextSpanInfo mspan = this.textSpans.get(i5);
                mspan.shaderName = name;
                this.textSpans.set(i5, mspan);
                mSpans = this.textSpans;
            }
        }
        if (mSpans != null) {
            for (int j = 0; j < mSpans.size(); j++) {
                // Records whose end lies past the current text are skipped: after the text shrinks
                // from 10 to 6 characters, a record for 4 to 9 is left out while one for 2 to 5 is
                // applied.
                if (mSpans.get(j).end > this.demoText.getText().length()) continue;
                // A failure in one record, such as a font asset that cannot be loaded, is printed
                // and the loop moves on; spans already set for that record stay on the text.
                try {
                    TypefaceSpan typefaceSpan;
                    // Size goes back to pixels: a stored 30 at density 2.0 becomes 60 px,
                    // overriding the view's own size over this range.
                    s.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (mSpans.get(j).textSize * getResources().getDisplayMetrics().density), null, null), mSpans.get(j).start, mSpans.get(j).end, 0);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text typed at
                    // either edge of the range.
                    s.setSpan(new ForegroundColorSpan(mSpans.get(j).color), mSpans.get(j).start, mSpans.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // An empty path uses the view's current typeface; otherwise the font file is
                    // loaded from assets again for every record on every rebuild.
                    if (!mSpans.get(j).fontPath.equals("")) {
                        typefaceSpan = new TypefaceSpan(Typeface.createFromAsset(getAssets(), mSpans.get(j).fontPath));
                    } else {
                        typefaceSpan = new TypefaceSpan(this.demoText.getTypeface());
                    }
                    s.setSpan(typefaceSpan, mSpans.get(j).start, mSpans.get(j).end, 0);
                    s.setSpan(new ShadowSpan(mSpans.get(j).shadowRadius, mSpans.get(j).shadowDx, mSpans.get(j).shadowDy, mSpans.get(j).shadowColor), mSpans.get(j).start, mSpans.get(j).end, 0);
                    // A record named "null" gets a ShaderSpan holding a null shader; any other
                    // name is resolved at run time with getIdentifier as a drawable of this
                    // package, decoded, and tiled with MIRROR in both directions.
                    s.setSpan(new ShaderSpan(!mSpans.get(j).shaderName.equals("null") ? new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(mSpans.get(j).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR) : null), mSpans.get(j).start, mSpans.get(j).end, 0);
                    // A record created by addSpanFromSelection has all four of these flags false.
                    if (mSpans.get(j).bold) {
                        s.setSpan(new StyleSpan(Typeface.BOLD), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).italic) {
                        s.setSpan(new StyleSpan(Typeface.ITALIC), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).underline) {
                        s.setSpan(new UnderlineSpan(), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).strike) {
                        s.setSpan(new StrikethroughSpan(), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!name.equals("null")) {
            bitmap = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        }
        // setText replaces the whole content, so the spans built here are the only ones left on
        // demoText.
        SpannableStringBuilder c = new SpannableStringBuilder().append(s);
        this.demoText.setText(c.subSequence(0, c.length()));
    }

    /**
     * Works like applyShader but stamps color instead of a tile name, so each record keeps its
     * tile while taking the new color. The color handlers call applyShader("null") first and then
     * this method, rebuilding the text twice: once with tiles cleared, then recolored.
     */
    public final void applyColor(int color) {
        ArrayList<TextSpanInfo> mSpans = null;
        // Built from the plain characters, so spans from the previous rebuild are replaced rather
        // than stacked.
        SpannableString s = new SpannableString(this.demoText.getText().toString());
        if (!this.demoText.getTag().equals("text_tv")) {
            if (this.demoText.getTag().equals("text_tv1")) {
                for (int i = 0; i < this.textSpans1.size(); i++) {
                    TextSpanInfo mspan = this.textSpans1.get(i);
                    mspan.color = color;
                    this.textSpans1.set(i, mspan);
                    mSpans = this.textSpans1;
                }
            } else if (this.demoText.getTag().equals("text_tv2")) {
                for (int i2 = 0; i2 < this.textSpans2.size(); i2++) {
                    TextSpanInfo mspan = this.textSpans2.get(i2);
                    mspan.color = color;
                    this.textSpans2.set(i2, mspan);
                    mSpans = this.textSpans2;
                }
            } else if (this.demoText.getTag().equals("text_tv3")) {
                for (int i3 = 0; i3 < this.textSpans3.size(); i3++) {
                    TextSpanInfo mspan = this.textSpans3.get(i3);
                    mspan.color = color;
                    this.textSpans3.set(i3, mspan);
                    mSpans = this.textSpans3;
                }
            } else if (this.demoText.getTag().equals("text_tv4")) {
                for (int i4 = 0; i4 < this.textSpans4.size(); i4++) {
                    TextSpanInfo mspan = this.textSpans4.get(i4);
                    mspan.color = color;
                    this.textSpans4.set(i4, mspan);
                    mSpans = this.textSpans4;
                }
            }
        } else {
            for (int i5 = 0; i5 < this.textSpans.size(); i5++) {
                TextSpanInfo mspan = this.textSpans.get(i5);
                mspan.color = color;
                this.textSpans.set(i5, mspan);
                mSpans = this.textSpans;
            }
        }
        if (mSpans != null) {
            for (int j = 0; j < mSpans.size(); j++) {
                // Same length guard as in applyShader: records reaching past the current text are
                // skipped.
                if (mSpans.get(j).end > this.demoText.getText().length()) continue;
                try {
                    TypefaceSpan typefaceSpan;
                    s.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (mSpans.get(j).textSize * getResources().getDisplayMetrics().density), null, null), mSpans.get(j).start, mSpans.get(j).end, 0);

                    // Each record's color now equals the argument and replaces whatever color its
                    // range showed before.
                    s.setSpan(new ForegroundColorSpan(mSpans.get(j).color), mSpans.get(j).start, mSpans.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!mSpans.get(j).fontPath.equals("")) {
                        typefaceSpan = new TypefaceSpan(Typeface.createFromAsset(getAssets(), mSpans.get(j).fontPath));
                    } else {
                        typefaceSpan = new TypefaceSpan(this.demoText.getTypeface());
                    }
                    s.setSpan(typefaceSpan, mSpans.get(j).start, mSpans.get(j).end, 0);
                    s.setSpan(new ShadowSpan(mSpans.get(j).shadowRadius, mSpans.get(j).shadowDx, mSpans.get(j).shadowDy, mSpans.get(j).shadowColor), mSpans.get(j).start, mSpans.get(j).end, 0);
                    s.setSpan(new ShaderSpan(!mSpans.get(j).shaderName.equals("null") ? new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(mSpans.get(j).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR) : null), mSpans.get(j).start, mSpans.get(j).end, 0);
                    if (mSpans.get(j).bold) {
                        s.setSpan(new StyleSpan(Typeface.BOLD), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).italic) {
                        s.setSpan(new StyleSpan(Typeface.ITALIC), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).underline) {
                        s.setSpan(new UnderlineSpan(), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                    if (mSpans.get(j).strike) {
                        s.setSpan(new StrikethroughSpan(), mSpans.get(j).start, mSpans.get(j).end, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Putting the rebuilt text back replaces the content, as in applyShader.
        SpannableStringBuilder c = new SpannableStringBuilder().append(s);
        this.demoText.setText(c.subSequence(0, c.length()));
    }

    /**
     * Dispatches on the clicked view's id. Every case returns except sd_color, which breaks out of
     * the switch to the shadow color picker at the end.
     */
    @Override
    @SuppressLint({"WrongConstant", "NewApi"})
    public void onClick(View v) {
        // Filled only by the color picker case, from the list that matches demoText's tag.
        ArrayList<TextSpanInfo> mSpans=null;
        switch (v.getId()) {
            // Color presets share one pattern: mark the change, record the selection, put the
            // opacity bar back at 255, then in text-color mode color the whole view, or in any
            // other mode clear the records' tiles and recolor them.
            case R.id.c1:
                this.dirty = true;
                captureSelection();
                // A programmatic setProgress reports fromUser as false, so the opacity listener
                // does not run and textAlpha keeps its old value.
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    // A shader on the paint takes over from the text color when the text is drawn,
                    // so any tile or gradient is removed first; otherwise the new color would not
                    // show.
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    // The constant is opaque, so the alpha chosen on the opacity bar is dropped
                    // too, matching the bar's reset to 255.
                    this.demoText.setTextColor(Color.RED);
                    this.selectedColor = Color.RED;
                    return;
                }
                // Two rebuilds: the first clears each record's tile, the second stamps red onto
                // every record, including ranges recorded for earlier selections.
                applyShader("null");
                applyColor(Color.RED);
                this.selectedColor = Color.RED;
                return;

            // Same steps as the previous preset, with green.
            case R.id.c2:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(Color.GREEN);
                    this.selectedColor = Color.GREEN;
                    return;
                }
                applyShader("null");
                applyColor(Color.GREEN);
                this.selectedColor = Color.GREEN;
                return;

            // Same steps, with yellow.
            case R.id.c4:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(Color.YELLOW);
                    this.selectedColor = Color.YELLOW;
                    return;
                }
                applyShader("null");
                applyColor(Color.YELLOW);
                this.selectedColor = Color.YELLOW;
                return;
            // Same steps, with white, the starting value of selectedColor.
            case R.id.c5:

                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(Color.WHITE);
                    this.selectedColor = Color.WHITE;
                    return;
                }
                applyShader("null");
                applyColor(Color.WHITE);
                this.selectedColor = Color.WHITE;
                return;

            // Same steps, with black.
            case R.id.c6:

                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(Color.BLACK);
                    this.selectedColor = Color.BLACK;
                    return;
                }
                applyShader("null");
                applyColor(Color.BLACK);
                this.selectedColor = Color.BLACK;
                return;

            // Tile-clearing button bound to sh1Button: in tile mode it removes the paint shader
            // for the whole view, otherwise it clears the tile name from every record.
            case R.id.sh:
                this.dirty = true;
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("null");
                    return;
                } else {
                    // Keeps the view on a software layer, the same layer type each tile case sets
                    // before it puts a shader on the paint.
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(null);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            // Opens the picker seeded with the current color: the view's text color in text-color
            // mode, otherwise the first record's color.
            case R.id.colorpicker:
                this.dirty = true;
                captureSelection();
                if (this.colorMode.equals("textclr")) {
                    this.selectedColor = this.demoText.getCurrentTextColor();
                } else {
                    if (this.demoText.getTag().equals("text_tv")) {
                        mSpans = this.textSpans;
                    } else if (this.demoText.getTag().equals("text_tv1")) {
                        mSpans = this.textSpans1;
                    } else if (this.demoText.getTag().equals("text_tv2")) {
                        mSpans = this.textSpans2;
                    } else if (this.demoText.getTag().equals("text_tv3")) {
                        mSpans = this.textSpans3;
                    } else if (this.demoText.getTag().equals("text_tv4")) {
                        mSpans = this.textSpans4;
                    }
                    // An empty list keeps the previous selectedColor; a tag outside the five
                    // leaves mSpans null, and this call then throws.
                    if (mSpans.size() > 0) {
                        this.selectedColor = mSpans.get(0).color;
                    }
                }
                // Colors picked in the dialog arrive in this listener and take the same two routes
                // as the presets.
                new ColorPickerDialog(this, this.selectedColor, new ColorPickerDialog.OnColorChangedListener() {

                    @Override
                    public final void onColorChanged(int color) {
                        if (Act_TextEffect.this.colorMode.equals("textclr")) {

                            // As with the presets, a fill on the paint would hide the color.
                            Act_TextEffect.this.demoText.getPaint().setShader(null);
                            Act_TextEffect.this.demoText.postInvalidate();

                            Act_TextEffect.this.demoText.requestLayout();

                            Act_TextEffect.this.demoText.setTextColor(color);

                        } else {
                            Act_TextEffect.this.applyShader("null");
                            Act_TextEffect.this.applyColor(color);
                        }
                        // Kept as the seed for the next picker and as the last applied color.
                        Act_TextEffect.this.selectedColor = color;
                        // Called after the color is applied; being programmatic, it does not reach
                        // the opacity listener.
                        Act_TextEffect.this.seekbar_opacity.setProgress(255);
                    }

                }).dialog.show();
                return;
            // Save: renders the frame to a bitmap, trims it, hands it to the image editor as a
            // sticker and closes this screen.
            case R.id.ivSave:

                // Clearing focus and composing text before drawing keeps the cursor and the input
                // method's composing underline out of the capture.
                this.demoText.clearFocus();
                this.demoText.clearComposingText();

                this.stickerRenderer = new StickerRenderer(this);

                // The frame must already be laid out: a width or height of 0 makes createBitmap
                // throw. ARGB_8888 keeps the alpha channel that trimTransparent reads.
                Bitmap b = Bitmap.createBitmap(textFrame.getWidth(), textFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                // draw includes the frame's background, so trimming removes edges only where that
                // background is transparent.
                textFrame.draw(canvas);
                // May be null when the frame had no opaque pixel.
                resultBitmap = trimTransparent(b);


                // The renderer's bounds and text bounds both take the drawable's intrinsic size,
                // and refresh runs after the text and alignment are set.
                stickerRenderer.drawable = ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background);
                stickerRenderer.bounds.set(0, 0, stickerRenderer.drawable.getIntrinsicWidth(), stickerRenderer.drawable.getIntrinsicHeight());
                stickerRenderer.textBounds.set(0, 0, stickerRenderer.drawable.getIntrinsicWidth(), stickerRenderer.drawable.getIntrinsicHeight());
                this.stickerRenderer.text = demoText.getText().toString();
                this.stickerRenderer.alignment = Layout.Alignment.ALIGN_CENTER;
                this.stickerRenderer.refresh();

                // Added through EditImage_Activity's static stickerView, which must already exist
                // when this runs.
                EditImage_Activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), resultBitmap)));
                // Ends this activity once the sticker has been handed over.
                finish();


                return;
            // Tabs act as exclusive toggles: a press hides the other panels and flips its own, so
            // a second press on the same tab closes it.
            case R.id.la_color:
                this.optionLayout.setVisibility(View.GONE);
                this.colorOption.setVisibility(View.GONE);
                this.la_shaderlayout.setVisibility(View.GONE);
                this.la_shadowlayout.setVisibility(View.GONE);
                if (this.colorLayout.getVisibility() != View.VISIBLE) {
                    this.colorLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.colorLayout.setVisibility(View.GONE);
                    return;
                }
            // Same toggle for the tile panel.
            case R.id.la_shader:
                this.colorOption.setVisibility(View.GONE);
                this.optionLayout.setVisibility(View.GONE);
                this.colorLayout.setVisibility(View.GONE);
                this.la_shadowlayout.setVisibility(View.GONE);
                if (this.la_shaderlayout.getVisibility() != View.VISIBLE) {
                    this.la_shaderlayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.la_shaderlayout.setVisibility(View.GONE);
                    return;
                }
            // Same toggle for the shadow panel.
            case R.id.la_shadow:
                this.colorOption.setVisibility(View.GONE);
                this.optionLayout.setVisibility(View.GONE);
                this.colorLayout.setVisibility(View.GONE);
                this.la_shaderlayout.setVisibility(View.GONE);
                if (this.la_shadowlayout.getVisibility() != View.VISIBLE) {
                    this.la_shadowlayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.la_shadowlayout.setVisibility(View.GONE);
                    return;
                }
            // The size tab drives two panels together: colorOption is shown first, then both are
            // shown or both hidden depending on optionLayout, so a press while they are open
            // leaves both gone.
            case R.id.la_size:
                this.colorLayout.setVisibility(View.GONE);
                this.colorOption.setVisibility(View.VISIBLE);
                this.la_shaderlayout.setVisibility(View.GONE);
                this.la_shadowlayout.setVisibility(View.GONE);
                if (this.optionLayout.getVisibility() != View.VISIBLE) {
                    this.optionLayout.setVisibility(View.VISIBLE);
                    this.colorOption.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.optionLayout.setVisibility(View.GONE);
                    this.colorOption.setVisibility(View.GONE);
                    return;
                }
            case R.id.underline:
                // Masking with the complement clears only the underline bit. The flag applies to
                // the whole view, not to the selection.
                if ((this.demoText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != Paint.UNDERLINE_TEXT_FLAG) {
                    this.demoText.setPaintFlags(this.demoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    return;
                } else {
                    this.demoText.setPaintFlags(this.demoText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    return;
                }
            case R.id.strike:
                // As with underline, the complement clears only the strike bit, and the flag covers
                // the whole view.
                if ((this.demoText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != Paint.STRIKE_THRU_TEXT_FLAG) {
                    this.demoText.setPaintFlags(this.demoText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    return;
                } else {
                    this.demoText.setPaintFlags(this.demoText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    return;
                }
            case R.id.bold:
                // Bold turns off by dropping to NORMAL. From BOLD_ITALIC it drops to NORMAL and
                // then adds ITALIC back. Any other style gets BOLD added, so ITALIC becomes
                // BOLD_ITALIC.
                if (this.demoText.getTypeface().getStyle() == Typeface.BOLD) {
                    this.demoText.setTypeface(Typeface.create(this.demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (this.demoText.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    this.demoText.setTypeface(Typeface.create(this.demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    this.demoText.setTypeface(this.demoText.getTypeface(), this.demoText.getTypeface().getStyle() | Typeface.ITALIC);
                } else {
                    this.demoText.setTypeface(this.demoText.getTypeface(), this.demoText.getTypeface().getStyle() | Typeface.BOLD);
                }
                // Redraw and relayout follow the style change because a bold face can change the
                // text's width.
                this.demoText.invalidate();
                this.demoText.requestLayout();
                return;
            case R.id.italic:
                // Mirror of the bold toggle. Italic turns off by dropping to NORMAL. From
                // BOLD_ITALIC it keeps BOLD. Otherwise ITALIC is added, so BOLD becomes
                // BOLD_ITALIC.
                if (this.demoText.getTypeface().getStyle() == Typeface.ITALIC) {
                    this.demoText.setTypeface(Typeface.create(this.demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (this.demoText.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    this.demoText.setTypeface(Typeface.create(this.demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    this.demoText.setTypeface(this.demoText.getTypeface(), this.demoText.getTypeface().getStyle() | Typeface.BOLD);
                } else {
                    this.demoText.setTypeface(this.demoText.getTypeface(), this.demoText.getTypeface().getStyle() | Typeface.ITALIC);
                }
                return;
            // Builds a random gradient sized to demoText and sets it on the paint; each press can
            // give a different kind and different colors.
            case R.id.gradiend_color:

                // The view must be laid out: with a width or height of 0, the radial and sweep
                // branches call nextInt(0), which throws IllegalArgumentException.
                viewWidth = demoText.getWidth();
                viewHeight = demoText.getHeight();

                //Creating gradient factory for each view
                gradientHelper = new GradientFactory(this, new Point(viewWidth, viewHeight));

                //Picks a random gradient type from 0 to 2.
                int gradientType = random.nextInt(3);

                //Based on the type of gradient to be applied, creating gradient instance.
                if (gradientType == 0) {
                    // Linear runs from the top-left to the bottom-right corner of the view, with
                    // colors spaced evenly because the positions array is null.
                    gradientShader = new LinearGradient(0, 0f, gradientHelper.size.x, gradientHelper.size.y, gradientHelper.colors(), null, gradientHelper.tileMode());
                } else if (gradientType == 1) {
                    // The center is a random point inside the view, and the radius can reach the
                    // full width, so the gradient may run past the view's edges, where the tile
                    // mode decides what repeats.
                    gradientShader = new RadialGradient(gradientHelper.random.nextInt(gradientHelper.size.x),
                            gradientHelper.random.nextInt(gradientHelper.size.y),
                            // The radius must be positive, so it runs from 1 to the width.
                            gradientHelper.random.nextInt(gradientHelper.size.x) + 1,
                            gradientHelper.colors(),
                            null,
                            gradientHelper.tileMode());
                } else {
                    // Sweep takes no tile mode; its center is a random point inside the view.
                    gradientShader = new SweepGradient(gradientHelper.random.nextInt(gradientHelper.size.x),
                            gradientHelper.random.nextInt(gradientHelper.size.y),
                            gradientHelper.colors(),
                            null);
                }

                // Like the bitmap tiles, the gradient goes onto the view's paint and colors the
                // whole text, not just a selection. Picking a color preset or a color in the
                // picker in text-color mode clears it.
                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // The tile buttons use the same paint shader slot, so a gradient replaces a tile
                // and a tile replaces a gradient.
                demoText.getPaint().setShader(gradientShader);

                return;
            // Alignment applies to the whole view. Only horizontal bits are passed, so TextView
            // fills in TOP for the vertical part.
            case R.id.g1:
                this.dirty = true;
                this.demoText.setGravity(Gravity.LEFT);
                return;
            case R.id.g2:
                this.dirty = true;
                this.demoText.setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            case R.id.g3:
                this.dirty = true;
                this.demoText.setGravity(Gravity.RIGHT);
                return;
            // Falls out of the switch to the shadow color picker below.
            case R.id.sd_color:
                break;
            // Tile cases share one pattern: decode the drawable into a BitmapShader, record the
            // selection, then in tile mode put the shader on the paint for the whole view on a
            // software layer, or otherwise store the drawable's name in every record through
            // applyShader.
            case R.id.sh1:
                this.dirty = true;
                // MIRROR flips alternate copies of the tile, so neighbouring copies meet along
                // matching edges instead of hard seams.
                Shader shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh1");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            // Same pattern with drawable sh2; this id belongs to the field sh3Button.
            case R.id.sh2:
                this.dirty = true;
                Shader shader2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh2");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader2);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh3:
                this.dirty = true;
                Shader shader3 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh3");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader3);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh4:
                this.dirty = true;
                Shader shader4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh4");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader4);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh5:
                this.dirty = true;
                Shader shader5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh5");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader5);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh6:
                this.dirty = true;
                Shader shader6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh6");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader6);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh7:
                this.dirty = true;
                Shader shader7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh7");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader7);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh8:
                this.dirty = true;
                Shader shader8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh8");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader8);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh9:
                this.dirty = true;
                Shader shader9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh9");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader9);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh10:
                this.dirty = true;
                Shader shader10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh10");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader10);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh11:
                this.dirty = true;
                Shader shader11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh11");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader11);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh12:
                this.dirty = true;
                Shader shader12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh12");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader12);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            // Same pattern with drawable sh13, bound to sh14Button.
            case R.id.sh13:
                this.dirty = true;
                Shader shader13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh13");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader13);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh14:
                this.dirty = true;
                Shader shader14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh14");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader14);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh15:
                this.dirty = true;
                Shader shader15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh15");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader15);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh16:
                this.dirty = true;
                Shader shader16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh16");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader16);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh17:
                this.dirty = true;
                Shader shader17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh17");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader17);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh18:
                this.dirty = true;
                Shader shader18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh18");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader18);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh19:
                this.dirty = true;
                Shader shader19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh19");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader19);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh20:
                this.dirty = true;
                Shader shader20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh20");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader20);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh21:
                this.dirty = true;
                Shader shader21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh21");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader21);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh22:
                this.dirty = true;
                Shader shader22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh22");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader22);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh23:
                this.dirty = true;
                Shader shader23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh23");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader23);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh24:
                this.dirty = true;
                Shader shader24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh24");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader24);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh25:
                this.dirty = true;
                Shader shader25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh25");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader25);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh26:
                this.dirty = true;
                Shader shader26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh26");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader26);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh27:
                this.dirty = true;
                Shader shader27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh27");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader27);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh28:
                this.dirty = true;
                Shader shader28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh28");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader28);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh29:
                this.dirty = true;
                Shader shader29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh29");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader29);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh30:
                this.dirty = true;
                Shader shader30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh30");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader30);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh31:
                this.dirty = true;
                Shader shader31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh31");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader31);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh32:
                this.dirty = true;
                Shader shader32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh32");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader32);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh33:
                this.dirty = true;
                Shader shader33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh33");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader33);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh34:
                this.dirty = true;
                Shader shader34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh34");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader34);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            case R.id.sh35:
                this.dirty = true;
                Shader shader35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh35");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader35);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            // Last tile case, drawable sh36, bound to sh37Button.
            case R.id.sh36:
                this.dirty = true;
                Shader shader36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                captureSelection();
                if (!this.mode1.equals("textshader")) {
                    applyShader("sh36");
                    return;
                } else {
                    this.demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.demoText.getPaint().setShader(shader36);
                    this.demoText.invalidate();
                    this.demoText.requestLayout();
                    return;
                }
            // Preset with a literal packed color instead of a Color constant; the steps match the
            // other presets.
            case R.id.c11:
                this.dirty = true;
                captureSelection();
                seekbar_opacity .setProgress(255);
                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(-1702802);
                    this.selectedColor = -1702802;
                    return;
                }
                applyShader("null");
                applyColor(-1702802);
                this.selectedColor = -1702802;
                return;
            // Same steps with another literal color.
            case R.id.c12:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(-223198);
                    this.selectedColor = -223198;
                    return;
                }
                applyShader("null");
                applyColor(-223198);
                this.selectedColor = -223198;
                return;
            // Same steps with another literal color.
            case R.id.c13:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(-5366888);
                    this.selectedColor = -5366888;
                    return;
                }
                applyShader("null");
                applyColor(-5366888);
                this.selectedColor = -5366888;
                return;
            // Same steps with another literal color.
            case R.id.c14:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(-16238219);
                    this.selectedColor = -16238219;
                    return;
                }
                applyShader("null");
                applyColor(-16238219);
                this.selectedColor = -16238219;
                return;
            // Blue preset, placed after the literal presets; the order of cases has no effect on
            // dispatch.
            case R.id.c3:
                this.dirty = true;
                captureSelection();
                seekbar_opacity.setProgress(255);

                if (this.colorMode.equals("textclr")) {
                    this.demoText.getPaint().setShader(null);
                    this.demoText.postInvalidate();
                    this.demoText.requestLayout();
                    this.demoText.setTextColor(Color.BLUE);
                    this.selectedColor = Color.BLUE;
                    return;
                }
                applyShader("null");
                applyColor(Color.BLUE);
                this.selectedColor = Color.BLUE;
                return;
            // Ids without a case end here and nothing changes.
            default:
                return;
        }
        // Shadow color picker, reached from the shadow color button.
        this.dirty = true;
        // In shadow mode the picker is seeded with the view's current shadow color; otherwise with
        // the stored shadowColor.
        if (this.mode2.equals("textshadow")) {
            this.shadowColor = this.demoText.getShadowColor();
        }
        new ColorPickerDialog(this, this.shadowColor, new ColorPickerDialog.OnColorChangedListener() {

            @Override
            public final void onColorChanged(int color) {
                // The selection is recorded before the color changes, so a new record keeps the
                // old shadow color.
                Act_TextEffect.this.captureSelection();
                if (Act_TextEffect.this.mode2.equals("textshadow")) {
                    // Radius and offsets stay as they are; with a radius of 0, which the shadow
                    // bar gives at progress 0 or 1, there is no visible shadow for the new color
                    // to tint until the bar is moved.
                    Act_TextEffect.this.demoText.setShadowLayer(Act_TextEffect.this.demoText.getShadowRadius(), Act_TextEffect.this.demoText.getShadowDx(), Act_TextEffect.this.demoText.getShadowDy(), color);
                    // Stored so the next drag on the shadow bar keeps this color.
                    Act_TextEffect.this.shadowColor = color;
                }
            }
        }).dialog.show();
        return;

    }

    /**
     * Only delegates to the superclass: leaving by the back key or the back icon ends the screen
     * without creating a sticker.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
