package cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirovel.android.core.view.form.FormView;
import com.mirovel.android.core.view.form.ValidationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A linear layout that works on all FormView fields inside it, at any depth: it validates them,
 * collects their values by name, and enables or disables them together.
 */
public class FormViewGroup extends LinearLayout {

    public FormViewGroup(Context context) {
        super(context);
    }

    public FormViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableFields() {
        setFieldsEnabled(this, true);
    }

    public void disableFields() {
        setFieldsEnabled(this, false);
    }

    /**
     * Validates every shown field that has a ValidationProvider; fields inside a hidden container
     * are skipped.
     *
     * @return the validation error messages of the invalid fields, in layout order; empty when
     * all are valid
     */
    public List<String> validate() {
        List<String> errorList = new ArrayList<>();
        validate(this, errorList);
        return errorList;
    }

    /**
     * Values of the fields that go into the form group, keyed by field name.
     */
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        collectValues(this, values);
        return values;
    }

    private void setFieldsEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof FormView) {
                child.setEnabled(enabled);
            }
            if (child instanceof ViewGroup) {
                setFieldsEnabled((ViewGroup) child, enabled);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void validate(ViewGroup viewGroup, List<String> errorList) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            if (child instanceof FormView) {
                FormView formView = (FormView) child;
                ValidationProvider validationProvider = formView.getValidationProvider();
                if (validationProvider != null && !validationProvider.isValid(formView)) {
                    errorList.add(formView.getValidationErrorMessage());
                }
            }
            if (child instanceof ViewGroup) {
                validate((ViewGroup) child, errorList);
            }
        }
    }

    private void collectValues(ViewGroup viewGroup, Map<String, String> values) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof FormView) {
                FormView formView = (FormView) child;
                if (formView.isIncludeValueToFormGroup() && formView.getName() != null) {
                    values.put(formView.getName(), formView.getValue());
                }
            }
            if (child instanceof ViewGroup) {
                collectValues((ViewGroup) child, values);
            }
        }
    }
}
