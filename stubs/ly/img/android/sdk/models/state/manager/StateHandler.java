package ly.img.android.sdk.models.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.ui.activities.ImgLyContext;

/**
 * Stand-in for the photo-editor SDK's state handler (the SDK is not served by any registry).
 * It holds one instance of each state model, made on first request (from the SettingsList when
 * it has one), and the event accessors: registering an object adds it to the
 * {@code $<Class>_EventAccessor} of its class and superclasses, which the StateHandler finds by
 * name. A dispatched event sets its flag in the shared array at the index of {@link #EVENTS}
 * (the accessors read those indices) and calls every method of the matching
 * {@code $EventCall_<Class>_<EVENT>} interface on the accessors that implement it; the
 * {@code _MainThread} variant is posted to the main thread.
 */
public class StateHandler {

    /**
     * The global event numbering: position = flag index.
     */
    private static final String[] EVENTS = {
            // 0: EditorShowState
            "EditorShowState.CHANGE_SIZE", "EditorShowState.IMAGE_RECT", "EditorShowState.EDIT_MODE",
            "EditorShowState.IS_READY", "EditorShowState.STAGE_OVERLAP", "EditorShowState.PREVIEW_IS_READY",
            "EditorShowState.TRANSFORMATION", "EditorShowState.UI_OVERLAY_INVALID",
            "EditorShowState.LAYER_DOUBLE_TAPPED", "EditorShowState.PREVIEW_DIRTY",
            "EditorShowState.PREVIEW_RENDERED", "EditorShowState.LAYER_TOUCH_START",
            "EditorShowState.LAYER_TOUCH_END", "EditorShowState.STATE_REVERTED", null, null, null, null,
            // 18: TransformSettings
            "TransformSettings.STATE_REVERTED", "TransformSettings.ASPECT", "TransformSettings.CROP_RECT",
            "TransformSettings.ROTATION", "TransformSettings.ORIENTATION",
            "TransformSettings.ORIENTATION_OFFSET", "TransformSettings.HORIZONTAL_FLIP",
            "TransformSettings.CROP_RECT_TRANSLATE", "TransformSettings.PREVIEW_DIRTY",
            // 27: HistoryState
            "HistoryState.UNDO", "HistoryState.REDO", null, null, "HistoryState.HISTORY_CREATED",
            "HistoryState.STATE_REVERTED",
            // 33: ColorAdjustmentSettings
            "ColorAdjustmentSettings.STATE_REVERTED", "ColorAdjustmentSettings.CONTRAST",
            "ColorAdjustmentSettings.BRIGHTNESS", "ColorAdjustmentSettings.SATURATION",
            "ColorAdjustmentSettings.CLARITY", "ColorAdjustmentSettings.SHADOW",
            "ColorAdjustmentSettings.GAMMA", "ColorAdjustmentSettings.EXPOSURE",
            "ColorAdjustmentSettings.HIGHLIGHT", "ColorAdjustmentSettings.PREVIEW_DIRTY",
            "ColorAdjustmentSettings.TEMPERATURE", "ColorAdjustmentSettings.VIGNETTE", null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            // 58: EditorLoadSettings
            "EditorLoadSettings.STATE_REVERTED", "EditorLoadSettings.SOURCE_IMAGE",
            "EditorLoadSettings.SOURCE_IMAGE_INFO", null,
            // 62: EditorMenuState
            "EditorMenuState.STATE_REVERTED", "EditorMenuState.ENTER_TOOL", "EditorMenuState.LEAVE_TOOL",
            "EditorMenuState.TOOL_STACK_CHANGED", "EditorMenuState.EXPORT_DONE",
            "EditorMenuState.CLOSE_EDITOR", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null,
            // 98: BrushLayerSettings
            "BrushLayerSettings.STATE_REVERTED", "BrushLayerSettings.SIZE", "BrushLayerSettings.COLOR",
            "BrushLayerSettings.HARDNESS", "BrushLayerSettings.EDIT_MODE",
            // 103: FilterSettings
            "FilterSettings.STATE_REVERTED", "FilterSettings.FILTER", "FilterSettings.INTENSITY",
            "FilterSettings.PREVIEW_DIRTY", null, null, null, null, null, null,
            // 113: OverlaySettings
            "OverlaySettings.STATE_REVERTED", "OverlaySettings.INTENSITY", "OverlaySettings.BLEND_MODE",
            "OverlaySettings.BACKDROP", null, null, null, null,
            // 121: LayerListSettings
            "LayerListSettings.STATE_REVERTED", "LayerListSettings.LAYER_LIST", null,
            "LayerListSettings.SELECTED_LAYER", "LayerListSettings.BACKGROUND_COLOR", null,
            // 127: FocusSettings
            "FocusSettings.STATE_REVERTED", "FocusSettings.MODE", "FocusSettings.POSITION",
            "FocusSettings.GRADIENT_RADIUS", "FocusSettings.INTENSITY", "FocusSettings.PREVIEW_DIRTY",
    };
    private static final Map<String, Integer> EVENT_INDEX = new HashMap<>();

    static {
        for (int i = 0; i < EVENTS.length; i++) {
            if (EVENTS[i] != null) {
                EVENT_INDEX.put(EVENTS[i], i);
            }
        }
    }

    private static final Map<String, Class<?>> FOUND = new HashMap<>();

    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException(String message) {
            super(message);
        }
    }

    private final SettingsList settingsList;
    private final Map<Class<?>, StateObservable<?>> models = new LinkedHashMap<>();
    private final Map<Class<?>, $EventSet> accessors = new LinkedHashMap<>();
    private final boolean[] flags = new boolean[EVENTS.length];
    private final List<String[]> frozenEvents = new ArrayList<>();
    private int frozen;

    public StateHandler(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    /**
     * The StateHandler of the editor that the context belongs to.
     */
    public static StateHandler fromContext(Context context) throws StateHandlerNotFoundException {
        for (Context c = context; c != null; c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null) {
            if (c instanceof ImgLyContext) {
                return ((ImgLyContext) c).getStateHandler();
            }
        }
        throw new StateHandlerNotFoundException("No ImgLyContext holds " + context);
    }

    static Object newModel(Class<?> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }

    public <T> T getStateModel(Class<T> modelClass) {
        StateObservable<?> model;
        synchronized (models) {
            model = models.get(modelClass);
            if (model != null) {
                return modelClass.cast(model);
            }
            model = (StateObservable<?>) (settingsList != null
                    ? settingsList.getSettingsModel(modelClass) : newModel(modelClass));
            models.put(modelClass, model);
        }
        model.attach(this);
        if (model instanceof Settings && !((Settings<?>) model).hasInitState()) {
            ((Settings<?>) model).saveInitState();
        }
        return modelClass.cast(model);
    }

    public <T> T getSettingsModel(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public <T> T getSettings(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public <T> T getState(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public <T> T get(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    /**
     * Joins a model made outside the handler (a layer's settings) to it.
     */
    public void bindModel(StateObservable<?> model) {
        if (model.getStateHandler() != this) {
            model.attach(this);
        }
    }

    /**
     * The models made so far.
     */
    public List<StateObservable<?>> getModels() {
        synchronized (models) {
            return new ArrayList<>(models.values());
        }
    }

    public void register(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> accessorClass = find(c.getName().substring(0, c.getName().lastIndexOf('.') + 1)
                    + "$" + c.getSimpleName() + "_EventAccessor");
            if (accessorClass == null) {
                continue;
            }
            $EventSet accessor;
            synchronized (accessors) {
                accessor = accessors.get(accessorClass);
                if (accessor == null) {
                    accessor = ($EventSet) newModel(accessorClass);
                    accessor.updateState(this, flags);
                    accessors.put(accessorClass, accessor);
                }
            }
            accessor.add(listener);
        }
    }

    public void registerListener(Object listener) {
        register(listener);
    }

    public void unregister(Object listener) {
        for ($EventSet accessor : accessorList()) {
            accessor.remove(listener);
        }
    }

    public void unregisterListener(Object listener) {
        unregister(listener);
    }

    /**
     * Holds back event delivery (an export reads the settings meanwhile); unfreezeSettings
     * delivers what was held back.
     */
    public synchronized void freezeSettings() {
        frozen++;
    }

    public void unfreezeSettings() {
        List<String[]> held;
        synchronized (this) {
            if (frozen == 0 || --frozen > 0) {
                return;
            }
            held = new ArrayList<>(frozenEvents);
            frozenEvents.clear();
        }
        for (String[] event : held) {
            dispatch(event[0], event[1]);
        }
    }

    void dispatch(String modelName, String eventName) {
        synchronized (this) {
            if (frozen > 0) {
                frozenEvents.add(new String[]{modelName, eventName});
                return;
            }
        }
        Integer index = EVENT_INDEX.get(modelName + "." + eventName);
        if (index != null) {
            flags[index] = true;
        }
        String name = "ly.img.android.events.$EventCall_" + modelName + "_" + eventName;
        final Class<?> call = find(name);
        final Class<?> mainThreadCall = find(name + "_MainThread");
        for (final $EventSet accessor : accessorList()) {
            if (call != null && call.isInstance(accessor)) {
                deliver(accessor, accessor.getBound(), call);
            }
            if (mainThreadCall != null && mainThreadCall.isInstance(accessor)) {
                final List<Object> hosts = accessor.getBound();
                ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        deliver(accessor, hosts, mainThreadCall);
                    }
                });
            }
        }
    }

    /**
     * Calls the interface's methods for the objects that were registered when the event fired.
     */
    private static void deliver($EventSet accessor, List<Object> hosts, Class<?> call) {
        for (Object host : hosts) {
            for (Method method : call.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.isSynthetic()) {
                    continue;
                }
                try {
                    method.invoke(accessor, host);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
    }

    private List<$EventSet> accessorList() {
        synchronized (accessors) {
            return new ArrayList<>(accessors.values());
        }
    }

    private static Class<?> find(String name) {
        synchronized (FOUND) {
            if (FOUND.containsKey(name)) {
                return FOUND.get(name);
            }
            Class<?> found;
            try {
                found = Class.forName(name, false, StateHandler.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                found = null;
            }
            FOUND.put(name, found);
            return found;
        }
    }
}
