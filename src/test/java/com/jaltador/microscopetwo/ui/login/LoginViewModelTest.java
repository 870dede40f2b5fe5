/*
 * Checks LoginViewModel as its factory builds it. form() feeds a name and password through
 * loginDataChanged and reads the form state straight back from its LiveData, so the state must be
 * set before the call returns; login's result is read the same way.
 */
package com.jaltador.microscopetwo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltador.microscopetwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private final LoginViewModel model = new LoginViewModelFactory().create(LoginViewModel.class);

    private LoginFormState form(String name, String password) {
        model.loginDataChanged(name, password);
        return model.getLoginFormState().getValue();
    }

    @Test
    public void formStateChecksTheNameFirstThenThePassword() {
        LoginFormState valid = form("bob", "secret1");
        assertTrue(valid.isDataValid());
        assertNull(valid.getUsernameError());

        // A blank name fails on the name alone: the password error stays null even though "1" is
        // short, so the name is checked first.
        assertEquals(Integer.valueOf(R.string.invalid_username), form("   ", "1").getUsernameError());
        assertNull(form("   ", "1").getPasswordError());
        assertEquals(Integer.valueOf(R.string.invalid_username), form("bob@nowhere", "secret1").getUsernameError());
        assertTrue(form("bob@example.com", "secret1").isDataValid());

        // Five characters is too short, while the seven of "secret1" pass.
        LoginFormState shortPassword = form("bob", "12345");
        assertFalse(shortPassword.isDataValid());
        assertEquals(Integer.valueOf(R.string.invalid_password), shortPassword.getPasswordError());
    }

    @Test
    public void loginGivesTheUsersDisplayName() {
        model.login("bob", "secret1");
        LoginResult result = model.getLoginResult().getValue();
        // The display name is "Jane Doe" although "bob" was entered, so it does not echo the
        // input.
        assertEquals("Jane Doe", result.getSuccess().getDisplayName());
        assertNull(result.getError());
    }
}
