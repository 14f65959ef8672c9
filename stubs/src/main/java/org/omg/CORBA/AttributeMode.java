/* Stand-in for org.omg.CORBA.AttributeMode: whether an attribute is read-only. */
package org.omg.CORBA;

public final class AttributeMode {
    public static final int _ATTR_NORMAL = 0, _ATTR_READONLY = 1;

    public static final AttributeMode ATTR_NORMAL = new AttributeMode(_ATTR_NORMAL),
        ATTR_READONLY = new AttributeMode(_ATTR_READONLY);

    private static final AttributeMode[] __values = {
        ATTR_NORMAL, ATTR_READONLY
    };

    private final int _value;

    private AttributeMode(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    public static AttributeMode from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No AttributeMode " + value);
        return __values[value];
    }
}
