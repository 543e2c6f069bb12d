package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.util.Log;

import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.utils.Trace;

import static java.lang.Double.POSITIVE_INFINITY;
import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * The MultiRect Class extends the android buildIn {@link RectF}
 * <br/>
 * This Class provides a RectPool {@link MultiRect#obtain} to reuse MultiRect instant to avoid back
 * ground gc Actions.
 * When you MultiRect will not be needed anymore Then it is save to {@link MultiRect#recycle2}
 * the instant.
 * <br/>
 * The Pool holds up to 40 recycled MultiRect Objects.
 * <br/>
 * <p>
 * <h1>Constraints</h1>
 * <br/>
 * MultiRect can keep itself inside a limit ({@link MultiRect#setLimit(Rect)}), above a minimum
 * side length ({@link MultiRect#setMinSize(float)}) and at a fixed aspect ratio
 * ({@link MultiRect#setAspectRatio(double)}).
 * Once the size or position get changed or set all constraints get applied.
 *
 * @see RectF
 */
public class MultiRect extends RectF {

    /*
     * Buffer for Recycled MultiRect Objects
     */
    private static final MultiRect[] pool = new MultiRect[40];

    /**
     * Is this {@link MultiRect} permanent?
     *
     * @see {@link MultiRect#obtainPermanent()}
     * @see {@link MultiRect#recycle2()}
     */
    private boolean permanent = false;

    /**
     * Read only while hasLimit is true. Clearing the limit keeps the old values here.
     */
    private RectF limitRect = new RectF();
    private float minSize = 1;
    private boolean hasMinSize = false;
    private boolean hasLimit = false;
    /**
     * Null means no aspect ratio constraint. Otherwise it is width divided by height.
     */
    private Double aspectRatio = null;
    /**
     * Written in recycle2() outside the pool lock and read in obtain() inside it.
     */
    private volatile boolean recycled = false;

    /**
     * @see {@link MultiRect#obtain()}
     */
    protected MultiRect() {
    }

    /**
     * This Method reads a {@link Rect}
     * and creates a {@link MultiRect} with the same data.
     * <p>
     * Rect -> MultiRect
     * <p>
     * This is for less GC overhead
     */
    public static MultiRect fromRect(final Rect rect) {
        // Like every obtain() result, this instance should go back through recycle2().
        MultiRect multiRect = MultiRect.obtain();
        multiRect.set(rect);
        return multiRect;
    }

    /**
     * Gets a {@link MultiRect} and sets the data of a {@link RectF} into it.
     * <p>
     * RectF -> MultiRect
     */
    public static MultiRect fromRectF(final RectF rectF) {
        MultiRect multiRect = MultiRect.obtain();
        multiRect.set(rectF);
        return multiRect;
    }

    /**
     * Gets a {@link MultiRect} that is a copy of the given one.
     */
    public static MultiRect copyOf(final MultiRect rectF) {
        MultiRect multiRect = MultiRect.obtain();
        multiRect.copyFrom(rectF);
        return multiRect;
    }


    /**
     * Makes a permanent instance of a multiRect
     */
    public static MultiRect obtainPermanent() {
        MultiRect multiRect = MultiRect.obtain();
        // Only recycle2() reads this flag, and there it only causes a log entry.
        multiRect.permanent = true;

        return multiRect;
    }

    /**
     * Reset the initial data
     */
    private void reset() {
        // Only the flags and constraints are cleared. The coordinates and the contents of
        // limitRect keep their old values.
        recycled = false;
        minSize = 1;
        hasLimit = false;
        hasMinSize = false;
        aspectRatio = null;
    }

    /**
     * This method is called after every change to apply all bounds like min size, limit or aspect ratio if set.
     *
     * @param edge the edge that will stay on his position
     */
    private void applyConstraints(RectEdge edge) {
        // Is the rect a valid state (No Infinity or NaN values)
        if (!isFinite(top) || !isFinite(left) || !isFinite(right) || !isFinite(bottom)) {
            // A rect with NaN or infinite sides is left exactly as it is, for example after
            // divideBy(0).
            return;
        }

        // These locals are adjusted step by step. The rect itself changes only in resizeByEdge at
        // the end.
        double width = width(), height = height(), minSize = this.minSize;

        if (hasAspectRatio()) {
            // adjust one side if the current aspect ratio differs
            double currentAspectRatio = width / height;
            // When height is 0 and width is above 0, the ratio is infinite and the width is set to
            // 0 below.
            if (currentAspectRatio != aspectRatio) {
                // The side that is too long relative to the ratio is shortened. For example,
                // 100x100 at ratio 2 becomes 100x50, and 200x100 at ratio 1 becomes 100x100.
                if (aspectRatio >= currentAspectRatio) {
                    //Change Height
                    height = width / aspectRatio;

                } else if (aspectRatio < currentAspectRatio) {
                    //Change width
                    width = height * aspectRatio;
                }
            }

            // From this Point !!! aspectRatio is valid
            double min;
            if (hasMinSize) {
                // The short side is raised to minSize and the other side follows the ratio. With
                // minSize 10, ratio 2 and height 5, the result is 20x10.
                if (aspectRatio >= 1 && height < minSize) {
                    min = width = minSize * aspectRatio;
                    height = minSize;
                } else if (aspectRatio <= 1 && width < minSize) {
                    height = minSize / aspectRatio;
                    min = minSize;
                } else {
                    min = width;
                }
            } else {
                min = width;
            }

            // The limit is applied after the minimum size, so the limit wins when the two
            // conflict.
            if (hasLimit) {
                double limitWidth = limitRect.width();
                double limitHeight = limitRect.height();
                double limitAspectRatio = limitWidth / limitHeight;
                // Limit 400x300 (ratio 1.33) with ratio 2 and width 500 gives 400x200.
                if (aspectRatio >= limitAspectRatio && min > limitWidth) {
                    min = width = limitWidth;
                    height = min / aspectRatio;
                } else if (aspectRatio <= limitAspectRatio && height > limitHeight) {
                    min = height = limitHeight;
                    width = aspectRatio * min;
                    min = width;
                }
            }
            // From here on, min holds the final width.
            width = min;
        } else {
            // Without an aspect ratio, each side is clamped on its own.
            if (hasLimit) {
                if (!hasMinSize) {
                    width = min(limitRect.width(), width);
                    height = min(limitRect.height(), height);
                } else {
                    // The max is applied after the min, so the minimum size wins over the limit.
                    width = max(this.minSize, min(limitRect.width(), width));
                    height = max(this.minSize, min(limitRect.height(), height));
                }
            } else {
                if (hasMinSize) {
                    width = max(this.minSize, width);
                    height = max(this.minSize, height);
                }
            }
        }

        // The given edge stays in place. With null, the center stays in place.
        resizeByEdge(edge, (float) width, (float) height);
    }


    /**
     * Obtains a rect with the position and size of the content fitted into the given area.
     */
    public static MultiRect obtainFitted(double contentWidth, double contentHeight, double fitIntoWidth, double fitIntoHeight) {
        MultiRect fittedRect = obtain();
        fitInto(fittedRect, contentWidth, contentHeight, fitIntoWidth, fitIntoHeight);
        return fittedRect;
    }

    /**
     * Sets the rect to the position and size of the content fitted into the given area.
     */
    public static MultiRect fitInto(MultiRect fittedRect, double contentWidth, double contentHeight, double fitIntoWidth, double fitIntoHeight) {
        return fit(fittedRect, contentWidth, contentHeight, fitIntoWidth, fitIntoHeight, true);
    }

    /**
     * Scales the content to the given area and centers it there.
     */
    public static MultiRect fit(MultiRect fittedRect, double contentWidth, double contentHeight, double fitIntoWidth, double fitIntoHeight, boolean withoutBlackBars) {
        // These are the scale factors that make the content match the area's width and height
        // respectively.
        double vertical = fitIntoWidth / contentWidth;
        double horizontal = fitIntoHeight / contentHeight;
        // Content of 0 by 0 makes both factors infinite, so no scaling is done.
        if (vertical != POSITIVE_INFINITY || horizontal != POSITIVE_INFINITY) {
            // Parsed as withoutBlackBars == (vertical <= horizontal). True scales by the smaller
            // factor, so the content fits inside the area. False scales by the larger factor, so
            // the content covers it. For example, 200x100 into 100x100 becomes 100x50 with true
            // and 200x100 with false.
            if (withoutBlackBars == vertical <= horizontal) {
                contentHeight = contentHeight * fitIntoWidth / contentWidth;
                contentWidth = fitIntoWidth;
            } else {
                contentWidth = contentWidth * fitIntoHeight / contentHeight;
                contentHeight = fitIntoHeight;
            }
        }

        double offsetX;
        double offsetY;

        // Centers the content. An offset is negative when the content overflows, such as -50 for
        // 200 wide in 100.
        if (contentWidth == fitIntoWidth) {
            offsetX = 0;
            offsetY = (fitIntoHeight - contentHeight) / 2;
        } else if (contentHeight == fitIntoHeight) {
            offsetX = (fitIntoWidth - contentWidth) / 2;
            offsetY = 0;
        } else {
            offsetX = (fitIntoWidth - contentWidth) / 2;
            offsetY = (fitIntoHeight - contentHeight) / 2;
        }

        // set() applies the constraints of fittedRect. A fresh rect from obtain() has none.
        fittedRect.set((float) offsetX, (float) offsetY, (float) (offsetX + contentWidth), (float) (offsetY + contentHeight));

        return fittedRect;
    }


    /**
     * Moves the upper-left corner to the position, kept inside the limit if there is one.
     */
    private void clampOffsetTo(float left, float top) {
        // Set offset if there is a limit.
        if (hasLimit) {
            // Only the position is clamped, never the size. For a rect larger than the limit, the
            // first matching check decides which edge lines up.
            if (left < limitRect.left) {
                left = limitRect.left;
            } else if (left + width() > limitRect.right) {
                left = limitRect.right - width();
            }
            if (top < limitRect.top) {
                top = limitRect.top;
            } else if (top + height() > limitRect.bottom) {
                top = limitRect.bottom - height();
            }
        }
        // This must be super.offsetTo. The override calls applyConstraints, which ends up here
        // again and would recurse without end.
        super.offsetTo(left, top);
    }

    /**
     * If {@link RectEdge} is set, he set the edge to the given position.
     * If {@link RectEdge} is null, set the center to point position.
     * The rect stay on the same size.
     *
     * @param xPos Position of the edge
     * @param yPos Position of the edge
     */
    private void positionByEdge(RectEdge edge, float xPos, float yPos) {
        float width = width(), height = height();
        // With null, the point becomes the center.
        if (edge == null) {
            moveCenterTo(xPos, yPos);
            return;
        }
        switch (edge) {
            // Falls through: the halved width makes BOTTOM subtract half the width and the full
            // height.
            case BOTTOM:
                width /= 2;
            case BOTTOM_RIGHT:
                xPos -= width;
                yPos -= height;
                break;
            case BOTTOM_LEFT:
                yPos -= height;
                break;

            case TOP:
                xPos -= width / 2;
                break;

            // Falls through: RIGHT subtracts the full width, then half the height, as LEFT does.
            case RIGHT:
                xPos -= width;
            case LEFT:
                yPos -= height / 2;
                break;
            case TOP_RIGHT:
                xPos -= width;
                break;
            case TOP_LEFT:
                break;
            // Any edge not listed above throws.
            default:
                throw new RuntimeException("Edge: " + edge.name() + " not supported by iSetEdgeOffset()");
        }

        // The computed upper-left corner is still clamped into the limit.
        clampOffsetTo(xPos, yPos);
    }

    /**
     * This Method resizes the rect to the given size and keeps the position of the given edge.
     * <br/>
     * If {@link RectEdge} is null, this keeps center.
     *
     * @param newWidth  width in px
     * @param newHeight height in px
     */
    private void resizeByEdge(RectEdge edge, float newWidth, float newHeight) {
        // Read before the bounds are overwritten, since the edge position depends on the current
        // bounds.
        float[] edgePos = edge != null ? edge.getPos(this) : new float[]{centerX(), centerY()};

        // Fields are set directly rather than through set(), which would run applyConstraints
        // again.
        left = 0;
        right = newWidth;
        top = 0;
        bottom = newHeight;

        positionByEdge(edge, edgePos[0], edgePos[1]);
    }


    /**
     * @param f the value to test.
     * @return {@code true} if the specified number is neither infinite nor NaN.
     * {@code false} otherwise
     */
    public static boolean isFinite(float f) {
        // f != f is true only for NaN, and abs(f) > MAX_VALUE only for the infinities.
        return !(f != f || abs(f) > Float.MAX_VALUE);
    }

    /**
     * Returns a instant of {@link MultiRect} from a recycled pool.
     * If there is no instant left in the pool the creates a new one.
     * <br/>
     * You must recycle your MultiRect by self
     * with {@link MultiRect#recycle2()}
     *
     * @return {@link MultiRect} instant
     * @see {@link MultiRect#recycle2()}
     */
    public static MultiRect obtain() {
        // The first filled slot is always emptied. It is handed out only if it is marked recycled,
        // otherwise it is dropped.
        synchronized (pool) {
            for (int index = 0; index < pool.length; index++) {
                MultiRect poolRect = pool[index];
                if (poolRect != null) {
                    pool[index] = null; // Set place to null
                    if (poolRect.recycled) {
                        poolRect.reset();
                        return poolRect;
                    }
                }
            }
        }
        // Reached when no slot holds a recycled instance.
        return new MultiRect();
    }

    /**
     * Returns a instant of {@link MultiRect} from a recycled pool with the given bounds.
     * If there is no instant left in the pool the creates a new one.
     * <br/>
     * You must recycle your MultiRect by self
     * with {@link MultiRect#recycle2()}
     *
     * @return {@link MultiRect} instant
     * @see {@link MultiRect#recycle2()}
     */
    public static MultiRect obtainWithBounds(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtain();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    /**
     * Recycle this Instant of a {@link MultiRect} to reuse it.
     * <h1> This is ONLY safe if there ONLY you hold a Instance of this MultiRect. </h1>
     */
    public void recycle2() {
        // This only logs. The permanent rect is still recycled below.
        if(permanent) {
            Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed with recycle() use forcedRecycle() instead, " + Trace.a());
        }

        // The recycled flag stops a second call from putting the same instance into two slots.
        if (!recycled) {
            recycled = true;
        } else {
            Log.e("IllegalState", "MultiRect already recycled, " + Trace.a());
            return;
        }

        // When all 40 slots are filled, the instance is not stored but stays marked as recycled.
        synchronized (pool) {
            for (int index = 0; index < pool.length; index++) {
                MultiRect poolRect = pool[index];
                if (poolRect == null) {
                    pool[index] = this; // insert instance to the pools
                    return;
                }
            }
        }
    }

    /**
     * Divides all components by the given value.
     */
    public MultiRect divideBy(float divide) {
        // Dividing by 0 gives NaN or infinite sides, which applyConstraints leaves unchanged.
        top /= divide;
        left /= divide;
        right /= divide;
        bottom /= divide;
        applyConstraints(null);
        return this;
    }

    /**
     * Scale based on the center position {@link RectF#centerX()} and {@link RectF#centerY()}
     * multiply the components by scale
     */
    public MultiRect scaleFromCenter(float scale) {
        scaleFromCenterXY(scale, scale);
        applyConstraints(null);
        return this;
    }

    /**
     * Scale based on the center position {@link RectF#centerX()} and {@link RectF#centerY()}
     * multiply the components by scale
     */
    public MultiRect scaleFromCenterXY(float scaleX, float scaleY) {
        // Half-extents scaled around the center. A rect 100 wide centered at 50, scaled by 2,
        // spans -50 to 150.
        float diffX = (width() / 2) * scaleX;
        float diffY = (height() / 2) * scaleY;

        float cx = centerX();
        float cy = centerY();

        this.top = cy - diffY;
        this.left = cx - diffX;
        this.right = cx + diffX;
        this.bottom = cy + diffY;

        applyConstraints(null);
        return this;
    }

    /**
     * Scale based on Zero
     * multiply the components by scale
     */
    public MultiRect scaleBy(float scale) {
        // Scales about the origin: (10,10,20,20) scaled by 2 becomes (20,20,40,40).
        top *= scale;
        left *= scale;
        right *= scale;
        bottom *= scale;

        applyConstraints(null);
        return this;
    }


    /**
     * This method copy all Values from the given instant
     *
     * @param copyOf the {@link MultiRect} to copy the value of.
     */
    public void copyFrom(MultiRect copyOf) {
        // Uses RectF.set so that this rect's old constraints are not applied before the new ones
        // are copied.
        super.set(copyOf);
        this.minSize = copyOf.minSize;
        this.hasLimit = copyOf.hasLimit;
        // The limit is copied by value, not shared. The permanent and recycled flags are not
        // copied.
        this.limitRect.set(copyOf.limitRect);
        this.hasMinSize = copyOf.hasMinSize;
        this.aspectRatio = copyOf.aspectRatio;

        applyConstraints(null);
    }

    /**
     * Sets the sides around the current center so that they have the given aspect ratio.
     */
    public void applyAspectRatio(double aspectRatio) {
        // Builds the new shape on the shorter side. A 100x60 rect becomes 120x60 at ratio 2,
        // 60x120 at ratio 0.5, and 60x60 at ratio 1.
        double vector = min(width(), height());
        double cx = centerX();
        double cy = centerY();

        double dx, dy;

        dy = (vector / 2);
        if (aspectRatio > 1) {
            dx = aspectRatio * dy;
        } else {
            dx = dy;
            dy /= aspectRatio;
        }

        set((float) (cx - dx), (float) (cy - dy), (float) (cx + dx), (float) (cy + dy));
    }


    /**
     * Sets this MultiRect so that its center is at given positions.
     * If new positions makes this MultiRect intersects a limit it will be moved
     * to fits inside the limit.
     *
     * @param centerX the new x-coordinate of the center of the MultiRect
     * @param centerY the new y-coordinate of the center of the MultiRect
     * @see MultiRect#setLimit(Rect)
     * @see MultiRect#setLimitF(RectF)
     * @see MultiRect#centerX()
     * @see MultiRect#centerY()
     */
    public MultiRect setCenter(float centerX, float centerY) {
        moveCenterTo(centerX, centerY);
        applyConstraints(null);
        return this;
    }


    /**
     * Sets the given edge to the given position; the opposite edge stays in place.
     *
     * @param xPos Position of the edge
     * @param yPos Position of the edge
     */
    public MultiRect setEdgePosition(RectEdge edge, float xPos, float yPos) {
        // The edge must not be null: switching on a null enum throws a NullPointerException.
        switch (edge) {
            case BOTTOM_RIGHT:
                this.right = xPos;
                this.bottom = yPos;
                break;
            case BOTTOM_LEFT:
                this.left = xPos;
                this.bottom = yPos;
                break;
            case TOP_LEFT:
                this.left = xPos;
                this.top = yPos;
                break;
            case TOP_RIGHT:
                this.right = xPos;
                this.top = yPos;
                break;
            case LEFT:
                this.left = xPos;
                break;

            case TOP:
                this.top = yPos;
                break;

            case RIGHT:
                this.right = xPos;
                break;

            case BOTTOM:
                this.bottom = yPos;
                break;
        }
        // Keeps the opposite edge fixed while the constraints adjust the size.
        applyConstraints(edge.opposite());
        return this;
    }

    /**
     * Sets the given edge to the given position; the opposite edge stays in place.
     *
     * @param pos x and y position of the edge
     */
    public MultiRect setEdgePositions(RectEdge edge, float[] pos) {
        return setEdgePosition(edge, pos[0], pos[1]);
    }


    /**
     * MultiRect will change the bounds, so has he the desired aspect ratio or intersects inside
     * a possible limit.<br/>
     * Also the min size constraints will matter!
     * <br/>
     * aspect ratio = width / height
     *
     * @param aspectRatio the desired aspect ratio
     * @see MultiRect#setMinSize(float)
     * @see MultiRect#setLimit(Rect)
     * @see MultiRect#setLimitF(RectF)
     */
    public MultiRect setAspectRatio(double aspectRatio) {
        // Runs before the field is assigned, so set() inside it still applies the previous aspect
        // ratio.
        applyAspectRatio(aspectRatio);

        // Assigned after reshaping, so applyConstraints only has to correct for the limit and
        // minimum size.
        this.aspectRatio = aspectRatio; // set constraint here.
        applyConstraints(null);
        return this;
    }

    /**
     * Sets a outer Limit for this MultiRect
     * If limit is null limitation get disabled
     *
     * @see MultiRect#setMinSize(float)
     * @see MultiRect#setAspectRatio(double)
     */
    public MultiRect setLimit(Rect limit) {
        // An assignment, not a comparison. Null turns the limit off.
        if (this.hasLimit = limit != null) {
            this.limitRect.set(limit);
        }
        applyConstraints(null);
        return this;
    }


    /**
     * Sets a outer Limit for this MultiRect
     * If limit is null limitation get disabled
     *
     * @see MultiRect#setMinSize(float)
     * @see MultiRect#setAspectRatio(double)
     */
    public MultiRect setLimitF(RectF limit) {
        if (this.hasLimit = limit != null) {
            this.limitRect.set(limit);
        }
        applyConstraints(null);
        return this;
    }

    /**
     * The MultiRect {@link MultiRect#width()} and {@link MultiRect#height()} will en least be this value.
     *
     * @see MultiRect#setAspectRatio(double)
     */
    public MultiRect setMinSize(float size) {
        this.minSize = size;
        // Only copyFrom or reuse through obtain() switches the minimum off again.
        this.hasMinSize = true;
        applyConstraints(null);
        return this;
    }

    /**
     * Moves every side outwards by the given offset.
     */
    public MultiRect expand(float offset) {
        // A negative offset shrinks the rect instead.
        top -= offset;
        left -= offset;
        right += offset;
        bottom += offset;
        applyConstraints(null);
        return this;
    }

    /**
     * @return 1 if {@link MultiRect#width()} or {@link MultiRect#height()} is zero, else width divided by height
     */
    public double computeAspectRatio() {
        // A zero side returns 1 rather than dividing by zero or producing an infinite ratio.
        return width() == 0 || height() == 0 ? 1 : (double) width() / height();
    }

    /**
     * Gets the Aspect ratio. If {@link MultiRect#hasAspectRatio()} returns  the set value
     * else the value returned by  {@link MultiRect#computeAspectRatio()}
     *
     * @return aspect ratio
     */
    public double getAspectRatio() {
        return hasAspectRatio() ? aspectRatio : computeAspectRatio();
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * Get the Position of a given Edge
     *
     * @param edge any available {@link RectEdge}
     * @return array with two values the [0] is the x position and [1] is the y position
     */
    public float[] getEdgePos(RectEdge edge) {
        return edge.getPos(this);
    }

    /**
     * Fill up the 8 positions of the corners of this {@link MultiRect}.
     * {arrangement: top-left, bottom-left, top-right, bottom-right}
     *
     * @param cornerArray float array with a min size of 8.
     */
    public MultiRect getCorners(float[] cornerArray) {
        // Index pairs are [0,1] top-left, [2,3] bottom-left, [4,5] top-right and [6,7]
        // bottom-right.
        cornerArray[0] = cornerArray[2] = left;
        cornerArray[1] = cornerArray[5] = top;
        cornerArray[4] = cornerArray[6] = right;
        cornerArray[3] = cornerArray[7] = bottom;

        return this;
    }

    @Override
    public void inset(float dx, float dy) {
        super.inset(dx, dy);
        applyConstraints(null);
    }

    /**
     * Call set(0,0,0,0)
     *
     * @see { @link #set(float, float, float, float)}
     */
    @Override
    public void setEmpty() {
        super.setEmpty();
        applyConstraints(null);
    }

    /**
     * Set the rectangle's coordinates. Note: this does not handle negative
     * values for left or top, so either remove left and top or call
     * sort() after this
     */
    @Override
    public void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);
        applyConstraints(null);
    }

    /**
     * Sets this MultiRect to the specified rectangle coordinates.
     *
     * @param src The source MultiRect from which to copy the coordinates
     */
    @Override
    public void set(RectF src) {
        super.set(src);
        applyConstraints(null);
    }

    /**
     * Make sure this Rectangle is set to a legal values.
     * This means make sure it has no negative
     */
    @Override
    public void sort() {
        super.sort();
        applyConstraints(null);
    }

    /**
     * Returns left
     *
     * @return left
     */
    public float getLeft() {
        return left;
    }

    /**
     * Returns right
     *
     * @return right
     */
    public float getRight() {
        return right;
    }

    /**
     * Return a Rect from the pool whose coordinates match this RectF
     * (rounded outward).
     * <p>
     * <code>new Rect((int)Math.floor(left), (int)Math.floor(top),<br/>
     * (int)Math.ceil(right), (int)Math.ceil(bottom))</code>
     * </p>
     *
     * @return Rect whose coordinates are the result of rounding this
     * rectangle's coordinates.
     */
    public Rect toRoundedOutRect() {
        // The Rect comes from RectRecycler's pool, and the caller can hand it back with
        // RectRecycler.recycle.
        Rect rect = RectRecycler.obtain();
        super.roundOut(rect);

        return rect;
    }

    /**
     * Return a Rect from the pool whose coordinates match this RectF
     * (rounded).
     * <p>
     * <code>new Rect(Math.round(left), Math.round(top),<br/>
     * Math.round(right), Math.round(bottom))</code>
     * </p>
     *
     * @return Rect whose coordinates are the result of rounding this
     * rectangle's coordinates.
     */
    public Rect toRoundedRect() {
        // Also taken from RectRecycler's pool.
        Rect rect = RectRecycler.obtain();
        super.round(rect);

        return rect;
    }

    public float getTop() {
        return top;
    }

    /**
     * Offset the rectangle by adding dx to its left and right
     * coordinates, and adding dy to its top and bottom coordinates.
     *
     * @param dx The amount to add to the rectangle's left and right coordinates
     * @param dy The amount to add to the rectangle's top and bottom coordinates
     */
    @Override
    public void offset(float dx, float dy) {
        // The delta is clamped before moving. With a limit right of 100, a right of 90 and dx 20,
        // the move is only 10.
        if (hasLimit) {
            if (right + dx > limitRect.right) {
                dx = limitRect.right - right;
            } else if (left + dx < limitRect.left) {
                dx = limitRect.left - left;
            }

            if (bottom + dy > limitRect.bottom) {
                dy = limitRect.bottom - bottom;
            } else if (top + dy < limitRect.top) {
                dy = limitRect.top - top;
            }
        }

        super.offset(dx, dy);

        applyConstraints(null);
    }

    /**
     * Set the upper-left coordinate of the rectangle to (newLeft, newTop)
     *
     * @param newLeft The new "left" coordinate for the rectangle
     * @param newTop  The new "top" coordinate for the rectangle
     */
    @Override
    public void offsetTo(float newLeft, float newTop) {
        clampOffsetTo(newLeft, newTop);

        applyConstraints(null);
    }

    /**
     * Is there a Aspect ratio set?
     */
    public boolean hasAspectRatio() {
        return aspectRatio != null;
    }

    /**
     * Set the rectangle's coordinates from the data stored in the parcel
     * (as already read by the caller).
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        applyConstraints(null);
    }

    /**
     * Sets this MultiRect so that its center is at given positions.
     * <br/>
     * If new positions makes this MultiRect intersects a limit it will be moved
     * to fits inside the limit.
     *
     * @param centerX the new x-coordinate of the center of the MultiRect
     * @param centerY the new y-coordinate of the center of the MultiRect
     * @see MultiRect#setLimit(Rect)
     * @see MultiRect#setLimitF(RectF)
     * @see MultiRect#centerX()
     * @see MultiRect#centerY()
     */
    public MultiRect moveCenterTo(float centerX, float centerY) {
        // Unlike setCenter, this does not call applyConstraints. Center (50,50) with size 20x10
        // moves the upper-left corner to (40,45).
        clampOffsetTo(centerX - width() / 2, centerY - height() / 2);
        return this;
    }

    /**
     * Set this rectangle to the coordinates of the given rect.
     *
     * @param src the rect to copy the coordinates of
     */
    @Override
    public void set(Rect src) {
        super.set(src);
        applyConstraints(null);
    }

    /**
     * Union this rectangle and the specified rectangle and store the result
     * in this rectangle.
     *
     * @param other The rectangle to union with
     */
    @Override
    public void union(RectF other) {
        super.union(other);
        applyConstraints(null);
    }

    /**
     * Union this rectangle with the specified rectangle and store the result
     * in this rectangle.
     *
     * @param left   The left side of the rectangle being unioned with this one
     * @param top    The top of the rectangle being unioned with this one
     * @param right  The right side of the rectangle being unioned with this one
     * @param bottom The bottom of the rectangle being unioned with this one
     */
    @Override
    public void union(float left, float top, float right, float bottom) {
        super.union(left, top, right, bottom);
        applyConstraints(null);
    }

    /**
     * Update this MultiRect to enclose itself and the specified coordinates
     *
     * @param x The x coordinate of the point to add to the MultiRect
     * @param y The y coordinate of the point to add to the MultiRect
     */
    @Override
    public void union(float x, float y) {
        super.union(x, y);
        applyConstraints(null);
    }

    /**
     * Intersect this rectangle with the specified rectangle and return true
     * if they are not empty
     *
     * @param left   The left side of the rectangle being joined
     * @param top    The top of the rectangle being joined
     * @param right  The right side of the rectangle being joined
     * @param bottom The bottom of the rectangle being joined
     */
    @Override
    public boolean intersect(float left, float top, float right, float bottom) {
        boolean ret = super.intersect(left, top, right, bottom);
        applyConstraints(null);
        return ret;
    }

    /***
     * Intersect this rectangle with the specified rectangle and return true
     * if they are not empty
     *
     * @param r The rectangle being intersected with this one
     * @return true if the rectangle specified by (left, top, right, bottom)
     * intersects this rectangle
     */
    @Override
    public boolean intersect(RectF r) {
        boolean ret = super.intersect(r);
        applyConstraints(null);
        return ret;
    }

    /***
     * Compute the intersection of a and b, return true if it is not
     * empty and store the result in this rectangle.
     * @param a The first rectangle being intersected with
     * @param b The second rectangle being intersected with
     * @return true if the two specified rectangles intersect.
     */
    @Override
    public boolean setIntersect(RectF a, RectF b) {
        boolean ret = super.setIntersect(a, b);
        applyConstraints(null);
        return ret;
    }
}
