/*
 * Stand-in for the netscape.application UI kit's BezelBorder: a raised or
 * lowered bevel of a base colour with lighter and darker edges.
 */
package netscape.application;

public class BezelBorder extends Border {
    static final int LOWERED = 1;

    int type;
    Color base, lighter, darker;

    public BezelBorder(int type, Color base, Color lighter, Color darker) {
        this.type = type;
        this.base = base;
        this.lighter = lighter;
        this.darker = darker;
    }

    public BezelBorder(int type, Color base) {
        this(type, base, Color.white, Color.black);
    }

    public static BezelBorder loweredBezel() {
        return new BezelBorder(LOWERED, Color.lightGray);
    }
}
