/*
 * Supplies the ViewModel provider with a LoginViewModel backed by a new Repository over a new
 * DataSource on each call.
 */
package com.jaltador.microscopetwo.ui.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import data.result.DataSource;
import data.result.Repository;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(
            Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class still gets a
        // LoginViewModel; unrelated classes throw.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) (new LoginViewModel(new Repository(new DataSource())));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
