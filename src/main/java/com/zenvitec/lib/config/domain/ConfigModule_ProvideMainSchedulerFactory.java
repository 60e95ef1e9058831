/*
 * Wraps ConfigModule.provideMainScheduler so that the RxJava Scheduler it returns can be injected;
 * get forwards to the static provideMainScheduler with the held module.
 */
package com.zenvitec.lib.config.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ConfigModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final ConfigModule module;

  public ConfigModule_ProvideMainSchedulerFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }

  public static ConfigModule_ProvideMainSchedulerFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMainSchedulerFactory(module);
  }

  public static Scheduler provideMainScheduler(ConfigModule instance) {
    // A null from the module triggers an exception rather than yielding a null scheduler.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }
}
