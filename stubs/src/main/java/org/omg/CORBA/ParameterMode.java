/* Stand-in for org.omg.CORBA.ParameterMode: the direction of an operation parameter. */
package org.omg.CORBA;

public final class ParameterMode {
    public static final int _PARAM_IN = 0, _PARAM_OUT = 1, _PARAM_INOUT = 2;

    public static final ParameterMode PARAM_IN = new ParameterMode(_PARAM_IN), PARAM_OUT = new ParameterMode(_PARAM_OUT),
        PARAM_INOUT = new ParameterMode(_PARAM_INOUT);

    private static final ParameterMode[] __values = {
        PARAM_IN, PARAM_OUT, PARAM_INOUT
    };

    private final int _value;

    private ParameterMode(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    public static ParameterMode from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No ParameterMode " + value);
        return __values[value];
    }
}
