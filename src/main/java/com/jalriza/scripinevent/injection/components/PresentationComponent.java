/*
 * Declares member-injection entry points for UI screens, with one inject overload per fragment or
 * activity. AppComponent.plus(PresentationModule) returns this component, so a screen gets its
 * dependencies by calling the overload for its own class. Java picks the overload from the
 * argument's static type, so passing a plain Fragment or Activity reference will not compile. A
 * new screen needs its own overload here before it can call inject.
 */
package com.jalriza.scripinevent.injection.components;

import com.jalriza.scripinevent.ui.camera.CameraFragment;
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewFragment;
import com.jalriza.scripinevent.ui.common.MainFragment;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingActivity;
import com.jalriza.scripinevent.ui.main.comment.CommentFragment;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabFragment;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment;
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment;
import com.jalriza.scripinevent.ui.multievents.EventChooserFragment;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerActivity;
import com.jalriza.scripinevent.ui.onboarding.WelcomeFragment;
import com.jalriza.scripinevent.ui.onboarding.signin.SignInFragment;
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment;
import com.jalriza.scripinevent.ui.settings.profile.ProfileFragment;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsFragment;
import com.jalriza.scripinevent.ui.snappy.DownloadActivity;
import com.jalriza.scripinevent.ui.story.StoryActivity;
import com.jalriza.scripinevent.ui.stream.StreamActivity;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingActivity;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestPasswordFragment;
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingActivity;

public abstract interface PresentationComponent {
   void inject(SignInFragment fragment);

   void inject(WelcomeFragment fragment);

   void inject(CameraFragment fragment);

   void inject(MediaPreviewFragment fragment);

   void inject(CommentFragment fragment);

   void inject(ScripelFabFragment fragment);

   void inject(ScripelsFragment fragment);

   void inject(ScripelGalleryFragment fragment);

   void inject(ProfileFragment fragment);

   void inject(NewSettingsFragment fragment);

   void inject(MainFragment fragment);

   void inject(EventChooserFragment fragment);

   /**
    * Activity targets sit among the fragments, and both kinds use the same single-argument inject
    * shape.
    */
   void inject(DeeplinkingActivity activity);

   void inject(NotificationHandlerActivity activity);

   void inject(PrintShopFragment fragment);

   void inject(DownloadActivity activity);

   void inject(StoryActivity activity);

   void inject(StreamActivity activity);

   void inject(StreamGuestOnboardingActivity activity);

   void inject(StreamGuestPasswordFragment fragment);

   void inject(StreamOnboardingActivity activity);
}
