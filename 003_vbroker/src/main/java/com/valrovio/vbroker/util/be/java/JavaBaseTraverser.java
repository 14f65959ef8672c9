/*
 * Turns interface repository definitions into generated Java source files. Each generated file is
 * a begin/end pair. begin saves the current output state and opens a fresh in-memory buffer,
 * headed by a package line and optional Javadoc. end derives the file path from the definition and
 * the current generate mode, writes the buffer to disk only when its bytes differ from the
 * existing file, and restores the saved state. In between, p, push and pop emit indented lines,
 * while toJava, toTypeCode, write and read turn IDL types into Java type names, TypeCode
 * expressions and marshalling statements, and toPackage maps enclosing modules and interfaces to
 * Java package names.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir._sk_Visitor;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.PrimitiveKindHelper;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StringDef;
import org.omg.CORBA.StringDefHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.WstringDef;
import org.omg.CORBA.WstringDefHelper;

/**
 * Holds the output state shared by all generation helpers: _buf, _out, _indent and _generateMode.
 * These fields are swapped out by begin and javaTraverse and put back by end and javaTraverse, so
 * a nested definition can be generated into its own file while its enclosing file is still being
 * written.
 */
abstract class JavaBaseTraverser extends _sk_Visitor {

  //////////////////////////////////////////////////////////////////////////
  // Protected Variables
  //
  protected boolean _comments = true;
  /**
   * Option flags set through the public setters below; _comments, declared just above, decides
   * whether begin emits the header Javadoc block.
   */
  protected boolean _examples = true;
  protected boolean _tie = true;
  protected boolean _fromJava = false;
  protected boolean _pseudo = false;
  protected boolean _portable = false;
  protected boolean _to_string = true;
  protected String _packageName; // = null

  //////////////////////////////////////////////////////////////////////////
  // Private Variables
  //
  private ByteArrayOutputStream _buf;
  /**
   * Print stream wrapped around _buf; p writes through it, so everything printed lands in the
   * buffer of the file opened by the latest begin.
   */
  private PrintStream _out;
  /**
   * Current nesting level; p indents two spaces per level, and the generated loop and length
   * variable names embed it.
   */
  private int _indent;
  /**
   * Mode of the file being built, one of the GENERATE_ constants below; begin sets it and end
   * reads it back to compute the same file name that begin put in the header.
   */
  int _generateMode = GENERATE_MAIN;

  //////////////////////////////////////////////////////////////////////////
  // Constants
  //
  static final int GENERATE_MAIN = 1;
  /**
   * Each mode picks the class-name pattern used by toJavaByMode, for example GENERATE_HELPER adds
   * a Helper suffix and GENERATE_STUB a _st_ prefix.
   */
  static final int GENERATE_HELPER = 2;
  static final int GENERATE_HOLDER = 3;
  static final int GENERATE_STUB = 4;
  static final int GENERATE_SKEL = 5;
  static final int GENERATE_TIE = 6;
  static final int GENERATE_OPER = 7;
  static final int GENERATE_STUB_DELEGATE = 8;
  static final int GENERATE_EXAMPLE = 9;

  //////////////////////////////////////////////////////////////////////////
  // Public Methods
  //
  public void comments(boolean comments) {
    _comments = comments;
  }

  public void examples(boolean examples) {
    _examples = examples;
  }

  public void tie(boolean tie) {
    _tie = tie;
  }

  public void fromJava(boolean fromJava) {
    _fromJava = fromJava;
  }

  public void pseudo(boolean pseudo) {
    _pseudo = pseudo;
  }

  public void portable(boolean portable) {
    _portable = portable;
  }

  public void to_string(boolean to_string) {
    _to_string = to_string;
  }

  /**
   * A null package name means toPackage adds no prefix; otherwise it is put in front of every
   * derived package path.
   */
  public void packageName(String packageName) {
    _packageName = packageName;
  }

  //////////////////////////////////////////////////////////////////////////
  // Utility
  //

  void p(Object obj) {
    // At indent 2 the object is printed after four spaces, followed by a line break.
    for (int i=0; i<_indent; i++)
      _out.print("  ");
    _out.println(obj);
  }

  void push() {
    _indent++;
  }
  
  /**
   * Every push must be matched by a pop; dropping below zero throws INTERNAL rather than leaving a
   * negative indent.
   */
  void pop() {
    if (--_indent < 0)
      THROW(new INTERNAL());
  }

  /**
   * Walks outward from the container: each module adds its name and each interface adds its name
   * plus Package, and the walk stops at the first container of any other kind. For module M
   * holding interface I, toPackage(I, "S") gives M.IPackage.S, and with _packageName "com.x" it
   * gives com.x.M.IPackage.S. A null name returns just the package path, which may be empty.
   */
  String toPackage(Container container, String name) {
    String path = "";
    String append;
    for(;;) {
      append = null;
      if(container.def_kind() == DefinitionKind.dk_Module) {
        ModuleDef module = ModuleDefHelper.narrow(container);
        append = module.name();
        container = module.defined_in();
      }
      else if(container.def_kind() == DefinitionKind.dk_Interface) {
        InterfaceDef interf = InterfaceDefHelper.narrow(container);
        append = interf.name() + "Package";
        container = interf.defined_in();
      }
      else break;
      // The first segment found is the innermost, so each later segment is put in front of the
      // path built so far.
      if(path.equals("")) {
        path = append;
      }
      else {
        path = append + "." + path;
      }
    }
    if(_packageName != null) {
      if(path.equals("")) {
        path = _packageName;
      }
      else {
        path = _packageName + "." + path;
      }
    }
    if(name == null) {
      return path;
    }
    if(path.equals("")) {
      return name;
    }
    else {
      return path + "." + name;
    }
  }

  /**
   * Prints the stack trace and then throws; callers still write a return after it because the
   * compiler cannot tell that this method never returns normally.
   */
  void THROW(SystemException exception) {
    exception.printStackTrace();
    throw exception;
  }

  /**
   * Separator for generated lists: with len 3, indexes 0 and 1 get a comma and index 2, the last,
   * gets an empty string.
   */
  String comma(int i, int len) {
      if (i == len - 1)
        return "";
      return ",";
    }

  /**
   * Shorthand for the plain Java type name, with no variable name and no Holder class.
   */
  String toJava(IRObject o) {
    return toJava(o, null, false);
  }
  
  String toJava(IRObject o, String v) {
    return toJava(o, v, false);
  }
  
  /**
   * Two entries per primitive kind, in the kind order shown by the trailing labels: the even entry
   * is the Java type and the odd entry is its Holder class. toJava reads it at kind*2 or kind*2+1,
   * so rows must stay paired and in kind order.
   */
  private static final String TYPE_TABLE[] = {
    "null",                "null",         // "TCKind.tk_null"
    "void",                "void",         // "TCKind.tk_void"
    "short",               "org.omg.CORBA.ShortHolder",        // "TCKind.tk_short"
    "int",                 "org.omg.CORBA.IntHolder",        // "TCKind.tk_long"
    "short",               "org.omg.CORBA.ShortHolder",        // "TCKind.tk_ushort"
    "int",                 "org.omg.CORBA.IntHolder",        // "TCKind.tk_ulong"
    "float",               "org.omg.CORBA.FloatHolder",        // "TCKind.tk_float"
    "double",              "org.omg.CORBA.DoubleHolder",        // "TCKind.tk_double"
    "boolean",             "org.omg.CORBA.BooleanHolder",        // "TCKind.tk_boolean"
    "char",                "org.omg.CORBA.CharHolder",        // "TCKind.tk_char"
    "byte",                "org.omg.CORBA.ByteHolder",        // "TCKind.tk_octet"
    "org.omg.CORBA.Any",   "org.omg.CORBA.AnyHolder",        // "TCKind.tk_any"
    "org.omg.CORBA.TypeCode", "org.omg.CORBA.TypeCodeHolder",        // "TCKind.tk_TypeCode"
    "org.omg.CORBA.Principal", "org.omg.CORBA.PrincipalHolder",        // "TCKind.tk_Principal"
    "java.lang.String",    "org.omg.CORBA.StringHolder",        // "TCKind.tk_string"
    "org.omg.CORBA.Object", "org.omg.CORBA.ObjectHolder",        // "TCKind.tk_objref"
    "long",                "org.omg.CORBA.LongHolder",        // "TCKind.tk_longlong"
    "long",                "org.omg.CORBA.LongHolder",        // "TCKind.tk_ulonglong"
    "double",              "org.omg.CORBA.DoubleHolder",        // "TCKind.tk_longdouble"
    "char",                "org.omg.CORBA.CharHolder",        // "TCKind.tk_wchar"
    "java.lang.String",    "org.omg.CORBA.StringHolder",        // "TCKind.tk_wstring"
  };
  
  /**
   * Named types map to their package-qualified class name, with Holder added when a holder class
   * is asked for.
   */
  private String toJavaUtil(Contained contained, boolean holder)
  {
    String result = toPackage(contained.defined_in(), contained.name());
    if(holder)
    {
      result = result + "Holder";
    }
    return result;
  }

  /**
   * Maps an IR type to a Java type name, optionally followed by a space and the variable name v.
   * An alias of sequence<long> gives int[] for the value, but its own class plus Holder when
   * holder is true. Other aliases resolve to their original type. Primitives read TYPE_TABLE, and
   * both string kinds use the string row.
   */
  String toJava(IRObject o, String v, boolean holder) {
    String result = null;
    switch(o.def_kind().value())
    {
    case DefinitionKind._dk_Exception:
    case DefinitionKind._dk_Interface:
    case DefinitionKind._dk_Struct:
    case DefinitionKind._dk_Union:
    case DefinitionKind._dk_Enum:
    case DefinitionKind._dk_Estruct:
      Contained contained = ContainedHelper.narrow(o);
      result = toJavaUtil(contained, holder);
      break;
    case DefinitionKind._dk_Alias:
      AliasDef alias = AliasDefHelper.narrow(o);
      IDLType typedef = alias.original_type_def();
      if(SequenceDefHelper.narrow(typedef) != null)
      {
        if(holder)
        {
          result = toJavaUtil(alias, holder);
        }
        else
        {
          SequenceDef sequence = SequenceDefHelper.narrow(typedef);
          // Element types are converted without the holder flag, so nested sequences simply stack
          // brackets, such as int[][].
          result = toJava(sequence.element_type_def()) + "[]";
        }
      }
      else if(ArrayDefHelper.narrow(typedef) != null)
      {
        if(holder)
        {
          result = toJavaUtil(alias, holder);
        }
        else
        {
          ArrayDef array = ArrayDefHelper.narrow(typedef);
          result = toJava(array.element_type_def()) + "[]";
        }
      }
      else
      {
        result = toJava(typedef, null, holder);
      }
      break;
    case DefinitionKind._dk_Primitive:
      PrimitiveDef primitive = PrimitiveDefHelper.narrow(o);
      if(holder)
      {
        result = TYPE_TABLE[primitive.kind().value() * 2 + 1];
      }
      else
      {
        result = TYPE_TABLE[primitive.kind().value() * 2];
      }
      break;
    case DefinitionKind._dk_String:
    case DefinitionKind._dk_Wstring:
      if(holder)
      {
        result = TYPE_TABLE[PrimitiveKind._pk_string * 2 + 1];
      }
      else
      {
        result = TYPE_TABLE[PrimitiveKind._pk_string * 2];
      }
      break;
    case DefinitionKind._dk_Sequence:
      SequenceDef sequence = SequenceDefHelper.narrow(o);
      if(holder)
      {
        // Only a message is printed; the result is still the element type with brackets, not a
        // Holder class name.
        System.err.println("Not supporting anonymous sequences...");
      }
      result = toJava(sequence.element_type_def()) + "[]";
      break;
    case DefinitionKind._dk_Array:
      ArrayDef array = ArrayDefHelper.narrow(o);
      if(holder)
      {
        System.err.println("Not supporting anonymous arrays...");
      }
      result = toJava(array.element_type_def()) + "[]";
      break;
    default:
      THROW(new BAD_PARAM("Not handling type: " + o));
      return null;
    }
    // toJava(type, "x") for an IDL long yields "int x", ready for a declaration.
    if (v == null)
      return result;
    return result + " " + v;
  }

  /**
   * Builds the fully qualified class name for a definition in the given mode, using toPackage for
   * the package part. For struct S in module M, GENERATE_HELPER gives M.SHelper and GENERATE_TIE
   * gives M._tie_S. Modes without a case here throw BAD_PARAM.
   */
  String toJavaByMode(Contained contained, int generateMode) {
    switch (generateMode) {
    case GENERATE_MAIN:
      return toPackage(contained.defined_in(), contained.name());
      
    case GENERATE_HELPER:
      return toPackage(contained.defined_in(), contained.name() + "Helper");

    case GENERATE_HOLDER:
      return toPackage(contained.defined_in(), contained.name() + "Holder");

    case GENERATE_STUB:
      return toPackage(contained.defined_in(), "_st_" + contained.name());

    case GENERATE_SKEL:
      return toPackage(contained.defined_in(), "_sk_" + contained.name());

    case GENERATE_TIE:
      return toPackage(contained.defined_in(), "_tie_" + contained.name());

    case GENERATE_OPER:
      return toPackage(contained.defined_in(), contained.name() + "Operations");

    case GENERATE_EXAMPLE:
      return toPackage(contained.defined_in(), "_example_" + contained.name());

    default:
      THROW(new BAD_PARAM("Invalid generate mode: " + generateMode));
      return null;
    }
  }

  /**
   * Saves the buffer, stream, indent and mode before visiting the container's contents, and puts
   * them back afterwards, so the visits run during traverse leave the caller's output state as it
   * was.
   */
  void javaTraverse(Container c) {
    ByteArrayOutputStream buf = _buf;
    PrintStream out = _out;
    int indent = _indent;
    int generateMode = _generateMode;
    c.traverse(this);
    _buf = buf;
    _out = out;
    _indent = indent;
    _generateMode = generateMode;
  }

  /**
   * Renders the definition as IDL text into a private buffer, registering the IdlTraverser with
   * _boa() only for the length of the visit. It then replaces each < and > with &lt and &gt so the
   * text can sit inside Javadoc pre blocks. The text goes out through print, not p, so no
   * indentation is added to it.
   */
  void idlTraverse(Contained contained) {
    ByteArrayOutputStream ourbuf = new ByteArrayOutputStream();
    IdlTraverser it = new IdlTraverser(new PrintStream(ourbuf), 2);
    _boa().obj_is_ready(it);
    contained.visit(it);
    _boa().deactivate_obj(it);
    // This String constructor turns each byte into one char with a zero high byte.
    String text = new String(ourbuf.toByteArray(),0);
    StringBuffer buf = new StringBuffer();
    StringTokenizer tokenizer = new StringTokenizer(text,
                                                    "<>", true);
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      if (token.equals("<")) {
        buf.append("&lt");
      }
      else if (token.equals(">")) {
        buf.append("&gt");
      }
      else {
        buf.append(token);
      }
    }
    _out.print(buf);
  }
    
  /**
   * Emits the prefix text and the IDL rendering of the definition as an HTML paragraph inside the
   * current comment.
   */
  private void doMessage(Contained contained, String prefix_text) {
    p("<p>");
    p(prefix_text);
    p("<pre>");
    idlTraverse(contained);
    p("</pre>");
    p("</p>");
  }

  /**
   * Writes a Javadoc block for the definition. With no IDL comment, the block holds only the IDL
   * message. Otherwise the comment lines are copied, and the message is placed before the first
   * line whose first character other than a space, tab, carriage return or asterisk is @, so block
   * tags stay at the end. If no such line exists, the message goes after all lines.
   */
  void printFullComment(Contained contained, String prefix_text) {
    p("/**");
    String comment = contained.comment();
    if (comment == null)
      doMessage(contained, prefix_text);
    else {
      // StringTokenizer returns no empty tokens, so blank lines in the IDL comment are not copied.
      StringTokenizer t = new StringTokenizer(comment, "\n");
      boolean inlineTag = false;
      while (t.hasMoreTokens()) {
        String line = t.nextToken();
        // Check to see if there is an in-line tag on this line
        if (!inlineTag)
          for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if ((c != ' ') &&
                (c != '\t') &&
                (c != '\r') &&
                (c != '*')) {
              if (c == '@') {
                inlineTag = true;
                doMessage(contained, prefix_text);
              }
              break;
            }
          }
        p(line);
      }
      if (!inlineTag)
        doMessage(contained, prefix_text);
    }
    p("*/");
  }

  //////////////////////////////////////////////////////////////////////////
  // Main Traversal Methods
  //

  JavaTraverserEnv begin(Contained contained, int generateMode) {
    // Records the caller's buffer, stream, indent and mode in the returned env; end puts them
    // back, so every begin must be paired with an end that receives this env. Output then switches
    // to a new buffer. When _comments is set, a Javadoc header lists the Java class, file, IDL
    // source and repository id, followed by the IDL text and any IDL comment.
    contained._clone();
    JavaTraverserEnv env = new JavaTraverserEnv();
    env.contained = contained;
    env.buf = _buf;
    env.out = _out;
    env.indent = _indent;
    env.generateMode = _generateMode;
    _generateMode = generateMode;
    String javaName = toJavaByMode(contained, _generateMode);
    String fileName = javaName.replace('.', '/') + ".java";
    _buf = new ByteArrayOutputStream();
    _out = new PrintStream(_buf);
    String packageName = toPackage(contained.defined_in(), null);
    // Definitions with no enclosing module, interface or _packageName get no package line.
    if (!packageName.equals(""))
      p("package " + packageName + ";");
    if (_comments) {
      p("/**");
      p("<p>");
      p("<ul>");
      p("<li> <b>Java Class</b> " + javaName);
      p("<li> <b>Source File</b> " + fileName);
      String idlFileName = contained.file_name();
      if (idlFileName != null) {
        // Backslashes in the IDL file name become forward slashes, so the header reads the same on
        // every platform.
        idlFileName = idlFileName.replace('\\','/');
        p("<li> <b>IDL Source File</b> " + idlFileName);
      }
      p("<li> <b>IDL Absolute Name</b> " + contained.absolute_name());
      p("<li> <b>Repository Identifier</b> " + contained.id());
      p("</ul>");
      p("<b>IDL definition:</b>");
      p("<pre>");
      idlTraverse(contained);
      p("</pre>");
      p("</p>");
      String comment = contained.comment();
      if (comment != null)
        p(comment);
      p("*/");
    }
    return env;
  }

  /**
   * Creates any missing parent directories, then writes the buffered text to the derived file only
   * when it is new or its bytes differ. Mode and file name are recomputed from the current
   * _generateMode, which begin set. On any early return or IOException, the finally block still
   * restores the state saved by begin.
   */
  void end(JavaTraverserEnv env) {
    try {
      Contained contained = env.contained;
      String javaName = toJavaByMode(contained, _generateMode);
      String fileName = javaName.replace('.', File.separatorChar) + ".java";
      StringTokenizer tokenizer = new StringTokenizer(fileName, File.separator);

      // For a.b.Foo the path is a/b/Foo.java, with three tokens; the loop checks or creates a,
      // then a/b, and never treats the last token, the file name, as a directory.
      int nindex = tokenizer.countTokens();
      {
        String dir = tokenizer.nextToken();
        for (int i=0; i<nindex-1; i++) {
          File directory = new File(dir);
          if (!directory.exists()) {
            System.out.println("Creating: " + dir);
            // A directory that cannot be created, or a path that exists but is not a directory,
            // prints a warning and ends without writing; the finally block still restores state.
            if (!directory.mkdir()) {
              System.err.println(
                  "*Warning: Could not create directory " + "\"" + dir + "\"");
              return;
            }
          }
          else if (!directory.isDirectory()) {
            System.err.println(
                  "*Warning: Expected " + "\"" + dir + "\" " +
                  "to be a directory");
            return;
          }
          dir = dir + File.separator + tokenizer.nextToken();
        }
      }

      byte[] bytes = _buf.toByteArray();
      File file = new File(fileName);
      boolean writeflag;
      if (file.exists()) {
        if (!file.isFile()) {
          System.err.println(
                "*Warning: Expected " + "\"" + fileName + "\" " +
                "to be a file");
          return;
        }
        else if (!file.canRead()) {
          System.err.println(
                "*Warning: File " + "\"" + fileName + "\" is not readable");
          return;
        }
        InputStream in = new FileInputStream(file);
        try {
          // Equal lengths lead to a byte-by-byte comparison; a length mismatch marks the file for
          // rewriting without reading it.
          int length = in.available();
          if (length != bytes.length) {
            writeflag = true;
          }
          else {
            byte[] bytes2 = new byte[length];
            in.read(bytes2);
            writeflag = false;
            for (int i=0; i<length; i++) {
              if (bytes2[i] != bytes[i]) {
                writeflag = true;
                break;
              }
            }
          }
        }
        finally {
          in.close();
        }
        // Writability is checked only when content changed, so an unchanged read-only file is left
        // alone silently.
        if (writeflag && !file.canWrite()) {
          System.err.println(
                "*Warning: File " + "\"" + fileName + "\" is not writable");
          return;
        }
      }
      else
        writeflag = true;
      if (writeflag) {
        System.out.println((file.exists() ? "Updating" : "Creating") + ": " +
                           fileName);
        OutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
      }
    }
    catch (IOException e) {
      THROW(new INTERNAL(e.toString()));
    }
    finally {
      _buf = env.buf;
      _out = env.out;
      _indent = env.indent;
      _generateMode = env.generateMode;
    }
  }

  /**
   * Emits a runtime length check into the generated code. A bound of 0 means the string is
   * unbounded, and no check is emitted.
   */
  private void checkStringLength(String ref, int bound) {
    if (bound != 0) {
      p("if(" + ref + " != null && " + ref +
        ".length() > " + bound + ") {");
      p("  throw new org.omg.CORBA.BAD_PARAM(\"string too long\");");
      p("}");
    }
  }

  /**
   * Octet elements use a single bulk write_octet_array call. Other element types get a loop whose
   * index is named after the current indent, so a nested loop gets a different name: _i2 outside
   * and _i3 inside after push.
   */
  private void vectorWrite(IDLType type, String name) {
    if (type.type().kind() == TCKind.tk_octet) {
      p("_output.write_octet_array(" + name + ", 0, " + name + ".length);");
    }
    else {
      String index = "_i" + _indent;
      p("for(int " + index + " = 0; " + index +
        " < " + name + ".length; " + index + "++) {");
      push();
      write(type, name + "[" + index + "]");
      pop();
      p("}");
    }
  }

  /**
   * A bounded sequence first gets a check that throws BAD_PARAM when the bound is exceeded. Then
   * the element count goes out as a long, ahead of the elements, so the reader knows how many to
   * read.
   */
  void sequenceWrite(SequenceDef sequence, String name) {
    if (sequence.bound() != 0) {
      p("if(" + name + ".length > " + sequence.bound() + ") {");
      p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
      p("}");
    }
    p("_output.write_long(" + name + ".length);");
    vectorWrite(sequence.element_type_def(), name);
  }

  /**
   * Arrays have a fixed length, so no count is written; the generated check rejects any Java array
   * whose length differs from the IDL length.
   */
  void arrayWrite(ArrayDef array, String name) {
    p("if(" + name + ".length != " + array.length() + ") {");
    p("  throw new org.omg.CORBA.BAD_PARAM(\"Invalid array length\");");
    p("}");
    vectorWrite(array.element_type_def(), name);
  }

  /**
   * Java array creation needs the sized dimension first, so the length goes into the first bracket
   * pair: int becomes int[n] and int[] becomes int[n][].
   */
  private String toArrayDecl(String length, IDLType type) {
    String decl = toJava(type);
    int index = decl.indexOf("[");
    if (index == -1) {
      decl = decl + "[" + length + "]";
    }
    else {
      decl = decl.substring(0, index) + "[" + length + "]" +
        decl.substring(index, decl.length());
    }
    return decl;
  }

  /**
   * Allocates the target array with the given length, then fills it, with octets read in bulk and
   * other element types read one by one in an indent-named loop.
   */
  private void vectorRead(IDLType type, String name, String length) {
    if (type.type().kind() == TCKind.tk_octet) {
      p(name + " = new byte[" + length + "];");
      p("_input.read_octet_array(" + name + ", 0, " + length + ");");
    }
    else {
      p(name + " = new " + toArrayDecl(length, type) + ";");
      String index = "_i" + _indent;
      p("for(int " + index + " = 0; " +
        index + " < " + length + "; " + index + "++) {");
      push();
      read(type, name + "[" + index + "]");
      pop();
      p("}");
    }
  }

  /**
   * Wraps the generated code in its own block so the _lengthN local is scoped to this read; N is
   * the indent after push, so nested sequence reads declare different names. The bound is checked
   * before anything is allocated.
   */
  void sequenceRead(SequenceDef sequence, String name) {
    p("{");
    push();
    String length = "_length" + _indent;
    p("int " + length + " = _input.read_long();");
    if (sequence.bound() != 0) {
      p("if(" + length + " > " + sequence.bound() + ") {");
      p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
      p("}");
    }
    vectorRead(sequence.element_type_def(), name, length);
    pop();
    p("}");
  }

  /**
   * The array length is emitted as a literal, because IDL arrays carry no length on the wire.
   */
  void arrayRead(ArrayDef array, String name) {
    // fails early on unsupported element types
    toJava(array.element_type_def());
    p("{");
    push();
    vectorRead(array.element_type_def(), name, String.valueOf(array.length()));
    pop();
    p("}");
  }

  void write(IRObject type, String name) {
    write(type, name, false);
  }

  /**
   * With holder set, the value field of the Holder is marshalled. The flag is cleared after .value
   * is added, so recursion through aliases adds it only once.
   */
  void write(IRObject type, String name, boolean holder) {
    if(holder)
    {
      name += ".value";
      holder = false;
    }
    switch (type.def_kind().value()) {
      case DefinitionKind._dk_Alias:
        AliasDef alias = AliasDefHelper.narrow(type);
        IDLType typedef = alias.original_type_def();
        // Aliases of sequences and arrays are written through the alias's own Helper class. Any
        // other alias is unwrapped and written as its original type.
        if(typedef.def_kind() == DefinitionKind.dk_Sequence ||
           typedef.def_kind() == DefinitionKind.dk_Array)
        {
          p(toJavaByMode(alias, GENERATE_HELPER) + ".write(_output, " + name +
            ");");
        }
        else
        {
          write(typedef, name, holder);
        }
        return;
      case DefinitionKind._dk_Array:
        ArrayDef array = ArrayDefHelper.narrow(type);
        arrayWrite(array, name);
        return;
      case DefinitionKind._dk_Enum:
        // Enums go on the wire as a long holding their value().
        p("_output.write_long(" + name + ".value());");
        return;
      case DefinitionKind._dk_Interface:
        Contained contained = ContainedHelper.narrow(type);
        p(toJavaByMode(contained, GENERATE_HELPER) + ".write(_output, " +
          name + ");");
        return;
      case DefinitionKind._dk_Primitive:
        PrimitiveDef primitive = PrimitiveDefHelper.narrow(type);
        switch(primitive.kind().value()) {
          case PrimitiveKind._pk_objref:
            p("_output.write_Object(" + name + ");");
            return;
          default:
            // Other primitives call the output method named from the kind's text, as produced by
            // kindToString.
            p("_output.write_" + kindToString(primitive.kind()) +
              "(" + name + ");");
            return;
        }
      case DefinitionKind._dk_Sequence:
        SequenceDef sequence = SequenceDefHelper.narrow(type);
        sequenceWrite(sequence, name);
        return;
      case DefinitionKind._dk_String:
        StringDef string = StringDefHelper.narrow(type);
        checkStringLength(name, string.bound());
        p("_output.write_string(" + name + ");");
        return;
      case DefinitionKind._dk_Struct:
      case DefinitionKind._dk_Exception:
      case DefinitionKind._dk_Union:
      case DefinitionKind._dk_Estruct:
        Contained contained2 = ContainedHelper.narrow(type);
        p(toJavaByMode(contained2, GENERATE_HELPER) + ".write(_output, " +
          name + ");");
        return;
      case DefinitionKind._dk_Wstring:
        WstringDef wstring = WstringDefHelper.narrow(type);
        checkStringLength(name, wstring.bound());
        p("_output.write_wstring(" + name + ");");
        return;
      default:
        THROW(new BAD_PARAM("Not handling type: " + type));
        return;
    }
  }

  /**
   * Inserts the kind into an Any and drops the first three characters of the Any's text form; the
   * rest becomes the suffix of the generated write_ or read_ call.
   */
  private String kindToString(PrimitiveKind kind) {
    Any any = _orb().create_any();
    PrimitiveKindHelper.insert(any, kind);
    return any.toString().substring(3);
  }

  void read(IRObject type, String name) {
    read(type, name, false);
  }

  /**
   * Mirrors write: each type produces a matching read statement assigned to name, and holder again
   * redirects the value into the .value field.
   */
  void read(IRObject type, String name, boolean holder) {
    if(holder)
    {
      name += ".value";
      holder = false;
    }
    switch (type.def_kind().value()) {
      case DefinitionKind._dk_Array:
        ArrayDef array = ArrayDefHelper.narrow(type);
        arrayRead(array, name);
        return;
      case DefinitionKind._dk_Enum:
        EnumDef enumDef = EnumDefHelper.narrow(type);
        // Enums are rebuilt from the long on the wire through the from_int method of the enum's
        // main class.
        p(name + " = " + toJavaByMode(enumDef, GENERATE_MAIN) +
          ".from_int(_input.read_long());");
        return;
      case DefinitionKind._dk_Interface:
        Contained contained = ContainedHelper.narrow(type);
        p(name + " = " + toJavaByMode(contained, GENERATE_HELPER) +
          ".read(_input);");
        return;
      case DefinitionKind._dk_Primitive:
        PrimitiveDef primitive = PrimitiveDefHelper.narrow(type);
        switch(primitive.kind().value()) {
          case PrimitiveKind._pk_objref:
            p(name + " = _input.read_Object();");
            return;
          default:
            p(name + " = _input.read_" + kindToString(primitive.kind()) + "();");
            return;
        }
      case DefinitionKind._dk_Sequence:
        SequenceDef sequence = SequenceDefHelper.narrow(type);
        sequenceRead(sequence, name);
        return;
      case DefinitionKind._dk_String:
        StringDef string = StringDefHelper.narrow(type);
        p(name + " = _input.read_string();");
        // The bound check comes after the read because the generated code can only test the string
        // once it has been received.
        checkStringLength(name, string.bound());
        return;
      case DefinitionKind._dk_Struct:
      case DefinitionKind._dk_Exception:
      case DefinitionKind._dk_Union:
      case DefinitionKind._dk_Estruct:
        Contained contained2 = ContainedHelper.narrow(type);
        p(name + " = " + toJavaByMode(contained2, GENERATE_HELPER) +
          ".read(_input);");
        return;
      case DefinitionKind._dk_Alias:
        AliasDef alias = AliasDefHelper.narrow(type);
        IDLType typedef = alias.original_type_def();
        if(typedef.def_kind() == DefinitionKind.dk_Sequence ||
           typedef.def_kind() == DefinitionKind.dk_Array)
        {
          p(name + " = " + toJavaByMode(alias, GENERATE_HELPER) +
            ".read(_input);");
        }
        else
        {
          read(typedef, name, holder);
        }
        return;
      case DefinitionKind._dk_Wstring:
        WstringDef wstring = WstringDefHelper.narrow(type);
        p(name + " = _input.read_wstring();");
        checkStringLength(name, wstring.bound());
        return;
      default:
        THROW(new BAD_PARAM("Not handling type: " + type));
        return;
    }
  }
  
  /**
   * One TypeCode expression per primitive kind, indexed directly by the kind value; unlike
   * TYPE_TABLE there are no paired entries.
   */
  private static final String TC_TYPE_TABLE[] = {
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_null)",      // "TCKind.tk_null"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_void)",      // "TCKind.tk_void"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short)",     // "TCKind.tk_short"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long)",      // "TCKind.tk_long"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort)",    // "TCKind.tk_ushort"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong)",     // "TCKind.tk_ulong"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float)",     // "TCKind.tk_float"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double)",    // "TCKind.tk_double"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean)",   // "TCKind.tk_boolean"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_char)",      // "TCKind.tk_char"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)",     // "TCKind.tk_octet"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_any)",       // "TCKind.tk_any"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode)",  // "TCKind.tk_TypeCode"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_Principal)", // "TCKind.tk_Principal"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string)",    // "TCKind.tk_string"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref)",    // "TCKind.tk_objref"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong)",  // "TCKind.tk_longlong"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong)", // "TCKind.tk_ulonglong"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_longdouble)",// "TCKind.tk_longdouble"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_wchar)",     // "TCKind.tk_wchar"
    "org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring)",   // "TCKind.tk_wstring"
  };
 
  /**
   * Produces a Java expression that yields the TypeCode of an IR type. Aliases collapse to their
   * original type, and named types use their Helper's type() method. Anonymous arrays and
   * sequences build a TypeCode around their element's expression, so a bounded sequence of bound 5
   * gives create_sequence_tc(5, followed by the element's expression.
   */
  String toTypeCode(IRObject type) {
    switch (type.def_kind().value()) {
      case DefinitionKind._dk_Alias:
        AliasDef alias = AliasDefHelper.narrow(type);
        return toTypeCode(alias.original_type_def());
      case DefinitionKind._dk_Array:
        ArrayDef array = ArrayDefHelper.narrow(type);
        return "org.omg.CORBA.ORB.init().create_array_tc(" +
          array.length() + ", " + toTypeCode(array.element_type_def()) + ")";
      case DefinitionKind._dk_Enum:
      case DefinitionKind._dk_Interface:
      case DefinitionKind._dk_Struct:
      case DefinitionKind._dk_Exception:
      case DefinitionKind._dk_Union:
      case DefinitionKind._dk_Estruct:
        Contained contained = ContainedHelper.narrow(type);
        return (toJavaByMode(contained, GENERATE_HELPER) + ".type()");
      case DefinitionKind._dk_Primitive:
        PrimitiveDef primitive = PrimitiveDefHelper.narrow(type);
        return TC_TYPE_TABLE[primitive.kind().value()];
      case DefinitionKind._dk_Sequence:
        SequenceDef sequence = SequenceDefHelper.narrow(type);
        return "org.omg.CORBA.ORB.init().create_sequence_tc(" +
          sequence.bound() + ", " +
          toTypeCode(sequence.element_type_def()) + ")";
      case DefinitionKind._dk_String:
        StringDef string = StringDefHelper.narrow(type);
        // Bound 0 marks an unbounded string, which uses the shared table entry; any other bound
        // creates a bounded string TypeCode, such as create_string_tc(8).
        if(string.bound() == 0)
        {
          return TC_TYPE_TABLE[PrimitiveKind._pk_string];
        }
        else
        {
          return "org.omg.CORBA.ORB.init().create_string_tc(" +
            string.bound() + ")";
        }
      case DefinitionKind._dk_Wstring:
        WstringDef wstring = WstringDefHelper.narrow(type);
        if(wstring.bound() == 0)
        {
          // index of the tk_wstring entry
          return TC_TYPE_TABLE[PrimitiveKind._pk_wstring];
        }
        else
        {
          return "org.omg.CORBA.ORB.init().create_wstring_tc(" +
            wstring.bound() + ")";
        }
      default:
        THROW(new BAD_PARAM("Not handling type: " + type));
        return null;
    }
  }

  /**
   * Renders a constant's value as Java source. Booleans are extracted into true or false. Enum
   * values are prefixed with the enum's qualified class name. Any other value uses the Any's own
   * string form.
   */
  String toJava(IDLType type, Any value) {
    if (value.type().kind() == TCKind.tk_boolean)
      return String.valueOf(value.extract_boolean());
    else if (type.def_kind() == DefinitionKind.dk_Enum) {
      EnumDef enumDef = EnumDefHelper.narrow(type);
      return toPackage(enumDef.defined_in(), enumDef.name()) + "." + value;
    }
    return String.valueOf(value);
  }

  /**
   * Emits a constant field whose literal is wrapped in a cast to the declared Java type.
   */
  void printConstant(ConstantDef constant, String name) {
    String type = toJava(constant.type_def());
    p("final public static " + type + " " + name +
      " = (" + type + ") " + toJava(constant.type_def(), constant.value()) +
      ";");
  }

  /**
   * Each IDL constant gets its own file: a Java interface named after the constant, holding one
   * field called value.
   */
  public void visitConstant(ConstantDef constant) {
    JavaTraverserEnv env = begin(constant, GENERATE_MAIN);
    p("public interface " + constant.name() + " {");
    push();
    printConstant(constant, "value");
    pop();
    p("}");
    end(env);
  }
  
  /**
   * A module produces no file of its own; its contents are visited through javaTraverse, which
   * keeps the current output state intact around them.
   */
  public void visitModule(ModuleDef module) {
    module._clone();
    javaTraverse(module);
  }
  
}
