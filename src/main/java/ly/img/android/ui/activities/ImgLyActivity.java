/*
 * Lets an activity build its editor state from the intent that started it. The first call to
 * getStateHandler or getConfig reads the settings list from the wrapped intent through
 * getImgLyIntent and makes a StateHandler from it. Later calls reuse the same handler, so the
 * state lives as long as this activity instance.
 */
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class ImgLyActivity extends Activity implements ImgLyContext {

    private ImgLyIntent imgLyIntent = null;
    private StateHandler stateHandler = null;

    @Override
    public StateHandler getStateHandler() {
        // Builds the handler only on the first call; if the starting intent carries no settings
        // list, getSettingsList throws a RuntimeException here.
        StateHandler tmp = stateHandler;
        if (tmp == null) {
            tmp = new StateHandler(getImgLyIntent().getSettingsList());
            stateHandler = tmp;
        }
        return tmp;
    }

    public <ViewClass extends View> ViewClass findView(int id) {
        return this.findViewById(id);
    }


    public PESDKConfig getConfig() {
        return getStateHandler().getStateModel(PESDKConfig.class);
    }


    @Override
    @Deprecated
    public Intent getIntent() {
        return super.getIntent();
    }

    public ImgLyIntent getImgLyIntent() {
        ImgLyIntent tmp = imgLyIntent;
        if (tmp != null) {
            return tmp;
        }
        // Reads the launch intent through super.getIntent() rather than the deprecated override,
        // and caches the wrapper so later calls return the same object.
        return imgLyIntent = ImgLyIntent.createFromIntent(super.getIntent(), this.getClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
