/*
 * Wires the remote-config graph by hand. A RemoteConfig passed to inject receives a ConfigUseCase
 * built over a ConfigRepositoryImpl. That repository holds a remote data source, a local data
 * source and an in-memory metadata source, all drawing their inputs from one ConfigModule. The
 * Builder must be given that module before build is called. Every inject call builds the whole
 * chain afresh, so no repository, data source or metadata source is shared between injections.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.RemoteConfig;
import com.zenvitec.lib.config.RemoteConfig_MembersInjector;
import com.zenvitec.lib.config.data.ConfigLocalDataSource;
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource;
import com.zenvitec.lib.config.data.ConfigRemoteDataSource;
import com.zenvitec.lib.config.data.ConfigRepositoryImpl;

import dagger.internal.Preconditions;

public final class DaggerConfigComponent implements ConfigComponent {
  private final DaggerConfigComponent configComponent = this;

  private final ConfigModule configModule;

  private DaggerConfigComponent(ConfigModule configModuleParam) {

    this.configModule = configModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ConfigLocalDataSource configLocalDataSource() {
    return new ConfigLocalDataSource(ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(configModule));
  }

  private ConfigRemoteDataSource configRemoteDataSource() {
    return new ConfigRemoteDataSource(ConfigModule_ProvideConfigServiceApiFactory.provideConfigServiceApi(configModule), ConfigModule_ProvideMainSchedulerFactory.provideMainScheduler(configModule), ConfigModule_ProvideConfigRequestFactory.provideConfigRequest(configModule), ConfigModule_ProvideMapperFactory.provideMapper(configModule));
  }

  private ConfigRepositoryImpl configRepositoryImpl() {
    // Order matters here: the remote source comes first and the local one second, and each
    // repository gets a fresh ConfigMetadataMemorySource.
    return new ConfigRepositoryImpl(configRemoteDataSource(), configLocalDataSource(), new ConfigMetadataMemorySource());
  }

  private ConfigUseCase configUseCase() {
    return new ConfigUseCase(configRepositoryImpl());
  }

  private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
    RemoteConfig_MembersInjector.injectUseCase(instance, configUseCase());
    return instance;
  }

  @Override
  public void inject(RemoteConfig remoteConfig) {
    injectRemoteConfig(remoteConfig);
  }

  public static final class Builder {
    private ConfigModule configModule;

    private Builder() {
    }

    public Builder configModule(ConfigModule configModule) {
      // Rejects a null module at once with an exception.
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public ConfigComponent build() {
      // Throws if configModule was never set, so build cannot yield a component with a null
      // module.
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      return new DaggerConfigComponent(configModule);
    }
  }
}
