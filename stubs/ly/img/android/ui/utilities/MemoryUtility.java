package ly.img.android.ui.utilities;

/**
 * Stand-in for the photo-editor SDK's memory figures (the SDK is not served by any registry),
 * taken from the VM's heap.
 */
public class MemoryUtility {
    private MemoryUtility() {
    }

    /**
     * Bytes the heap can still grow by.
     */
    public static long getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }

    public static long getFreeMemory() {
        return getAvailableMemory();
    }
}
