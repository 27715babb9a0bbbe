/*
 * An edit text that passes each drawable-state change to ViewUtilities.changeViewStateOnlyDisabled
 * after the normal state update.
 */
package cv;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.mirovel.android.core.view.ViewUtilities;

/**
 * A custom touchable edit text
 */
public class TouchableEditText extends AppCompatEditText {

    public TouchableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        ViewUtilities.changeViewStateOnlyDisabled(this, getDrawableState());
    }
}
