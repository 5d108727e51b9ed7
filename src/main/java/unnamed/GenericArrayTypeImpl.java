/*
 * Serializable GenericArrayType whose component type is canonicalized through TypeUtils when
 * constructed. Equality with any GenericArrayType is decided by TypeUtils.typeEquals, and the hash
 * uses only the component type.
 */
package unnamed;

import types.TypeUtils;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * 数组类型
 */
public final class GenericArrayTypeImpl
		implements
			Serializable,
			GenericArrayType {
	private final Type componentType;
	private static final long serialVersionUID = 0;

	public GenericArrayTypeImpl(Type componentType) {
		this.componentType = TypeUtils.canonicalize(componentType);
	}

	@Override
	public final Type getGenericComponentType() {
		return this.componentType;
	}

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof GenericArrayType)
				&& TypeUtils.typeEquals(this,
						(GenericArrayType) obj);
	}

	@Override
	public final int hashCode() {
		return this.componentType.hashCode();
	}

	@Override
	public final String toString() {
		// The result is the component's TypeUtils string followed by brackets. If that string is
		// List<String>, the result is List<String>[].
		return new StringBuilder()
				.append(TypeUtils.typeToString(this.componentType))
				.append("[]").toString();
	}
}
