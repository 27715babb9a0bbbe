package cv;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.mirovel.android.core.view.ViewUtilities;

/**
 * A custom touchable image button that is able to adjust its state between enabled and disabled
 */
public class TouchableImageButton extends AppCompatImageButton {

    public TouchableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Applied on every drawable state change; this view has no touchable flag.
        ViewUtilities.changeViewState(this, getDrawableState());
    }
}
