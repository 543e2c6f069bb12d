/*
 * On each call, builds a presentation component from the application singleton's component plus a
 * newly created presentation module.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule

internal object PresentationComponentProvider : () -> PresentationComponent {
    override fun invoke(): PresentationComponent {

        return App
            .instance
            .appComponent
            .plus(PresentationModule())
    }
}
