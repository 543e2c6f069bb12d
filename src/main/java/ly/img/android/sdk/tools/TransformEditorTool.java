package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.TransformToolPanel;

/**
 * Tool that implements crop and rotate function.
 */
public class TransformEditorTool extends AbstractEditorTool {

  public static final Parcelable.Creator<TransformEditorTool> CREATOR = new Parcelable.Creator<TransformEditorTool>() {
    public TransformEditorTool createFromParcel(Parcel source) {
      return new TransformEditorTool(source);
    }

    @Override
    public TransformEditorTool[] newArray(int size) {
      return new TransformEditorTool[size];
    }
  };
  /**
   * Null until createView. The getters and setters below dereference it and throw
   * NullPointerException before then.
   */
  private TransformSettings settings;

  /**
   * Creates a new TransformEditorTool.
   *
   * @param toolName Resource ID of the string to show to the user.
   * @param iconResId Resource ID of the drawable to show the user.
   */
  public TransformEditorTool(int toolName, int iconResId) {
    super(toolName, iconResId, TransformToolPanel.class);
  }

  protected TransformEditorTool(Parcel source) {
    super(source);
  }

  @Override
  public View createView(ViewGroup canvasView, StateHandler stateHandler) {
    View view = super.createView(canvasView, stateHandler);
    // Fetched after super.createView. Every accessor in this class relies on this field.
    settings = getStateHandler().getSettings(TransformSettings.class);
    EditorShowState showState = getStateHandler().getState(EditorShowState.class);
    return view;
  }

  @Override
  protected int getHistorySize() {
    return 1;
  }

  @Override
  public void onActiveChanged(boolean openTransformTool) {
    super.onActiveChanged(openTransformTool);
    // settings is null until createView has run, so the preview is only marked dirty after that.
    if (settings != null) {
      settings.markPreviewDirty();
    }
  }

  @Override
  public final Feature getFeature() {
    return Feature.TRANSFORM;
  }

  @Override
  protected Class<? extends Settings>[] getSettingsClasses() {
    return new Class[]{TransformSettings.class};
  }

  /**
   * Rotation state in 90° steps.
   *
   * @return Rotation state in deg.
   */
  public int getRotation() {
    return settings.getRotationSteps();
  }

  /**
   * Zoom state.
   *
   * @return Zoom state.
   */
  public float getZoom() {
    return settings.getFineRotation();
  }

  /**
   * Returns if the edited image  ratio should be forced to a specified aspect.
   */
  public boolean isLocked() {
    return settings.isAspectFixed();
  }

  /**
   * The forced aspect definition.
   */
  public AspectConfigInterface getAspectConfig() {
    return settings.getAspectConfig();
  }

  /**
   * Rotates by one 90° step. The direction depends on the horizontal flip;
   * unknown rotation values are reset to 0.
   */
  public void rotate() {
    // The stored value is mapped through 0, 90, 180 and 270 below.
    int rotation = getRotation();

    // With the flag set, rotation advances 0→90→180→270→0. Otherwise it runs 0→270→180→90→0. Any
    // other value, e.g. 45, becomes 0 in both branches.
    if (settings.isHorizontalFlip()) {
      switch (rotation) {
        case 0:
          rotation = 90;
          break;
        case 90:
          rotation = 180;
          break;
        case 180:
          rotation = 270;
          break;
          case 270:
              rotation = 0;
              break;
        default:
          rotation = 0;
          break;
      }
    } else {
      switch (rotation) {
        case 0:
          rotation = 270;
          break;
        case 90:
          rotation = 0;
          break;
        case 180:
          rotation = 90;
          break;
        case 270:
          rotation = 180;
          break;
        default:
          rotation = 0;
          break;
      }
    }

    // The new value is written back even when it was reset from an unknown one.
    settings.setRotationSteps(rotation);
  }

  /**
   * Set the zoom state.
   *
   * @param zoom The zoom value
   */
  public void setZoom(float zoom) {
    settings.setFineRotation(zoom);
  }

  /**
   * Set if the edited images ratio is fixed or not.
   */
  public void toggleLock() {
    // Inverts the flag, so two calls restore the previous state.
    settings.setAspectFixed(!settings.isAspectFixed());
  }

  /**
   * Set the aspectConfig for the crop editing.
   *
   * @param aspectConfig The aspect to use.
   */
  public void setAspectConfig(AspectConfigInterface aspectConfig) {
    settings.setAspectConfig(aspectConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean isBarVisible() {
    return true;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public boolean isToolbarEnabled() {
    return true;
  }
}
