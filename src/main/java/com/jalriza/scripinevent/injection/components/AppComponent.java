/*
 * Root injection graph: it injects App and hands out the presentation component, built from a
 * PresentationModule, and the service component.
 */
package com.jalriza.scripinevent.injection.components;

import com.jalriza.scripinevent.App;
import com.jalriza.scripinevent.injection.modules.PresentationModule;

public abstract interface AppComponent {
   PresentationComponent plus(PresentationModule module);

   ServiceComponent plus();

   void inject(App app);
}
