/*
 * Lets Dagger inject LSMobileAddressBarView and supplies two Retrofit services, each with Gson
 * conversion and RxJava 2 Observable results. The provide methods are unscoped, so every injection
 * builds a new Retrofit instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.data.remote.WsjsonApiService;
import com.sellarel.jlimomapprototype.view.addressbar.LSMobileAddressBarView;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The address bar's services, built against Config's URLs when the bar is injected. */
@Module
public abstract class AddressBarModule {

    /**
     * Generates a subcomponent for the view. Because this module is installed in the app
     * component, the view can receive the services provided below.
     */
    @ContributesAndroidInjector
    abstract LSMobileAddressBarView addressBarView();

    @Provides
    static SellarelApiService provideSellarelApiService() {
        return retrofit(Config.getGeoApiUrl()).create(SellarelApiService.class);
    }

    @Provides
    static WsjsonApiService provideWsjsonApiService() {
        return retrofit(Config.getPlaceDetailsUrl()).create(WsjsonApiService.class);
    }

    /**
     * Retrofit's baseUrl throws unless the URL's path ends with a slash, and the relative paths in
     * the service interfaces resolve against it.
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
