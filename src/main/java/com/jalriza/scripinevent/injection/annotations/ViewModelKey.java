/*
 * Put on @Provides or @Binds methods, hence the METHOD target, together with @IntoMap; value is
 * the ViewModel class that becomes that binding's key.
 */
package com.jalriza.scripinevent.injection.annotations;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * Keys a ViewModel binding by its class in the map that DaggerViewModelFactory reads.
 */
@MapKey
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
