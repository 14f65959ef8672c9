/* Stand-in for org.omg.CORBA.portable.MethodPointer: one entry of a skeleton's operation table. */
package org.omg.CORBA.portable;

public class MethodPointer {
    public String name;          // the operation name a request carries
    public int interface_id;
    public int method_id;

    public MethodPointer(String name, int interface_id, int method_id) {
        this.name = name;
        this.interface_id = interface_id;
        this.method_id = method_id;
    }
}
