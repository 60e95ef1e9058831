/*
 * Builds a ClickUrlEncoder through ApiClientModule, passing it the Gson instance taken from the
 * injected provider each time get is called. The static provideClickUrlEncoder holds the actual
 * module call, so a component can reuse it without holding a factory.
 */
package com.zenvitec.lib.apiclient;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideClickUrlEncoderFactory implements Factory<ClickUrlEncoder> {
    private final ApiClientModule module;

    private final Provider<Gson> gsonProvider;

    public ApiClientModule_ProvideClickUrlEncoderFactory(ApiClientModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static ApiClientModule_ProvideClickUrlEncoderFactory create(ApiClientModule module,
            Provider<Gson> gsonProvider) {
        return new ApiClientModule_ProvideClickUrlEncoderFactory(module, gsonProvider);
    }

    public static ClickUrlEncoder provideClickUrlEncoder(ApiClientModule module, Gson gson) {
        // A null result from the module fails here with an exception rather than being handed to
        // callers.
        return Preconditions.checkNotNullFromProvides(module.provideClickUrlEncoder(gson));
    }

    @Override
    public ClickUrlEncoder get() {
        return provideClickUrlEncoder(module, gsonProvider.get());
    }
}
