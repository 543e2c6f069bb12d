package ly.img.android.sdk.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Stand-in for the photo-editor SDK's painting (the SDK is not served by any registry): the brush
 * strokes of the brush layer, in order. Its saved state is the list of finished strokes, so
 * reverting it drops or restores whole strokes.
 */
public class Painting implements Parcelable, Settings.Revertible {

    /**
     * Hears of the painting's changes.
     */
    public interface Callback {
        void onPaintingHistoryChanged(Painting painting);

        void onPaintChunkCreated(Painting painting, PaintChunk paintChunk);

        void onPaintChunkDestroyed(Painting painting, PaintChunk paintChunk);

        void onPaintingUpdated(Painting painting);
    }

    /**
     * The strokes, read and changed under {@link #lock()}.
     */
    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }

    private final PaintingChunkList chunks = new PaintingChunkList();
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private PaintChunk current;

    public Painting() {
    }

    public PaintingChunkList getPaintChunks() {
        return chunks;
    }

    public PaintingChunkList getPaintingChunkList() {
        return chunks;
    }

    public void addCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void startPaintChunk(Brush brush) {
        PaintChunk chunk = new PaintChunk(brush);
        chunks.lock();
        try {
            current = chunk;
            chunks.add(chunk);
        } finally {
            chunks.unlock();
        }
        for (Callback callback : callbacks) {
            callback.onPaintChunkCreated(this, chunk);
        }
    }

    /**
     * Adds an x, y point (relative to the image) to the open stroke.
     */
    public void addPoint(float[] point) {
        if (current != null) {
            current.points.add(point[0], point[1]);
            for (Callback callback : callbacks) {
                callback.onPaintingUpdated(this);
            }
        }
    }

    /**
     * Closes the open stroke; false when there was none.
     */
    public boolean finishPaintChunk() {
        boolean open = current != null;
        current = null;
        return open;
    }

    @Override
    public Object createSaveState() {
        chunks.lock();
        try {
            List<PaintChunk> finished = new ArrayList<>(chunks);
            finished.remove(current);
            return finished;
        } finally {
            chunks.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void revertState(Object saveState) {
        List<PaintChunk> removed;
        chunks.lock();
        try {
            removed = new ArrayList<>(chunks);
            removed.removeAll((List<PaintChunk>) saveState);
            chunks.clear();
            chunks.addAll((List<PaintChunk>) saveState);
            current = null;
        } finally {
            chunks.unlock();
        }
        for (Callback callback : callbacks) {
            for (PaintChunk chunk : removed) {
                callback.onPaintChunkDestroyed(this, chunk);
            }
            callback.onPaintingHistoryChanged(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        chunks.lock();
        try {
            dest.writeInt(chunks.size());
            for (PaintChunk chunk : chunks) {
                dest.writeFloat(chunk.brush.size);
                dest.writeFloat(chunk.brush.hardness);
                dest.writeInt(chunk.brush.color);
                dest.writeInt(chunk.points.getFloatCount());
                for (int i = 0; i < chunk.points.getFloatCount(); i++) {
                    dest.writeFloat(chunk.points.getFloatArray()[i]);
                }
            }
        } finally {
            chunks.unlock();
        }
    }

    protected Painting(Parcel in) {
        for (int count = in.readInt(); count > 0; count--) {
            PaintChunk chunk = new PaintChunk(new Brush(in.readFloat(), in.readFloat(), in.readInt()));
            for (int floats = in.readInt(); floats > 0; floats -= 2) {
                chunk.points.add(in.readFloat(), in.readFloat());
            }
            chunks.add(chunk);
        }
    }

    public static final Creator<Painting> CREATOR = new Creator<Painting>() {
        @Override
        public Painting createFromParcel(Parcel in) {
            return new Painting(in);
        }

        @Override
        public Painting[] newArray(int size) {
            return new Painting[size];
        }
    };
}
