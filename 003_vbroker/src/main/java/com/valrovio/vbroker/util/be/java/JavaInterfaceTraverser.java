/*
 * Generates Java source text for an IDL interface read from an Interface Repository. Lines are
 * written through p(), with push()/pop() for indentation, inside begin()/end() blocks that each
 * select a generate mode. visitInterface drives the work: it writes the interface itself, then,
 * for non-pseudo interfaces, a stub class, a skeleton class and, when enabled, an Operations
 * interface, a tie class and an example class. visitOperation and visitAttribute read the shared
 * _generateMode field to decide what to write: a bare declaration, a stub body from generateStub,
 * a forwarding call or an example body. computeExtraOperationsAndAttributes must fill _forwardBase
 * before the forwarded stub members are visited.
 */
package com.valrovio.vbroker.util.be.java;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;

/**
 * Output, indentation, type naming and marshalling code come from inherited members: p, push, pop,
 * begin, end, toJava, toJavaByMode, toTypeCode, read and write.
 */
abstract class JavaInterfaceTraverser extends JavaComplexTraverser
{
  /**
   * For each member that mode 8 forwards, the name of the later base that brings it, which names
   * the stub field ("__" plus that name) the call goes to.
   */
  private Hashtable _forwardBase = new Hashtable();

  /**
   * Emits one statement that takes a value of IR type anyType out of the Any named anyName and
   * stores it in var. Strings and primitives map to the matching extract_ call. Enums, interfaces,
   * exceptions, structs and unions go through the generated Helper's extract. Aliases of sequences
   * or arrays use the alias's own Helper, and other aliases recurse on the aliased type. Every
   * other kind, including primitive kinds without a case, reaches THROW with BAD_PARAM.
   */
  private void fromAny(String anyName, IRObject anyType, String var, boolean holder)
  {
    // A holder target is written through its value field. Clearing holder matters because the
    // alias recursion below passes it on, so .value is appended only once. Example: anyName "$p",
    // var "p", holder true and an alias of long give p.value = $p.extract_long();
    if (holder) {
      var += ".value";
      holder = false;
    }

    Contained dti;
    AliasDef aDef;
    switch (anyType.def_kind().value()) {
    case DefinitionKind._dk_String:
      p(var + " = " + anyName + ".extract_string();");
      return;
    case DefinitionKind._dk_Wstring:
      p(var + " = " + anyName + ".extract_wstring();");
      return;
    case DefinitionKind._dk_Primitive:
      PrimitiveDef pdt = PrimitiveDefHelper.narrow(anyType);
      switch (pdt.kind().value()) {
      case PrimitiveKind._pk_short:
        p(var + " = " + anyName + ".extract_short();");
        return;
      case PrimitiveKind._pk_long:
        p(var + " = " + anyName + ".extract_long();");
        return;
      case PrimitiveKind._pk_ulong:
        p(var + " = " + anyName + ".extract_ulong();");
        return;
      case PrimitiveKind._pk_ulonglong:
        p(var + " = " + anyName + ".extract_ulonglong();");
        return;
      case PrimitiveKind._pk_ushort:
        p(var + " = " + anyName + ".extract_ushort();");
        return;
      case PrimitiveKind._pk_float:
        p(var + " = " + anyName + ".extract_float();");
        return;
      case PrimitiveKind._pk_double:
        p(var + " = " + anyName + ".extract_double();");
        return;
      case PrimitiveKind._pk_boolean:
        p(var + " = " + anyName + ".extract_boolean();");
        return;
      case PrimitiveKind._pk_char:
        p(var + " = " + anyName + ".extract_char();");
        return;
      case PrimitiveKind._pk_wchar:
        p(var + " = " + anyName + ".extract_wchar();");
        return;
      case PrimitiveKind._pk_octet:
        p(var + " = " + anyName + ".extract_octet();");
        return;
      case PrimitiveKind._pk_any:
        p(var + " = " + anyName + ".extract_any();");
        return;
      case PrimitiveKind._pk_TypeCode:
        p(var + " = " + anyName + ".extract_TypeCode();");
        return;
      case PrimitiveKind._pk_string:
        p(var + " = " + anyName + ".extract_string();");
        return;
      case PrimitiveKind._pk_wstring:
        p(var + " = " + anyName + ".extract_wstring();");
        return;
      case PrimitiveKind._pk_objref:
        p(var + " = " + anyName + ".extract_Object();");
        return;
      case PrimitiveKind._pk_longlong:
        p(var + " = " + anyName + ".extract_longlong();");
        return;
      }
      // Primitive kinds with no case above, such as void or Principal, leave the switch here and
      // reach the BAD_PARAM at the end.
      break;

    case DefinitionKind._dk_Enum:
    case DefinitionKind._dk_Interface:
    case DefinitionKind._dk_Exception:
    case DefinitionKind._dk_Struct:
    case DefinitionKind._dk_Estruct:
    case DefinitionKind._dk_Union:
      dti = ContainedHelper.narrow(anyType);
      // Interfaces and constructed types have no dedicated accessor on org.omg.CORBA.Any, so the
      // static extract of the Helper named by toJavaByMode in helper mode is used.
      p(var + " = " + toJavaByMode(dti, GENERATE_HELPER) + ".extract(" + anyName + ");");
      return;
    case DefinitionKind._dk_Alias:
      aDef = AliasDefHelper.narrow(anyType);

      DefinitionKind dKind = aDef.original_type_def().def_kind();
      // org.omg.CORBA.Any has no extract_ method for sequences or arrays, so these are reached
      // through the Helper of the alias that names them.
      if ((dKind == DefinitionKind.dk_Sequence) || (dKind == DefinitionKind.dk_Array))
      {
        p(var + " = " + toJavaByMode(aDef, GENERATE_HELPER) + ".extract(" + anyName + ");");
        return;
      }

      fromAny(anyName, aDef.original_type_def(), var, holder);
      return;
    }

    THROW(new BAD_PARAM("Not handling type: " + anyType));
  }

  /**
   * Mirror of fromAny. It emits the insert_ call or the Helper.insert that stores var into the Any
   * anyName, with the same type cases, the same alias handling and the same holder rule.
   */
  private void toAny(String anyName, IRObject anyType, String var, boolean holder)
  {
    // An inout argument arrives as a holder, so the value inserted is the holder's value field.
    if (holder) {
      var += ".value";
      holder = false;
    }

    Contained dti;
    AliasDef aDef;
    switch (anyType.def_kind().value()) {
    case DefinitionKind._dk_String:
      p(anyName + ".insert_string(" + var + ");");
      return;
    case DefinitionKind._dk_Wstring:
      p(anyName + ".insert_wstring(" + var + ");");
      return;
    case DefinitionKind._dk_Primitive:
      PrimitiveDef pdt = PrimitiveDefHelper.narrow(anyType);
      switch (pdt.kind().value()) {
      case PrimitiveKind._pk_short:
        p(anyName + ".insert_short(" + var + ");");
        return;
      case PrimitiveKind._pk_long:
        p(anyName + ".insert_long(" + var + ");");
        return;
      case PrimitiveKind._pk_ulong:
        p(anyName + ".insert_ulong(" + var + ");");
        return;
      case PrimitiveKind._pk_ulonglong:
        p(anyName + ".insert_ulonglong(" + var + ");");
        return;
      case PrimitiveKind._pk_ushort:
        p(anyName + ".insert_ushort(" + var + ");");
        return;
      case PrimitiveKind._pk_float:
        p(anyName + ".insert_float(" + var + ");");
        return;
      case PrimitiveKind._pk_double:
        p(anyName + ".insert_double(" + var + ");");
        return;
      case PrimitiveKind._pk_boolean:
        p(anyName + ".insert_boolean(" + var + ");");
        return;
      case PrimitiveKind._pk_char:
        p(anyName + ".insert_char(" + var + ");");
        return;
      case PrimitiveKind._pk_wchar:
        p(anyName + ".insert_wchar(" + var + ");");
        return;
      case PrimitiveKind._pk_octet:
        p(anyName + ".insert_octet(" + var + ");");
        return;
      case PrimitiveKind._pk_any:
        p(anyName + ".insert_any(" + var + ");");
        return;
      case PrimitiveKind._pk_TypeCode:
        p(anyName + ".insert_TypeCode(" + var + ");");
        return;
      case PrimitiveKind._pk_string:
        p(anyName + ".insert_string(" + var + ");");
        return;
      case PrimitiveKind._pk_wstring:
        p(anyName + ".insert_wstring(" + var + ");");
        return;
      case PrimitiveKind._pk_objref:
        p(anyName + ".insert_Object(" + var + ");");
        return;
      case PrimitiveKind._pk_longlong:
        p(anyName + ".insert_longlong(" + var + ");");
        return;
      }
      break;

    case DefinitionKind._dk_Interface:
    case DefinitionKind._dk_Enum:
    case DefinitionKind._dk_Exception:
    case DefinitionKind._dk_Struct:
    case DefinitionKind._dk_Estruct:
    case DefinitionKind._dk_Union:
      dti = ContainedHelper.narrow(anyType);
      p(toJavaByMode(dti, GENERATE_HELPER) + ".insert(" + anyName + ", " + var + ");");
      return;
    case DefinitionKind._dk_Alias:
      aDef = AliasDefHelper.narrow(anyType);

      DefinitionKind dKind = aDef.original_type_def().def_kind();
      if ((dKind == DefinitionKind.dk_Sequence) || (dKind == DefinitionKind.dk_Array))
      {
        p(toJavaByMode(aDef, GENERATE_HELPER) + ".insert(" + anyName + ", " + var + ");");
        return;
      }

      toAny(anyName, aDef.original_type_def(), var, holder);
      return;
    }

    THROW(new BAD_PARAM("Not handling type: " + anyType));
  }

  private String paramToArgMode(ParameterMode param_mode)
  {
    switch (param_mode.value()) {
    case ParameterMode._PARAM_IN:
      return "org.omg.CORBA.ARG_IN.value";
    case ParameterMode._PARAM_OUT:
      return "org.omg.CORBA.ARG_OUT.value";
    case ParameterMode._PARAM_INOUT:
      return "org.omg.CORBA.ARG_INOUT.value";
    }
    THROW(new INTERNAL("param mode: " + param_mode));
    return null;
  }

  /**
   * Emits the body of a client stub method. externalName is the operation name sent in the
   * request; for attributes it is _get_x or _set_x. internalName is the Java method name, and only
   * the TRANSIENT retry uses it, to call the same method again. normalOp false means oneway. With
   * _portable set, a dynamic Request is built. Otherwise arguments are marshalled into an
   * OutputStream and the call goes through _invoke.
   */
  private void generateStub(String internalName, String externalName, boolean normalOp, ParameterDescription[] params, boolean returnValue, IDLType result_def, String[] contexts, ExceptionDef[] exceptions)
  {
    if (_portable) {
      p("org.omg.CORBA.Request _request = this._request(\"" + externalName + "\");");

      // A return type is declared only for non-void results, matching the later extraction from
      // _request.return_value().
      if (returnValue)
        p("_request.set_return_type(" + toTypeCode(result_def) + ");");

      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];
        // Each argument's Any takes the parameter name with a $ prefix, which keeps it apart from
        // the Java parameter it is copied from and later copied back into.
        String var = "$" + param.name;

        // Indexed by ParameterMode.value(), which is 0, 1 and 2 for in, out and inout, so this
        // picks add_in_arg, add_out_arg or add_inout_arg.
        String[] mode = { 
          "in", 
          "out", 
          "inout" };

        p("org.omg.CORBA.Any " + var + " = _request.add_" + 
          mode[param.mode.value()] + "_arg();");

        // An out argument carries no value in the request, so only its TypeCode is set, for
        // decoding the reply. In and inout values are inserted; an inout value is read from its
        // holder.
        if (param.mode == ParameterMode.PARAM_OUT)
        {
          p(var + ".type(" + toTypeCode(param.type_def) + ");");
        }
        else
        {
          toAny(var, param.type_def, param.name, 
            param.mode != ParameterMode.PARAM_IN);
        }
      }

      for (int i = 0; i < exceptions.length; i++) {
        p("_request.exceptions().add(" + toJava(exceptions[i]) + "Helper.type());");
      }
      // The caller's single Context is attached once, and each context name from the IDL is then
      // listed on the request.
      if (contexts.length != 0) {
        p("_request.ctx(_context);");
      }
      for (int i = 0; i < contexts.length; i++) {
        p("_request.contexts().add(\"" + 
          contexts[i] + "\");");
      }
      // A oneway request is sent with send_oneway, which does not wait for a reply.
      if (normalOp)
        p("_request.invoke();");
      else {
        p("_request.send_oneway();");
      }

      // Only operations that declare exceptions check the environment. A user exception is matched
      // by TypeCode against each declared exception and rethrown through its Helper. Anything else
      // found there, including a user exception that matches none of them, ends in MARSHAL.
      if (exceptions.length != 0) {
        p("java.lang.Exception _exception = _request.env().exception();");

        p("if(_exception != null) {");
        push();
        {
          p("if(_exception instanceof org.omg.CORBA.UnknownUserException) {");
          push();
          {
            p("org.omg.CORBA.UnknownUserException _userException = ");

            p("  (org.omg.CORBA.UnknownUserException) _exception;");

            for (int i = 0; i < exceptions.length; i++) {
              String helperClass = toJava(exceptions[i]) + "Helper";

              p("if(_userException.except.type().equals(" + helperClass + ".type())) {");

              p("  throw " + helperClass + ".extract(_userException.except);");
              p("}");
            }
          }
          pop();

          p("}");

          p("throw new org.omg.CORBA.MARSHAL(_exception.toString());");
        }
        pop();
        p("}");
      }

      // The result, then every out or inout argument, is copied back from its Any. fromAny with
      // holder true writes into the holder's value field; for a long inout p this gives p.value =
      // $p.extract_long();
      if (returnValue) {
        p(toJava(result_def, "_result;"));
        fromAny("_request.return_value()", result_def, "_result", false);
      }
      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];
        String var = "$" + param.name;

        if (param.mode != ParameterMode.PARAM_IN) {
          fromAny(var, param.type_def, param.name, true);
        }
      }

      if (returnValue) {
        p("return _result;");
      }
      return;
    }

    // Stream path: arguments are marshalled into the OutputStream from _request, the call is made
    // with _invoke, and the reply is unmarshalled from the returned InputStream. All of it sits in
    // a try so that TRANSIENT can be caught.
    p("try {");
    push();
    {
      p("org.omg.CORBA.portable.OutputStream _output = this._request(\"" + externalName + "\", " + normalOp + ");");

      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];

        // Out arguments send nothing. In and inout arguments are written in declaration order,
        // inout ones from their holder, which is the order the skeleton reads them.
        if (param.mode != ParameterMode.PARAM_OUT) {
          write(param.type_def, param.name, param.mode != ParameterMode.PARAM_IN);
        }

      }

      // When the IDL names contexts, _invoke also receives the caller's _context and the list of
      // names. With no contexts those two arguments are left off the call.
      String contextString = "";
      if (contexts.length != 0) {
        p("org.omg.CORBA.ContextList _contexts = _orb().create_context_list();");
        for (int i = 0; i < contexts.length; i++) {
          p("_contexts.add(\"" + contexts[i] + 
            "\");");
        }
        contextString = ", _context, _contexts";
      }
      // _invoke receives null when no exceptions are declared. In that case no holder exists for
      // an exception id, and no reply check is emitted.
      String exceptionHolder = "null";

      if (exceptions.length != 0) {
        p("org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();");

        exceptionHolder = "_exception_id";
      }
      p("org.omg.CORBA.portable.InputStream _input = this._invoke(_output, " + exceptionHolder + contextString + ");");

      if (exceptions.length != 0) {
        // A non-null id means the reply carries a user exception. The id is compared with each
        // Helper's id() and the exception is read from _input; an id matching none of them becomes
        // MARSHAL.
        p("if(_exception_id.value != null) {");
        push();
        {
          for (int i = 0; i < exceptions.length; i++) {
            String helperClass = toJava(exceptions[i]) + "Helper";

            p("if(_exception_id.value.equals(" + helperClass + ".id())) {");

            p("  throw " + helperClass + ".read(_input);");
            p("}");
          }

          p("throw new org.omg.CORBA.MARSHAL");
          p("  (\"Unexpected User Exception: \" + _exception_id.value);");
        }
        pop();
        p("}");
      }

      // The reply is read in the order the skeleton writes it: the return value first, then each
      // out and inout argument into its holder.
      if (returnValue) {
        p(toJava(result_def, "_result;"));
        read(result_def, "_result");
      }
      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];

        if (param.mode != ParameterMode.PARAM_IN) {
          read(param.type_def, param.name, true);
        }
      }

      if (returnValue) {
        p("return _result;");
      }
    }
    pop();
    p("}");
    // On a transient failure the generated stub retries the call.
    p("catch(org.omg.CORBA.TRANSIENT _exception) {");
    push();
    {
      // The retry calls the Java method by internalName with the original arguments, including the
      // same holder objects and _context, and returns its result for non-void calls. For an
      // attribute getter x this emits return x(); and the call goes through the whole stub body
      // again.
      String call = 
        (returnValue ? "return " : "") + 
        internalName + "(";

      if ((params.length == 0) && (contexts.length == 0)) {
        p(call + ");");
      } else {
        p(call);
        for (int i = 0; i < params.length; i++) {
          ParameterDescription param = params[i];

          p("  " + param.name + 
            comma(i, params.length + contexts.length));
        }
        if (contexts.length != 0) {
          p("  _context");
        }
        p(");");
      }
    }
    pop();
    p("}");
  }

  /**
   * Emits one case of the static _execute switch for method id operNum. It unmarshals arguments
   * from _input, calls the operation on _self, marshals the result and out arguments to _output,
   * and returns false. When exceptions are declared, each one is caught, written to _output, and
   * the case returns true instead, so true marks a written user exception.
   */
  private void generateSkeleton(int operNum, String operName, ParameterDescription[] params, boolean returnValue, IDLType result_def, String[] contexts, ExceptionDef[] exceptions)
  {
    p("case " + operNum + ": {");
    push();
    {
      if (exceptions.length != 0) {
        p("try {");
        push();
      }
      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];

        // Out and inout parameters are declared with holder types and built empty, so the servant
        // can fill them and their values can be written back after the call.
        boolean out = param.mode != ParameterMode.PARAM_IN;

        String decl = toJava(param.type_def, param.name, out);
        if (out) {
          decl = decl + 
            " = new " + 
            toJava(param.type_def, null, out) + 
            "()";
        }
        p(decl + ";");

        // Out parameters have nothing in the request, so only in and inout values are read, in
        // declaration order, matching the stub's writes.
        if (param.mode != ParameterMode.PARAM_OUT) {
          read(param.type_def, param.name, out);
        }
      }

      String call = "";
      if (returnValue) {
        call = toJava(result_def) + " _result = ";
      }

      call = call + "_self." + operName + "(";
      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];

        call = call + 
          param.name + 
          comma(i, params.length + contexts.length);
      }

      // The Context is passed last, after every parameter, which is why comma() is given the
      // parameter count plus the context count.
      if (contexts.length != 0) {
        call = call + "_self._orb().create_context(_input)";
      }

      p(call + ");");
      // Reply order is the return value first, then the out and inout holders. The stub reads them
      // back in this same order.
      if (returnValue) {
        write(result_def, "_result");
      }
      for (int i = 0; i < params.length; i++) {
        ParameterDescription param = params[i];

        boolean out = param.mode != ParameterMode.PARAM_IN;

        if (param.mode != ParameterMode.PARAM_IN) {
          write(param.type_def, param.name, out);
        }
      }
      p("return false;");
      if (exceptions.length != 0) {
        pop();
        p("}");
        // One catch per declared exception. Each writes the caught exception to _output, using its
        // ExceptionDef as the type.
        for (int i = 0; i < exceptions.length; i++) {
          String excType = toJava(exceptions[i]);
          p("catch(" + excType + " _exception) {");
          push();
          write(exceptions[i], "_exception");
          p("return true;");
          pop();
          p("}");
        }
      }
    }
    pop();
    p("}");
  }

  /**
   * Emits a placeholder return for an example method. Aliases are followed to their original type.
   * Void emits nothing and boolean gets false. Any, TypeCode, Principal, string, wstring and
   * object references get null, other primitives get 0, and every non-primitive kind keeps the
   * initial null. Example: a typedef of unsigned long gives return 0;
   */
  private void doExampleReturn(IDLType result_def)
  {
    String deflt = "null";
    switch (result_def.def_kind().value()) {
    case DefinitionKind._dk_Alias:
      AliasDef adt = AliasDefHelper.narrow(result_def);
      doExampleReturn(adt.original_type_def());
      return;
    case DefinitionKind._dk_Primitive:
      PrimitiveDef pdt = PrimitiveDefHelper.narrow(result_def);
      switch (pdt.kind().value()) {
      case PrimitiveKind._pk_void:
        return;
      case PrimitiveKind._pk_boolean:
        deflt = "false";
        break;
      case PrimitiveKind._pk_any:
      case PrimitiveKind._pk_TypeCode:
      case PrimitiveKind._pk_Principal:
      case PrimitiveKind._pk_string:
      case PrimitiveKind._pk_objref:
      case PrimitiveKind._pk_wstring:
        deflt = "null";
        break;
      default:
        deflt = "0";
      }
    }

    p("return " + deflt + ";");
  }

  /**
   * Writes the setter, only for non-readonly attributes, and then the getter, in the current
   * _generateMode. impl is false in the interface and Operations modes, which get declarations
   * ending in ';'. Every other mode gets a body. In stub mode the accessors become remote calls
   * named _set_<name> and _get_<name>, while the Java methods keep the plain attribute name.
   */
  public void visitAttribute(AttributeDef attr)
  {
    attr._clone();

    boolean impl = (_generateMode != GENERATE_MAIN) && 
      (_generateMode != GENERATE_OPER);

    String terminator = impl ? " {" : ";";
    if (attr.mode() == AttributeMode.ATTR_NORMAL) {
      if (_comments) {
        printFullComment(attr, "Writer for attribute: <b>" + 
          attr.absolute_name() + "</b>.");
      }

      p((_pseudo ? "abstract " : "") + "public void " + 
        attr.name() + "(" + 
        toJava(attr.type_def(), attr.name()) + ")" + terminator);

      if (impl) {
        push();
        {
          switch (_generateMode) {
          case GENERATE_STUB:
            // The setter is sent as a call with one in parameter, named after the attribute, and
            // no result. The skeleton builds the same single parameter when it decodes it.
            ParameterDescription[] params = { 
              new ParameterDescription(attr.name(), attr.type_def().type(), attr.type_def(), ParameterMode.PARAM_IN) };

            String[] contexts = new String[0];
            ExceptionDef[] exceptions = new ExceptionDef[0];
            generateStub(attr.name(), 
              "_set_" + attr.name(), true, params, false, null, 
              contexts, exceptions);
            break;
          case GENERATE_TIE:
          case GENERATE_STUB_DELEGATE:
            // Mode 6 forwards to the tie's _delegate. Mode 8 forwards to the stub field named "__"
            // plus the name of the later base that brings the member.
            String implName = _generateMode == GENERATE_TIE ? "_delegate" : "__" + _forwardBase.get(attr.name());

            // The new value is forwarded unchanged; in tie mode an attribute x gives
            // this._delegate.x(x);
            p("this." + implName + "." + attr.name() + "(" + attr.name() + ");");

            break;
          case GENERATE_EXAMPLE:
            p("// implement attribute writer...");
            break;
          default:
            THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
          }
        }
        pop();
        p("}");
      }
    }
    if (_comments) {
      printFullComment(attr, "Reader for attribute: <b>" + 
        attr.absolute_name() + "</b>.");
    }

    // Every attribute, readonly or not, gets a reader with no parameters that returns the
    // attribute's type.
    p((_pseudo ? "abstract " : "") + "public " + 
      toJava(attr.type_def(), attr.name()) + "()" + terminator);

    if (impl) {
      push();
      {
        switch (_generateMode) {
        case GENERATE_STUB:
          ParameterDescription[] params = new ParameterDescription[0];

          String[] contexts = new String[0];
          ExceptionDef[] exceptions = new ExceptionDef[0];
          generateStub(attr.name(), 
            "_get_" + attr.name(), true, params, true, attr.type_def(), 
            contexts, exceptions);
          break;
        case GENERATE_TIE:
        case GENERATE_STUB_DELEGATE:
          // In delegate mode, computeExtraOperationsAndAttributes must already have put this name
          // in _forwardBase. A name with no entry would concatenate as __null.
          String implName = _generateMode == GENERATE_TIE ? "_delegate" : "__" + _forwardBase.get(attr.name());

          p("return this." + implName + "." + attr.name() + "();");

          break;
        case GENERATE_EXAMPLE:
          p("// implement attribute reader...");
          doExampleReturn(attr.type_def());
          break;
        default:
          THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
        }
      }
      pop();
      p("}");
    }
  }

  /**
   * Writes one operation as a Java method in the current _generateMode. Out and inout parameters
   * take holder types. A single org.omg.CORBA.Context _context is appended when the IDL lists
   * contexts, and the declared exceptions form a throws clause. When impl is true, the body is a
   * stub call, a forwarding call or an example placeholder.
   */
  public void visitOperation(OperationDef oper)
  {
    oper._clone();

    if (_comments) {
      printFullComment(oper, "Operation: <b>" + 
        oper.absolute_name() + "</b>.");
    }

    String name = oper.name();

    String signature = (_pseudo ? "abstract " : "") + 
      "public " + toJava(oper.result_def(), name) + "(";

    boolean impl = (_generateMode != GENERATE_MAIN) && 
      (_generateMode != GENERATE_OPER);

    String terminator = impl ? " {" : ";";
    ParameterDescription[] params = oper.params();
    String[] contexts = oper.contexts();
    ExceptionDef[] exceptions = oper.exceptions();
    // With no parameters, contexts or exceptions, the signature is closed on the same line.
    // Otherwise each parameter goes on its own indented line.
    if ((params.length == 0) && (contexts.length == 0) && (exceptions.length == 0))
    {
      p(signature + ")" + terminator);
    } else {
      p(signature);
      push();
      {
        for (int i = 0; i < params.length; i++) {
          ParameterDescription param = params[i];

          boolean out = param.mode != ParameterMode.PARAM_IN;

          p(toJava(param.type_def, param.name, out) + 
            comma(i, params.length + contexts.length));
        }

        if (contexts.length != 0) {
          p("org.omg.CORBA.Context _context");
        }
      }
      pop();
      if (exceptions.length == 0) {
        p(")" + terminator);
      } else {
        p(") throws");
        push();
        {
          // The terminator, ' {' or ';', follows the last exception, so the body or the end of the
          // declaration comes straight after the throws list.
          for (int i = 0; i < exceptions.length; i++) {
            p(toJava(exceptions[i]) + 
              (i == exceptions.length - 1 ? terminator : ","));
          }
        }
        pop();
      }
    }

    boolean returnValue = oper.result_def().type().kind() != TCKind.tk_void;

    if (impl) {
      push();
      {
        switch (_generateMode) {
        case GENERATE_STUB:
          // An operation whose mode is not OP_NORMAL is oneway. The name sent and the Java name
          // are the same for operations.
          generateStub(oper.name(), 
            oper.name(), oper.mode() == OperationMode.OP_NORMAL, 
            params, returnValue, oper.result_def(), contexts, 
            exceptions);

          break;
        case GENERATE_TIE:
        case GENERATE_STUB_DELEGATE:
          // Forwarding passes the parameters through in order, holders included, with _context
          // last. In tie mode, a non-void f(a, b) gives return this._delegate.f(a, b); spread over
          // several lines.
          String call = "";
          if (returnValue) {
            call = call + "return ";
          }

          String implName = _generateMode == GENERATE_TIE ? "_delegate" : "__" + _forwardBase.get(oper.name());

          call = call + 
            "this." + implName + "." + name + 
            "(";

          p(call);
          for (int i = 0; i < params.length; i++) {
            ParameterDescription param = params[i];

            p("  " + param.name + 
              comma(i, params.length + contexts.length));
          }
          if (contexts.length != 0) {
            p("  _context");
          }
          p(");");

          break;
        case GENERATE_EXAMPLE:
          p("// implement operation...");

          doExampleReturn(oper.result_def());
          break;
        default:
          THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
        }
      }
      pop();
      p("}");
    }
  }

  /**
   * Visits operations first and then attributes. excludeInherited true keeps only the interface's
   * own members, for generated types that get inherited members through what they extend. False
   * also visits inherited members, which classes extending the abstract skeleton need in order to
   * implement the whole interface.
   */
  private void visitAttrAndOper(InterfaceDef intf, boolean excludeInherited) {
    Contained[] ops = intf.contents(
      DefinitionKind.dk_Operation, excludeInherited);
    for (int i = 0; i < ops.length; i++) {
      ops[i].visit(this);
    }
    Contained[] attrs = intf.contents(
      DefinitionKind.dk_Attribute, excludeInherited);
    for (int i = 0; i < attrs.length; i++)
      attrs[i].visit(this);
  }

  /**
   * Emits _ids() and the static __ids array. bases is the list from allBaseInterfaces, whose entry
   * 0 is intf itself, so intf.id() is written first and the loop starts at 1. Example: for D with
   * list [D, B, A, C], the array holds the ids of D, B, A and C in that order.
   */
  private void doRepositoryIds(InterfaceDef intf, InterfaceDef[] bases)
  {
    p("public java.lang.String[] _ids() {");
    p("  return __ids;");
    p("}");
    p("private static java.lang.String[] __ids = {");
    p("  \"" + intf.id() + "\"" + (
      bases.length == 1 ? "" : ","));
    for (int i = 1; i < bases.length; i++) {
      p("  \"" + bases[i].id() +
        "\"" + comma(i, bases.length));
    }
    p("};");
  }

  /**
   * Forward declarations produce nothing. bases holds the direct bases. base_ids holds the full
   * list from allBaseInterfaces, intf first, and is used for repository ids and for skeleton
   * dispatch.
   */
  public void visitInterface(InterfaceDef intf)
  {
    if (intf.forward_declared()) {
      return;
    }

    InterfaceDef[] bases = intf.base_interfaces();

    InterfaceDef[] base_ids = allBaseInterfaces(intf);

    // Unless _fromJava is set, the Java interface itself is written. In this mode visitOperation
    // and visitAttribute write declarations only.
    if (!_fromJava) {
      JavaTraverserEnv internal = begin(intf, GENERATE_MAIN);

      String extendsList = "";

      // A non-pseudo interface with no bases extends org.omg.CORBA.Object; otherwise it extends
      // every direct base. A pseudo interface becomes an abstract class, and a Java class can
      // extend only one class, hence the INTERNAL for several bases.
      if (!_pseudo) {
        if (bases.length == 0)
          extendsList = " extends org.omg.CORBA.Object";
        else {
          extendsList = " extends ";
        }
        for (int i = 0; i < bases.length; i++) {
          if (i > 0) {
            extendsList = extendsList + ", ";
          }
          extendsList = extendsList + toJava(bases[i]);
        }
      } else if (bases.length == 0) {
        extendsList = " ";
      } else if (bases.length == 1) {
        extendsList = " extends " + toJava(bases[0]);
      } else {
        throw new INTERNAL("Multiple inheritance not supported on pseudo interfaces");
      }

      p((_pseudo ? "abstract public class " : "public interface ") + intf.name() + extendsList + " {");

      push();
      {
        // Only constants declared in this interface are printed; inherited ones are reached
        // through the extended interfaces.
        Contained[] constants = intf.contents(DefinitionKind.dk_Constant, true);

        for (int i = 0; i < constants.length; i++) {
          ConstantDef cdt = ConstantDefHelper.narrow(constants[i]);
          printConstant(cdt, cdt.name());
        }

        javaTraverse(intf);
      }
      pop();
      p("}");

      end(internal);
    }

    // Pseudo interfaces stop here, with no helper, stub, skeleton, tie or example classes.
    if (_pseudo) {
      return;
    }

    doOtherClasses(new JavaInterfaceHelper(this, intf));

    String implName = toJava(intf);

    JavaTraverserEnv internal = begin(intf, GENERATE_STUB);

    // The stub extends the first base's stub and so inherits its members, or extends ObjectImpl
    // when there are no bases. Members of the other bases are handled by the forwarding below.
    String stubClass = "_st_" + intf.name();
    String superClass = "org.omg.CORBA.portable.ObjectImpl";

    if (bases.length != 0) {
      superClass = toJavaByMode(bases[0], GENERATE_STUB);
    }
    p("public class " + stubClass + " extends " + superClass + " implements " + implName + " {");

    push();
    {
      doRepositoryIds(intf, base_ids);
      visitAttrAndOper(intf, true);

      // Each base after the first gets a private stub field named __ plus the base name.
      // _set_delegate creates each of these stubs and gives it the same delegate, so forwarded
      // calls go through the delegate the main stub uses.
      for (int i = 1; i < bases.length; i++) {
        p("private " + toJavaByMode(bases[i], GENERATE_STUB) + 
          " __" + bases[i].name() + ";");
      }
      if (bases.length > 1) {
        p("public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {");

        p("  super._set_delegate(delegate);");
        for (int i = 1; i < bases.length; i++)
        {
          p("  this.__" + bases[i].name() + " = new " + 
            toJavaByMode(bases[i], GENERATE_STUB) + "();");

          p("  this.__" + bases[i].name() + 
            "._set_delegate(delegate);");
        }
        p("}");
      }

      // Members not inherited through the first base are forwarded to the other bases' stubs.
      _generateMode = GENERATE_STUB_DELEGATE;

      // Computing the extra members fills _forwardBase, which the delegate-mode visits read to
      // pick the target field; that is why this call precedes the loop.
      Contained[] commonOpersAndAttrs = computeExtraOperationsAndAttributes(bases);

      for (int i = 0; i < commonOpersAndAttrs.length; i++) {
        commonOpersAndAttrs[i].visit(this);
      }
      _generateMode = GENERATE_STUB;
    }
    pop();
    p("}");

    end(internal);

    internal = begin(intf, GENERATE_SKEL);

    String skelClass = "_sk_" + intf.name();
    p("abstract public class " + skelClass + " extends org.omg.CORBA.portable.Skeleton implements " + implName + " {");

    push();
    {
      p("protected " + skelClass + "(java.lang.String name) {");
      p("  super(name);");
      p("}");
      p("protected " + skelClass + "() {");
      p("  super(null);");
      p("}");
      doRepositoryIds(intf, base_ids);
      // _methods() lists a MethodPointer(name, interface index, method index) for each operation
      // and attribute accessor of every interface in base_ids. Within one interface, operations
      // take 0 to ops.length-1, then each attribute takes a _set_ slot if writable and a _get_
      // slot. Example: ops a and b, writable x and readonly y give a=0, b=1, _set_x=2, _get_x=3,
      // _get_y=4.
      p("public org.omg.CORBA.portable.MethodPointer[] _methods() {");
      push();
      {
        p("org.omg.CORBA.portable.MethodPointer[] methods = {");
        for (int i = 0; i < base_ids.length; i++) {
          Contained[] ops = base_ids[i].contents(DefinitionKind.dk_Operation, true);

          for (int j = 0; j < ops.length; j++) {
            OperationDef op = OperationDefHelper.narrow(ops[j]);

            p(" new org.omg.CORBA.portable.MethodPointer(\"" + 
              op.name() + "\", " + i + ", " + j + "),");
          }

          Contained[] attrs = base_ids[i].contents(DefinitionKind.dk_Attribute, true);

          int methodId = ops.length;
          for (int j = 0; j < attrs.length; j++) {
            AttributeDef attr = AttributeDefHelper.narrow(attrs[j]);
            if (attr.mode() == AttributeMode.ATTR_NORMAL) {
              p(" new org.omg.CORBA.portable.MethodPointer(\"_set_" + 
                attr.name() + 
                "\", " + i + ", " + (methodId++) + "),");
            }

            p(" new org.omg.CORBA.portable.MethodPointer(\"_get_" + 
              attr.name() + 
              "\", " + i + ", " + (methodId++) + "),");
          }
        }

        p("};");
        p("return methods;");
      }
      pop();
      p("}");
      // Dispatches on interface_id, the index into base_ids, to that interface's static skeleton
      // _execute, with this as the servant; index 0 is intf's own skeleton. An index with no case
      // falls out of the switch to MARSHAL.
      p("public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output) {");

      push();
      {
        p("switch(method.interface_id) {");
        for (int i = 0; i < base_ids.length; i++) {
          p("case " + i + ": {");
          p("  return " + toJavaByMode(base_ids[i], GENERATE_SKEL) + 
            "._execute(this, method.method_id, input, output); ");

          p("}");
        }
        p("}");
        p("throw new org.omg.CORBA.MARSHAL();");
      }
      pop();
      p("}");

      Contained[] operations = intf.contents(DefinitionKind.dk_Operation, true);

      Contained[] attributes = intf.contents(DefinitionKind.dk_Attribute, true);

      // Case numbers are counted here with count in the same walk _methods() uses: operations,
      // then for each attribute a setter case when writable, followed by a getter case. The two
      // must stay in step, or ids reach the wrong method.
      p("public static boolean _execute(" + toJava(intf, "_self") + ", int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {");

      push();
      {
        p("switch(_method_id) {");
        int count = 0;
        for (int i = 0; i < operations.length; i++) {
          OperationDef oper = OperationDefHelper.narrow(operations[i]);

          generateSkeleton(count++, oper.name(), oper.params(), oper.result_def().type().kind() != TCKind.tk_void, oper.result_def(), oper.contexts(), oper.exceptions());
        }

        for (int i = 0; i < attributes.length; i++) {
          AttributeDef attr = AttributeDefHelper.narrow(attributes[i]);

          if (attr.mode() == AttributeMode.ATTR_NORMAL) {
            ParameterDescription[] params = { 
              new ParameterDescription(attr.name(), attr.type_def().type(), attr.type_def(), ParameterMode.PARAM_IN) };

            String[] contexts = new String[0];
            ExceptionDef[] exceptions = new ExceptionDef[0];
            generateSkeleton(count++, attr.name(), params, false, 
              null, contexts, exceptions);
          }

          // The getter case has no parameters and returns the attribute's type. The setter case
          // above takes one in parameter and returns nothing, matching what the stub sends.
          ParameterDescription[] params = new ParameterDescription[0];

          String[] contexts = new String[0];
          ExceptionDef[] exceptions = new ExceptionDef[0];
          generateSkeleton(count++, attr.name(), params, true, 
            attr.type_def(), contexts, exceptions);
        }
        p("}");
        p("throw new org.omg.CORBA.MARSHAL();");
      }
      pop();
      p("}");
    }
    pop();
    p("}");

    end(internal);

    // With _tie set, an Operations interface holds the method declarations, since impl is false in
    // this mode, and extends each base's Operations interface.
    if (_tie) {
      internal = begin(intf, GENERATE_OPER);

      String name = intf.name() + "Operations";

      String extendsList = " ";
      if (bases.length > 0) {
        extendsList = " extends ";
        for (int i = 0; i < bases.length; i++) {
          extendsList = extendsList +
            toJavaByMode(bases[i], GENERATE_OPER) + 
            comma(i, bases.length) + " ";
        }
      }
      p("public interface " + name + extendsList + "{");
      push();
      visitAttrAndOper(intf, true);
      pop();
      p("}");

      end(internal);
    }

    if (_tie) {
      // The tie class extends the skeleton and forwards every member, inherited ones included, to
      // the Operations object it is given. The one-argument constructor implicitly calls the
      // skeleton's no-argument constructor, which passes a null name.
      internal = begin(intf, GENERATE_TIE);

      String tieClass = "_tie_" + intf.name();
      String operIface = toJavaByMode(intf, GENERATE_OPER);

      String skelType = toJavaByMode(intf, GENERATE_SKEL);
      p("public class " + tieClass + " extends " + skelType + " {");
      push();
      p("private " + operIface + " _delegate;");
      p("public " + tieClass + "(" + operIface + " delegate, java.lang.String name) {");
      p("  super(name);");
      p("  this._delegate = delegate;");
      p("}");
      p("public " + tieClass + "(" + operIface + " delegate) {");
      p("  this._delegate = delegate;");
      p("}");
      visitAttrAndOper(intf, false);
      pop();
      p("}");

      end(internal);
    }

    // With _examples set, an example servant extending the skeleton gets placeholder bodies, with
    // default returns, for every member, inherited ones included.
    if (_examples) {
      internal = begin(intf, GENERATE_EXAMPLE);

      String exampleClass = "_example_" + intf.name();

      String skelType = toJavaByMode(intf, GENERATE_SKEL);
      p("public class " + exampleClass + " extends " + skelType + " {");
      push();
      {
        if (_comments)
          p("/** Construct a persistently named object. */");
        p("public " + exampleClass + "(java.lang.String name) {");
        p("  super(name);");
        p("}");

        if (_comments)
          p("/** Construct a transient object. */");
        p("public " + exampleClass + "() {");
        p("  super();");
        p("}");

        visitAttrAndOper(intf, false);
      }
      pop();
      p("}");

      end(internal);
    }
  }

  /**
   * Finds the members a stub cannot inherit from its first base. Names of all operations and
   * attributes of bases[0], inherited ones included, count as known. Any name in a later base that
   * is not known is kept, and _forwardBase records which base brings it. A name found in several
   * later bases ends with the last one, in both maps. Example: A{f}, B{f,g}, C{g,h} give g and h,
   * both forwarded to __C.
   */
  Contained[] computeExtraOperationsAndAttributes(InterfaceDef[] bases)
  {
    // With at most one base, every member is inherited from the stub superclass, so nothing is
    // forwarded.
    if (bases.length <= 1) {
      return new Contained[0];
    }

    Vector known = new Vector();

    Contained[] ops = bases[0].contents(DefinitionKind.dk_Operation, false);

    for (int i = 0; i < ops.length; i++) {
      known.addElement(ops[i].name());
    }

    Contained[] attrs = bases[0].contents(DefinitionKind.dk_Attribute, false);

    for (int i = 0; i < attrs.length; i++) {
      known.addElement(attrs[i].name());
    }

    Hashtable different = new Hashtable();
    for (int j = 1; j < bases.length; j++) {
      ops = bases[j].contents(DefinitionKind.dk_Operation, false);

      for (int i = 0; i < ops.length; i++) {
        if (!known.contains(ops[i].name())) {
          different.put(ops[i].name(), ops[i]);
          _forwardBase.put(ops[i].name(), bases[j].name());
        }
      }

      attrs = bases[j].contents(DefinitionKind.dk_Attribute, false);

      for (int i = 0; i < attrs.length; i++) {
        if (!known.contains(attrs[i].name())) {
          different.put(attrs[i].name(), attrs[i]);
          _forwardBase.put(attrs[i].name(), bases[j].name());
        }
      }
    }

    Contained[] result = new Contained[different.size()];

    Enumeration list = different.elements();
    for (int i = 0; i < result.length; i++) {
      result[i] = ((Contained)list.nextElement());
    }
    return result;
  }

  /**
   * Returns intf followed by all its ancestors, depth first in base declaration order, keeping
   * each repository id only at its first appearance. Example: D : B, C with B : A and C : A gives
   * [D, B, A, C]; A is skipped when reached again through C. Shared ancestors are walked again on
   * each path and only filtered when merged.
   */
  public InterfaceDef[] allBaseInterfaces(InterfaceDef intf)
  {
    Vector ids = new Vector();
    Vector interfaces = new Vector();

    ids.addElement(intf.id());
    interfaces.addElement(intf);
    InterfaceDef[] bases = intf.base_interfaces();

    for (int i = 0; i < bases.length; i++) {
      InterfaceDef[] baseInterfaces = allBaseInterfaces(bases[i]);

      for (int j = 0; j < baseInterfaces.length; j++) {
        if (!ids.contains(baseInterfaces[j].id())) {
          ids.addElement(baseInterfaces[j].id());
          interfaces.addElement(baseInterfaces[j]);
        }
      }

    }

    InterfaceDef[] result = new InterfaceDef[interfaces.size()];
    interfaces.copyInto(result);

    return result;
  }
}
