/*
 * Keeps an EditorMenuState in step with the layer list by calling
 * updateSelectedLayer(getLayerListSettings()). This happens both on the main-thread selected-layer
 * event and, when flag 124 is already set, at the moment the object is added.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $EditorMenuState_EventAccessor extends $EventSet
        implements $EventCall_LayerListSettings_SELECTED_LAYER_MainThread<EditorMenuState> {
    @Override
    public void onLayerListSettingsSelectedLayerMainThread(EditorMenuState v) {
        v.updateSelectedLayer(getLayerListSettings());
    }

        @Override public synchronized void add(Object obj) {
            // Declared final so the anonymous runnable below can capture it.
            final EditorMenuState o = (EditorMenuState) obj;
            super.add(o);

            // Call the handler on the main thread if its event is already flagged
            if(eventFlags[124]){
                        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                            @Override
                            public void run() {
                                // getLayerListSettings() is evaluated when the runnable runs, not
                                // when add was called.
                                o.updateSelectedLayer( getLayerListSettings());
                            }
                        });
                }
        }
}
