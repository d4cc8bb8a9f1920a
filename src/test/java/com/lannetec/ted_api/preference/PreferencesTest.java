/*
 * Checks under Robolectric that Preferences hands back the caller's default for keys never
 * written, and returns a written boolean and string once they are set.
 */
package com.lannetec.ted_api.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuesAreReadBackAndDefaultsWhenAbsent() {
        Preferences.init(RuntimeEnvironment.getApplication());
        assertTrue(Preferences.read_boolean("flag", true));
        assertEquals("none", Preferences.read_str("name", "none"));

        Preferences.write_boolean("flag", false);
        Preferences.write_str("name", "ted");
        // Initialising again before the reads shows that the written values still come back after
        // a fresh init.
        Preferences.init(RuntimeEnvironment.getApplication());
        assertFalse(Preferences.read_boolean("flag", true));
        assertEquals("ted", Preferences.read_str("name", "none"));
    }
}
