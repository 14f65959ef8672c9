/*
 * Server-side skeleton for the Visitor interface. _methods() lists the eleven visit operations,
 * each with an interface index and a method index, and _execute dispatches a chosen MethodPointer
 * by those indexes. The static _execute maps each method index to one visit call, reading its
 * single definition argument from the request with the matching standard Helper. No visit
 * operation has a result, so nothing is written to the output stream. Subclasses supply the
 * abstract visit methods.
 */
package com.valrovio.vbroker.ir;

public abstract class _sk_Visitor extends org.omg.CORBA.portable.Skeleton implements Visitor {
  protected _sk_Visitor(String name) {
    super(name);
  }

  /**
   * The no-argument form passes null as the object name to Skeleton.
   */
  protected _sk_Visitor() { 
    super(null); 
  }

  /**
   * All instances share the static array holding the single id from VisitorHelper.id().
   */
  public String[] _ids() {
    return __ids;
  }

  private static String[] __ids = {
    VisitorHelper.id()
  };

  public org.omg.CORBA.portable.MethodPointer[] _methods() {
    // The third argument of each entry is the method index that the static _execute switches on,
    // and it equals the entry's position, for example visitInterface is entry 6 and case 6. The
    // second argument, 0, is the interface index checked in _execute. A new operation needs both
    // this table and the switch updated together.
    org.omg.CORBA.portable.MethodPointer[]  methods = {
      new org.omg.CORBA.portable.MethodPointer("visitAlias", 0, 0),
      new org.omg.CORBA.portable.MethodPointer("visitAttribute", 0, 1),
      new org.omg.CORBA.portable.MethodPointer("visitConstant", 0, 2),
      new org.omg.CORBA.portable.MethodPointer("visitEnum", 0, 3),
      new org.omg.CORBA.portable.MethodPointer("visitEstruct", 0, 4),
      new org.omg.CORBA.portable.MethodPointer("visitException", 0, 5),
      new org.omg.CORBA.portable.MethodPointer("visitInterface", 0, 6),
      new org.omg.CORBA.portable.MethodPointer("visitModule", 0, 7),
      new org.omg.CORBA.portable.MethodPointer("visitOperation", 0, 8),
      new org.omg.CORBA.portable.MethodPointer("visitStruct", 0, 9),
      new org.omg.CORBA.portable.MethodPointer("visitUnion", 0, 10)
    };
    return methods;
  }

  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output) {
    // Only interface index 0 exists in this skeleton; any other index raises MARSHAL.
    switch (method.interface_id) {
      case 0:
        return _execute(this, method.method_id, input, output);
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Static and taking any Visitor as the target, so the same decoding serves a Visitor that is not
   * this skeleton.
   */
  public static boolean _execute(Visitor _self, int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {
    switch (_method_id) {
      case 0:
        {
          // The argument is read as an object reference with the standard AliasDefHelper, matching
          // what the stub writes.
          org.omg.CORBA.AliasDef alias = org.omg.CORBA.AliasDefHelper.read(_input);
          _self.visitAlias(alias);
          // Every case returns false after its call and leaves _output untouched, since the visit
          // operations return nothing.
          return false;
        }
      case 1:
        {
          org.omg.CORBA.AttributeDef attribute = org.omg.CORBA.AttributeDefHelper.read(_input);
          _self.visitAttribute(attribute);
          return false;
        }
      case 2:
        {
          org.omg.CORBA.ConstantDef constant = org.omg.CORBA.ConstantDefHelper.read(_input);
          _self.visitConstant(constant);
          return false;
        }
      case 3:
        {
          org.omg.CORBA.EnumDef enumDef = org.omg.CORBA.EnumDefHelper.read(_input);
          _self.visitEnum(enumDef);
          return false;
        }
      case 4:
        {
          org.omg.CORBA.EstructDef estruct = org.omg.CORBA.EstructDefHelper.read(_input);
          _self.visitEstruct(estruct);
          return false;
        }
      case 5:
        {
          org.omg.CORBA.ExceptionDef except = org.omg.CORBA.ExceptionDefHelper.read(_input);
          _self.visitException(except);
          return false;
        }
      case 6:
        {
          org.omg.CORBA.InterfaceDef interfaceDef = org.omg.CORBA.InterfaceDefHelper.read(_input);
          _self.visitInterface(interfaceDef);
          return false;
        }
      case 7:
        {
          org.omg.CORBA.ModuleDef module = org.omg.CORBA.ModuleDefHelper.read(_input);
          _self.visitModule(module);
          return false;
        }
      case 8:
        {
          org.omg.CORBA.OperationDef operation = org.omg.CORBA.OperationDefHelper.read(_input);
          _self.visitOperation(operation);
          return false;
        }
      case 9:
        {
          org.omg.CORBA.StructDef struct = org.omg.CORBA.StructDefHelper.read(_input);
          _self.visitStruct(struct);
          return false;
        }
      case 10:
        {
          org.omg.CORBA.UnionDef union = org.omg.CORBA.UnionDefHelper.read(_input);
          _self.visitUnion(union);
          return false;
        }
      default:
        // A method index outside 0 to 10 raises MARSHAL instead of calling any method.
        throw new org.omg.CORBA.MARSHAL();
    }
  }


  public abstract void visitAlias(org.omg.CORBA.AliasDef alias);
  public abstract void visitAttribute(org.omg.CORBA.AttributeDef attribute);
  public abstract void visitConstant(org.omg.CORBA.ConstantDef constant);
  public abstract void visitEnum(org.omg.CORBA.EnumDef enumDef);
  public abstract void visitEstruct(org.omg.CORBA.EstructDef estruct);
  public abstract void visitException(org.omg.CORBA.ExceptionDef except);
  public abstract void visitInterface(org.omg.CORBA.InterfaceDef interfaceDef);
  public abstract void visitModule(org.omg.CORBA.ModuleDef module);
  public abstract void visitOperation(org.omg.CORBA.OperationDef operation);
  public abstract void visitStruct(org.omg.CORBA.StructDef struct);
  public abstract void visitUnion(org.omg.CORBA.UnionDef union);

}
