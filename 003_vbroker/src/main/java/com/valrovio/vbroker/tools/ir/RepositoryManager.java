/*
 * Operations a client can call on a repository manager: load IDL as text or from a server-side
 * file, print the whole repository or one definition as IDL, get the repository object, and
 * destroy the manager.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryManager extends org.omg.CORBA.Object {

    public org.omg.CORBA.Object repository();

    public void read_text(String idl_file_name, String idl_file_text, boolean replace) 
        throws ReadException;

    public void read_file(String idl_file_name, boolean replace) 
        throws ReadException, FileNotFound;

    public String write_all(); 

    public String write_one(String name) 

        throws DefinitionNotFound;

    public void destroy();

  }
