/*
 * A GLSurfaceView that is its own renderer: it clears to a background color and draws its subclass
 * content only when asked. Callers ask for frames through scheduleRender, which invalidate,
 * postInvalidate, setTransformation and setBackgroundColor also reach. scheduleRender lets only
 * one render be outstanding until a posted UI-thread callback reopens the gate. On the GL thread,
 * onDrawFrame clears the surface, updates a frame-rate estimate, runs initLayer once per created
 * surface, and then runs drawLayer. The background color starts as opaque black, is loaded from
 * LayerListSettings on attach, and is replaced through setBackgroundColor.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ly.img.android.R;
import ly.img.android.opengl.ConfigChooser;
import ly.img.android.opengl.ContextFactory;
import ly.img.android.opengl.GlWorker;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUISurfaceView;

public abstract class GlGround extends ImgLyUISurfaceView implements LayerI, GLSurfaceView.Renderer {
    /**
     * Time of the previous frame in milliseconds, used to estimate the frame rate in onDrawFrame.
     */
    private long lastFrameTime;
    /**
     * Float.MIN_VALUE marks the value as not yet known. onSurfaceChanged sets it once from the
     * first surface size and never changes it after that.
     */
    private float aspectRatio;
    /**
     * RGBA components passed straight to glClearColor. The array is replaced whole and never
     * changed in place.
     */
    private float[] backgroundColor;
    private ContextFactory contextFactory;
    private Runnable frameCallback;
    /**
     * Set by the constructor and by onSurfaceCreated, so initLayer runs again on the next drawable
     * frame after each new surface.
     */
    private boolean needsInit;
    /**
     * Both gate flags are volatile so a write on one thread, such as the UI thread running
     * frameCallback, is seen by the next read on another.
     */
    private volatile boolean redrawQueued;
    private volatile boolean readyToRender;
    /**
     * Full view size in pixels, kept in sync by onSizeChanged. Drawing is skipped while either
     * side is zero.
     */
    protected Rect viewport;

    public abstract void drawLayer();

    public abstract void initLayer();

    @Override // ly.img.android.sdk.layer.base.LayerI
    public boolean hasOverlay() {
        return false;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void onMotionEvent(TransformedMotionEvent transformedMotionEvent) {
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void onSourceAnswer(SourceRequestAnswerI sourceRequestAnswerI) {
    }

    private void redraw() {
        scheduleRender();
    }

    public GlGround(Context context) {
        super(context);
        new Transformation();
        this.viewport = new Rect();
        this.redrawQueued = false;
        this.readyToRender = true;
        // Runs on the UI thread after a render request. It reopens the gate and, if requests
        // arrived in the meantime, turns all of them into exactly one more render.
        this.frameCallback = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GlGround.this.readyToRender = true;
                if (GlGround.this.redrawQueued) {
                    GlGround.this.redrawQueued = false;
                    GlGround.this.scheduleRender();
                }
            }
        };
        this.aspectRatio = Float.MIN_VALUE;
        this.needsInit = true;
        // The factory is kept in a field so onDrawFrame can later fetch the current EGL context
        // from it for sharing.
        this.contextFactory = new ContextFactory(2);
        this.backgroundColor = new float[]{0.0f, 0.0f, 0.0f, 1.0f};
        setId(R.id.glGroundView);
        setEGLConfigChooser(new ConfigChooser(false, 2));
        setEGLContextFactory(this.contextFactory);
        setRenderer(this);
        setRenderMode(0);
    }

    /**
     * Coalesces render requests. While a render is pending it only records the request; otherwise
     * it requests a GL frame, invalidates the UI overlay if enabled, and posts frameCallback.
     * Example: three calls before the callback runs give one render now and one more when the
     * callback fires, not three.
     */
    public void scheduleRender() {
        // While the gate is closed this records a pending request. While it is open the flag is
        // left unchanged and the request is served below.
        this.redrawQueued |= !this.readyToRender;
        if (this.readyToRender) {
            this.readyToRender = false;
            requestRender();
            if (this.willDrawUi) {
                postInvalidateUi();
            }
            post(this.frameCallback);
        }
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public Operator createOperator(StateHandler stateHandler) {
        return null;
    }

    @Override // android.view.View
    @Deprecated
    public final void invalidate() {
        // invalidate is final and always schedules a GL render as well, so subclasses cannot skip
        // the render request.
        super.invalidate();
        scheduleRender();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public boolean consumeMotionEvent(TransformedMotionEvent transformedMotionEvent) {
        return false;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public final View asView(Context context) {
        return this;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onDrawFrame(GL10 gl) {
        ContextFactory.GlContext glContext;
        // If the GL worker has asked for a shared context and this thread has a current one, its
        // EGL handles are handed over once. The request flag is then cleared so later frames skip
        // this step.
        if (GlWorker.contextShareRequested && (glContext = this.contextFactory.getCurrentContext()) != null) {
            GlWorker.contextShareRequested = false;
            ThreadUtils.getGlWorker().setSharedContext(glContext.eglContext, glContext.eglSurface, glContext.eglDisplay, glContext.eglConfig, glContext.egl);
        }
        // Turns off three GL capabilities before every frame, so each clear starts with them off
        // whatever drawLayer enabled before.
        GLES20.glDisable(3042);
        GLES20.glDisable(2884);
        GLES20.glDisable(2929);
        float[] color = this.backgroundColor;
        GLES20.glClearColor(color[0], color[1], color[2], color[3]);
        GLES20.glClear(16640);
        long previousFrameTime = this.lastFrameTime;
        // Milliseconds since an arbitrary origin. max(..., 1) avoids dividing by zero when two
        // frames land in the same millisecond. Example: frames 40 ms apart give 1000 / 40 = 25; on
        // the first frame previousFrameTime is 0, so the value is near 0.
        this.lastFrameTime = System.nanoTime() / 1000000;
        showState.addSmoothedValue(1000 / Math.max(this.lastFrameTime - previousFrameTime, 1L));
        // Drawing needs the view attached, a non-empty viewport and a known image rect. Otherwise
        // the frame shows only the background color, and needsInit stays set so initialization
        // waits for a drawable frame.
        if (this.isAttached && this.viewport.width() > 0 && this.viewport.height() > 0 && showState.getImageRect() != null) {
            if (this.needsInit) {
                initLayer();
                this.needsInit = false;
            }
            drawLayer();
        }
        // Blocks until every GL command for this frame has completed before the frame is handed
        // back.
        GLES20.glFinish();
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport always starts at the origin, so only width and height matter for the draw
        // check.
        this.viewport.set(0, 0, w, h);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 gl, final int width, final int height) {
        // For the new surface size this sets the GL viewport, turns off one GL capability and
        // raises the thread priority; negative values mean higher priority in Android's Process
        // API.
        runOnGlThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GlObject.setViewport(0, 0, width, height);
                GLES20.glDisable(3024);
                android.os.Process.setThreadPriority(-8);
            }
        });
        // Only the first surface size fixes the aspect ratio. For example, 1080 x 1920 gives
        // 0.5625, which later size changes keep.
        if (this.aspectRatio == Float.MIN_VALUE) {
            this.aspectRatio = (float) width / height;
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface comes with a new GL context, so whatever initLayer created must be created
        // again.
        this.needsInit = true;
    }

    @Override // android.view.View
    @Deprecated
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    @Deprecated
    public final void postInvalidate() {
        super.postInvalidate();
        scheduleRender();
    }

    /**
     * Takes effect on the next onDrawFrame, which it schedules.
     */
    void setBackgroundColor(LayerListSettings layerListSettings) {
        // This replaces the array reference. onDrawFrame copies it into a local once per frame, so
        // each frame uses either the old color or the new one in full.
        this.backgroundColor = layerListSettings.getBackgroundColorValues();
        scheduleRender();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public abstract void setImageRect(Rect rect);

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public void setLayerContainerCallback(LayerView layerView) {
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        // Loads the current color on attach, so a view created after the last color change still
        // clears to the right color.
        this.backgroundColor = getStateHandler().getStateModel(LayerListSettings.class).getBackgroundColorValues();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void setTransformation(Transformation transformation) {
        // Only triggers a throttled render. The transformation argument is not stored.
        redraw();
    }
}
