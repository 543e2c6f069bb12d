/*
 * Injection entry points for two services and an upload worker; AppComponent.plus() returns this
 * component without any module argument.
 */
package com.jalriza.scripinevent.injection.components;

import com.jalriza.scripinevent.network.UploadMediaIntentService;
import com.jalriza.scripinevent.network.UploadScripelWorker;
import com.jalriza.scripinevent.network.push.ScripinMessagingService;

public abstract interface ServiceComponent {
   void inject(UploadMediaIntentService service);

   void inject(ScripinMessagingService service);

   void inject(UploadScripelWorker worker);
}
