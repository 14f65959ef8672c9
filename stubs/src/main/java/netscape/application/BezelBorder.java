/*
 * Stand-in for the netscape.application UI kit's BezelBorder: a raised or
 * lowered bevel of a base colour with lighter and darker edges.
 */
package netscape.application;

public class BezelBorder extends Border {
    static final int LOWERED = 1;

    public BezelBorder(int type, Color base, Color lighter, Color darker) {
    }

    public BezelBorder(int type, Color base) {
    }

    public static BezelBorder loweredBezel() {
        return new BezelBorder(LOWERED, Color.lightGray);
    }
}
