package ly.img.android.sdk.models.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

/**
 * Stand-in for the photo-editor SDK's text sticker (the SDK is not served by any registry): the
 * text, its font, alignment, colours and spacing.
 */
public class TextStickerConfig extends AbstractConfig implements StickerConfigInterface {
    private final String text;
    private Paint.Align align;
    private FontConfigInterface font;
    private final int color;
    private final int backgroundColor;
    private int letterSpacing;
    private int lineSpacing;

    public TextStickerConfig(String text, Paint.Align align, FontConfigInterface font, int color, int backgroundColor) {
        super(String.valueOf(text), text, null);
        this.text = text;
        this.align = align;
        this.font = font;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return font != null ? font.getTypeface() : Typeface.DEFAULT;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setAlignment(Paint.Align align) {
        this.align = align;
    }

    public void setFont(FontConfigInterface font) {
        this.font = font;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Text stickers have no image.
     */
    @Override
    public ly.img.android.sdk.decoder.ImageSource getStickerImage() {
        return null;
    }

    protected TextStickerConfig(Parcel in) {
        super(in);
        text = in.readString();
        align = Paint.Align.values()[in.readInt()];
        font = in.readParcelable(FontConfigInterface.class.getClassLoader());
        color = in.readInt();
        backgroundColor = in.readInt();
        letterSpacing = in.readInt();
        lineSpacing = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeInt(align.ordinal());
        dest.writeParcelable(font, flags);
        dest.writeInt(color);
        dest.writeInt(backgroundColor);
        dest.writeInt(letterSpacing);
        dest.writeInt(lineSpacing);
    }

    public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
        @Override
        public TextStickerConfig createFromParcel(Parcel in) {
            return new TextStickerConfig(in);
        }

        @Override
        public TextStickerConfig[] newArray(int size) {
            return new TextStickerConfig[size];
        }
    };
}
