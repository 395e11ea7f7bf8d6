/*
 * Generates injectors for the profile activity and the editor fragment. Inside the fragment's
 * subcomponent, the two @Binds map the contract's View to the fragment being injected and its
 * Presenter to ProfileEditorPresenter.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorContract;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorPresenter;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The profile screen: its activity and the editor, whose presenter gets the editor as its view. */
@Module
public abstract class ProfileModule {

    @ContributesAndroidInjector
    abstract ProfileActivity contributeProfileActivity();

    /**
     * ProfileEditorModule is installed only in the fragment's subcomponent, where the fragment
     * instance is bound, so ProfileActivity can't use these bindings.
     */
    @ContributesAndroidInjector(modules = ProfileEditorModule.class)
    abstract ProfileEditorFragment contributeProfileEditorFragment();

    @Module
    public abstract static class ProfileEditorModule {
        @Binds
        abstract ProfileEditorContract.View bindView(ProfileEditorFragment fragment);

        @Binds
        abstract ProfileEditorContract.Presenter bindPresenter(ProfileEditorPresenter presenter);
    }
}
