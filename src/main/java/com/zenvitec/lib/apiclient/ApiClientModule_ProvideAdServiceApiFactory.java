/*
 * Supplies an AdServiceApi to the dependency graph by asking ApiClientModule to build one from a
 * Retrofit instance taken from a provider on each get call. The static create and
 * provideAdServiceApi methods let a component build the factory, or call the module directly
 * without a factory instance.
 */
package com.zenvitec.lib.apiclient;

import com.zenvitec.lib.apiclient.feature.ad.AdServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideAdServiceApiFactory implements Factory<AdServiceApi> {
    private final ApiClientModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiClientModule_ProvideAdServiceApiFactory(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiClientModule_ProvideAdServiceApiFactory create(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiClientModule_ProvideAdServiceApiFactory(module, retrofitProvider);
    }

    public static AdServiceApi provideAdServiceApi(ApiClientModule module, Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module method returns null, so a null API never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(module.provideAdServiceApi(retrofit));
    }

    @Override
    public AdServiceApi get() {
        return provideAdServiceApi(module, retrofitProvider.get());
    }
}
