/*
 * A progress bar that tints both its progress and indeterminate drawables with one colour, taken
 * from the tpbTint attribute or else the accent colour. The tint is applied only in
 * onAttachedToWindow.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.mirovel.android.core.view.R;

public class TintProgressBar extends ProgressBar {

    private int tintColor = 0;

    public TintProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The accent colour is the default when no tpbTint attribute is given.
        tintColor = getResources().getColor(R.color.colorAccent);

        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintProgressBar, 0, 0);
            tintColor = a.getColor(R.styleable.TintProgressBar_tpbTint, tintColor);
            a.recycle();
        }
    }

    /**
     * Only stores the colour; the drawables receive it on the next attach to a window.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor the drawables keep their own colours.
        if (isInEditMode())
            return;

        // Both drawables are tinted with SRC_IN and set again. A tint of 0 (transparent) skips
        // tinting; -1 is opaque white and tints like any other colour.
        if(getProgressDrawable() != null && tintColor != 0) {
            Drawable progressDrawable = getProgressDrawable();
            progressDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            setProgressDrawable(progressDrawable);
        }

        if(getIndeterminateDrawable() != null && tintColor != 0){
            Drawable indeterminateDrawable = getIndeterminateDrawable();
            indeterminateDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            setIndeterminateDrawable(indeterminateDrawable);
        }
    }
}
