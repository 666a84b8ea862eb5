package app.encoding;

import java.io.IOException;

/**
 * Encodes values under the fields described by {@link FieldDescriptor}.
 */
public interface FieldEncoderContext {

    /**
     * Encode an object, which has the name of the provided {@link FieldDescriptor}, and the
     * value is {@code obj}.
     */
    FieldEncoderContext encodeObject(FieldDescriptor field, Object obj) throws IOException;

    /**
     * Encode a boolean, which has the name of the provided {@link FieldDescriptor}, and the
     * value is {@code value}.
     */
    FieldEncoderContext encodeBoolean(FieldDescriptor field, boolean value) throws IOException;

    /**
     * Encode an int, which has the name of the provided {@link FieldDescriptor}, and the
     * value is {@code value}.
     */
    FieldEncoderContext encodeInt(FieldDescriptor field, int value) throws IOException;

    /**
     * Encode a long, which has the name of the provided {@link FieldDescriptor}, and the
     * value is {@code value}.
     */
    FieldEncoderContext encodeLong(FieldDescriptor field, long value) throws IOException;
}
