/*
 * Callback interface for walking repository definitions: a definition's visit method calls the
 * matching visitX with its own CORBA reference, as StructDef and UnionDef do with visitStruct and
 * visitUnion. Since it extends org.omg.CORBA.Object, an implementation can be reached through an
 * object reference.
 */
package com.valrovio.vbroker.ir;

public
interface Visitor
    extends org.omg.CORBA.Object
{
    public
    void visitAlias(org.omg.CORBA.AliasDef alias);

    public
    void visitAttribute(org.omg.CORBA.AttributeDef attribute);

    public
    void visitConstant(org.omg.CORBA.ConstantDef constant);

    public
    void visitEnum(org.omg.CORBA.EnumDef enumDef);

    public
    void visitEstruct(org.omg.CORBA.EstructDef estruct);

    public
    void visitException(org.omg.CORBA.ExceptionDef except);

    public
    void visitInterface(org.omg.CORBA.InterfaceDef interfaceDef);

    public
    void visitModule(org.omg.CORBA.ModuleDef module);

    public
    void visitOperation(org.omg.CORBA.OperationDef operation);

    public
    void visitStruct(org.omg.CORBA.StructDef struct);

    public
    void visitUnion(org.omg.CORBA.UnionDef union);
}
