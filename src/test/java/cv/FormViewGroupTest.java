/*
 * Builds a FormViewGroup from inflated login rows and checks its validation, values map and enable
 * state. addRow inflates one row, names its FormEditText, sets up validation and a name-based
 * error message, optionally marks it required, and appends the row to the form. The test then
 * changes field values and reads form.validate, which lists the messages of failing visible fields
 * in row order.
 */
package cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.mirovel.android.core.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** A form of login rows, built the way TraderLoginScreen builds it, validated by FormViewGroup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormViewGroupTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh activity
     * and an empty form.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final FormViewGroup form = new FormViewGroup(activity);

    private FormEditText addRow(String name, boolean required) {
        ViewGroup row = (ViewGroup) View.inflate(activity, R.layout.row_trade_login_field, null);
        FormEditText field = (FormEditText) row.findViewById(R.id.rowTradeLoginField_formEditText_value);
        field.setName(name);
        field.setupValidation();
        // The message is built from the field name, so the row named user reports "user alanı boş
        // bırakılamaz." when it is empty.
        field.setValidationErrorMessage(name + " alanı boş bırakılamaz.");
        if (required) field.markRequired();
        form.addView(row);
        return field;
    }

    @Test
    public void emptyRequiredAndWrongFieldsAreReportedInLayoutOrder() {
        FormEditText user = addRow("user", true);
        FormEditText note = addRow("note", false);
        FormEditText phone = addRow("phone", false);
        phone.setValidationProvider(f -> f.getValue().length() == 10);
        phone.setValidationErrorMessage("phone wrong");
        user.setText("   ");
        phone.setValue("0532");

        // Marking a field required leaves " *" on its hint, and here that mark is the whole hint.
        assertEquals(" *", user.getHint().toString());
        // A field holding only spaces counts as empty, so user fails first. Then phone's 4
        // characters fail the length-10 provider, while note is optional and passes although
        // empty.
        assertEquals(Arrays.asList("user alanı boş bırakılamaz.", "phone wrong"), form.validate());

        user.setText("ali");
        phone.setValue("5321234567");
        assertEquals(Collections.emptyList(), form.validate());
        // getValues keeps every field by name, including the empty optional one, which gives three
        // entries.
        assertEquals("ali", form.getValues().get("user"));
        assertEquals("", form.getValues().get("note"));
        assertEquals(3, form.getValues().size());

        // a hidden row is not validated; fields are disabled and enabled together
        user.setText("");
        ((View) user.getParent()).setVisibility(View.GONE);
        assertTrue(form.validate().isEmpty());

        form.disableFields();
        assertEquals(false, user.isEnabled());
        form.enableFields();
        assertEquals(true, user.isEnabled());
    }
}
