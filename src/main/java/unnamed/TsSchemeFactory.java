/*
 * Factory for dp whose b() builds a new TsStandardScheme on every call. Outside this class, the
 * only way to create it is the constructor that takes an AccessMarker.
 */
package unnamed;

import u.aly.do_;
import u.aly.dp;

public class TsSchemeFactory implements dp {
    private TsSchemeFactory() {

    }

    public TsSchemeFactory(AccessMarker marker) {
        this();
    }

    @Override
    public do_ b() {
        return this.createScheme();
    }

    public TsStandardScheme createScheme() {
        return new TsStandardScheme();
    }
}
