/*
 * Converts a single Character to and from a string value in the stream format, mapping null to a
 * null token in both directions.
 */
package unnamed;

import adapter.ValueAdapter;
import adapter.ValueFormatException;

import stream.ValueReader;
import stream.ValueToken;
import stream.ValueWriter;

import java.io.IOException;

public final class CharacterTypeAdapter extends ValueAdapter
{
	@Override
	public final Object read(ValueReader reader) throws IOException
	{
		if (reader.peek() == ValueToken.NULL)
		{
			reader.nextNull();
			return null;
		}

		String result = reader.nextString();
		// A string of any other length, including an empty one, is rejected; for example, "ab"
		// throws ValueFormatException.
		if (result.length() != 1)
		{
			throw new ValueFormatException("Expecting character, got: " + result);
		}
		return result.charAt(0);
	}

	@Override
	public final void write(ValueWriter writer, Object value) throws IOException
	{
		Character character = (Character) value;
		// A null character is written as a null value.
		writer.value(character == null ? null : String
				.valueOf(character));
	}
}
