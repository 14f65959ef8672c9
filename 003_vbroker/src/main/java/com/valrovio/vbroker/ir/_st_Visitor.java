/*
 * Client stub for Visitor. Each of the eleven visit methods opens a request named after its
 * operation, writes its one definition reference with the standard Helper, invokes it, and returns
 * without reading a result. A TRANSIENT system exception rebuilds and resends the whole request,
 * with no limit on the number of retries; any other exception reaches the caller. The stub reports
 * one repository id.
 */
package com.valrovio.vbroker.ir;

/** 
 * CORBA stubs for Visitor
*/
public class _st_Visitor extends org.omg.CORBA.portable.ObjectImpl implements Visitor
{
	public String[] _ids() { return __ids; }
	/**
	 * The id is a literal here, while _sk_Visitor takes its id from VisitorHelper.id().
	 */
	private static String[] __ids = { "IDL:valrovio.com/ir/Visitor:1.0"};


	public void visitAlias(org.omg.CORBA.AliasDef alias)
	{
		// The loop ends only through the return or through an exception other than TRANSIENT, so a
		// target that keeps answering TRANSIENT keeps the caller here.
		while(true) {
			try
			{
				// true is the response-expected flag of ObjectImpl._request, so the call waits for
				// the servant to finish even though nothing is returned.
				org.omg.CORBA.portable.OutputStream _output = _request("visitAlias",true);
				// The argument goes out as an object reference, which the skeleton reads back with
				// AliasDefHelper.read for method index 0.
				org.omg.CORBA.AliasDefHelper.write(_output,alias);
				// The reply carries no result, so _input is never read.
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				// continue goes back to _request, so every retry starts from a new output stream.
				continue;
			}
		}
	} 

	/**
	 * Same pattern as visitAlias; the operation name must match a name in the skeleton's
	 * _methods() table.
	 */
	public void visitAttribute(org.omg.CORBA.AttributeDef attribute)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitAttribute",true);
				org.omg.CORBA.AttributeDefHelper.write(_output,attribute);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitConstant(org.omg.CORBA.ConstantDef constant)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitConstant",true);
				org.omg.CORBA.ConstantDefHelper.write(_output,constant);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitEnum(org.omg.CORBA.EnumDef enumDef)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitEnum",true);
				org.omg.CORBA.EnumDefHelper.write(_output,enumDef);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitEstruct(org.omg.CORBA.EstructDef estruct)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitEstruct",true);
				org.omg.CORBA.EstructDefHelper.write(_output,estruct);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitException(org.omg.CORBA.ExceptionDef except)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitException",true);
				org.omg.CORBA.ExceptionDefHelper.write(_output,except);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	/**
	 * The skeleton decodes this as method index 6 with InterfaceDefHelper.read.
	 */
	public void visitInterface(org.omg.CORBA.InterfaceDef interfaceDef)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitInterface",true);
				org.omg.CORBA.InterfaceDefHelper.write(_output,interfaceDef);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitModule(org.omg.CORBA.ModuleDef module)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitModule",true);
				org.omg.CORBA.ModuleDefHelper.write(_output,module);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitOperation(org.omg.CORBA.OperationDef operation)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitOperation",true);
				org.omg.CORBA.OperationDefHelper.write(_output,operation);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void visitStruct(org.omg.CORBA.StructDef struct)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitStruct",true);
				org.omg.CORBA.StructDefHelper.write(_output,struct);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	/**
	 * The last entry, index 10 in the skeleton's table.
	 */
	public void visitUnion(org.omg.CORBA.UnionDef union)
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("visitUnion",true);
				org.omg.CORBA.UnionDefHelper.write(_output,union);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 



}
