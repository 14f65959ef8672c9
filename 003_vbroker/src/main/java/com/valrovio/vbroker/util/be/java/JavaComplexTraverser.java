/*
 * Visitor callbacks that turn each constructed-type definition into Java source through p, push
 * and pop. Each visit picks a kind-specific JavaComplexHelper and a class header. doMainClass
 * writes that class with the helper's body in a GENERATE_MAIN section and then calls
 * doOtherClasses, which writes the Helper and Holder in sections of their own. The generated
 * Helper caches its TypeCode in a static field that is filled on the first type() call, and the
 * Holder delegates all streaming to the Helper. An alias of a sequence or array skips the main
 * class and goes straight to doOtherClasses.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.UnionDef;

/**
 * Emits Java source for the constructed types: a class for each struct, extensible struct,
 * exception, union and enum, and for each of those and each sequence or array typedef a Helper
 * and a Holder. Other typedefs get no class, because their users refer to the original type.
 */
abstract class JavaComplexTraverser extends JavaBaseTraverser
{
  public void visitStruct(StructDef struct)
  {
    // A plain struct has no base, so null is passed and the class is final.
    doMainClass(new JavaStructHelper(this, struct, struct.members(), null),
                "final public class " + struct.name());
  }

  /**
   * An extensible struct extends the class of its base, and so holds the base's members too.
   */
  public void visitEstruct(EstructDef estruct)
  {
    // base_def may be null; then no extends clause is added and the class stands alone.
    EstructDef base = estruct.base_def();
    // Unlike the other kinds this class is not final, because the class of a derived extensible
    // struct extends it.
    doMainClass(new JavaStructHelper(this, estruct, estruct.members(), base),
                "public class " + estruct.name() + (base == null ? "" : " extends " + toJava(base)));
  }

  public void visitException(ExceptionDef except)
  {
    // The class extends UserException so that the generated exception can be thrown and caught as
    // a CORBA user exception.
    doMainClass(new JavaStructHelper(this, except, except.members(), null),
                "final public class " + except.name() + " extends org.omg.CORBA.UserException");
  }

  public void visitUnion(UnionDef union)
  {
    doMainClass(new JavaUnionHelper(this, union), "final public class " + union.name());
  }

  public void visitEnum(EnumDef enumDef)
  {
    doMainClass(new JavaEnumHelper(this, enumDef), "final public class " + enumDef.name());
  }

  public void visitAlias(AliasDef alias)
  {
    // Both narrows are tried on the same original type, and the test below treats a null from
    // either as not that kind; when neither applies, nothing is written.
    SequenceDef sequence = SequenceDefHelper.narrow(alias.original_type_def());
    ArrayDef array = ArrayDefHelper.narrow(alias.original_type_def());
    if (sequence != null || array != null)
      doOtherClasses(new JavaTypedefHelper(this, alias, sequence, array));
  }

  private void doMainClass(JavaComplexHelper helper, String declaration)
  {
    // Each generated class is bracketed by begin and end, and the env returned by begin goes back
    // to end.
    JavaTraverserEnv env = begin(helper._contained, GENERATE_MAIN);
    p(declaration + " {");
    push();
    helper.doMain();
    pop();
    p("}");
    end(env);
    // Every kind that reaches doMainClass also gets its Helper and Holder, written after the main
    // class.
    doOtherClasses(helper);
  }

  /**
   * Writes the definition's Helper (id, type, read, write, insert, extract and what the helper
   * adds) and its Holder.
   */
  void doOtherClasses(JavaComplexHelper helper)
  {
    Contained contained = helper._contained;
    // The Java type name is used in the read, write, insert and extract signatures and for the
    // Holder's value field; the class names add a suffix to the plain name, for example struct
    // Point gives PointHelper and PointHolder.
    String type = toJava(contained);
    String helperClass = contained.name() + "Helper";

    JavaTraverserEnv env = begin(contained, GENERATE_HELPER);
    p("abstract public class " + helperClass + " {");
    push();
    {
      // Whatever doMethods writes comes first in the Helper body, before read.
      helper.doMethods();
      p("public static " + type + " read(org.omg.CORBA.portable.InputStream _input) {");
      push();
      helper.doRead();
      pop();
      p("}");
      p("public static void write(org.omg.CORBA.portable.OutputStream _output, " + type + " value) {");
      push();
      helper.doWrite();
      pop();
      p("}");
      // The generated insert writes the value into a stream from the Any, then loads the Any back
      // from that stream under type(), so the Any always carries this Helper's TypeCode.
      p("public static void insert(org.omg.CORBA.Any any, " + type + " value) {");
      p("  org.omg.CORBA.portable.OutputStream output = any.create_output_stream();");
      p("  write(output, value);");
      p("  any.read_value(output.create_input_stream(), type());");
      p("}");
      p("public static " + type + " extract(org.omg.CORBA.Any any) {");
      // The generated extract compares TypeCodes first and throws BAD_TYPECODE on a mismatch,
      // before read is called.
      p("  if(!any.type().equal(type())) {");
      p("    throw new org.omg.CORBA.BAD_TYPECODE();");
      p("  }");
      p("  return read(any.create_input_stream());");
      p("}");
      p("private static org.omg.CORBA.TypeCode _type;");
      p("public static org.omg.CORBA.TypeCode type() {");
      push();
      // _type starts null, so the first call runs the doTypeCode text, which sets _type, and later
      // calls return the cached value.
      p("if(_type == null) {");
      push();
      helper.doTypeCode();
      pop();
      p("}");
      p("return _type;");
      pop();
      p("}");
      p("public static java.lang.String id() {");
      // The repository id is written as a Java string literal when the code is generated.
      p("  return \"" + contained.id() + "\";");
      p("}");
    }
    pop();
    p("}");
    end(env);

    String holderClass = contained.name() + "Holder";
    // The env variable is reused for the Holder section, which is bracketed by begin and end like
    // the Helper.
    env = begin(contained, GENERATE_HOLDER);
    p("final public class " + holderClass + " implements org.omg.CORBA.portable.Streamable {");
    push();
    {
      p("public " + type + " value;");
      p("public " + holderClass + "() {");
      p("}");
      p("public " + holderClass + "(" + type + " value) {");
      p("  this.value = value;");
      p("}");
      p("public void _read(org.omg.CORBA.portable.InputStream input) {");
      // The Holder refers to the Helper by its simple name, relying on both classes sharing a
      // package.
      p("  value = " + helperClass + ".read(input);");
      p("}");
      p("public void _write(org.omg.CORBA.portable.OutputStream output) {");
      p("  " + helperClass + ".write(output, value);");
      p("}");
      p("public org.omg.CORBA.TypeCode _type() {");
      p("  return " + helperClass + ".type();");
      p("}");
    }
    pop();
    p("}");
    end(env);
  }
}
