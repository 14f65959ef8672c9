/*
 * Remote factory for repository managers, either transient or persistent with a name and an IDL
 * storage file, plus destroy.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryFactory extends org.omg.CORBA.Object {

    public RepositoryManager create_transient_repository();

    public RepositoryManager create_persistent_repository(String repository_name, String idl_storage_file_name);

    public void destroy();

  }
