package app.grade2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The book scan takes a code as an ISBN only with a served prefix, 13 digits and a right check digit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IsbnValidatorTest {

    @Test
    public void acceptsServedPrefixWithRightCheckDigitOnly() {
        assertTrue(IsbnValidator.isValid("9787111213826"));
        // the last prefix of the list is reached too
        assertTrue(IsbnValidator.isValid("9789860000009"));

        assertFalse(IsbnValidator.isValid("9787111213825"));
        assertFalse(IsbnValidator.isValid("9780306406157"));
        assertFalse(IsbnValidator.isValid("978711121382"));
        assertFalse(IsbnValidator.isValid(""));
    }
}
