/*
 * Backs the login screen by checking typed credentials into a form state and turning a login
 * attempt into a result, each published through a LiveData pair. The screen calls loginDataChanged
 * on each edit and observes getLoginFormState. It then calls login and observes getLoginResult.
 * Only the view model writes the mutable halves.
 */
package com.jaltador.microscopetwo.ui.login;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.result.Repository;
import data.result.Result;
import data.user.LoggedInUser;

import com.jaltador.microscopetwo.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

public final class LoginViewModel extends ViewModel {
    
    private final Repository loginRepository;
    private final LiveData<LoginFormState> loginFormState;
    private final MutableLiveData<LoginFormState> _loginForm;
    private final LiveData<LoginResult> loginResult;
    private final MutableLiveData<LoginResult> _loginResult;

    private final boolean isUserNameValid(String $this$isEmail) {
        Intrinsics.checkNotNullParameter($this$isEmail, "<this>");
        // Text containing '@' must match the platform email pattern; otherwise any non-blank text
        // passes, so "bob" is valid but "   " is not.
        boolean valid = (StringsKt.indexOf((CharSequence) $this$isEmail, '@', 0, false) >= 0) ? 
                Patterns.EMAIL_ADDRESS.matcher((CharSequence) $this$isEmail).matches() : !StringsKt.isBlank($this$isEmail);

        return valid;
    }

    private final boolean isPasswordValid(String password) {
        // Requires at least six characters: "12345" fails, "123456" passes.
        return password.length() > 5;
    }

    public LoginViewModel(Repository loginRepository) {
        super();
        Intrinsics.checkNotNullParameter(loginRepository, "loginRepository");
        this.loginRepository = loginRepository;
        
        
        this._loginForm = new MutableLiveData();
        // Exposes the same object as read-only LiveData, so observers cannot set values.
        this.loginFormState = (LiveData) this._loginForm;
        this._loginResult = new MutableLiveData();
        this.loginResult = (LiveData) this._loginResult;

    }

    public final LiveData<LoginFormState> getLoginFormState() {
        return this.loginFormState;
    }

    public final LiveData<LoginResult> getLoginResult() {
        return this.loginResult;
    }

    public final void login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Repository repository = this.loginRepository;
        Objects.requireNonNull(repository);
        // Throws NullPointerException when the repository has no data source, before any result is
        // built.
        Objects.requireNonNull(repository.dataSource);
        Result result;
        try {
            // placeholder login: a random id stands in for a real user
            String userId = UUID.randomUUID().toString();
            LoggedInUser fakeUser = new LoggedInUser(userId, "Jane Doe");
            result = new Result.Success<>(fakeUser);
        } catch (Throwable e) {
            // Any failure while building the user becomes an Error result wrapping an IOException.
            result = new Result.Error(new IOException("Error logging in", e));
        }
        if (result instanceof Result.Success) {
            LoggedInUser data = (LoggedInUser)((Result.Success)result).data;
        }

        if (result instanceof Result.Success) {
            MutableLiveData resultData = this._loginResult;
            String displayName = ((LoggedInUser)((Result.Success)result).data).displayName;
            // Success carries a view holding the display name and no error; the result does not
            // depend on the username or password passed in.
            resultData.setValue(new LoginResult((LoggedInUserView)(new LoggedInUserView(displayName)), (Integer)null));
        } else {
            MutableLiveData failedData = this._loginResult;
            // Any non-success result reports the login_failed string resource and no user.
            failedData.setValue(new LoginResult((LoggedInUserView)null, R.string.login_failed));
        }

    }

    public final void loginDataChanged(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // The username is checked first, so when both fields are bad only the username error is
        // shown; the form is valid only when both checks pass.
        if (!this.isUserNameValid(username)) {
            this._loginForm.setValue(new LoginFormState(R.string.invalid_username, (Integer)null, false));
        } else if (!this.isPasswordValid(password)) {
            this._loginForm.setValue(new LoginFormState((Integer)null, R.string.invalid_password, false));
        } else {
            this._loginForm.setValue(new LoginFormState((Integer)null, (Integer)null, true));
        }

    }
}
