/*
 * Ignores its constructor argument and returns a new acknowledge from every bZ call.
 */
package unnamed;

import C.From;
import C.acknowledge;
import C.thing;

public final class AcknowledgeFactory implements From {
	public AcknowledgeFactory(thing d) {
	}
	
	@Override public final Object bZ() {
		return new acknowledge();
	}
}
