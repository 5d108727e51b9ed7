/*
 * Binds one Java field to JSON through reflection. write reads the field from the target and
 * serializes the value with a RuntimeTypeConverter built over the cached converter and the
 * declared type. read deserializes a value with the cached converter and stores it in the field.
 * Both throw IllegalAccessException if the field cannot be accessed.
 */
package unnamed;

import json.JsonMapper;
import json.TypeConverter;

import reflect.ReflectiveBindingFactory;

import types.TypeDescriptor;

import stream.JsonInput;
import stream.JsonOutput;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ReflectiveFieldBinding extends FieldBinding {

     private final JsonMapper mapper;

     private final TypeDescriptor typeDescriptor;

     private final Field field;

     private final boolean ignoreNull;

     private TypeConverter<?> converter;

    public ReflectiveFieldBinding(ReflectiveBindingFactory factory, String name, boolean serialize, boolean deserialize, JsonMapper mapper, TypeDescriptor typeDescriptor, Field field, boolean ignoreNull) {
        super(name, serialize, deserialize);
        this.mapper = mapper;
        this.typeDescriptor = typeDescriptor;
        this.field = field;
        this.ignoreNull = ignoreNull;
        // The converter is looked up once, when the binding is built, and reused for every read
        // and write.
        this.converter = mapper.getAdapter(typeDescriptor);
    }

    @Override
    final void write(JsonOutput writer, Object target) throws IOException, IllegalAccessException {
        // A fresh RuntimeTypeConverter is made on each write, wrapping the cached converter and
        // the declared type.
        Object value = this.field.get(target);
        (new RuntimeTypeConverter(this.mapper, this.converter, this.typeDescriptor.getType())).write(writer, value);
    }

    @Override
    final void read(JsonInput reader, Object target) throws IOException, IllegalAccessException {
        Object value = this.converter.read(reader);
        // a null value is not assigned when nulls are ignored
        if(value != null || !this.ignoreNull) {
            // With ignoreNull true, a JSON null leaves the field's value as it was. With it false,
            // the field is set to null, and Field.set throws IllegalArgumentException if the field
            // is primitive.
            this.field.set(target, value);
        }

    }
}
