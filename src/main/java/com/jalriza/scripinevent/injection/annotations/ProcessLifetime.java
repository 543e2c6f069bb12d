/*
 * Runtime-retained marker annotation that declares no members and no targets.
 */
package com.jalriza.scripinevent.injection.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public abstract @interface ProcessLifetime {
}
