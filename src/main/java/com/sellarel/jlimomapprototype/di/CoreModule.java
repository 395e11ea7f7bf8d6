package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.ws.obj.Ws_InitParam;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class CoreModule {

    /** The company's parameters as last loaded, read at each injection. */
    @Provides
    static Ws_InitParam provideInitParam(JLimoMapPrototype application) {
        // Unscoped, so objects injected later see a newer setInitParameters and earlier ones keep
        // theirs.
        return AppState.getInitParameters(application);
    }
}
