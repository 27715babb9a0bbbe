package cv;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.mirovel.android.core.view.form.FormView;
import com.mirovel.android.core.view.form.ValidationProvider;

/**
 * Edit text form field. Its value is the text, and it always goes into the form group's values.
 */
public class FormEditText extends AppCompatEditText implements FormView<FormEditText> {

    private String name;
    private String validationErrorMessage;
    private ValidationProvider<FormEditText> validationProvider;
    private boolean required = false;

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setValidationErrorMessage(String validationErrorMessage) {
        this.validationErrorMessage = validationErrorMessage;
    }

    @Override
    public String getValidationErrorMessage() {
        return validationErrorMessage;
    }

    @Override
    public void setValidationProvider(ValidationProvider<FormEditText> validationProvider) {
        this.validationProvider = validationProvider;
    }

    @Override
    public ValidationProvider<FormEditText> getValidationProvider() {
        return validationProvider;
    }

    /**
     * Replaces any provider set before with the default one: a field marked required must not be
     * empty, any other field is always valid.
     */
    public void setupValidation() {
        this.validationProvider = formEditText -> !formEditText.required || formEditText.getText().toString().trim().length() > 0;
    }

    /**
     * Marks the field as required, shown by an asterisk after its hint.
     */
    public void markRequired() {
        required = true;
        setHint((getHint() != null ? getHint() : "") + " *");
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    @Override
    public String getValue() {
        return getText() != null ? getText().toString() : "";
    }

    @Override
    public boolean isIncludeValueToFormGroup() {
        return true;
    }
}
