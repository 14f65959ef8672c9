/*
 * Loads compiled Java classes by name and records matching definitions in a CORBA interface
 * repository. parse normalises each name and hands the class to toIRObject. toIRObject returns a
 * preset primitive for a few root types; otherwise it dispatches to toInterface for interfaces or
 * toClass for other classes. Package segments become nested modules through lookup_container, and
 * a definition that already exists under the same name is reused instead of recreated. Return,
 * parameter and field types go through javaToIdl, which maps primitives, turns arrays into named
 * sequence aliases and recurses for the rest. The mutable _container field holds the scope where
 * aliases are created, and toInterface switches it while it builds an interface's operations.
 */
package com.valrovio.vbroker.util.fe.java;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.VersionSpec;

public class JavaFrontEnd {
    /**
     * Every definition created here carries version 1.0; repId writes ":1.0" into repository ids
     * on its own and does not read this field.
     */
    private VersionSpec _version = new VersionSpec((short) 1, (short)0);
    /**
     * Maps Class objects to primitive IDL definitions. The constructor fills it, and toIRObject
     * consults it first, so these classes are never built as interfaces or structs.
     */
    private Dictionary _rootTypes = new Hashtable();
    private Repository _ir;
    /**
     * Scope in which javaToIdl looks up and creates sequence aliases. It starts as the repository
     * itself.
     */
    private Container _container;
    /**
     * The constructor always overwrites this from its debug argument.
     */
    private boolean _debug = true;

    /**
     * These static caches are filled lazily by the repeated "cached or classForName" expressions
     * and are shared by every instance.
     */
    static Class anyClass;
    static Class typeCodeClass;
    static Class stringClass;
    static Class corbaObjectClass;
    static Class principalClass;
    static Class runtimeExceptionClass;
    static Class userExceptionClass;
    static Class langObjectClass;

    /**
     * Uses one front end for all names, so root types and earlier definitions are shared across
     * files. A class that cannot be found prints a message and the loop moves on; any other
     * exception, such as INTERNAL, stops the whole loop.
     */
    public static void parse(Vector fileNames, Repository ir, boolean debug) {
        JavaFrontEnd fe = new JavaFrontEnd(debug, ir);

        for (Enumeration files=fileNames.elements();
             files.hasMoreElements(); ) {
            String className = (String) files.nextElement();
            String suffix = ".class";

            // Only one trailing ".class" is removed. For example, "a/b/C.class" becomes "a/b/C"
            // here and "a.b.C" after the replace below.
            if (className.endsWith(suffix)) {
                className = className.substring(0, (className.length() -
                                                   suffix.length()));
            }

            className = className.replace('/', '.');

            if (debug)
                System.err.println("Converting class: "+className);
            try {
                fe.toIRObject(Class.forName(className));
            } catch (java.lang.ClassNotFoundException e) {
                System.err.println("Could not access the class: "+className);
                System.err.println("You might want to check your class path, etc.");
                System.err.println("Error: "+e);
                if (debug)
                    e.printStackTrace();
            }
        }
    }
    
    /**
     * Because _container starts at the repository, aliases made outside any interface land at the
     * top level. Each static class cache is loaded only while it is still null.
     */
    private JavaFrontEnd(boolean debug, Repository ir) {
        _debug = debug;
        _ir = ir;
        _container = _ir;

        _rootTypes.put(((anyClass != null) ?
                        anyClass :
                        (anyClass = classForName("org.omg.CORBA.Any"))),
                       _ir.get_primitive(PrimitiveKind.pk_any));
        _rootTypes.put(((typeCodeClass != null) ?
                        typeCodeClass :
                        (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))),
                       _ir.get_primitive(PrimitiveKind.pk_TypeCode));
        _rootTypes.put(((stringClass != null) ?
                        stringClass :
                        (stringClass = classForName("java.lang.String"))),
                       _ir.get_primitive(PrimitiveKind.pk_string));
        _rootTypes.put(((corbaObjectClass != null) ?
                        corbaObjectClass :
                        (corbaObjectClass = classForName("org.omg.CORBA.Object"))),
                       _ir.get_primitive(PrimitiveKind.pk_objref));
        _rootTypes.put(((principalClass != null) ?
                        principalClass :
                        (principalClass = classForName("org.omg.CORBA.Principal"))),
                       _ir.get_primitive(PrimitiveKind.pk_Principal));
        
    }
    
    /**
     * Root types are checked before the interface test, so org.omg.CORBA.Object, itself a Java
     * interface, maps to pk_objref instead of being built as an interface.
     */
    private IRObject toIRObject(Class clazz) {
        IDLType result;
        
        message("Converting class: "+clazz);

        if ((result = (IDLType) _rootTypes.get(clazz)) != null)
            return result;
        
        if (clazz.isInterface())
            return (toInterface(clazz));
        return (toClass(clazz));
    }

    /**
     * The last dot segment is the IDL name, and lookup_container finds or creates modules for the
     * rest. For example, "a.b.I" is built as "I" inside module a::b. An existing definition with
     * that name must be an interface and is returned unchanged.
     */
    private InterfaceDef toInterface(Class clazz) {
        String clazzName[] = parseString(clazz.getName(), ".");
        String name = clazzName[clazzName.length-1];
        Container container = lookup_container(clazzName);
        InterfaceDef result;
        Contained c;
        if ((c = container.lookup(name)) != null) {
            if (c.def_kind() != DefinitionKind.dk_Interface) {
                throw(new INTERNAL("The interface \""+
                                   clazz.getName()+
                                   "\" is inconsistently defined"));
            }
            return (InterfaceDefHelper.narrow(c));
        }

        Class[] baseInterfaces = clazz.getInterfaces();

        for (int i=0; i<baseInterfaces.length; i++) {
            message(clazz.getName()+" : "+baseInterfaces[i].getName());
        }

        // The check only requires some superinterface; it does not test whether that
        // superinterface is the CORBA Object.
        if (baseInterfaces.length == 0) {
            throw(new INTERNAL("The interface \""+clazz+
                               "\" does not extend \"org/omg/CORBA/Object\""));
        }

        Vector tmpBaseInterfaces = new Vector();

        // org.omg.CORBA.Object is left out of the base list. Every other superinterface is
        // converted recursively, so it and its operations exist before this interface is created.
        for (int i=0; i<baseInterfaces.length; i++) {
            if (!baseInterfaces[i].equals(((corbaObjectClass != null) ?
                                           corbaObjectClass :
                                           (corbaObjectClass = classForName("org.omg.CORBA.Object"))))) {
                tmpBaseInterfaces.addElement(toInterface(baseInterfaces[i]));
            }
        }

        InterfaceDef base_interfaces[] =
            new InterfaceDef[tmpBaseInterfaces.size()];
        tmpBaseInterfaces.copyInto(base_interfaces);

        // The interface is created before its operations. A parameter or return type that refers
        // back to it therefore finds it through lookup instead of recursing without end.
        result = container.create_interface(repId(container, name),
                                            name, _version, base_interfaces);

        /**
         * CHANGING THE CONTEXT.
         */
        Container prevContainer = _container;
        _container = result; // aliases created for the operations go into the interface

        // getDeclaredMethods returns only methods declared on this class, so inherited operations
        // stay on the base interfaces.
        Method methods[] = clazz.getDeclaredMethods();

        for (int i=0; i<methods.length; i++) {
            Method method = methods[i];
            message("Method name: "+method.getName());

            IDLType returnType = javaToIdl(method.getReturnType());

            Class parameterTypes[] = method.getParameterTypes();
            ParameterDescription parameters[] =
                new ParameterDescription[parameterTypes.length];

            for (int j=0; j<parameterTypes.length; j++) {
                ParameterDescription parameterDescription =
                    new ParameterDescription();
		// Reflection supplies no parameter names here, so parameters are numbered arg0, arg1 and
		// so on, and each one is an in parameter.
		parameterDescription.name = "arg"+j;
		parameterDescription.type_def = javaToIdl(parameterTypes[j]);
		// The TypeCode is taken from the converted definition, so type and type_def always agree.
		parameterDescription.type = parameterDescription.type_def.type();
		parameterDescription.mode = ParameterMode.PARAM_IN;
                parameters[j] = parameterDescription;
            }

            // Each slot stays null until it is filled; slots for skipped exceptions stay null and
            // are dropped below.
            Class exceptionTypes[] = method.getExceptionTypes();
            ExceptionDef exceptions[] =
                new ExceptionDef[exceptionTypes.length];

            for (int j=0; j<exceptionTypes.length; j++) {
                ExceptionDef exception;
                Class exceptionClass = exceptionTypes[j];

                // Exceptions derived from RuntimeException are skipped
                while (exceptionClass != null) {
                    if (exceptionClass == ((runtimeExceptionClass != null) ?
                                  runtimeExceptionClass :
                                  (runtimeExceptionClass = classForName("java.lang.RuntimeException"))))
                        break;
                    exceptionClass = exceptionClass.getSuperclass();
                    continue;
                }
                if (exceptionClass != null)
                    continue;

                try {
                    // Conversion goes through toIRObject and then toClass. Any failure is
                    // rewrapped as INTERNAL carrying its text, and a result that does not narrow
                    // to an exception is rejected below.
                    exception = ExceptionDefHelper.narrow(toIRObject(exceptionTypes[j]));
                } catch (Exception e) {
                    throw (new INTERNAL(e.toString()));
                }

                if ((exceptions[j] = exception) == null) {
                    throw (new INTERNAL("Expected an exception type: "+
                                        exceptionTypes[j]));
                }
            }
            // The skipped exceptions leave empty slots; the operation raises the others.
            Vector raised = new Vector();
            for (int j=0; j<exceptions.length; j++)
                if (exceptions[j] != null) raised.addElement(exceptions[j]);
            exceptions = new ExceptionDef[raised.size()];
            raised.copyInto(exceptions);

            // Operations are declared with no context names.
            String contexts[] = new String[0];

	    // The operation id is built from the interface. A method foo in a.I gets "IDL:a/I/foo:1.0".
	    result.create_operation(repId(result, method.getName()),
                                           method.getName(),
                                           _version,
                                           returnType,
                                           OperationMode.OP_NORMAL,
                                           parameters,
                                           exceptions,
                                           contexts);
        }

        /**
         * RESETTING THE CONTEXT.
         */
        _container = prevContainer;
        
        return (result);
    }

    /**
     * Returns an existing struct, estruct or exception of the same name; any other existing kind
     * is an error. A superclass is converted first. The definition is then created with no members
     * and filled afterwards, so a field whose type refers back to this class finds it by lookup.
     */
    private IRObject toClass(Class clazz) {
        IRObject irObject;
        String classNameParts[] = parseString(clazz.getName(), ".");
        String className = classNameParts[classNameParts.length-1];

        Container container = lookup_container(classNameParts);

        Contained c;
        if ((c = container.lookup(className)) != null) {
            DefinitionKind kind = c.def_kind();

            if (kind != DefinitionKind.dk_Struct &&
                kind != DefinitionKind.dk_Estruct &&
                kind != DefinitionKind.dk_Exception)
                throw (new INTERNAL("The class \""+clazz.getName()+
                                    "\" is inconsistently defined"));
            
            if (kind == DefinitionKind.dk_Struct) {
                return (StructDefHelper.narrow(c));
            } else if (kind == DefinitionKind.dk_Estruct) {
                return (EstructDefHelper.narrow(c));
            } else if (kind == DefinitionKind.dk_Exception) {
                return (ExceptionDefHelper.narrow(c));
            }
        }

        // If this class is final and all its declared fields are public
        // (and it has no superclass other than Object) then we define it
        // as a struct; in any other case we define it as an extendable
        // "estruct".
        boolean isFlat = Modifier.isFinal(clazz.getModifiers());

        Field fields[];

        // Any non-public declared field, including static and final ones, clears isFlat, even
        // though such fields are not made into members below.
        fields = clazz.getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
            Field field = fields[i];

            if (!Modifier.isPublic(field.getModifiers())) {
                isFlat = false;
            }
        }

        StructMember[] emptyStructMembers = new StructMember[0];
        org.omg.CORBA.EstructDef superStruct = null;
        ExceptionDef superException = null;

        Class superClass = clazz.getSuperclass();
        boolean isException = false;

        if (superClass != null) {
            // A direct subclass of UserException becomes an IDL exception. Any other superclass
            // except Object is converted first and used as the base estruct; a subclass of a user
            // exception becomes an exception too, whose members start with its base's.
            isException = superClass.equals((userExceptionClass != null) ?
                                            userExceptionClass :
                                            (userExceptionClass = classForName("org.omg.CORBA.UserException")));

            if (!isException &&
                !superClass.equals((langObjectClass != null) ?
                                   langObjectClass :
                                   (langObjectClass = classForName("java.lang.Object")))) {
                // A superclass other than Object forces an estruct even for a final class. A
                // superclass can never be final, so toClass does not build it as a plain struct.
                isFlat = false;
                IRObject irObj = toClass(superClass);
                // A null narrow means the superclass did not become an exception, so it is tried
                // as the base estruct.
                superException = ExceptionDefHelper.narrow(irObj);
                isException = (superException != null);
                if (!isException)
                    superStruct = EstructDefHelper.narrow(irObj);
            }
        }

        // Exception status wins over flatness. Only the estruct branch receives a base definition.
        if (isException) {
            irObject = container.create_exception(repId(container, className),
                                                  className, _version,
                                                  emptyStructMembers);
        } else if (isFlat) {
            irObject = container.create_struct(repId(container, className),
                                               className, _version,
                                               emptyStructMembers);
        } else {
            irObject =
                container.create_estruct(repId(container, className),
                                         className, _version, superStruct,
                                         emptyStructMembers);
        }

        // Collect the members: a base exception's first, then the declared fields
        Vector membersVector = new Vector();
        // create_exception takes no base, so a base exception's members are copied in front. For
        // example, a base exception with field code and a subclass with field detail give [code,
        // detail]. Estructs get their base through superStruct instead.
        StructMember[] inherited = (superException != null) ? superException.members() : emptyStructMembers;
        for (int i=0; i<inherited.length; i++)
            membersVector.addElement(inherited[i]);

        for (int i=0; i<fields.length; i++) {
            Field field = fields[i];

            // We omit static, final, and transient members.
            if (Modifier.isStatic(field.getModifiers()) ||
                Modifier.isFinal(field.getModifiers()) ||
                Modifier.isTransient(field.getModifiers()))
                continue;

            StructMember structMember = new StructMember();

            structMember.name = field.getName();
	    // Converting a field type may recurse into toClass or toInterface and may create aliases
	    // in the current container.
	    structMember.type_def = javaToIdl(field.getType());
	    structMember.type = structMember.type_def.type();

            membersVector.addElement(structMember);
        }
        StructMember[] members = new StructMember[membersVector.size()];
        membersVector.copyInto(members);
        
        // Members are set through the same kind that was created above.
        if (isException) {
            ExceptionDef exceptionDef = ExceptionDefHelper.narrow(irObject);
            exceptionDef.members(members);
        } else if (isFlat) {
            StructDef structDef = StructDefHelper.narrow(irObject);
            structDef.members(members);
        } else {
            EstructDef estructDef = EstructDefHelper.narrow(irObject);
            estructDef.members(members);
        }
        
        return (irObject);
    }
    
    /**
     * Maps Java primitives to IDL primitives of matching width: int becomes long, long becomes
     * long long, and byte becomes octet. void is accepted for return types. Arrays become aliases,
     * and all other classes go through toIRObject.
     */
    private IDLType javaToIdl(Class clazz) {
        if (clazz.isPrimitive()) {
            if (clazz == boolean.class) return _ir.get_primitive(PrimitiveKind.pk_boolean);
            if (clazz == byte.class)    return _ir.get_primitive(PrimitiveKind.pk_octet);
            if (clazz == char.class)    return _ir.get_primitive(PrimitiveKind.pk_char);
            if (clazz == short.class)   return _ir.get_primitive(PrimitiveKind.pk_short);
            if (clazz == int.class)     return _ir.get_primitive(PrimitiveKind.pk_long);
            if (clazz == long.class)    return _ir.get_primitive(PrimitiveKind.pk_longlong);
            if (clazz == float.class)   return _ir.get_primitive(PrimitiveKind.pk_float);
            if (clazz == double.class)  return _ir.get_primitive(PrimitiveKind.pk_double);
            if (clazz == void.class)    return _ir.get_primitive(PrimitiveKind.pk_void);
            throw (new INTERNAL("Invalid primtive class: "+ clazz));
        } else if (clazz.isArray()) {
            // Arrays become unbounded sequences, bound 0, of their converted element type.
            // Multi-dimensional arrays recurse one level at a time.
            IDLType arrayOf = javaToIdl(clazz.getComponentType());
            String aliasName = "sequence_of";

            Contained cd = ContainedHelper.narrow(arrayOf);
            // The alias name comes from the element's absolute name split on colons and spaces.
            // For example, "::a::b::C" gives "sequence_of_a_b_C". Empty tokens are skipped.
            String  n = ((cd == null) ? arrayOf.type().toString() : cd.absolute_name());
            StringTokenizer st = new StringTokenizer(n, ": ");
            String tmp;

            while (st.hasMoreTokens()) {
                tmp = st.nextToken();
                if (tmp.length() == 0) 
                    continue;
                aliasName += "_" + tmp;
            }
            message("Defining alias: "+aliasName);
            
            // A fresh anonymous sequence is created on every call, even when an existing alias is
            // then reused.
            SequenceDef sequence = _ir.create_sequence(0, arrayOf);
            // The alias is looked up and created in the current context, which is the interface
            // while its operations are converted, and its repository id is built from it.
            Contained currentDef = _container.lookup(aliasName);
            // With no definition of that name in the current scope, a new alias is created there.
            if (currentDef == null)
                return (_container.create_alias(repId(_container, aliasName),
                                                aliasName, _version, sequence));
            // An existing name is reused only if it is an alias whose original type equals this
            // sequence's type.
            if (currentDef.def_kind() == DefinitionKind.dk_Alias &&
                AliasDefHelper.narrow(currentDef).original_type_def().type().equal(sequence.type()))
                return (AliasDefHelper.narrow(currentDef));
            
            // On a mismatch, both type codes are printed to standard output whatever the debug
            // flag is, and the conversion then fails.
            System.out.println(sequence.type());
            System.out.println(AliasDefHelper.narrow(currentDef).original_type_def().type());               
            throw (new INTERNAL("Incompatible definition:" +
                                currentDef.absolute_name()));
        } else {
            return (IDLTypeHelper.narrow(toIRObject(clazz)));
        }
    }
    
    /**
     * Prefixes the name with each enclosing contained name until it reaches a container that is
     * not Contained, such as the repository. For example, module a and name b give "IDL:a/b:1.0".
     * The version part is always 1.0.
     */
    private String repId(Container container, String name) {
        Contained idOwner;

        while ((idOwner = ContainedHelper.narrow(container)) != null) {
            name = idOwner.name()+"/"+name;
            container = idOwner.defined_in();            
        }
        
        return ("IDL:"+name+":1.0");
    }

    /**
     * Debug output goes to standard output, whereas parse writes its own progress lines to
     * standard error.
     */
    private void message(Object obj) {
        if (_debug)
            System.out.println(obj);
    }

    /**
     * StringTokenizer drops empty tokens, so "a..b" gives [a, b], and a string with no tokens
     * gives an empty array.
     */
    private String[] parseString(String string, String parseChars) {
        StringTokenizer st = new StringTokenizer(string, parseChars);

        String result[] = new String[st.countTokens()];
        for (int i=0; i<result.length; i++) {
            result[i] = st.nextToken();
        }
        return (result);
    }
    
    /**
     * Splits the java.class.path property on the platform path separator, with the same
     * empty-token rule as parseString.
     */
    private String [] getClassPath() {
        String classPathString = System.getProperty("java.class.path");
        message("Class path: "+classPathString);
        return (parseString(classPathString, File.pathSeparator));
    }

    /**
     * Walks every segment except the last, creating missing modules as it goes. For example, [a,
     * b, C] yields module a::b, and a single segment yields the repository itself. An existing
     * name that is not a container is an error.
     */
    private Container lookup_container(String[] names) {
        Container result = _ir;
        
        for (int i=0; i<(names.length-1); i++) {
            Contained contained;
            
            if ((contained = (result.lookup(names[i]))) == null) {
                result = result.create_module(repId(result,names[i]),
                                              names[i], _version);
            } else {
                if ((result = (ContainerHelper.narrow(contained))) == null) {
                    throw (new INTERNAL("The name \""+names[i]+
                                        "\" does not correspond to a container"));
                }
            }
        }
        return (result);
    }

    /**
     * Rethrows the checked ClassNotFoundException as the unchecked NoClassDefFoundError with the
     * same message, so callers need no handler. parse's catch of ClassNotFoundException does not
     * intercept it.
     */
    static Class classForName(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException e) {
            throw (new NoClassDefFoundError(e.getMessage()));
        }
    }
}
