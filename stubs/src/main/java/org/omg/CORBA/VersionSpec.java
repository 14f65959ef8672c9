/* Stand-in for org.omg.CORBA.VersionSpec: the version of an interface-repository definition. */
package org.omg.CORBA;

public final class VersionSpec {
    public short major;
    public short minor;

    public VersionSpec() {
    }

    public VersionSpec(short major, short minor) {
        this.major = major;
        this.minor = minor;
    }
}
