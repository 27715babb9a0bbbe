package cv;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.mirovel.android.core.view.customfont.CustomFontHelper;

/**
 * An auto complete text view that takes its typeface from the registered CustomFontHelper, if
 * there is one.
 */
public class FontAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CustomFontHelper.getInstance() != null) {
            CustomFontHelper.getInstance().setTypeface(this, attrs);
        }
    }
}
