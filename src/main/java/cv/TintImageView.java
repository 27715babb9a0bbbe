/*
 * An image view that chooses a colour filter and an alpha from its drawable state, checking
 * disabled first, then pressed, then selected, else standard. Tints come from XML attributes, with
 * -1 meaning no tint, and resolveTints fills in missing pressed, selected and disabled tints from
 * their counterparts. The normal alpha is tracked through the setAlpha override so it can be
 * restored when the view leaves the disabled state.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * An {@link android.widget.ImageView} that is able to tint its image and change specific alpha when it is disabled
 */
public class TintImageView extends AppCompatImageView {
    // control fields
    private int standardTint = -1;
    private int pressedTint = -1;
    private int selectedTint = -1;
    private int disabledTint = -1;
    // alpha options
    private float disabledAlpha = 1;
    private float alpha = 1;

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintImageView, 0, 0);
            standardTint = a.getColor(R.styleable.TintImageView_timStandartTint, standardTint);
            pressedTint = a.getColor(R.styleable.TintImageView_timPressedTint, pressedTint);
            selectedTint = a.getColor(R.styleable.TintImageView_timSelectedTint, selectedTint);
            disabledTint = a.getColor(R.styleable.TintImageView_timDisabledTint, disabledTint);
            // Read with a default of -1 so an absent attribute is replaced by the view's alpha
            // below; without attributes disabledAlpha keeps its initial 1.
            disabledAlpha = a.getFloat(R.styleable.TintImageView_timDisabledAlpha, -1);
            a.recycle();

            resolveTints();
        }

        alpha = getAlpha();
        if(disabledAlpha == -1) disabledAlpha = alpha;
    }

    private void resolveTints(){
        // Pressed and selected borrow each other's tint when only one is given; disabled falls
        // back to the standard tint.
        if(selectedTint != -1 && pressedTint == -1) pressedTint = selectedTint;
        if(selectedTint == -1 && pressedTint != -1) selectedTint = pressedTint;
        if(disabledTint == -1 && standardTint != -1) disabledTint = standardTint;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // On API levels up to GINGERBREAD_MR1 the filter and alpha are left unchanged.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            boolean[] states = ViewUtilities.findState(getDrawableState());

            if(!states[0]){//disabled
                if(disabledTint != -1) setColorFilter(disabledTint, PorterDuff.Mode.SRC_IN);
                else clearColorFilter();
                // Calls the superclass directly so the stored normal alpha is not replaced by the
                // disabled one and can be restored later.
                super.setAlpha(disabledAlpha);
            }else if(states[1]){//pressed
                if(pressedTint != -1) setColorFilter(pressedTint, PorterDuff.Mode.SRC_IN);
                else clearColorFilter();
                // Goes through the override with the stored alpha, restoring the normal alpha
                // after a disabled period.
                setAlpha(alpha);
            }else if(states[2]){//selected
                if(selectedTint != -1) setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN);
                else clearColorFilter();
                setAlpha(alpha);
            }else{//standard
                if(standardTint != -1) setColorFilter(standardTint, PorterDuff.Mode.SRC_IN);
                else clearColorFilter();
                setAlpha(alpha);
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if(disabledAlpha == -1) disabledAlpha = this.alpha;
        super.setAlpha(alpha);
    }

    /**
     * Set a standard tint color from resources
     * @param resourceId the color resource id
     */
    public void setTintColorStandart(int resourceId){
        setTintColorStandartColor(getContext().getResources().getColor(resourceId));

    }

    /**
     * Set a standard tint color
     * @param color the color value
     */
    public void setTintColorStandartColor(int color){
        standardTint = color;
        resolveTints();
        // Reapplies the filter for the current state straight away.
        drawableStateChanged();
    }
}
