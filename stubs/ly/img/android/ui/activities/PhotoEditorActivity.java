package ly.img.android.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalriza.scripinevent.R;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;

/**
 * Stand-in for the photo-editor SDK's editor screen (the SDK is not served by any registry; its
 * GL stage is not rebuilt): it shows the source image of EditorLoadSettings, the action bar and
 * the open tool's panel, the tool menu first. Saving (EditorMenuState's save, through the export
 * Operator) ends it with RESULT_OK and the output path of EditorSaveSettings under
 * RESULT_IMAGE_PATH; closing it (cancel or Back on the tool menu) ends it with RESULT_CANCELED.
 */
public class PhotoEditorActivity extends ImgLyActivity implements EventListenerInterface<EditorMenuState.Event> {
    public static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";

    private EditorMenuState menuState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgly_activity_photo_editor);
        menuState = getStateHandler().getStateModel(EditorMenuState.class);
        menuState.addEventListener(this);

        Uri source = getStateHandler().getStateModel(EditorLoadSettings.class).getImageUri();
        if (source != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ImageView image = findViewById(R.id.imgly_editor_image);
            image.setImageBitmap(ImageSource.create(source).getBitmap(metrics.widthPixels, metrics.heightPixels, false));
        }
        showCurrentTool();
    }

    @Override
    protected void onDestroy() {
        menuState.removeEventListener(this);
        super.onDestroy();
    }

    /**
     * An opened tool's panel goes over the panels below it, which stay in place.
     */
    private void showCurrentTool() {
        AbstractEditorTool tool = menuState.getCurrentTool();
        if (!tool.isPanelShown()) {
            tool.createView((ViewGroup) findViewById(R.id.imgly_editor_tool_panel), getStateHandler());
        }
    }

    @Override
    public void onStateChangeEvent(EditorMenuState.Event event) {
        switch (event) {
            case TOOL_STACK_CHANGED:
                showCurrentTool();
                break;
            case EXPORT_DONE:
                String outputPath = getStateHandler().getStateModel(EditorSaveSettings.class).getOutputPath();
                setResult(RESULT_OK, new Intent().putExtra(RESULT_IMAGE_PATH, outputPath));
                finish();
                break;
            case CLOSE_EDITOR:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (menuState.getCurrentTool() instanceof EditorToolMenu) {
            menuState.closeEditor();
        } else {
            menuState.cancelTool();
        }
    }
}
