/*
 * Registers Dagger injectors for the reservation activity and for the shuttle and reservation-map
 * fragments. No extra modules are added, so each sees only the app component's bindings.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.fragment.ShuttleFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ReservationModule {

    @ContributesAndroidInjector
    abstract ReservationActivity reservationActivity();

    @ContributesAndroidInjector
    abstract ShuttleFragment shuttleFragment();

    @ContributesAndroidInjector
    abstract ReservationMapFragment reservationMapFragment();
}
