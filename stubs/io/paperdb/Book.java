/*
 * Stand-in for the Paper library (io.paperdb), which no registry serves here: a book is a folder
 * with one file a key. A file holds the value's class name on its first line and the value as
 * JSON (Gson) after it, so read gives back an object of the type written; the app's stored
 * objects are plain classes, not Serializable.
 */
package io.paperdb;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Book {
    private static final Gson GSON = new Gson();
    private static final String SUFFIX = ".pt";

    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    private File file(String key) {
        return new File(folder, key + SUFFIX);
    }

    public <T> Book write(String key, T value) {
        String text = value.getClass().getName() + "\n" + GSON.toJson(value);
        synchronized (Book.class) {
            try {
                folder.mkdirs();
                File temp = new File(folder, key + ".tmp");
                Files.write(temp.toPath(), text.getBytes(StandardCharsets.UTF_8));
                if (!temp.renameTo(file(key))) {
                    throw new IOException("cannot replace " + file(key));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Couldn't write " + key, e);
            }
        }
        return this;
    }

    /** The value written under key, or null when there is none. */
    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        String text;
        synchronized (Book.class) {
            if (!file(key).isFile()) {
                return defaultValue;
            }
            try {
                text = new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("Couldn't read " + key, e);
            }
        }
        int lineEnd = text.indexOf('\n');
        try {
            Class<?> type = Class.forName(text.substring(0, lineEnd));
            return (T) GSON.fromJson(text.substring(lineEnd + 1), type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Couldn't read " + key, e);
        }
    }

    public boolean contains(String key) {
        synchronized (Book.class) {
            return file(key).isFile();
        }
    }

    public void delete(String key) {
        synchronized (Book.class) {
            file(key).delete();
        }
    }

    public List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        synchronized (Book.class) {
            String[] names = folder.list();
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(SUFFIX)) {
                    keys.add(name.substring(0, name.length() - SUFFIX.length()));
                }
            }
        }
        Collections.sort(keys);
        return keys;
    }
}
