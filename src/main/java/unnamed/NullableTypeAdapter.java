/*
 * The two flags are fixed at construction, so each instance treats its reads and writes the same
 * way for its whole life. When both flags are set, the factory is never asked for a delegate at
 * all.
 */
package unnamed;

import A.Tempest;
import A.That;

import E.This;

import F.darkness;

import java.io.IOException;

/**
 * Adapter that skips the value on read and writes null on write when told to,
 * and otherwise hands both to a lazily created delegate adapter.
 */
public final class NullableTypeAdapter extends That
{

	private C.of typeToken;

	private final boolean skipRead;
	private final boolean skipWrite;

	private final Tempest factory;
	
	private That delegate;
	
	private final This gson;

	public NullableTypeAdapter(C.of typeToken, boolean skipRead, boolean skipWrite, Tempest factory, This gson)
	{
		super();
		this.typeToken = typeToken;
		this.skipRead = skipRead;
		this.skipWrite = skipWrite;
		this.factory = factory;
		this.gson = gson;
	}

	@Override
	public final Object Code(F.This in) throws IOException
	{
		if (this.skipRead)
		{
			in.skipValue();
			return null;
		}
		return delegate().Code(in);
	}

	@Override
	public final void Code(darkness out, Object value) throws IOException
	{
		if (this.skipWrite)
		{
			out.cp();
		}
		else
		{
			delegate().Code(out, value);
		}
	}
	
	/**
	 * Caches the factory's result in the field, so the factory runs once per instance; if it
	 * returned null, it is asked again on the next call.
	 */
	private That delegate()
	{
		That d = delegate;
		if (d == null)
		{
			d = factory.Code(typeToken, gson);
			delegate = d;
		}
		return d;
	}
	
}
