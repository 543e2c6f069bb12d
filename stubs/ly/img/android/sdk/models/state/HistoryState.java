package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateObservable;

/**
 * Stand-in for the photo-editor SDK's history (the SDK is not served by any registry).
 * History is kept per step (level): step 0 is the editor's own, step n the n-th nested tool.
 * Each step holds a list of entries (snapshots of settings classes) and a position in it for
 * undo and redo. Opening a tool marks its step active and records the state on entry one step
 * below; the tool records its own changes at its step; committing moves the step's last entry
 * one step down; pushing to a step below the active one leaves the tool and puts that step's
 * state back.
 */
public class HistoryState extends StateObservable<HistoryState.Event> {

    public enum Event {
        UNDO, REDO, HISTORY_CREATED, STATE_REVERTED
    }

    private static class Level {
        final List<Map<Class<? extends Settings>, Settings.SaveState>> entries = new ArrayList<>();
        int position = -1;

        Map<Class<? extends Settings>, Settings.SaveState> current() {
            return position >= 0 ? entries.get(position) : null;
        }
    }

    private final TreeMap<Integer, Level> levels = new TreeMap<>();
    private int activeStep;

    public HistoryState() {
        super(Event.class);
    }

    private Level level(int step) {
        Level level = levels.get(step);
        if (level == null) {
            levels.put(step, level = new Level());
        }
        return level;
    }

    private Map<Class<? extends Settings>, Settings.SaveState> snapshot(Class<? extends Settings>[] classes) {
        Map<Class<? extends Settings>, Settings.SaveState> entry = new LinkedHashMap<>();
        for (Class<? extends Settings> settingsClass : classes) {
            entry.put(settingsClass, getStateModel(settingsClass).createSaveState());
        }
        return entry;
    }

    private synchronized void record(int step, Map<Class<? extends Settings>, Settings.SaveState> entry) {
        Level level = level(step);
        while (level.entries.size() > level.position + 1) {
            level.entries.remove(level.entries.size() - 1);
        }
        level.entries.add(entry);
        level.position++;
    }

    private void revert(Map<Class<? extends Settings>, Settings.SaveState> entry) {
        if (entry != null) {
            for (Map.Entry<Class<? extends Settings>, Settings.SaveState> state : entry.entrySet()) {
                getStateModel(state.getKey()).revertTo(state.getValue());
            }
            dispatchEvent(Event.STATE_REVERTED);
        }
    }

    /**
     * A tool opened at this step: the step starts empty and becomes the active one.
     */
    public synchronized void mark(int step) {
        levels.remove(step);
        activeStep = step;
    }

    /**
     * Records the state of the classes as the tool found it.
     */
    public void saveInitial(int step, Class<? extends Settings>[] classes) {
        if (step >= 0) {
            pushState(step, classes);
        }
    }

    /**
     * Below the active step this leaves the tool: the classes get the step's current state back
     * and the steps above are dropped. At or above it, it records the classes' state.
     */
    public void push(int step, Class<? extends Settings>[] classes) {
        Map<Class<? extends Settings>, Settings.SaveState> back = null;
        synchronized (this) {
            if (step < activeStep) {
                Map<Class<? extends Settings>, Settings.SaveState> current = level(step).current();
                back = new LinkedHashMap<>();
                for (Class<? extends Settings> settingsClass : classes) {
                    if (current != null && current.containsKey(settingsClass)) {
                        back.put(settingsClass, current.get(settingsClass));
                    }
                }
                levels.tailMap(step, false).clear();
                activeStep = step;
            }
        }
        if (back != null) {
            revert(back);
        } else {
            pushState(step, classes);
        }
    }

    public void pushState(int step, Class<? extends Settings>[] classes) {
        record(step, snapshot(classes));
        dispatchEvent(Event.HISTORY_CREATED);
    }

    /**
     * Adds the classes' state to the step's current entry (a new entry when there is none).
     */
    public void pushSettingsClasses(int step, Class<? extends Settings>[] classes) {
        Map<Class<? extends Settings>, Settings.SaveState> entry = snapshot(classes);
        synchronized (this) {
            Map<Class<? extends Settings>, Settings.SaveState> current = level(step).current();
            if (current != null) {
                current.putAll(entry);
                return;
            }
        }
        record(step, entry);
        dispatchEvent(Event.HISTORY_CREATED);
    }

    public void store(int step, Class<? extends Settings>[] classes) {
        record(step, snapshot(classes));
    }

    /**
     * Moves the step's current entry one step down, as one new entry there, and leaves the step.
     */
    public void commit(int step) {
        synchronized (this) {
            Map<Class<? extends Settings>, Settings.SaveState> entry = level(step).current();
            levels.tailMap(step, true).clear();
            activeStep = Math.max(step - 1, 0);
            if (step == 0 || entry == null || entry.isEmpty()) {
                return;
            }
            record(step - 1, entry);
        }
        dispatchEvent(Event.HISTORY_CREATED);
    }

    /**
     * Puts back the step's current entry.
     */
    public void save(int step) {
        Map<Class<? extends Settings>, Settings.SaveState> entry;
        synchronized (this) {
            entry = level(step).current();
        }
        revert(entry);
    }

    /**
     * Puts back the step's first entry and drops the others; at step 0 every settings goes back
     * to its initial state.
     */
    public void restore(int step) {
        Map<Class<? extends Settings>, Settings.SaveState> first = null;
        synchronized (this) {
            Level level = level(step);
            if (!level.entries.isEmpty()) {
                first = level.entries.get(0);
            }
            levels.tailMap(step, true).clear();
            if (first != null && step > 0) {
                record(step, first);
            }
        }
        if (step == 0) {
            for (StateObservable<?> model : getStateHandler().getModels()) {
                if (model instanceof Settings) {
                    ((Settings<?>) model).revertToInitState();
                }
            }
            dispatchEvent(Event.STATE_REVERTED);
        } else {
            revert(first);
        }
    }

    public synchronized boolean hasUndo(int step) {
        Level level = levels.get(step);
        return level != null && level.position > 0;
    }

    public synchronized boolean hasRedo(int step) {
        Level level = levels.get(step);
        return level != null && level.position < level.entries.size() - 1;
    }

    public void undo(int step) {
        Map<Class<? extends Settings>, Settings.SaveState> entry;
        synchronized (this) {
            if (!hasUndo(step)) {
                return;
            }
            Level level = levels.get(step);
            entry = level.entries.get(--level.position);
        }
        revert(entry);
        dispatchEvent(Event.UNDO);
    }

    public void redo(int step) {
        Map<Class<? extends Settings>, Settings.SaveState> entry;
        synchronized (this) {
            if (!hasRedo(step)) {
                return;
            }
            Level level = levels.get(step);
            entry = level.entries.get(++level.position);
        }
        revert(entry);
        dispatchEvent(Event.REDO);
    }
}
