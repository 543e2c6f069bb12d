/*
 * Stand-in for the Paper library (io.paperdb), which no registry serves here: books of keys and
 * values kept as files in the app's files dir. Only the members the app calls.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public final class Paper {
    private static File root;

    private Paper() {
    }

    /** Books live under filesDir/io.paperdb, one folder a book. */
    public static void init(Context context) {
        root = new File(context.getFilesDir(), "io.paperdb");
    }

    public static Book book(String name) {
        if (root == null) {
            throw new IllegalStateException("Paper.init(context) has not run");
        }
        // Makes a new Book on every call, whereas Paper keeps one Book per name and reuses it.
        return new Book(new File(root, name));
    }
}
