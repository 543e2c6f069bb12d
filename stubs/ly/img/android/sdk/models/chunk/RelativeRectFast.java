/*
 * Holds a rect as fractions of a reference rect and converts it to and from absolute coordinates;
 * the parcel carries all five doubles in field order, and the creator reads them back in that same
 * order.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the photo-editor SDK's relative rect (the SDK is not served by any registry): a
 * rect as fractions (0 to 1) of a reference rect, with the aspect of that reference.
 */
public class RelativeRectFast implements Parcelable {
    private double left;
    private double top;
    private double right;
    private double bottom;
    private final double referenceAspect;

    public RelativeRectFast(double left, double top, double right, double bottom, double referenceAspect) {
        set(left, top, right, bottom);
        this.referenceAspect = referenceAspect;
    }

    /**
     * The centred part of the content that shows in a view of another aspect.
     */
    public static RelativeRectFast createAspectRect(int contentWidth, int contentHeight, int viewWidth, int viewHeight) {
        double contentAspect = contentWidth / (double) contentHeight;
        double viewAspect = viewWidth / (double) viewHeight;
        // Example: content 400x200 (aspect 2) in a 100x100 view (aspect 1) gives a width of 0.5,
        // so the rect is 0.25, 0, 0.75, 1.
        if (contentAspect > viewAspect) {
            double width = viewAspect / contentAspect;
            return new RelativeRectFast((1 - width) / 2, 0, (1 + width) / 2, 1, contentAspect);
        }
        double height = contentAspect / viewAspect;
        return new RelativeRectFast(0, (1 - height) / 2, 1, (1 + height) / 2, contentAspect);
    }

    public void set(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean isEqual(double left, double top, double right, double bottom) {
        return this.left == left && this.top == top && this.right == right && this.bottom == bottom;
    }

    public double getWidth() {
        return right - left;
    }

    public double getHeight() {
        return bottom - top;
    }

    public double centerX() {
        return (left + right) / 2;
    }

    public double centerY() {
        return (top + bottom) / 2;
    }

    /**
     * Sets this from a rect in the reference's coordinates.
     */
    public void setFromAbsolute(Rect reference, RectF rect) {
        set((rect.left - reference.left) / (double) reference.width(), (rect.top - reference.top) / (double) reference.height(),
                (rect.right - reference.left) / (double) reference.width(), (rect.bottom - reference.top) / (double) reference.height());
    }

    /**
     * Puts this rect, in the reference's coordinates, into {@code out}.
     */
    public MultiRect toAbsolute(MultiRect out, Rect reference) {
        out.set((float) (reference.left + left * reference.width()), (float) (reference.top + top * reference.height()),
                (float) (reference.left + right * reference.width()), (float) (reference.top + bottom * reference.height()));
        return out;
    }

    public MultiRect obtainMultiRect(Rect reference) {
        return toAbsolute(MultiRect.obtain(), reference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(right);
        dest.writeDouble(bottom);
        dest.writeDouble(referenceAspect);
    }

    public static final Creator<RelativeRectFast> CREATOR = new Creator<RelativeRectFast>() {
        @Override
        public RelativeRectFast createFromParcel(Parcel in) {
            return new RelativeRectFast(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public RelativeRectFast[] newArray(int size) {
            return new RelativeRectFast[size];
        }
    };
}
