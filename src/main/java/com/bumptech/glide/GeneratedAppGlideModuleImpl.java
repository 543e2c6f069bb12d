/*
 * Glide's start-up hooks all go to one GlideModule instance, so the builder options, the registry
 * components and the manifest choice are that module's alone. Glide calls the class through its
 * base type; nothing here holds state except that module.
 */
package com.bumptech.glide;

import android.content.Context;

import com.jalriza.scripinevent.domain.glide.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@link GlideModule} (no processor runs
 * in this build): Glide finds this class by name when it starts and takes the module's options.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule = new GlideModule();

    /**
     * The context is not used; the module is already made in the field initializer.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is excluded.
        return Collections.emptySet();
    }
}
