package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.tools.AbstractEditorTool;

/**
 * Stand-in for the photo-editor SDK's settings base (the SDK is not served by any registry).
 * Fields marked {@link RevertibleField} make up a settings' state: {@link #createSaveState()}
 * snapshots them and {@link #revertState(SaveState)} puts a snapshot back, after which the
 * settings dispatch STATE_REVERTED. The Parcel part of the base is the event class only.
 */
public abstract class Settings<E extends Enum> extends StateObservable<E> implements Parcelable {

    /**
     * Marks a field as part of the settings' revertible state.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy() default RevertStrategy.REFERENCE_REVERT;

        /**
         * True for fields whose change alone does not count as a change of the settings.
         */
        boolean isNonHasChangesMarker() default false;
    }

    /**
     * A value that saves and restores its own state (RevertStrategy.REVERTIBLE_INTERFACE).
     */
    public interface Revertible {
        Object createSaveState();

        void revertState(Object saveState);
    }

    /**
     * Snapshot of the revertible fields of one settings object.
     */
    public static class SaveState {
        final Map<Field, Object> values = new LinkedHashMap<>();
    }

    private SaveState initState;
    private boolean dirty;

    protected Settings(Class<E> eventClass) {
        super(eventClass);
    }

    @SuppressWarnings("unchecked")
    protected Settings(Parcel in) {
        super((Class<E>) in.readSerializable());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(getEventClass());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whether the settings change the image.
     */
    public boolean hasChanges() {
        return false;
    }

    public boolean isSettingsEnabled() {
        return hasChanges();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public Class<? extends AbstractEditorTool> getToolClass() {
        return null;
    }

    /**
     * Marks the settings dirty and asks the preview to render them again (PREVIEW_DIRTY, where
     * the settings have that event).
     */
    public void updateSettings() {
        setDirty(true);
        for (E event : getEventClass().getEnumConstants()) {
            if ("PREVIEW_DIRTY".equals(event.name())) {
                dispatchEvent(event);
            }
        }
    }

    public void update() {
        updateSettings();
    }

    /**
     * Keeps the current state as the one HistoryState falls back to when no step holds these
     * settings.
     */
    public void saveInitState() {
        initState = createSaveState();
    }

    /**
     * Puts back the state kept by {@link #saveInitState()} (made when the settings joined their
     * StateHandler, unless saved again later) and dispatches STATE_REVERTED.
     */
    public void revertToInitState() {
        if (initState != null) {
            revertTo(initState);
        }
    }

    boolean hasInitState() {
        return initState != null;
    }

    private List<Field> revertibleFields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != Settings.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(RevertibleField.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public SaveState createSaveState() {
        SaveState state = new SaveState();
        try {
            for (Field field : revertibleFields()) {
                Object value = field.get(this);
                RevertStrategy strategy = field.getAnnotation(RevertibleField.class).strategy();
                state.values.put(field, strategy == RevertStrategy.REVERTIBLE_INTERFACE && value != null
                        ? ((Revertible) value).createSaveState() : copy(strategy, value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }

    /**
     * Puts the snapshot back into the fields; the snapshot stays unchanged, so it can be used
     * again.
     */
    public void revertState(SaveState saveState) {
        try {
            for (Map.Entry<Field, Object> entry : saveState.values.entrySet()) {
                Field field = entry.getKey();
                RevertStrategy strategy = field.getAnnotation(RevertibleField.class).strategy();
                Object current = field.get(this);
                if (strategy == RevertStrategy.REVERTIBLE_INTERFACE && current != null) {
                    ((Revertible) current).revertState(entry.getValue());
                } else {
                    field.set(this, copy(strategy, entry.getValue()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the snapshot back and dispatches STATE_REVERTED.
     */
    public void revertTo(SaveState saveState) {
        revertState(saveState);
        dispatchReverted();
    }

    @SuppressWarnings("unchecked")
    private static Object copy(RevertStrategy strategy, Object value) {
        if (strategy != RevertStrategy.CLONE_REVERT || value == null) {
            return value;
        }
        if (value instanceof List) {
            return new ArrayList<>((List<Object>) value);
        }
        if (value instanceof Parcelable) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable((Parcelable) value, 0);
                parcel.setDataPosition(0);
                return parcel.readParcelable(value.getClass().getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
        throw new IllegalArgumentException("CLONE_REVERT needs a List or a Parcelable: " + value.getClass());
    }
}
