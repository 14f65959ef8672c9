/*
 * Servant behind RepositoryManager, holding one interface repository object together with its
 * implementation. init creates both through Repository.create, then prepares storage from the IDL
 * file name. Loading IDL from a string or from a file always goes through read. read parses inside
 * a begin/commit transaction and rolls back on a parse error, so a failed file adds no
 * definitions. write_one and write_all print definitions back as IDL text. destroy deactivates the
 * repository and then this manager.
 */
package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.irtx.Repository;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.omg.CORBA.BOA;
import org.omg.CORBA.Contained;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.VersionSpec;

public class Manager extends _sk_RepositoryManager 
{
  //--------------------------------------------------------------------------
  Repository _ir;
  /**
   * _ir is the repository object handed to clients through repository(); _impl is its
   * implementation object, used by init for storage setup and by irep for doConsole and doGui.
   */
  com.valrovio.vbroker.ir.Repository  _impl;

  //--------------------------------------------------------------------------
  Manager(BOA boa)
  {
    // The implicit super() gives the servant no name, and init receives null for both the
    // repository name and the storage file.
    init(boa, null, null);
  }

  //--------------------------------------------------------------------------
  Manager(BOA boa, String repository_name, String idl_storage_file_name)
  {
    super(repository_name);
    init(boa, repository_name, idl_storage_file_name);
  }

  //--------------------------------------------------------------------------
  private void init(BOA boa, String repository_name, String idl_storage_file_name)
  {
    // The one-element array works as an out parameter: create fills slot 0 with the implementation
    // while its return value is the repository object.
    com.valrovio.vbroker.ir.Repository[] ptr = new com.valrovio.vbroker.ir.Repository[1];
    ptr[0] = null;
    _ir   = com.valrovio.vbroker.ir.Repository.create(boa, this, repository_name, ptr);
    _impl  = ptr[0];
    // Storage setup runs only after both fields have been assigned.
    _impl.doInit(idl_storage_file_name);
 }

  //--------------------------------------------------------------------------
  public org.omg.CORBA.Object repository()
  {
    return _ir;
  }
  public com.valrovio.vbroker.ir.Repository impl()
  {
    return _impl;
  }
	
  //--------------------------------------------------------------------------
  public void read(String idl_file_name, InputStream input, boolean replace) throws ReadException
  {
    // Opening the transaction before parsing lets a failed parse be undone as a whole.
    _ir.begin();

    try 
    {
      com.valrovio.vbroker.util.fe.idl.Manager.parse(_ir, idl_file_name, input, replace);
      _ir.commit();
    } 
    catch (com.valrovio.vbroker.util.fe.idl.ReadException e) 
    {
      // The rollback happens before the rethrow. The front end's exception becomes this package's
      // ReadException with the same file, line and message, so it can cross the wire as the
      // declared IDL exception.
      _ir.rollback();
      throw new ReadException(e.file_name, e.line_number, e.message);
    }
  }

  //--------------------------------------------------------------------------
  public void read_text(String idl_file_name, String idl_file_text, boolean replace) throws ReadException
  {

    // convert the string into a inputStream, and pass it to read
    byte[] bytes = new byte[idl_file_text.length()];
    // This getBytes form keeps only the low eight bits of each char, so the byte count equals the
    // string length; "abc" gives 3 bytes.
    idl_file_text.getBytes(0, bytes.length, bytes, 0);
    InputStream input = new ByteArrayInputStream(bytes);
    read(idl_file_name, input, replace);
  }

  //--------------------------------------------------------------------------
  public void read_file(String idl_file_name, boolean replace)
      throws ReadException, FileNotFound
  {
    InputStream input;
    // The java.io exception is mapped to FileNotFound so remote callers receive the declared IDL
    // exception.
    try { input = new FileInputStream(idl_file_name); }
    catch (FileNotFoundException e) { throw new FileNotFound(); }
    // The finally closes the stream whether parsing succeeds or throws, and a failing close is
    // swallowed so it cannot replace a ReadException already in flight.
    try { read(idl_file_name, input, replace); }
    finally { try { input.close(); } catch (IOException e) {} }
  }

  //--------------------------------------------------------------------------
  public String write_all() 
  {
    // "::" takes the whole-repository branch of write_one, which never throws DefinitionNotFound,
    // so the catch only turns that case into INTERNAL.
    try { return write_one("::"); } 
    catch (DefinitionNotFound e) { throw new INTERNAL(); }
  }

  //--------------------------------------------------------------------------
  public String write_one(String name)
      throws DefinitionNotFound
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream           out = new PrintStream(bout);

    // An empty name or "::" dumps every definition. Any other name is tried first as a repository
    // id through lookup_id and then as a scoped name through lookup, for example "IDL:M/I:1.0" or
    // "M::I".
    if (name.equals("") || name.equals("::"))
    {
      IdlTraverser t = new IdlTraverser(out);
      t.traverse(_ir);
    }
    else
    {
      Contained contained = _ir.lookup_id(name);
      if (contained == null) contained = _ir.lookup(name);
      if (contained == null) throw new DefinitionNotFound();

      // A comment header gives the definition's name, absolute name, repository id and version;
      // version major 1, minor 0 prints as "1.0".
      out.println("/*");
      out.println("     name:  " + contained.name());
      out.println(" abs name:  " + contained.absolute_name());
      out.println("   rep id:  " + contained.id());
      VersionSpec version = contained.version();
      out.println("  version:  " + version.major + "." + version.minor);
      out.println("*/");

      IdlTraverser t = new IdlTraverser(out);
      contained.visit(t);
    }

    // The bytes become chars with high byte 0, the reverse of the narrowing done in read_text.
    return new String(bout.toByteArray(), 0);
  }

  //--------------------------------------------------------------------------
  public void destroy()
  {
    // The repository object is deactivated before the manager itself.
    _boa().deactivate_obj(_ir);
    _boa().deactivate_obj(this);
  }
}
