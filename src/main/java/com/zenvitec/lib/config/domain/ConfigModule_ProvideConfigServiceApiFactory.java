/*
 * Exposes ConfigModule.provideConfigServiceApi as a factory; get and the static
 * provideConfigServiceApi end in the same module call, so each get asks the module anew.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.config.api.ConfigServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigServiceApiFactory implements Factory<ConfigServiceApi> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigServiceApi get() {
    return provideConfigServiceApi(module);
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    // Throws when the module returns null, which keeps a null API out of ConfigRemoteDataSource.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigServiceApi());
  }
}
