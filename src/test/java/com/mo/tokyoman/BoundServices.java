/*
 * Test helper that creates each given service through Robolectric and registers that service's
 * onBind result for bind requests naming the class. Call it before building an activity that binds
 * those services, because registration acts on the application's shadow and covers only binds made
 * afterwards.
 */
package com.mo.tokyoman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric hands a bound connection no binder of its own: this binds the app's real services, created
 * and bound as Android would, so the screens that bind them get the binders their connections cast.
 */
public final class BoundServices {

    private BoundServices() {
    }

    @SafeVarargs
    public static void bind(Class<? extends Service>... services) {
        for (Class<? extends Service> cls : services) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // setupService runs the service's creation lifecycle, so onBind below is asked of a
            // service that has already been created.
            Service service = Robolectric.setupService(cls);
            // The explicit intent and the component name are both built from cls, so the
            // connection is told the service's real component along with its binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(RuntimeEnvironment.getApplication(), cls), service.onBind(intent));
        }
    }
}
