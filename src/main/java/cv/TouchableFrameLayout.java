/*
 * A frame layout that, while its touchable flag is set, passes each drawable-state change to
 * ViewUtilities.changeViewState. The flag comes from the isTouchable attribute, defaults to true
 * and can be changed later through setIsTouchable. setContentEnabled enables or disables the
 * layout itself and passes the same flag on to ViewUtilities.changeContentEnabled.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * A custom frame layout that is able to adjust its state between enabled and disabled
 */
public class TouchableFrameLayout extends FrameLayout implements TouchableGroup {

    /**
     * Protected so subclasses can read or change it; it is checked on each state change rather
     * than once.
     */
    protected boolean touchable = true;

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Touchable, 0, 0);
            touchable = a.getBoolean(R.styleable.Touchable_isTouchable, true);
            a.recycle();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if(touchable) ViewUtilities.changeViewState(this, getDrawableState());
    }

    @Override
    public void setContentEnabled(boolean enabled) {
        setEnabled(enabled);
        ViewUtilities.changeContentEnabled(this, enabled);
    }

    @Override
    public void setIsTouchable(boolean isIt) {
        // Takes effect at the next drawable-state change; the current appearance is not refreshed.
        touchable = isIt;
    }
}
