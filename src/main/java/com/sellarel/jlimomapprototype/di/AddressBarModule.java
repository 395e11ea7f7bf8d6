package com.sellarel.jlimomapprototype.di;

import dagger.Module;

@Module
public abstract class AddressBarModule {
}
