/*
 * Part of the CAD engine stand-in: Robolectric runs the @Resetter of a shadow only through a
 * ShadowProvider (found through META-INF/services), so this one resets the engine's drawing
 * between tests. The shadows themselves are named in robolectric.properties.
 */
package engine;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class EngineShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowMxFunction.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
