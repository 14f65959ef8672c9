/* Stand-in for org.omg.CORBA.OperationMode: whether an operation is oneway. */
package org.omg.CORBA;

public final class OperationMode {
    public static final int _OP_NORMAL = 0, _OP_ONEWAY = 1;

    public static final OperationMode OP_NORMAL = new OperationMode(_OP_NORMAL), OP_ONEWAY = new OperationMode(_OP_ONEWAY);

    private static final OperationMode[] __values = {
        OP_NORMAL, OP_ONEWAY
    };

    private final int _value;

    private OperationMode(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    public static OperationMode from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No OperationMode " + value);
        return __values[value];
    }
}
