/*
 * Supplies each data source by constructing its repository with the application bound on the
 * component. The methods are unscoped, so every injection creates a new repository even though the
 * component is @Singleton.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.LocationsRepository;
import com.sellarel.jlimomapprototype.data.remote.ReservationRepository;
import com.sellarel.jlimomapprototype.data.remote.UserRepository;

import dagger.Module;
import dagger.Provides;

/** The repositories behind the data sources, on the application's context. */
@Module
public abstract class RepositoryModule {

    @Provides
    static UserDataSource provideUserDataSource(JLimoMapPrototype app) {
        // Each repository receives the application object rather than an activity, so it does not
        // hold a screen's context.
        return new UserRepository(app);
    }

    @Provides
    static ReservationDataSource provideReservationDataSource(JLimoMapPrototype app) {
        return new ReservationRepository(app);
    }

    @Provides
    static LocationsDataSource provideLocationsDataSource(JLimoMapPrototype app) {
        return new LocationsRepository(app);
    }
}
