/*
 * Stand-in for the Paper library (io.paperdb), which no registry serves here: a book is a folder
 * with one file a key. A file holds the value's class name on its first line and the value as
 * JSON (Gson) after it, so read gives back an object of the type written; the app's stored
 * objects are plain classes, not Serializable. A field of an abstract type (a request's MediaData)
 * is written with its own class name too, so it reads back as the subclass it was.
 */
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Book {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new RuntimeTypes()).create();
    private static final String SUFFIX = ".pt";

    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    private File file(String key) {
        return new File(folder, key + SUFFIX);
    }

    public <T> Book write(String key, T value) {
        // A null value fails here with a NullPointerException, where Paper refuses null root
        // values with its own PaperDbException.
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
                // I/O failures surface as IllegalStateException here, where Paper throws
                // PaperDbException.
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

    /** Values of abstract classes as {"class": name, "value": the value as that class}. */
    private static final class RuntimeTypes implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!Modifier.isAbstract(raw.getModifiers()) || raw.isInterface() || raw.isPrimitive()
                    || raw.getName().startsWith("java.")) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject json = new JsonObject();
                    json.addProperty("class", value.getClass().getName());
                    json.add("value", gson.toJsonTree(value));
                    gson.toJson(json, out);
                }

                @SuppressWarnings("unchecked")
                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    JsonElement element = gson.fromJson(in, JsonElement.class);
                    JsonObject json = element.getAsJsonObject();
                    try {
                        Class<?> runtime = Class.forName(json.get("class").getAsString());
                        return (T) gson.fromJson(json.get("value"), runtime);
                    } catch (ClassNotFoundException e) {
                        throw new IOException(e);
                    }
                }
            };
        }
    }
}
