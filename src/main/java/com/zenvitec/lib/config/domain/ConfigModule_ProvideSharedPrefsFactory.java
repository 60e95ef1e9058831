/*
 * Makes the SharedPreferences returned by ConfigModule.provideSharedPrefs injectable; get and the
 * static method share one path, and the result backs ConfigLocalDataSource.
 */
package com.zenvitec.lib.config.domain;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ConfigModule module;

  public ConfigModule_ProvideSharedPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }

  public static ConfigModule_ProvideSharedPrefsFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences provideSharedPrefs(ConfigModule instance) {
    // The module must return a non-null preferences object, or an exception is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs());
  }
}
